/*
 * One Robolectric test that builds RatioCardView with ratio "3:4", measures it at an exact width
 * of 300 with the height left unspecified, and checks that the height is worked out from the
 * width.
 */
package welmero.photoeditor.photoai.main.ui.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import welmero.photoeditor.photoai.R;
import testsupport.Device;

@RunWith(RobolectricTestRunner.class)
public class RatioCardViewTest {
    @Rule
    public final Device device = new Device();

    @Test
    public void heightFollowsTheRatioAttribute() {
        RatioCardView view = new RatioCardView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.ratio, "3:4").build());
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(300, view.getMeasuredWidth());
        // 300 * 3 / 4 = 225: the height is the width times the first number over the second.
        assertEquals(225, view.getMeasuredHeight());
    }
}
