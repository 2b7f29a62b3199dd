package welmero.photoeditor.photoai.commons.ui;

import android.os.Bundle;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.welvelix.common.ui.activity.ThemedBaseActivity;

import lib.common.core.ui.mvp.presenter.Presenter;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

/**
 * Base of the app's screens. It colours the status bar with {@link #getStatusBarColor()} and then
 * calls {@link #applyStatusBarStyle()}, both overridable, before the subclass sets its content.
 */
public class PCBaseActivity<P extends Presenter> extends ThemedBaseActivity<P> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getStatusBarColor());
        applyStatusBarStyle();
    }

    @ColorInt
    public int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.th_primary);
    }

    /*
     * Screens with a light status bar set the light-status-bar flag here.
     */
    public void applyStatusBarStyle() {
    }

    /**
     * Dismisses the dialog fragment shown under the tag, if there is one. State loss is allowed,
     * so it may be called after onSaveInstanceState.
     */
    public void dismissFragment(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }
}
