/*
 * Keeps the state of one floating tip window in static fields: the shown view, its window type, a
 * countdown timer and two broadcast receivers. dismiss tears all of this down and is reached from
 * both receivers, the timer task and the click listener. A static initializer picks the
 * ROM-specific TipStrategy once, when the class loads, and takes the window type from it.
 */
package app.tip;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import app.common.Logger;
import app.foregroundservice.ActivityNavigator;
import app.rom.EmuiRom;
import app.rom.VivoRom;
import app.tip.strategy.TipStrategyFallback;
import app.tip.strategy.TipStrategyGeneric;
import app.tip.strategy.TipStrategyNewOs;
import app.tip.strategy.TipStrategyOnePlus;
import app.tip.strategy.TipStrategyOppo;
import app.tip.strategy.TipStrategyPropBased;
import app.tip.strategy.TipStrategyRomB;
import d.j.b.f.e.k.y;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 提供权限指导悬浮窗功能
 *
 * @see TipStrategy
 */
public class TipIndicator {

    public interface TipCallback {
    }

    public static final Logger logger = new Logger("TipIndicator");

    /**
     * Only one overlay is tracked; dismiss removes it and sets the field back to null.
     */
    @SuppressLint("StaticFieldLeak")
    public static View indicatorView;

    /**
     * Set in the static initializer from the chosen strategy; by default this is an application
     * overlay on Android O and later, and a system error window before that.
     */
    public static int windowType;

    public static TimerTask countDownTask;
    public static Timer countDownTimer;
    public static HomeKeyReceiver homeKeyReceiver;
    public static DismissReceiver dismissReceiver;

    public static class TipInfo {
        public int code;

        public TipInfo(int code) {
            this.code = code;
        }
    }

    /**
     * Does nothing for a null context. Each part checks its field and clears it, so a second call
     * finds nothing left to undo.
     */
    public static void dismiss(Context context) {
        if (context == null) {
            return;
        }
        Context appCtx = context.getApplicationContext();
        if (homeKeyReceiver != null) {
            // Unregistering a receiver that is not registered on this context throws
            // IllegalArgumentException. The exception is logged and ignored so the rest of the
            // cleanup still runs.
            try {
                appCtx.unregisterReceiver(homeKeyReceiver);
            } catch (IllegalArgumentException e) {
                logger.error(null, e);
            }
            homeKeyReceiver = null;
        }
        if (dismissReceiver != null) {
            try {
                appCtx.unregisterReceiver(dismissReceiver);
            } catch (IllegalArgumentException e) {
                logger.error(null, e);
            }
            dismissReceiver = null;
        }
        WindowManager wm = (WindowManager) appCtx.getSystemService(Context.WINDOW_SERVICE);
        // removeView throws IllegalArgumentException if the view is not attached to this window
        // manager; the field is cleared either way.
        if (indicatorView != null && wm != null) {
            try {
                wm.removeView(indicatorView);
            } catch (IllegalArgumentException e) {
                logger.error(null, e);
            }
        }
        indicatorView = null;
        try {

            if (countDownTask != null) {
                countDownTask = null;
            }

            if (countDownTimer != null) {
                // Cancelling the Timer drops any task still scheduled on it; the task field above
                // is only cleared.
                countDownTimer.cancel();
                countDownTimer = null;
            }
        } catch (Exception e) {
            logger.error("TipIndicator clearCountDown failed", e);
        }
    }

    /**
     * 监听点击 Home 全局广播
     * 当接收到 Home 事件后，隐藏系统提示框
     */
    public static class HomeKeyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only a close-system-dialogs broadcast whose reason extra equals "homekey" dismisses
            // the tip; a missing or different reason is ignored.
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equalsIgnoreCase(action)) {
                String reason = intent.getStringExtra("reason");
                if (reason != null) {
                    if (reason.equals("homekey")) {
                        dismiss(context);
                    }
                }
            }
        }
    }

    /**
     * 接收到广播后，隐藏系统提示框
     *
     * @see #homeKeyReceiver
     */
    public static class DismissReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Dismisses on any broadcast it receives, whatever the action.
            dismiss(context);
        }
    }

    static {
        // A strategy already placed in TipManager wins. Otherwise the first matching check below
        // picks one and stores it there.
        TipStrategy strategy = TipManager.strategy;
        if (strategy == null) {
            if (y.W()) {
                strategy = new TipStrategyNewOs();
            } else if (ActivityNavigator.getSystemProperty("ro.build.display.id").toLowerCase().contains("oneplus")) {
                strategy = new TipStrategyOnePlus();
            } else if (!TextUtils.isEmpty(ActivityNavigator.getSystemProperty(""))) {
                strategy = new TipStrategyPropBased();
            } else if (!TextUtils.isEmpty(ActivityNavigator.getSystemProperty("ro.build.version.opporom"))) {
                strategy = new TipStrategyOppo();
            } else if (VivoRom.isVivo()) {
                strategy = new TipStrategyGeneric();
            } else if (EmuiRom.isEmui()) {
                strategy = new TipStrategyRomB();
            } else {
                strategy = new TipStrategyFallback();
            }
            TipManager.strategy = strategy;
        }

        // Read only when the class loads, so replacing TipManager.strategy afterwards does not
        // update windowType.
        windowType = strategy.getWindowType();
    }

}
