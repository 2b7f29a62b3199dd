/*
 * Shown when an avatar task fails. Back presses and outside taps cannot close it, so the user must
 * pick retry (the continue button) or exit. Each button calls the matching method on listener
 * before closing.
 */
package result.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import app.ui.dialog.BaseDialogFragment;
import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;

public class TaskFailedDialog extends BaseDialogFragment<AiAvatarActivity> {
    public static final int RETRY_CODE = 0;
    public TaskFailedListener listener;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle saveInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_task_failed, container, false);
        // Because of this, a null listener leaves the user no way to close the dialog.
        setCancelable(false);
        ((TextView) view.findViewById(R.id.tv_continue)).setOnClickListener(new RetryClickListener(this));
        ((TextView) view.findViewById(R.id.tv_exit)).setOnClickListener(new ExitClickListener(this));
        return view;
    }

    /**
     * Exactly one of these methods runs per button tap, before the dialog is dismissed.
     */
    public interface TaskFailedListener {
        void onExit();

        void onRetry();
    }
}
