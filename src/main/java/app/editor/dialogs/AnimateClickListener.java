/*
 * Handles a click on the animation template preview by going from the preview fragment through its
 * callback and host to the main activity's tool listener. For the Animate tool, while the
 * "key_is_first_use_animate" flag in the "main" preferences is true or unset, it opens
 * StartTipActivity with the tool, the selected function and the template. In every other case it
 * starts image picking with a MainPickCallback that carries the activity, tool and template.
 * Nothing happens when the fragment has no callback or the host has no listener, and this listener
 * never clears the flag itself.
 */
package app.editor.dialogs;

import android.content.SharedPreferences;
import android.view.View;

import ai.request.PhotoUtils;
import app.edit.callback.MainPickCallback;
import app.model.AnimateTemplate;
import app.model.ToolGuide;

import welmero.photoeditor.photoai.main.ui.activity.MainActivity;
import welmero.photoeditor.photoai.main.ui.activity.StartTipActivity;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

public final class AnimateClickListener implements View.OnClickListener {

    public AnimateClickListener(VideoPreviewFragment holder) {
        this.holder = holder;
    }

    public final VideoPreviewFragment holder;

    @Override
    public final void onClick(View v) {
        VideoPreviewFragment holder = this.holder;
        VideoPreviewFragment.PreviewCallback callback = holder.callback;
        if (callback != null) {
            AnimateTemplate template = holder.template;
            // The casts assume the concrete PlayerCallbackAdapter and MainActivity.ToolListener
            // types.
            SelectorTemplateFragment.TemplateSelectListener listener = ((PlayerCallbackAdapter) callback).host.listener;
            if (listener != null) {
                MainActivity.ToolListener toolListener = (MainActivity.ToolListener) listener;
                // Only the Animate tool goes through the first-use check; any other tool goes
                // straight to picking.
                if (toolListener.toolGuide.type == EditBarType.Animate) {
                    SharedPreferences sharedPreferences = toolListener.activity.getApplicationContext()
                            .getSharedPreferences("main", 0);
                    // When the preferences object is null, the check counts as true, so the tip
                    // screen opens.
                    if (sharedPreferences != null ? sharedPreferences.getBoolean("key_is_first_use_animate", true)
                            : true) {
                        MainActivity activity = toolListener.activity;
                        StartTipActivity.start(activity, toolListener.toolGuide, activity.selectedFunction, template);
                        // Return here so the picker is not also opened after the tip screen
                        // starts.
                        return;
                    }
                }
                MainActivity activity = toolListener.activity;
                ToolGuide tool = toolListener.toolGuide;
                // The demo type comes from the activity's current bar type, not from toolGuide.
                PhotoUtils.pickImage(activity, activity.currentBarType.getDemoType(), new MainPickCallback(activity, tool, template));
            }
        }
    }
}
