/*
 * Shows a full-screen waiting dialog while an avatar task runs, with an estimated finish time and
 * optional fields for task id, status, error code and progress. onCreateView reads the failed flag
 * from arguments, registers with EventBus and sets up the views; onDestroy unregisters. Two
 * main-thread subscribers refresh the status fields and the finish time as events arrive. The back
 * key, from the dialog or from the focused root view, finishes the host activity, and closePage
 * hands control to the callback.
 */
package app.avatar.result;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.storage.prefs.PrefStore;
import result.dialog.TaskFailedDialog;
import app.avatar.model.LongToken;
import app.avatar.model.ShareItem;
import app.ui.dialog.BaseDialogFragment;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;
import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;

public class TaskWaitingFragment extends BaseDialogFragment<AiAvatarActivity> implements DialogInterface.OnKeyListener {
    public static final int DEFAULT_STATE = 0;
    /**
     * Set by the caller; TaskFailedDialogListener and closePage both read it and do nothing
     * through it while it is null.
     */
    public TaskWaitingCallback callback;
    /**
     * True when the arguments carry task_is_failed; then the title changes and the failure dialog
     * opens over this one.
     */
    public boolean taskFailed = false;
    public TextView taskIdView;
    public TextView statusView;
    public TextView errorCodeView;
    public TextView progressView;
    public TextView timeView;

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View layout = layoutInflater.inflate(R.layout.fragment_avatar_waiting, viewGroup, false);
        // The registration lasts until onDestroy, so the subscribers below can run whenever an
        // event is posted in between.
        EventBus.getDefault().register(this);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.taskFailed = arguments.getBoolean("task_is_failed", false);
        }

        TextView cancel = layout.findViewById(R.id.tv_cancel_task);
        this.taskIdView = layout.findViewById(R.id.tv_task_id);
        this.statusView = layout.findViewById(R.id.tv_task_status);
        this.errorCodeView = layout.findViewById(R.id.tv_task_error_code);
        this.progressView = layout.findViewById(R.id.tv_task_progress);
        // The preference decides whether the task id, status, error code, progress and the cancel action are shown.
        boolean isShowUI = PrefStore.getEnableAvatarProStatus(this.getContext());
        if (isShowUI) {
            this.taskIdView.setVisibility(View.VISIBLE);
            this.statusView.setVisibility(View.VISIBLE);
            this.errorCodeView.setVisibility(View.VISIBLE);
            this.progressView.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
            cancel.setOnClickListener(new ClearClickListener(this));
        } else {
            this.taskIdView.setVisibility(View.GONE);
            this.statusView.setVisibility(View.GONE);
            this.errorCodeView.setVisibility(View.GONE);
            this.progressView.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
        }

        TextView title = layout.findViewById(R.id.iv_creating);
        if (this.taskFailed) {
            title.setText(R.string.task_is_failed_title);
            Bundle args = new Bundle();
            TaskFailedDialog dialog = new TaskFailedDialog();
            dialog.setArguments(args);
            dialog.showSafely(this.getActivity(), "TaskIsFailedDialog");
            // The listener is attached after showSafely; retry and exit both act through this
            // fragment's callback.
            dialog.listener = new TaskFailedDialogListener(this);
        }

        TextView tip = layout.findViewById(R.id.tv_bottom_tip);
        tip.setText(getResources().getString(R.string.avatar_is_create_bottom_tip));
        AppCompatImageView back = layout.findViewById(R.id.iv_back);
        back.setOnClickListener(new ConfirmClickListener(this));
        this.timeView = layout.findViewById(R.id.iv_time);
        long taskTimestamp = PrefStore.getKeyTaskRunningTime(this.getContext());
        // The estimated finish is 20 minutes after the stored task start; for example, a start at
        // 14:05 shows as 02:25 PM in this 12-hour format.
        long time = new Date(taskTimestamp + 20L * 60L * 1000L).getTime();
        SimpleDateFormat format = new SimpleDateFormat("hh:mm a");
        String timeStr = format.format(time);
        this.timeView.setText(timeStr);
        TextView bottomBtn = layout.findViewById(R.id.tv_bottom_btn);
        bottomBtn.setOnClickListener(new BackgroundRunClickListener(this));
        return layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // 1 is KeyEvent.ACTION_UP, so only the release of back finishes the activity; the press
        // returns false.
        if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == 1) {
            this.finishActivity();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.getView() == null) {
            return;
        }
        this.getView().setFocusableInTouchMode(true);
        this.getView().requestFocus();
        // Focus lets the root view receive the back key, which WaitingKeyListener turns into
        // finishActivity.
        this.getView().setOnKeyListener(new WaitingKeyListener(this));
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onSetTaskMessageThread(ShareItem message) {
        // The fields are filled only while the preference is on, and the null checks cover events
        // that arrive before the views exist. The event maps title to the task id, path to the
        // status, url to the error code and index to the progress.
        boolean isShowUI = PrefStore.getEnableAvatarProStatus(this.getContext());
        if (isShowUI && this.taskIdView != null && this.statusView != null) {
            this.taskIdView.setText(getResources().getString(R.string.tv_avatar_task_id, message.title));
            this.statusView.setText(getResources().getString(R.string.tv_avatar_task_staus, message.path));
            this.errorCodeView.setText(getResources().getString(R.string.tv_avatar_task_error_code, message.url));
            this.progressView.setText(getResources().getString(R.string.tv_avatar_task_progress, message.index));
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onSetTaskTimeOutThread(LongToken message) {
        // The event's contents are not read; it only triggers recomputing the same 20-minute
        // estimate from the stored start time.
        long taskTimestamp = PrefStore.getKeyTaskRunningTime(this.getContext());
        long time = (new Date(taskTimestamp + 20L * 60L * 1000L)).getTime();
        SimpleDateFormat format = new SimpleDateFormat("hh:mm a");
        String timeStr = format.format(time);
        if (this.timeView != null) {
            this.timeView.setText(timeStr);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // -1 is MATCH_PARENT, so the window fills the screen in both directions.
                params.width = -1;
                params.height = -1;
                params.gravity = Gravity.BOTTOM;
                window.setAttributes(params);
            }
        }
    }

    /**
     * Leaves the waiting page for the first-use screen; the task keeps running unless the caller
     * cleared it.
     */
    public final void closePage() {
        if (callback != null) {
            callback.restartTask();
        }
    }

    /**
     * TaskFailedDialogListener casts it to AiAvatarActivity.TaskWaitingImpl.
     */
    public interface TaskWaitingCallback {
        void restartTask();

        void onRunInBackground();
    }
}
