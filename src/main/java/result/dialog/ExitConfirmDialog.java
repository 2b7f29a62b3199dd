/*
 * Asks whether to save or leave once avatar results exist. The continue button saves all results
 * through SaveAllClickListener, and the exit button starts a new avatar through
 * CreateNewClickListener. Both handlers read listener and cast it to
 * AvatarResultFragment.ResultExitListener, so it must hold that type before the user taps.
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

public class ExitConfirmDialog extends BaseDialogFragment<AiAvatarActivity> {
    public ExitConfirmListener listener;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle saveInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_confirm_exit_result, container, false);
        ((TextView) view.findViewById(R.id.tv_continue)).setOnClickListener(new SaveAllClickListener(this));
        ((TextView) view.findViewById(R.id.tv_exit)).setOnClickListener(new CreateNewClickListener(this));
        return view;
    }

    /**
     * Marker type with no methods. The handlers reach the fragment through the concrete
     * implementation instead.
     */
    public interface ExitConfirmListener {
    }
}
