/*
 * Opens a saved draft from the history list in the editor that matches its edit type. On a tap it
 * records the row as the adapter's selection and logs ACT_EnterHistory with the item's bar type.
 * It then loads the draft bean by id and starts the matching activity, passing the bean as the
 * draft_item_bean extra. Nothing opens while the host fragment's adapter is in selection mode or
 * the fragment has no activity.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Objects;

import app.analytics.EasyTracker;
import app.editor.dialogs.HistoryFragment;
import app.editor.dialogs.HistoryListenerAdapter;
import app.filter.model.RecentItem;
import ai.request.PhotoUtils;
import app.util.ArgBuilder;

import welmero.photoeditor.photoai.main.business.bean.DraftItemBean;
import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditPhotoActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditRemoveActivity;

public final class HistoryOpenListener implements View.OnClickListener {
    public final DraftAdapter.DraftViewHolder holder;

    public final void onClick(View it) {
        DraftAdapter.DraftViewHolder viewHolder = this.holder;

        DraftAdapter adapter = viewHolder.adapter;
        if (adapter.listener != null) {

            // The selection is stored only when a listener exists. A negative value such as
            // NO_POSITION is stored as well, but it stops all further work.
            adapter.selectedPosition = viewHolder.getBindingAdapterPosition();
            if (adapter.selectedPosition >= 0) {
                RecentItem item = adapter.items.get(adapter.selectedPosition);
                // The listener must be a HistoryListenerAdapter. Its host fragment provides the
                // activity and the adapter used below.
                HistoryListenerAdapter listener = (HistoryListenerAdapter)adapter.listener;

                Objects.requireNonNull(listener);
                EasyTracker tracker = EasyTracker.getInstance();
                ArgBuilder.trackWithBarType(item.editBarType, tracker, "ACT_EnterHistory");

                HistoryFragment fragment = listener.host;
                // Open the draft only when the list is not in selection mode
                if (fragment.activity != null && !fragment.adapter.showSelection) {
                    DraftItemBean draft = PhotoUtils.loadDraft(item.id);

                    // Dispatch uses the enum ordinal, so reordering editBarType's constants
                    // changes which editor opens. Ordinals 1 and 2 go to the enhance editor, 4 to
                    // the remove editor, and 0 and 3 to the photo editor. Any other ordinal starts
                    // nothing.
                    switch (item.editBarType.ordinal()) {
                        case 1:
                        case 2: {
                            Activity activity = fragment.activity;
                            Intent intent = new Intent(activity, EditEnhanceActivity.class);
                            intent.putExtra("draft_item_bean", draft);
                            activity.startActivity(intent);
                            break;
                        }
                        case 4: {
                            Activity activity = fragment.activity;
                            Intent intent = new Intent(activity, EditRemoveActivity.class);
                            intent.putExtra("draft_item_bean", draft);
                            activity.startActivity(intent);
                            break;
                        }
                        case 0:
                        case 3: {
                            Activity activity = fragment.activity;
                            Intent intent = new Intent(activity, EditPhotoActivity.class);
                            intent.putExtra("draft_item_bean", draft);
                            activity.startActivity(intent);
                            break;
                        }
                        default:
                            break;
                    }

                }
            }

        }
    }

    public HistoryOpenListener(DraftAdapter.DraftViewHolder holder) {
        this.holder = holder;
    }
}
