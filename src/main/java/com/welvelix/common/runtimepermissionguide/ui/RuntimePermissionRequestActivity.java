package com.welvelix.common.runtimepermissionguide.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.welvelix.common.activity.ThinkActivity;

/**
 * Asks for the runtime permissions of the "permissions" extra and finishes with RESULT_OK when all
 * are granted. A permission refused for good can be granted only in the app's settings:
 * RuntimePermissionGuideActivity then tells how.
 */
public class RuntimePermissionRequestActivity extends ThinkActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra("permissions"), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean allGranted = true;
        boolean refusedForGood = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                refusedForGood |= !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            }
        }
        if (allGranted) {
            setResult(RESULT_OK);
        } else if (refusedForGood) {
            startActivity(new Intent(this, RuntimePermissionGuideActivity.class));
        }
        finish();
    }
}
