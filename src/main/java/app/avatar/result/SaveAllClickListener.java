/*
 * Handles the top save-all button on the result page: it records a CLK_SaveALLAvatar event tagged
 * TOP together with the page's isHistory flag, then calls saveAll with every URL the page shows.
 */
package app.avatar.result;

import android.view.View;

import java.util.HashMap;

import app.analytics.EasyTracker;

public final class SaveAllClickListener implements View.OnClickListener {
    public final AvatarResultFragment page;

    public SaveAllClickListener(AvatarResultFragment page) {
        this.page = page;
    }

    @Override
    public final void onClick(View it) {
        AvatarResultFragment page = this.page;

        EasyTracker instance = EasyTracker.getInstance();
        HashMap<String, Object> event = new HashMap<>();
        event.put("isTopOrExitDialog", "TOP");
        event.put("ResultPageOrHistory", page.isHistory);
        instance.trackEvent("CLK_SaveALLAvatar", event);
        page.saveAll(page.urls);
    }
}
