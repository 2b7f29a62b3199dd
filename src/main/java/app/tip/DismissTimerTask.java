/*
 * A TimerTask that, when its timer fires, hides the tip overlay through TipIndicator.dismiss using
 * the context given at construction.
 */
package app.tip;

import android.content.Context;

import java.util.TimerTask;

public class DismissTimerTask extends TimerTask {
    public final Context context;

    public DismissTimerTask(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void run() {
        TipIndicator.dismiss(context);
    }
}
