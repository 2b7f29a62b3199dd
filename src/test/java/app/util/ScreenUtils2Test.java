/*
 * Checks ScreenUtils2.dpToPx at xhdpi, density 2: 10 dp gives 20 px, and 1.25 dp gives 2.5,
 * rounded to 3.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import testsupport.Device;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ScreenUtils2Test {
    @Rule
    public final Device device = new Device();

    @Test
    public void dpToPxScalesByDensityAndRounds() {
        assertEquals(20, ScreenUtils2.dpToPx(10f));
        assertEquals(3, ScreenUtils2.dpToPx(1.25f));
    }
}
