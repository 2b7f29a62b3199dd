/*
 * Shared touch listener that returns true for every event, so each touch is consumed here before
 * the view's own handling.
 */
package app.edit.callback;

import android.view.MotionEvent;
import android.view.View;

import app.common.Logger;

import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

public final class ProLicenseTouchListener implements View.OnTouchListener {
	public static final ProLicenseTouchListener INSTANCE = new ProLicenseTouchListener();

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		Logger logger = ProLicenseUpgradeActivity.LOG;
		return true;
	}
}
