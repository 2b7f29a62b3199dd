/*
 * Shows saved drafts in a three-column grid, with an edit mode for selecting drafts to share or
 * delete. onCreateView binds the views and the adapter. If the draft folder exists, it loads the
 * folder through DraftLoadTask on a one-shot single-thread executor; otherwise it shows the empty
 * layout at once. The items list is shared with the loader and with helper runnables such as
 * UpdateDraftsRunnable, and selectedItems is shared with click listeners such as
 * DeleteClickListener. context comes from onAttach(Context), which the fragment lifecycle calls
 * before onCreateView.
 */
package app.editor.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.filter.model.RecentItem;
import app.ui.adapter.DraftAdapter;
import ai.request.PhotoUtils;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public class HistoryFragment extends Fragment {
    public LinearLayout deleteButton;
    public LinearLayout emptyView;
    public List<RecentItem> items;
    public DraftAdapter adapter;
    public Activity activity;
    public LinearLayout shareButton;
    public static final int DEFAULT_MODE = 0;
    public Context context;
    public RecyclerView recyclerView;
    public List<RecentItem> selectedItems;
    public LinearLayout operationBar;
    public HistoryListener listener;

    /**
     * Toggles the bottom operation bar and the adapter's selection marks. Leaving edit mode also
     * clears the selection and every item's selected flag, then resets the adapter with the
     * unselected list.
     */
    public void setEditMode(boolean enabled) {
        operationBar.setVisibility(enabled ? View.VISIBLE : View.GONE);
        // Runs only when the adapter already holds items. The range notify redraws every row
        // (positions 0 to 11 for 12 drafts) without a full data-set change.
        if (adapter.items != null) {
            adapter.showSelection = enabled;
            adapter.notifyItemRangeChanged(0, adapter.items.size());
        }

        if (!enabled) {
            selectedItems.clear();
            for (RecentItem item : items) {
                item.selected = false;
            }
            adapter.setItems(items);
        }
    }

    /**
     * Used when no draft folder exists and from EmptyStateRunnable. It also hides the operation
     * bar so no edit actions stay visible over an empty screen.
     */
    public final void showEmptyState() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        operationBar.setVisibility(View.GONE);
    }

    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_image_history, container, false);

        // Created fresh for each view, so a recreated view starts with nothing selected.
        selectedItems = new ArrayList<>();
        recyclerView = rootView.findViewById(R.id.rv_draft);
        emptyView = rootView.findViewById(R.id.ll_empty);
        operationBar = rootView.findViewById(R.id.ll_draft_operation_bar);
        deleteButton = rootView.findViewById(R.id.ll_delete);
        shareButton = rootView.findViewById(R.id.ll_share);

        // Uses three columns; GridLayoutManager extends LinearLayoutManager, which is why it fits
        // this variable type.
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // No item animator, so selection changes redraw cells without change animations.
        recyclerView.setItemAnimator(null);

        adapter = new DraftAdapter(context);
        adapter.listener = new HistoryListenerAdapter(this);

        // Created after the adapter but before loading starts, so DraftLoadTask fills an empty
        // list.
        items = new ArrayList<>();
        recyclerView.setAdapter(adapter);

        shareButton.setOnClickListener(new SharePictureClickListener(this));
        deleteButton.setOnClickListener(new DeleteClickListener(this));

        File draftDir = PhotoUtils.getDataDir(d.j.b.f.e.k.y.d_4, "draft");
        if (!draftDir.exists()) {
            showEmptyState();
        } else {
            items.clear();
            ExecutorService loader = Executors.newSingleThreadExecutor();
            loader.execute(new DraftLoadTask(this, draftDir));
            // shutdown lets the queued load finish but accepts no further tasks, so the thread
            // ends after this single load.
            loader.shutdown();
        }
        return rootView;
    }

    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public interface HistoryListener {
    }
}
