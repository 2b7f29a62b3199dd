package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FunctionPagerAdapterTest {

    @Test
    public void eachGuidePageHandsItsNextTapToTheListenerAndTheLastSaysSo() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setContentView(R.layout.activity_guide);
        ViewPager2 pager = host.findViewById(R.id.viewpager);
        FunctionPagerAdapter adapter = new FunctionPagerAdapter(host);
        List<String> taps = new ArrayList<>();
        adapter.listener = (isLastPage, position) -> taps.add(isLastPage + " " + position);
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();

        for (int page = 0; page < 3; page++) {
            host.getSupportFragmentManager().findFragmentByTag("f" + page).requireView()
                    .findViewById(R.id.iv_next).performClick();
        }
        assertEquals(Arrays.asList("false 0", "false 1", "true 2"), taps);
    }
}
