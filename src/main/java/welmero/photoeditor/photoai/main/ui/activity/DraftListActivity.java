/*
 * Hosts a draft list fragment and switches it in and out of select mode from a header toggle. On
 * create it adds the fragment with a callback built on this activity, sets itself as click
 * listener for the back, select and filter views, and hides the toggle unless the fragment already
 * holds drafts. Each toggle click flips selectMode, passes it to the fragment and swaps the label
 * between cancel and select; the back view logs an exit event and closes the activity.
 */
package welmero.photoeditor.photoai.main.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import app.analytics.EasyTracker;
import photoapp.main.app.editor.model.draft.DraftItem;
import photoapp.main.app.editor.ui.activity.DraftListCallback;
import photoapp.main.app.editor.ui.fragment.DraftListFragment;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.commons.ui.PCBaseActivity;

public class DraftListActivity extends PCBaseActivity implements View.OnClickListener {
    public DraftListFragment draftFragment;
    /**
     * Starts false, so the first accepted toggle click enters select mode and shows the cancel
     * label.
     */
    public boolean selectMode;
    public TextView selectedText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft_list);

        // The fragment is only created when the layout has the container; otherwise draftFragment
        // stays null and the toggle is hidden.
        if (findViewById(R.id.fl_container) != null) {
            this.draftFragment = new DraftListFragment();
            DraftListFragment fragment = this.draftFragment;
            fragment.callback = new DraftListCallback(this);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, this.draftFragment).commit();
        }

        findViewById(R.id.iv_back).setOnClickListener(this);

        selectedText = (TextView) findViewById(R.id.tv_selected);
        selectedText.setOnClickListener(this);

        findViewById(R.id.iv_filter).setOnClickListener(this);

        // The select button is only shown when there are drafts to select
        boolean shouldBeVisible = false;
        if (this.draftFragment != null) {
            List<DraftItem> drafts = this.draftFragment.drafts;
            shouldBeVisible = drafts != null && drafts.size() > 0;
        }
        if (shouldBeVisible) {
            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden toggle also takes no layout space.
            this.selectedText.setVisibility(0);
        } else {
            this.selectedText.setVisibility(8);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_filter:
                // Filter clicks are consumed without any action.
                return;
            case R.id.tv_selected:
                List<DraftItem> drafts = this.draftFragment.drafts;
                boolean shouldBeVisible = drafts != null && drafts.size() > 0;
                // With a null or empty draft list the click is ignored, so selectMode and the
                // label stay as they are.
                if (shouldBeVisible) {
                    this.selectMode = !this.selectMode;
                    this.draftFragment.setSelectMode(this.selectMode);
                    this.selectedText.setText(this.selectMode ? getString(R.string.text_edit_history_cancel) : getString(R.string.text_edit_history_select));
                }
                return;
            // Reached by the back view, the only other view registered with this listener.
            default:
                EasyTracker.getInstance().trackEvent("CLK_ExitHistory", null);
                finish();
        }
    }
}
