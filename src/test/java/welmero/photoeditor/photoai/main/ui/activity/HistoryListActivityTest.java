/*
 * Drives the history screen end to end through the shared Device rule. Each test first writes
 * drafts to storage with the same savers the editors use, then opens the list from Main and checks
 * what it shows. The draft list fragment's adapter, its items and its recycler rows are read
 * directly, and rows are found by draft id rather than by an assumed order. Opening, selecting and
 * deleting all go through clicks, with the main looper idled or polled through Device.waitFor so
 * that posted work has run before any assertion.
 */
package welmero.photoeditor.photoai.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;

import ai.request.PhotoUtils;
import app.editor.dialogs.AvatarHistoryFragment;
import app.editor.dialogs.HistoryFragment;
import app.model.TimedEntry;
import app.task2.AvatarDraftSaver;
import app.task2.DraftSaver;
import app.ui.adapter.DraftAdapter;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;
import testsupport.Device;
import welmero.photoeditor.photoai.main.business.bean.DraftItemBean;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

/**
 * Drafts and history, from Main's history entry: edits saved as drafts are listed, one reopens in its editor with its
 * bitmaps and another is deleted in select mode; with no drafts the empty view shows; AI avatar
 * drafts are listed under their own tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryListActivityTest {
    /**
     * Gives each test its own device; the static helpers reach it through Device's static methods,
     * and device.app supplies the string resource checked in the avatar test.
     */
    @Rule
    public final Device device = new Device();

    /** Main's history entry. */
    private static HistoryListActivity openHistory() {
        MainActivity main = Device.main();
        // The click on the history entry starts the activity; Device.open returns it, but its list
        // may still be filling, so callers wait before reading rows.
        Device.click(main.findViewById(R.id.ll_history));
        return Device.open(main, HistoryListActivity.class);
    }

    @Test
    public void savedEditsAreListedReopenedAndDeleted() throws Exception {
        // Two drafts of different editor types; the remove draft is saved without a primary
        // processed bitmap, so saveDraft gets null for it.
        DraftItemBean enhance = saveDraft("enhance-1", EditBarType.Enhance, Color.RED, Color.GREEN, Color.BLUE);
        DraftItemBean remove = saveDraft("remove-1", EditBarType.Remove, Color.GRAY, null, Color.YELLOW);

        HistoryListActivity activity = openHistory();
        HistoryFragment fragment = activity.draftListFragment;
        // Both counts are awaited because rowOf needs the rows bound:
        // findViewHolderForAdapterPosition returns null for a row not yet laid out.
        Device.waitFor(() -> fragment.adapter.getItemCount() == 2 && fragment.recyclerView.getChildCount() == 2);
        assertEquals(View.VISIBLE, activity.selectText.getVisibility());

        // Outside select mode a row click opens the draft's editor. Each bitmap is read at pixel
        // (1, 1) and compared with the solid colour it was saved in, so all three must come back
        // from storage into the right field.
        Device.click(rowOf(fragment, "enhance-1").itemView);
        EditEnhanceActivity editor = Device.open(activity, EditEnhanceActivity.class);
        Device.waitFor(() -> editor.resultBitmap != null);
        assertEquals(Color.RED, editor.originalBitmap.getPixel(1, 1));
        assertEquals(Color.GREEN, editor.primaryProcessedBitmap.getPixel(1, 1));
        assertEquals(Color.BLUE, editor.resultBitmap.getPixel(1, 1));

        // In select mode a row click no longer opens an editor, as the check on EditRemoveActivity
        // shows; only the select icon marks the row.
        Device.click(activity.selectText);
        DraftAdapter.DraftViewHolder removeRow = rowOf(fragment, "remove-1");
        Device.click(removeRow.itemView);
        assertFalse(Device.started(activity, EditRemoveActivity.class));
        Device.click(removeRow.selectIcon);
        Device.click(fragment.deleteButton);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DraftDeleteDialogFragment");
        // The confirmation title counts the selected drafts, here one.
        assertEquals("Delete 1 selected drafts?", ((TextView) dialog.getView().findViewById(R.id.tv_title)).getText().toString());
        Device.click(dialog.getView().findViewById(R.id.tv_delete));

        Device.waitFor(() -> !activity.isSelectMode);
        // Deleting removes the draft's whole folder, the parent of its result bitmap file, while
        // the kept draft's file stays on disk.
        assertFalse(new File(remove.getResultBitmapUrl()).getParentFile().exists());
        assertTrue(new File(enhance.getResultBitmapUrl()).exists());
        assertEquals(1, fragment.adapter.getItemCount());
        assertEquals("enhance-1", fragment.items.get(0).id);
        // Leaving select mode sets the button label back to Select, and the dialog is gone from
        // the fragment manager.
        assertEquals("Select", activity.selectText.getText().toString());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DraftDeleteDialogFragment"));
    }

    @Test
    public void withNoDraftsTheEmptyViewShows() throws Exception {
        HistoryListActivity activity = openHistory();
        // The idle lets the list finish loading before the empty state is read.
        shadowOf(Looper.getMainLooper()).idle();

        // With no drafts the list is hidden and so is the Select button, as there is nothing to
        // choose.
        assertEquals(View.VISIBLE, activity.draftListFragment.emptyView.getVisibility());
        assertEquals(View.GONE, activity.draftListFragment.recyclerView.getVisibility());
        assertEquals(View.GONE, activity.selectText.getVisibility());
    }

    @Test
    public void avatarDraftsAreListedUnderTheirTab() throws Exception {
        saveDraft("enhance-1", EditBarType.Enhance, Color.RED, null, Color.BLUE);
        // The avatar draft holds five image names; the row's count tip is expected to show that
        // number.
        new AvatarDraftSaver(new TimedEntry("task-7", Arrays.asList("a.png", "b.png", "c.png", "d.png", "e.png"), 7L)).run();

        HistoryListActivity activity = openHistory();
        // The tab bar is itself a RecyclerView; the idle that follows lays it out so child 1, the
        // second tab, exists to be clicked.
        RecyclerView tabs = activity.findViewById(R.id.tv_list_type);
        shadowOf(Looper.getMainLooper()).idle();
        Device.click(tabs.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idle();

        // After the tab switch the second fragment in the manager is cast to the avatar history
        // fragment.
        AvatarHistoryFragment fragment = (AvatarHistoryFragment) activity.getSupportFragmentManager().getFragments().get(1);
        Device.waitFor(() -> fragment.historyList.getChildCount() == 1);
        assertEquals("task-7", fragment.drafts.get(0).title);
        TextView count = fragment.historyList.getChildAt(0).findViewById(R.id.tv_tip_count);
        // The expected text is formatted from the same string resource with 5, so the check
        // follows the resource wording.
        assertEquals(device.app.getString(R.string.avatar_history_item_tip_count, 5), count.getText().toString());
    }

    /** An edit saved as the editors save it: its bitmaps in the bean, written by DraftSaver. */
    private static DraftItemBean saveDraft(String id, EditBarType type, int original, Integer processed, int result) {
        // The bean carries bitmaps; DraftSaver writes them, and PhotoUtils.loadDraft reads the
        // draft back by id with file paths such as getResultBitmapUrl, which the delete test
        // checks on disk.
        DraftItemBean draft = new DraftItemBean();
        draft.setId(id);
        draft.setEditBarType(type);
        draft.setOriginalBitmap(solid(original));
        draft.setHasPrimaryProcessedBitmap(processed != null ? solid(processed) : null);
        draft.setResultBitmap(solid(result));
        new DraftSaver(draft).run();
        return PhotoUtils.loadDraft(id);
    }

    private static Bitmap solid(int color) {
        // 8 x 8 is enough, since only pixel (1, 1) is ever read.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static DraftAdapter.DraftViewHolder rowOf(HistoryFragment fragment, String id) {
        // The id is matched against the fragment's own items to get the adapter position, because
        // the list order is decided by the fragment.
        for (int i = 0; i < fragment.items.size(); i++) {
            if (fragment.items.get(i).id.equals(id)) {
                return (DraftAdapter.DraftViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(i);
            }
        }
        // A missing id fails the test here instead of as a later null dereference.
        throw new AssertionError("no row for " + id);
    }
}
