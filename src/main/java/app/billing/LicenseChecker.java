package app.billing;

import android.content.Context;

import license.LicenseManager2;

public class LicenseChecker {
    public static volatile LicenseChecker instance;
    public final Context appContext;
    public LicenseChecker(Context ctx) {
        appContext = ctx.getApplicationContext();
    }

    public static LicenseChecker getInstance(Context ctx) {
        if (instance == null) {
            synchronized (LicenseChecker.class) {
                if (instance == null) {
                    instance = new LicenseChecker(ctx.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public boolean isLicensed() {
        LicenseManager2 licenseManager = LicenseManager2.getInstance(appContext);
        return licenseManager.isLicensed();
    }
}
