package com.velvotra.director;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.ads.core.AdManager;

/**
 * Empty activity that starts ad loading with itself as context and then finishes immediately.
 */

public class EmptyHeldActivity extends FragmentActivity {

    /**
     * Finishes right after handing itself to startLoading, so loading starts with a live activity
     * as context.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.getInstance().startLoading(this);
        finish();
    }
}
