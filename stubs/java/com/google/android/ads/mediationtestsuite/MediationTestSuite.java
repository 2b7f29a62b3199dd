// Stand-in for the Google Mobile Ads mediation test suite (no ad service can be reached here).
package com.google.android.ads.mediationtestsuite;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows a plain dialog saying that there are no mediation networks to test.
 */
public class MediationTestSuite {
    public static void launch(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Mediation Test Suite")
                .setMessage("No ad network can be reached: ads come from local placeholders.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
