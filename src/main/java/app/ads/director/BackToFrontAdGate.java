package app.ads.director;

import android.app.Application;

import androidx.annotation.NonNull;

import app.ads.core.AdConfigHolder;
import app.ads.core.AdType;
import app.ads.init.InitHostContext;
import app.billing.LicenseChecker;

/**
 * Ads are on only when unlicensed and not turned off in prefs. adType does not affect the result.
 */
public class BackToFrontAdGate implements AdConfigHolder {

    public final Application application;

    public BackToFrontAdGate(Application application) {
        this.application = application;
    }

    @Override
    public boolean isAdEnabled(@NonNull AdType adType) {
        // AdDirector.host must be an InitHostContext or this cast throws.
        return !LicenseChecker.getInstance(((InitHostContext) AdDirector.host).context).isLicensed()
                && AdConfigPrefs.isAdsEnabled(application);
    }
}
