/*
 * Shows a dialog offering an app update, built from the VersionInfo passed in the "versionInfo"
 * argument. onCreateView inflates the layout and styles the top image only on large screens with
 * an image URL. It wires the update and skip buttons to UpdateController and the not-now button to
 * dismiss. isLargeScreen decides by available height in dp, and onConfigurationChanged checks it
 * again to show or hide the image after rotation.
 */
package app.update;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welvelix.common.appupdate.R;

import app.ui.dialog.BaseDialogFragment;
import d.j.b.f.e.k.y;

import java.util.Objects;

/**
 * 负责显示是否更新App 的 DialogFragment
 */
public class UpdateDialogFragment extends BaseDialogFragment {

    /**
     * Returns false without an attached activity; a missing configuration counts as 0 dp.
     */
    public final boolean isLargeScreen() {
        Context activity = getActivity();
        if (activity == null) {
            return false;
        }
        Configuration configuration = activity.getResources().getConfiguration();
        // 横屏时取屏幕较短的一边，竖屏时取屏幕高度
        float screenDp;
        if (configuration == null) {
            screenDp = 0;
        } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenDp = Math.min(configuration.screenWidthDp, configuration.screenHeightDp);
        } else {
            screenDp = configuration.screenHeightDp;
        }
        // Example: a landscape 900x420 dp window gives 420, below 500, so false; a portrait window
        // 700 dp tall gives true.
        return screenDp >= 500;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        View rootView = getView();
        // getView is null before onCreateView or after the view is destroyed, so there is nothing
        // to update.
        if (rootView == null) {
            return;
        }

        ImageView indicateImage = rootView.findViewById(R.id.iv_indicate_image);
        if (!isLargeScreen()) {
            indicateImage.setVisibility(View.GONE);
        } else {
            indicateImage.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Each missing input below returns an empty View instead of the dialog layout, so the
        // fragment still has a view but shows no content.
        if (arguments == null) {
            return new View(getContext());
        }

        if (getActivity() == null) {
            return new View(getContext());
        }

        UpdateController.VersionInfo versionInfo = arguments.getParcelable("versionInfo");
        if (versionInfo == null) {
            return new View(getContext());
        }

        View rootView = View.inflate(getActivity(), R.layout.dialog_update, null);

        ImageView indicateImage = rootView.findViewById(R.id.iv_indicate_image);
        // The image is restyled only when a URL exists and the screen is large; otherwise it keeps
        // the layout defaults.
        if (!TextUtils.isEmpty(versionInfo.imageUrl) && isLargeScreen()) {
            indicateImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) indicateImage.getLayoutParams();
            // requireNonNull throws if the activity was detached after the check above.
            marginLayoutParams.setMargins(0, 0, 0, y.s(Objects.requireNonNull(getActivity()), 5f));
            // Needed so the changed margin params take effect.
            indicateImage.requestLayout();
            UpdateController.getInstance();
        }

        // 绑定 “Update Now” 按钮的事件
        Button btnPositive = rootView.findViewById(R.id.btn_positive);
        // Captured by the button listeners below.
        final UpdateController.VersionInfo finalVersionInfo = versionInfo;
        btnPositive.setText(R.string.update);
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateController.getInstance().startUpdate(finalVersionInfo);
            }
        });

        // 绑定 “Not Now” 按钮事件
        TextView btnNotNow = rootView.findViewById(R.id.btn_not_now);
        btnNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without touching the update state.
                dismiss();
            }
        });

        // 绑定 “Skip” 按钮事件
        TextView btnSkip = rootView.findViewById(R.id.btn_skip);
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateController controller = UpdateController.getInstance();
                Fragment fragment = UpdateDialogFragment.this;
                UpdateController.logger.debug("User clicked skip button");
                // Skip forwards the same VersionInfo to startUpdate only while the fragment is
                // attached; otherwise it logs and just closes the dialog.
                if (fragment != null && fragment.getActivity() != null) {
                    fragment.getActivity().getApplicationContext();
                    controller.startUpdate(finalVersionInfo);
                    return;
                }
                UpdateController.logger.error("dialogFragment or activity is null", null);
                dismiss();
            }
        });

        if ("ForceUpdate".equalsIgnoreCase(finalVersionInfo.unskippableMode) && finalVersionInfo.minSkippableVersionCode > 0) {
            // startUpdate is called while the view is built, before any button is pressed.
            UpdateController.getInstance().startUpdate(versionInfo);
        } else {
            UpdateController.getInstance().startUpdate(versionInfo);
        }
        return rootView;
    }
}
