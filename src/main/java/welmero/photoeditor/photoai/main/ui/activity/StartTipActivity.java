/*
 * Shows a one-time tip screen for an editing tool, with good and bad example text and images,
 * before the tool is used. start() packs a ToolGuide, a FirstUseTip and an AnimateTemplate into
 * the launch intent, and onCreate reads them back under the same keys. onCreate then marks the
 * tool's first-use tip as seen in the main preferences, choosing the key from the tool type's
 * ordinal. It finally gives the start button a listener that carries a matching feature label.
 */
package welmero.photoeditor.photoai.main.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.foregroundservice.ActivityNavigator;

import app.storage.prefs.PrefStore;
import app.edit.callback.StartTipClickListener;
import app.model.AnimateTemplate;
import app.model.FirstUseTip;
import app.model.ToolGuide;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.commons.ui.PCBaseActivity;

public class StartTipActivity extends PCBaseActivity {
    public ToolGuide funContent;
    public FirstUseTip firstTip;
    public AnimateTemplate animation;

    /**
     * The three extra keys must match those read in onCreate; a renamed key leaves the
     * corresponding field null.
     */
    public static void start(Activity activity, ToolGuide toolGuide, FirstUseTip firstUseTip, AnimateTemplate template) {
        Intent intent = new Intent(activity, StartTipActivity.class);
        intent.putExtra("key_fun_content", toolGuide);
        intent.putExtra("key_first_tip", firstUseTip);
        intent.putExtra("key_animation", template);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_animate_tip);
        // The light status-bar flag is applied twice: once through ActivityNavigator and, on API
        // 23 and later, directly on the decor view. The direct call replaces the whole visibility
        // value.
        getWindow().setStatusBarColor(Color.parseColor("#F3F3F3"));
        ActivityNavigator.setLightStatusBar(getWindow(), true);
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(8192);
        }
        Intent intent = getIntent();
        // If the intent is missing, the fields stay null, yet the code below reads funContent.type
        // and firstTip members. Launching through start() supplies both.
        if (intent != null) {
            this.funContent = (ToolGuide) intent.getSerializableExtra("key_fun_content");
            this.firstTip = (FirstUseTip) intent.getSerializableExtra("key_first_tip");
            this.animation = intent.getParcelableExtra("key_animation");
        }
        ((TextView) findViewById(com.luck.picture.lib.R.id.tv_title)).setText(String.format(getResources().getString(R.string.tv_animate_tip_title_1), getResources().getString(this.funContent.type.getTextRes())));
        ((TextView) findViewById(R.id.tv_good_content)).setText(this.firstTip.goodContent);
        ((TextView) findViewById(R.id.tv_bad_content)).setText(this.firstTip.badContent);
        ((AppCompatImageView) findViewById(R.id.iv_tip_left)).setImageResource(this.firstTip.goodLeftImageRes);
        ((AppCompatImageView) findViewById(R.id.iv_tip_right)).setImageResource(this.firstTip.goodRightImageRes);
        ((AppCompatImageView) findViewById(R.id.iv_bad_left)).setImageResource(this.firstTip.badLeftImageRes);
        ((AppCompatImageView) findViewById(R.id.iv_bad_right)).setImageResource(this.firstTip.badRightImageRes);
        // Every branch, including default, assigns featureType, so it is always set before the
        // listener is built.
        String featureType;
        // Marks the tool's first-use tip as shown, keyed by the tool type's ordinal
        switch (this.funContent.type.ordinal()) {
            // Mapping is by ordinal, so reordering or inserting constants in the type's enum
            // changes which key is cleared and which label is sent.
            case 0: {
                SharedPreferences.Editor editor = PrefStore.MAIN_PREFS.getEditor(this);
                // When getEditor returns null, nothing is written and the tip will count as unseen
                // next time, but the label is still chosen.
                if (editor != null) {
                    editor.putBoolean("key_is_first_use_destract", false);
                    // apply() writes asynchronously and reports no failure.
                    editor.apply();
                }
                featureType = "Descratch";
                break;
            }
            case 1:
            // Ordinals 1 and 2 share one key and one label. For example, ordinal 2 falls through
            // to this block, clears key_is_first_use_enhance and yields "Enhance".
            case 2: {
                SharedPreferences.Editor editor = PrefStore.MAIN_PREFS.getEditor(this);
                if (editor != null) {
                    editor.putBoolean("key_is_first_use_enhance", false);
                    editor.apply();
                }
                featureType = "Enhance";
                break;
            }
            case 3: {
                SharedPreferences.Editor editor = PrefStore.MAIN_PREFS.getEditor(this);
                if (editor != null) {
                    editor.putBoolean("key_is_first_use_colorize", false);
                    editor.apply();
                }
                featureType = "Colorize";
                break;
            }
            // Ordinals 4, 5 and 6 have no case and go to default.
            case 7: {
                SharedPreferences.Editor editor = PrefStore.MAIN_PREFS.getEditor(this);
                if (editor != null) {
                    editor.putBoolean("key_is_first_use_animate", false);
                    editor.apply();
                }
                featureType = "Animate";
                break;
            }
            // Ordinals with no case write no preference at all but still send the "Enhance" label
            // to the start button's listener.
            default:
                featureType = "Enhance";
                break;
        }
        ((TextView) findViewById(R.id.tv_start)).setOnClickListener(new StartTipClickListener(this, featureType));
    }
}
