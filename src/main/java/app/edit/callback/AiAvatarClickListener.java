/*
 * Handles a tap on the AI avatar entry of MainActivity. It logs a click event tagged with the
 * bottom source, then starts AiAvatarActivity from the held activity.
 */
package app.edit.callback;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

import app.analytics.EasyTracker;
import welmero.photoeditor.photoai.main.ui.activity.MainActivity;
import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;

public final class AiAvatarClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public AiAvatarClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity t = activity;
        // The map is an anonymous HashMap subclass filled in its initializer. The event is logged
        // before the new screen is started.
        EasyTracker.getInstance().trackEvent("CLK_AIAvatar", new HashMap<String, Object>() {
            {
                put("source", "bottom");
            }
        });
        Intent intent = new Intent(t, AiAvatarActivity.class);
        t.startActivity(intent);
    }
}
