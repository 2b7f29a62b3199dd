/*
 * Holds the main activity for the main function listener role; the class declares no methods
 * besides its constructor.
 */
package app.edit.callback;

import app.ui.adapter.MainFunctionAdapter;

import welmero.photoeditor.photoai.main.ui.activity.MainActivity;

public class MainCallbackAdapter implements MainFunctionAdapter.MainFunctionListener {
    public final MainActivity activity;

    public MainCallbackAdapter(MainActivity activity) {
        this.activity = activity;
    }

}
