/*
 * Shows the old-photo tools (enhance, colorize and scratch repair) as a vertical list whose taps
 * go to OldPhotoCallbackAdapter. It also shows interstitial ads when the screen becomes visible
 * and when it is left with back. The restoreExitShown flag is shared by both ad paths: once the
 * exit ad has been shown, onStart no longer offers the enter ad.
 */
package welmero.photoeditor.photoai.main.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ads.dialog.InterstitialAdHelper;
import app.filter.model.IndexedEffect;
import app.ui.adapter.OldPhotoFeatureAdapter;
import app.edit.callback.NoOpAdListener;
import app.edit.callback.OldPhotoAdCallback;
import app.edit.callback.OldPhotoBackClickListener;
import app.edit.callback.OldPhotoCallbackAdapter;
import app.model.GuideViewModel;
import app.model.ToolGuide;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.commons.ui.PCBaseActivity;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

public class OldPhotoFeaturesActivity extends PCBaseActivity {

    public EditBarType selectedType;
    public GuideViewModel viewModel;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_photo_features);

        findViewById(R.id.iv_back).setOnClickListener(new OldPhotoBackClickListener(this));

        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        // Each entry pairs a list icon and label with the ToolGuide for the tool it opens, and
        // list order is display order.
        List<IndexedEffect> functionList = new ArrayList<>();
        // add enhance function
        functionList.add(new IndexedEffect(R.drawable.old_photo_enhance, R.string.old_photo_feature_enhance,
                new ToolGuide(EditBarType.OldPhotoEnhance, R.drawable.gif_enhance,
                        R.string.tv_guide_enhance_title,
                        false
                )));
        functionList.add(new IndexedEffect(R.drawable.old_photo_colorize, R.string.old_photo_feature_colorize,
                new ToolGuide(EditBarType.Colorize, R.drawable.gif_colorize,
                        R.string.tv_guide_colorize_title,
                        false
                )));
        functionList.add(new IndexedEffect(R.drawable.old_photo_destract, R.string.old_photo_feature_repair,
                new ToolGuide(EditBarType.Descratch, R.drawable.gif_old_photo,
                        R.string.tv_main_fun_descratch_title,
                        false
                )));
        OldPhotoFeatureAdapter adapter = new OldPhotoFeatureAdapter(functionList);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // Taps are forwarded to OldPhotoCallbackAdapter, which holds this activity.
        adapter.listener = new OldPhotoCallbackAdapter(this);

        // Activity-scoped, so the same view model survives configuration changes.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(GuideViewModel.class);
        }
    }

    /**
     * Set when the exit ad is shown; from then on it also blocks the enter ad in later onStart
     * calls.
     */
    public boolean restoreExitShown = false;

    @Override public void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, so the enter ad is offered on every
        // return while restoreExitShown is false, as far as canShowAd allows.
        if (!restoreExitShown && InterstitialAdHelper.canShowAd(this, "I_RestoreOldEnter")) {
            InterstitialAdHelper.showAd(this,
                    "I_RestoreOldEnter", new OldPhotoAdCallback(this));
        }
    }

    @Override public void onBackPressed() {
        // The screen finishes whether or not the ad was shown; the flag is set right after showAd,
        // so the exit ad is offered at most once.
        if (!restoreExitShown && InterstitialAdHelper.canShowAd(this, "I_RestoreOldExit")) {
            InterstitialAdHelper.showAd(this,
                    "I_RestoreOldExit", new NoOpAdListener(this));
            restoreExitShown = true;
        }
        finish();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override public void applyStatusBarStyle() {
        // setSystemUiVisibility replaces the whole flag set, so only the light status bar flag
        // (dark status icons) remains. The constant needs API 23, hence the annotation.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
