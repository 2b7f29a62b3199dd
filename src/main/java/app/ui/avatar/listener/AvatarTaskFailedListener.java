/*
 * Answers the two choices offered after an avatar task fails in AiAvatarActivity. Retry hands the
 * activity to AiAvatarActivity.resetState. Exit shows the waiting fragment and starts the upload
 * again through the activity's presenter, passing the avatar test flag read from PrefStore.
 */
package app.ui.avatar.listener;

import app.storage.prefs.PrefStore;
import result.dialog.TaskFailedDialog;
import app.model.TemplateGroup;
import ai.request.PhotoUtils;

import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;

public class AvatarTaskFailedListener implements TaskFailedDialog.TaskFailedListener {
    public final AiAvatarActivity activity;

    public AvatarTaskFailedListener(AiAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        AiAvatarActivity.resetState(activity);
    }

    @Override
    public void onExit() {
        // 优先使用当前页面的上传参数，否则读取已保存的上传信息
        if (activity.ossUrls.size() != 0 && activity.styleIds.size() != 0) {
            activity.showWaitingTaskFragment(false);
            activity.getPresenter().startUpload(activity.getBaseContext(), activity.ossUrls, activity.styleIds, activity.avatarType,
                    PrefStore.getKeyIsAvatarTest(activity.getApplicationContext()), activity.avatarBundle);
        } else {
            // Used when either list is empty: the saved group's tags, items, cover and description
            // fill the URL, style, type and bundle arguments of startUpload in that order.
            TemplateGroup templateGroup = PhotoUtils.loadAvatarUploadInfo("avatar_upload_info");
            activity.showWaitingTaskFragment(false);
            activity.getPresenter().startUpload(activity.getBaseContext(), templateGroup.tags, templateGroup.items,
                    templateGroup.cover, PrefStore.getKeyIsAvatarTest(activity.getApplicationContext()), templateGroup.description);
        }
    }
}
