/*
 * Allows ads only when the app is not licensed and the stored ads flag is on, giving the same
 * answer for every ad type.
 */
package app.ads.director;

import android.app.Application;

import androidx.annotation.NonNull;

import app.ads.core.AdConfigHolder;
import app.ads.core.AdType;
import app.billing.LicenseChecker;

public class BackToFrontAdGate implements AdConfigHolder {

    public final Application application;

    public BackToFrontAdGate(Application application) {
        this.application = application;
    }

    @Override
    public boolean isAdEnabled(@NonNull AdType adType) {
        // The license is looked up through AdDirector.host's context, and the flag through the
        // held application.
        return !LicenseChecker.getInstance(AdDirector.host.getContext()).isLicensed()
                && AdConfigPrefs.isAdsEnabled(application);
    }
}
