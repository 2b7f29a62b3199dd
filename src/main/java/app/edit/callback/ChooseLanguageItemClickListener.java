/*
 * Applies the language picked from a list. The row position indexes LANGUAGE_CODES, and the chosen
 * code is saved under "language" in the main preferences and logged. Then either the process is
 * killed or the locale is set and open activities are refreshed, and the picker finishes.
 */
package app.edit.callback;

import android.content.SharedPreferences;
import android.view.View;

import com.welvelix.common.activity.ThinkActivity;
import com.welvelix.common.ui.thinklist.ThinkListItemView;

import ai.request.PhotoUtils;
import app.storage.prefs.PrefStore;

import d.j.b.f.e.k.y;
import app.NamedPrefs;
import app.common.Logger;
import app.util.ArgBuilder;
import app.activity.ActivityRegistry;

import welmero.photoeditor.photoai.main.ui.activity.ChooseLanguageActivity;

public final class ChooseLanguageItemClickListener implements ThinkListItemView.OnItemClickListener {
	public final ChooseLanguageActivity activity;

	public ChooseLanguageItemClickListener(ChooseLanguageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(View view, int position, int id) {
		ChooseLanguageActivity activity = this.activity;
		String[] languages = ChooseLanguageActivity.LANGUAGE_CODES;
		// The position must lie within LANGUAGE_CODES; an index outside it throws
		// ArrayIndexOutOfBoundsException.
		String language = languages[position];
		NamedPrefs config = PrefStore.MAIN_PREFS;
		SharedPreferences.Editor editor = config.getEditor(activity);
		// getEditor may return null, in which case the language is not stored.
		if (editor != null) {
			editor.putString("language", language);
			editor.apply();
		}
		SharedPreferences.Editor commitEditor = config.getEditor(activity);
		if (commitEditor != null) {
			commitEditor.commit();
		}
		Logger logger = ChooseLanguageActivity.logger;
		ArgBuilder.appendAndLog(ArgBuilder.builder("Change language to "), languages[position], logger);
		// Position 0 kills the current process instead of updating the locale in place.
		if (position == 0) {
			android.os.Process.killProcess(android.os.Process.myPid());
		} else {
			y.f = PhotoUtils.parseLocale(languages[position]);
			y.b(activity.getApplicationContext());
			// Paused activities are marked needRecreate and recreated when they resume.
			for (ThinkActivity thinkActivity : ActivityRegistry.getInstance().activities) {
				if (!thinkActivity.paused) {
					thinkActivity.recreate();
					continue;
				}
				thinkActivity.needRecreate = true;
			}
		}
		// The picker finishes after either branch.
		activity.finish();
	}
}
