/*
 * Click handler that closes the language picker by finishing the held activity, without touching
 * the stored language.
 */
package app.edit.callback;

import android.view.View;

import welmero.photoeditor.photoai.main.ui.activity.ChooseLanguageActivity;

public final class ChooseLanguageCloseListener implements View.OnClickListener {
    public final ChooseLanguageActivity activity;

    public ChooseLanguageCloseListener(ChooseLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
