package app.edit.callback;

import android.graphics.Bitmap;

import java.io.File;

import app.save.task.BitmapSaveTask;

import lib.common.AsyncTaskRunner;

import welmero.photoeditor.photoai.main.ui.activity.EditRemoveActivity;

public final class RemoveSaveBitmapRunnable implements Runnable {
	public final EditRemoveActivity activity;
	public final Bitmap bitmap;
	public final File file;

	public RemoveSaveBitmapRunnable(EditRemoveActivity activity, Bitmap bitmap, File file) {
		this.activity = activity;
		this.bitmap = bitmap;
		this.file = file;
	}

	@Override
	public final void run() {
		EditRemoveActivity activity = this.activity;
		// The listener is set before the task is handed to AsyncTaskRunner, so EditRemoveCallback is in
		// place for the result.
		BitmapSaveTask task = new BitmapSaveTask(activity.getBaseContext(), this.bitmap, this.file, true);
		task.callback = new EditRemoveCallback(activity);
		AsyncTaskRunner.execute(task, new Void[0]);
	}
}
