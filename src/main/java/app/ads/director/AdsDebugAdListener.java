/*
 * Logs Google Mobile Ads load failures, with the error code and message, to AdsDebugActivity's
 * logger; the constructor does not keep the activity it is given.
 */
package app.ads.director;

import androidx.annotation.NonNull;

import com.velvotra.director.AdsDebugActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdsDebugAdListener extends AdListener {
    public AdsDebugAdListener(AdsDebugActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        String error = "==> onAdFailedToLoad, errorCode: " + adError.getCode()
                + ", msg: " + adError.getMessage();
        AdsDebugActivity.log.error(error, null);
    }
}
