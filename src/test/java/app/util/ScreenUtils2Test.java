package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "xhdpi")
public class ScreenUtils2Test {

    @Test
    public void dpToPxScalesByDensityAndRounds() {
        assertEquals(20, ScreenUtils2.dpToPx(10f));
        assertEquals(3, ScreenUtils2.dpToPx(1.25f));
    }
}
