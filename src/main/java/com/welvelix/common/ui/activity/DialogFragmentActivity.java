package com.welvelix.common.ui.activity;

import android.os.Bundle;

import com.welvelix.common.activity.ThinkActivity;

/**
 * An activity that only hosts a dialog fragment. The dialog is shown on first creation; after a
 * recreation the fragment manager restores it.
 */
public abstract class DialogFragmentActivity extends ThinkActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            showDialogFragment();
        }
    }

    public abstract void showDialogFragment();
}
