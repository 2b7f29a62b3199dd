/*
 * Checks that an enabled Logger passes to XLog only messages at or above its level; XLog's printer
 * is pointed at a list so the output can be compared.
 */
package app.common;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import testsupport.Device;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
    @Rule
    public final Device device = new Device();

    @After
    public void tearDown() {
        // The enabled flag and the level are static, so both are reset to keep them from leaking
        // into later tests.
        Logger.enabled = false;
        Logger.setLevel(0);
    }

    @Test
    public void levelDropsLowerMessages() {
        List<String> printed = new ArrayList<>();
        XLog.init(LogLevel.ALL, (level, tag, msg) -> printed.add(tag + ":" + msg));
        Logger.enabled = true;
        Logger.setLevel(Log.INFO);
        Logger logger = new Logger("T");
        logger.debug("d");
        logger.info("i");
        logger.error("e", null);
        // debug is below INFO and dropped; error passes even with a null throwable.
        assertEquals(List.of("T:i", "T:e"), printed);
    }
}
