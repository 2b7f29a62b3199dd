/*
 * Adds a fixed bottom gap of spacing pixels below every item except the last in a list laid out by
 * a LinearLayoutManager.
 */
package app.license.helper.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public SpacingItemDecoration(int height) {
        this.spacing = height;
    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        // The cast throws if the list uses another layout manager; with none set, no offset is
        // added.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Comparing against itemCount - 1 leaves the last row flush with the list's end.
        if (layoutManager != null && recyclerView.getChildAdapterPosition(view) != layoutManager.getItemCount() - 1) {
            rect.bottom = this.spacing;
        }
    }
}
