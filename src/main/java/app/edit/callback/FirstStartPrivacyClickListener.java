/*
 * On click, opens PrivacyPolicyActivity from the first start screen with an explicit intent. The
 * first start screen is not finished, so going back returns to it.
 */
package app.edit.callback;

import android.content.Intent;
import android.view.View;

import welmero.photoeditor.photoai.main.ui.activity.FirstStartActivity;
import welmero.photoeditor.photoai.main.ui.activity.PrivacyPolicyActivity;

public final class FirstStartPrivacyClickListener implements View.OnClickListener {

    public final FirstStartActivity activity;

    public FirstStartPrivacyClickListener(FirstStartActivity firstStartActivity) {
        this.activity = firstStartActivity;
    }

    @Override
    public final void onClick(View view) {
        FirstStartActivity startActivity = this.activity;
        startActivity.startActivity(new Intent(startActivity, PrivacyPolicyActivity.class));
    }
}
