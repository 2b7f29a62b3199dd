/*
 * Handles a tap on the preview's close control: asks the progress dialog to show its exit prompt,
 * then logs a CLK_PreviewClose event.
 */
package app.editor.dialogs;

import android.view.View;

import app.analytics.EasyTracker;

/**
 * 点击预览弹窗的关闭。
 */
public final class PreviewCloseClickListener implements View.OnClickListener {
	public final EditProgressDialog preview;

	public PreviewCloseClickListener(final EditProgressDialog preview) {
		this.preview = preview;
	}

	@Override
	public final void onClick(final View view) {
		preview.showExitDialog();
		EasyTracker.getInstance().trackEvent("CLK_PreviewClose", null);
	}
}
