/*
 * Handles the two buttons of the task failure dialog that TaskWaitingFragment opens. Both reach
 * the activity through that fragment's callback, which must be an AiAvatarActivity.TaskWaitingImpl
 * or the cast throws, and both do nothing when the callback is null. Retry resets the activity's
 * avatar state, and exit starts the upload again.
 */
package app.avatar.result;

import app.storage.prefs.PrefStore;
import ai.request.PhotoUtils;
import app.model.TemplateGroup;
import result.dialog.TaskFailedDialog;
import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;

public class TaskFailedDialogListener implements TaskFailedDialog.TaskFailedListener {
    public final TaskWaitingFragment taskWaitingFragment;


    public TaskFailedDialogListener(TaskWaitingFragment taskWaitingFragment) {
        this.taskWaitingFragment = taskWaitingFragment;
    }

    @Override
    public void onRetry() {
        TaskWaitingFragment.TaskWaitingCallback callback = this.taskWaitingFragment.callback;
        if (callback != null) {
            AiAvatarActivity.resetState(((AiAvatarActivity.TaskWaitingImpl) callback).activity);
        }

    }

    @Override
    public void onExit() {
        TaskWaitingFragment.TaskWaitingCallback callback = this.taskWaitingFragment.callback;
        if (callback != null) {
            AiAvatarActivity activity = ((AiAvatarActivity.TaskWaitingImpl) callback).activity;
            // With both in-memory lists non-empty, exit reuses the activity's urls, style ids,
            // type and bundle. If either is empty it loads the info stored under
            // avatar_upload_info and passes its fields in the same argument positions.
            if (activity.ossUrls.size() != 0 && activity.styleIds.size() != 0) {
                activity.showWaitingTaskFragment(false);
                activity.getPresenter().startUpload(activity.getBaseContext(), activity.ossUrls, activity.styleIds, activity.avatarType, PrefStore.getKeyIsAvatarTest(activity.getApplicationContext()), activity.avatarBundle);
            } else {
                TemplateGroup uploadInfo = PhotoUtils.loadAvatarUploadInfo("avatar_upload_info");
                activity.showWaitingTaskFragment(false);
                activity.getPresenter().startUpload(activity.getBaseContext(), uploadInfo.tags, uploadInfo.items, uploadInfo.cover, PrefStore.getKeyIsAvatarTest(activity.getApplicationContext()), uploadInfo.description);
            }

        }
    }

}
