/*
 * Dialog shown when the daily use limit is reached. newInstance stores the edit bar type in the
 * arguments under editBarType, and onCreateView reads it back into barType. onCreateView also
 * wires the close icon to CloseLimitListener, which logs with barType, and the next button to
 * GoProListener, which opens the upgrade screen. onStart then styles and sizes the window.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.ui.dialog.BaseDialogFragment;

import app.util.ScreenUtils2;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

public class DailyLimitDialog extends BaseDialogFragment<EditBaseActivity> {
    /**
     * Null until onCreateView runs, and also null when the dialog was created without arguments.
     */
    public EditBarType barType;

    /**
     * Create the dialog through this factory, because arguments are restored with the fragment and
     * so the bar type survives recreation.
     */
    public static DailyLimitDialog newInstance(EditBarType editBarType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("editBarType", editBarType);
        DailyLimitDialog dailyLimitDialog = new DailyLimitDialog();
        dailyLimitDialog.setArguments(bundle);
        return dailyLimitDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_fragment_daily_limit, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            barType = (EditBarType) bundle.getSerializable("editBarType");
        }
        ((AppCompatImageView) inflate.findViewById(R.id.iv_close)).setOnClickListener(new CloseLimitListener(this));
        ((TextView) inflate.findViewById(R.id.tv_next)).setOnClickListener(new GoProListener(this));
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Without a dialog or a window there is nothing to style, so the method returns early.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setWindowAnimations(R.style.AnimationPop);
        // The width is 85% of the screen, e.g. 1080 px gives 918 px; -2 is WRAP_CONTENT, so the
        // height follows the layout.
        window.setLayout((int) (ScreenUtils2.getScreenWidth() * 0.85f), -2);
        window.setBackgroundDrawableResource(R.color.transparent);
    }
}
