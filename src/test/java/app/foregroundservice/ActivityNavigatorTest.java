/*
 * Checks two ActivityNavigator helpers against Robolectric's telephony and package shadows. The
 * region comes from the SIM country, then the network country, then the default locale,
 * upper-cased. The package info is returned for an installed package and null for an unknown one.
 */
package app.foregroundservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;
import testsupport.Device;

@RunWith(RobolectricTestRunner.class)
public class ActivityNavigatorTest {
    @Rule
    public final Device device = new Device();

    @Test
    public void regionComesFromSimThenNetworkThenLocale() {
        Context context = RuntimeEnvironment.getApplication();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        shadowOf(telephony).setSimCountryIso("");
        shadowOf(telephony).setNetworkCountryIso("");
        // Both telephony ISOs are empty, so the GERMANY locale decides.
        assertEquals("DE", ActivityNavigator.getRegion(context));
        // The locale is restored at once; from here a non-empty network ISO decides, so the locale
        // no longer matters.
        Locale.setDefault(locale);
        shadowOf(telephony).setNetworkCountryIso("in");
        assertEquals("IN", ActivityNavigator.getRegion(context));
        // A SIM ISO wins over the network ISO that is still set.
        shadowOf(telephony).setSimCountryIso("hk");
        assertEquals("HK", ActivityNavigator.getRegion(context));
    }

    @Test
    public void appVersionIsTheManifestsAndNullForAMissingPackage() {
        Context context = RuntimeEnvironment.getApplication();
        // 1218 is the versionCode this build's manifest declares.
        assertEquals(1218, ActivityNavigator.getAppVersion(context, context.getPackageName()).versionCode);
        assertNull(ActivityNavigator.getAppVersion(context, "no.such.app"));
    }
}
