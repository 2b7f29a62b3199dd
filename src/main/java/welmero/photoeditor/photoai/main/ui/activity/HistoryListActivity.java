/*
 * Shows the history of saved drafts: it adds a HistoryFragment for the list, a horizontal row of
 * draft-type filters, and a select button that toggles the fragment's edit mode. Interstitials may
 * be shown on entering and on leaving. isExiting stops the entry ad from appearing once the exit
 * ad has been shown.
 */
package welmero.photoeditor.photoai.main.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.context.LocaleUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ads.dialog.InterstitialAdHelper;
import ai.request.PhotoUtils;
import app.analytics.EasyTracker;
import app.edit.callback.HistoryAdListener;
import app.edit.callback.HistoryCallback;
import app.ui.adapter.DraftTypeAdapter;
import app.editor.dialogs.HistoryFragment;
import app.model.DraftType;
import app.model.GuideViewModel;
import app.filter.model.RecentItem;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.commons.ui.PCBaseActivity;

public class HistoryListActivity extends PCBaseActivity implements View.OnClickListener {
    /**
     * Created lazily in onCreate only when the draft directory exists.
     */
    public GuideViewModel viewModel;
    public HistoryFragment draftListFragment;
    public TextView selectText;
    /**
     * Flips on each tap of the select button and is passed to the fragment's setEditMode.
     */
    public boolean isSelectMode;
    /**
     * Set once the exit interstitial is shown, so onStart skips the entry ad and onBackPressed
     * shows no second exit ad.
     */
    public boolean isExiting = false;

    @Override
    @RequiresApi(api = 23)
    public void applyStatusBarStyle() {
        // 8192 is SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, giving dark status bar icons on API 23 and
        // later.
        getWindow().getDecorView().setSystemUiVisibility(8192);
    }

    /**
     * The fragment is added only when the layout has the fl_container view.
     */
    public final void initDraftFragment() {
        if (findViewById(R.id.fl_container) != null) {
            HistoryFragment draftListFragment = new HistoryFragment();
            this.draftListFragment = draftListFragment;
            draftListFragment.listener = new Listener(this);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, this.draftListFragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The exit ad is at most fired off here; finish runs whether or not an ad is shown, and
        // the empty callback ignores the ad's outcome.
        if (!this.isExiting && InterstitialAdHelper.canShowAd(this, "I_DraftListExit")) {
            InterstitialAdHelper.showAd(this, "I_DraftListExit", new InterstitialAdHelper.InterstitialCallback() {
                @Override
                public void onResult(boolean result) {
                }

                @Override
                public void onAdShowed() {
                }
            });
            this.isExiting = true;
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Taps on iv_filter do nothing here. tv_selected toggles select mode. Any other registered
        // view, in practice the back icon, leaves the screen.
        if (id != R.id.iv_filter) {
            if (id != R.id.tv_selected) {
                EasyTracker.getInstance().trackEvent("CLK_ExitHistory", null);
                finish();
            } else {
                List<RecentItem> items = this.draftListFragment.items;
                // Select mode toggles only when the fragment has at least one item; with a null or
                // empty list the tap is ignored.
                if (items != null && items.size() > 0) {
                    this.isSelectMode = !this.isSelectMode;
                    this.draftListFragment.setEditMode(this.isSelectMode);
                    this.selectText.setText(this.isSelectMode ? getString(R.string.text_edit_history_cancel) : getString(R.string.text_edit_history_select));
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_history_list);
        initDraftFragment();
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView textView = (TextView) findViewById(R.id.tv_selected);
        this.selectText = textView;
        textView.setOnClickListener(this);
        findViewById(R.id.iv_filter).setOnClickListener(this);
        // The type filter row is set up only when the draft directory exists.
        File dataDir = PhotoUtils.getDataDir(LocaleUtil.appContext, "draft");
        if (dataDir.exists()) {
            File[] files = dataDir.listFiles();
            Objects.requireNonNull(files);
            if (files.length > 0) {
                // 0 is View.VISIBLE; the layout hides the select button while there are no drafts.
                this.selectText.setVisibility(0);
            }
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.tv_list_type);
            // 0 is LinearLayoutManager.HORIZONTAL.
            recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
            DraftTypeAdapter draftTypeAdapter = new DraftTypeAdapter();
            if (this.viewModel == null) {
                this.viewModel = new ViewModelProvider(this).get(GuideViewModel.class);
            }
            ArrayList<DraftType> draftTypes = new ArrayList<>();
            // Two filter types, with ids 1 for the gallery and 2 for AI avatars, each with its own
            // selector drawable and title.
            draftTypes.add(new DraftType(1, R.drawable.selector_draft_list_type_iv, R.string.tv_my_gallery));
            draftTypes.add(new DraftType(2, R.drawable.selector_draft_list_type_avatar, R.string.tv_main_fun_ai_avatar_title));
            draftTypeAdapter.items = draftTypes;
            draftTypeAdapter.notifyDataSetChanged();
            draftTypeAdapter.listener = new HistoryCallback(this);
            recyclerView.setAdapter(draftTypeAdapter);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skips the entry ad when leaving has already begun or the helper refuses it.
        if (this.isExiting || !InterstitialAdHelper.canShowAd(this, "I_DraftListEnter")) {
            return;
        }
        InterstitialAdHelper.showAd(this, "I_DraftListEnter", new HistoryAdListener(this));
    }

    /**
     * The draft fragment's listener. The fragment's delete button and the delete dialog reach this
     * screen through it.
     */
    public static class Listener implements HistoryFragment.HistoryListener {
        /**
         * The owning activity, kept so the listener can reach it.
         */
        public final HistoryListActivity this$0;

        public Listener(HistoryListActivity activity) {
            this.this$0 = activity;
        }
    }
}
