/*
 * Sets up a screen with two horizontal lists, each backed by its own AvatarAdapter, a back button
 * that closes the activity and a button that only shows a short toast. onCreate inflates the
 * layout, routes both buttons to this activity's onClick, fills the lists, then makes the status
 * bar transparent and translucent and moves the scroll container up by the status bar height so
 * its content starts under the bar.
 */
package welmero.photoeditor.photoai.main.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import shared.core.lib.config.AvatarConfig;
import shared.core.lib.Options;

import welmero.photoeditor.photoai.main.ui.adapter.AvatarAdapter;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.commons.ui.PCBaseActivity;

public class AiAvatarActivity extends PCBaseActivity implements View.OnClickListener {
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Only the two views registered in onCreate use this listener, so the default branch is
        // just a guard.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_btn_container:
                Toast.makeText(this, "开发中.......", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    public NestedScrollView scrollContainer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_avatar);

        scrollContainer = findViewById(R.id.sv_show_container);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rl_btn_container).setOnClickListener(this);

        RecyclerView rv = findViewById(R.id.rv_good);
        // Each list gets a separate adapter instance and scrolls left to right, not reversed.
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(new AvatarAdapter());

        rv = findViewById(R.id.rv_bad);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(new AvatarAdapter());

        View view = scrollContainer;
        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Context context = getBaseContext();
        Options options = AvatarConfig.config;
        // Stays 0 if there is no base context, which leaves the margin unchanged.
        int height = 0;
        if (context != null) {
            // Looks up the platform's own status bar height resource; a result of 0 means it was
            // not found.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                height = context.getResources().getDimensionPixelSize(resourceId);
            } else {
                // Falls back to 25dp converted to pixels, e.g. density 3.0 gives 75; the cast
                // drops any fraction.
                height = (int) (25 * context.getResources().getDisplayMetrics().density);
            }
        }
        // Pull the content up under the translucent status bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // The cast above requires the container's parent to be a RelativeLayout, or it throws
        // ClassCastException.
        params.setMargins(0, -height, 0, 0);
        view.setLayoutParams(params);
    }
}
