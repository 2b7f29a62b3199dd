/*
 * Dialog listing saved avatar drafts in a vertical list, or a placeholder when there are none.
 * onCreateView inflates the layout, gives the adapter a RetainListenerAdapter listener, and
 * resolves the "avatar_draft" data folder. If that folder is missing, only the empty view is
 * shown. Otherwise the drafts list is cleared and LoadRecentEditsRunnable fills it on a one-off
 * background thread. That runnable receives this fragment, so it shares the drafts list and the
 * views set up here.
 */
package app.editor.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.AvatarHistoryAdapter;
import app.ui.dialog.BaseDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.model.TimedEntry;
import ai.request.PhotoUtils;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public class AvatarHistoryFragment extends BaseDialogFragment {

    public LinearLayout emptyView;
    public RecyclerView historyList;
    public AvatarHistoryAdapter adapter;
    public List<TimedEntry> drafts = new ArrayList<>();

    /**
     * Exactly one of the two views is visible after each call. Both fields are assigned in
     * onCreateView, so calling this before the view exists throws a NullPointerException.
     */
    public final void showEmptyState(boolean empty) {
        if (empty) {
            emptyView.setVisibility(View.VISIBLE);
            historyList.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            historyList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_avatar_history, container, false);

        emptyView = rootView.findViewById(R.id.ll_empty);
        historyList = rootView.findViewById(R.id.rv_avatar);
        historyList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        this.adapter = new AvatarHistoryAdapter(getContext());
        adapter.listener = new RetainListenerAdapter(this);
        historyList.setAdapter(this.adapter);
        // Load the avatar drafts in the background if their folder exists
        File historyDir = PhotoUtils.getDataDir(d.j.b.f.e.k.y.d_4, "avatar_draft");
        if (!historyDir.exists()) {
            showEmptyState(true);
        } else {
            // drafts is a field and outlives the view, so clearing it keeps entries from an
            // earlier view creation from being loaded twice.
            drafts.clear();
            ExecutorService loader = Executors.newSingleThreadExecutor();
            loader.execute(new LoadRecentEditsRunnable(this, historyDir));
            // shutdown lets the queued load finish but accepts no new tasks, so the thread ends
            // once the load is done.
            loader.shutdown();
        }
        return rootView;
    }
}
