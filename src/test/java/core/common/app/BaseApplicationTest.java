package core.common.app;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

import d.j.b.f.e.k.y;

/**
 * The language chosen before a start is taken at the start. On the base application: the real
 * one has started before a test can choose.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseApplicationTest {

    @After
    public void tearDown() {
        y.f = null;
    }

    @Test
    public void chosenLanguageIsTakenAtStart() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("main", 0).edit().putString("language", "zh_TW").commit();
        app.onCreate();
        assertEquals(Locale.TAIWAN, y.f);
        assertEquals(app, y.d_4);
        assertEquals(Locale.TAIWAN, app.getResources().getConfiguration().getLocales().get(0));
    }
}
