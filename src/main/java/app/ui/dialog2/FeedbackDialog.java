package app.ui.dialog2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.ui.dialog.BaseDialogFragment;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

/**
 * Asks the user whether they like the app: yes opens the store page to rate it, not really opens
 * feedback, close just dismisses.
 */
public class FeedbackDialog extends BaseDialogFragment<FragmentActivity> {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_fragment_ask_user_like, container, false);
        contentView.findViewById(R.id.btn_ask_user_yes).setOnClickListener(new RateOnStoreListener(this));
        contentView.findViewById(R.id.btn_ask_user_not_really).setOnClickListener(new FeedbackSetClickListener(this));
        contentView.findViewById(R.id.iv_close).setOnClickListener(new FeedbackDismissClickListener(this));
        return contentView;
    }
}
