/*
 * Custom RelativeLayout that inflates the tap-and-enable permission guide layout into itself. It
 * keeps references to the intro and grant panels, the toggle, the ripple and the hand image, plus
 * the screen density, for animation code to use. The constructor does all of this setup and sets
 * initialized last.
 */
package com.welvelix.common.permissionguide.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welvelix.common.permissionguide.R;
import com.welvelix.common.runtimepermissionguide.ui.view.RippleView;
import com.welvelix.common.runtimepermissionguide.ui.view.ToggleView;

public class PermissionGuideTapAndEnableAnimView extends RelativeLayout {

    public View introView;
    public View grantView;
    public ToggleView toggleView;
    public RippleView rippleView;
    public ImageView handImage;

    /**
     * No animator is created in the constructor, so this field starts as null.
     */
    public AnimatorSet permissionAnimator;
    /**
     * Screen density, the factor that converts dp values to pixels on this display.
     */
    public float density;
    public boolean initialized;

    public PermissionGuideTapAndEnableAnimView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Because this view is passed as the root, the layout's children are attached directly to
        // this RelativeLayout, which lets the findViewById calls below find them.
        inflater.inflate(R.layout.view_permissions_guide_tap_enable, this);
        introView = findViewById(R.id.v_permission_intro);
        grantView = findViewById(R.id.v_grant_permission);
        toggleView = findViewById(R.id.toggle_permission);
        rippleView = findViewById(R.id.ripple_desc_permission);
        handImage = findViewById(R.id.iv_hand);
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        density = outMetrics.density;
        // Set only after every child lookup and the density read have finished.
        initialized = true;
    }
}
