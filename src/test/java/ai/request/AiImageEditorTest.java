/*
 * Drives AiImageEditor end to end against the Device rule's local server. Sync and async enhance
 * must return a contrast-stretched copy of a grey ramp. Remove must fill a masked square from its
 * surroundings. An HTTP error and a non-JSON 200 body must each reach the callback as an error
 * code. Each request uses a freshly built editor and waits on the main thread until the shared
 * callback has written result or error.
 */
package ai.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import ai.app.lib.data.model.callback.AiResultCallback;
import ai.app.lib.data.model.item.picture.ModelEditRequest;
import app.filter.model.NamedBitmap;
import app.model.image.ImageItem;
import app.util.BitmapEncoder;
import common.base.network.http.error.AiApiError;
import testsupport.Device;

/**
 * AI image requests through AiImageEditor against the local AI server, which the app reaches
 * through its remote-config base URL.
 */
@RunWith(RobolectricTestRunner.class)
public class AiImageEditorTest {
    @Rule
    public final Device device = new Device();
    private NamedBitmap result;
    private AiApiError error;
    /**
     * One callback serves every request in a test, so a test that sends twice must clear the old
     * answer first.
     */
    private final AiResultCallback callback = new AiResultCallback() {
        @Override
        public void onSuccess(NamedBitmap namedBitmap) {
            result = namedBitmap;
        }

        @Override
        public void onError(AiApiError aiApiError) {
            error = aiApiError;
        }
    };

    /** The editor as the app makes it, reading the async switch then. */
    private AiImageEditor editor(boolean async) {
        device.setLocal("app_IsRequestUsingAsyncMode", String.valueOf(async));
        // Clearing the singleton makes getInstance build a new editor that reads the switch just
        // set; otherwise an earlier instance would keep its old mode.
        AiImageEditor.instance = null;
        return AiImageEditor.getInstance();
    }

    /** Runs the main thread until the callback has an answer. */
    private void await() throws Exception {
        Device.waitFor(() -> result != null || error != null);
    }

    /** A grey ramp from 96 on the left to 160 on the right, as base64 JPEG. */
    private static String lowContrastPhoto() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 64; x++) {
            for (int yy = 0; yy < 64; yy++) {
                // Red, green and blue all equal 96 + x, so for example x 32 gives 128; the ramp
                // spans a narrow middle range.
                int v = 96 + x;
                bitmap.setPixel(x, yy, Color.rgb(v, v, v));
            }
        }
        return BitmapEncoder.encodeBitmap(bitmap);
    }

    private static String square(int size, int background, int inner, int innerFrom, int innerTo) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < size; x++) {
            for (int yy = 0; yy < size; yy++) {
                // Bounds are half-open: innerFrom 24 and innerTo 48 colour pixels 24 through 47 on
                // both axes.
                boolean in = x >= innerFrom && x < innerTo && yy >= innerFrom && yy < innerTo;
                bitmap.setPixel(x, yy, in ? inner : background);
            }
        }
        return BitmapEncoder.encodeBitmap(bitmap);
    }

    private void assertStretched() {
        assertNull(error);
        assertNotNull(result);
        // The result name must be a path under the server's /results/.
        assertTrue(result.name.startsWith(device.ai.getBaseUrl() + "/results/"));
        Bitmap bitmap = result.bitmap;
        assertEquals(64, bitmap.getWidth());
        // The stretch must push the input's 97 at x 1 below 40 and its 158 at x 62 above 215.
        assertTrue(Color.red(bitmap.getPixel(1, 16)) < 40);
        assertTrue(Color.red(bitmap.getPixel(62, 16)) > 215);
    }

    @Test
    public void enhanceSyncReturnsStretchedPhoto() throws Exception {
        editor(false).submitEnhance(new ModelEditRequest("default", lowContrastPhoto(), 1), callback);
        await();
        assertStretched();
    }

    @Test
    public void enhanceAsyncIsPolledToItsResult() throws Exception {
        editor(true).submitEnhance(new ModelEditRequest("default", lowContrastPhoto(), 1), callback);
        await();
        assertStretched();
    }

    @Test
    public void removeFillsMaskedAreaFromItsBorder() throws Exception {
        // A red square at 24–47 on blue, covered by a white mask at 22–49. The mask leaves a
        // 2-pixel margin, so the fill can only come from the blue border.
        String photo = square(72, Color.BLUE, Color.RED, 24, 48);
        String mask = square(72, Color.BLACK, Color.WHITE, 22, 50);
        editor(false).dispatch(new ImageItem("default", "crop", photo, mask, 1), callback);
        await();
        assertNull(error);
        // The centre lies inside both squares, so it must turn blue with little red left.
        int center = result.bitmap.getPixel(36, 36);
        assertTrue(Color.blue(center) > 180);
        assertTrue(Color.red(center) < 60);
    }

    @Test
    public void httpErrorAndNonJsonBodyReachCallerAsCodes() throws Exception {
        // The server answers this request with HTTP 400, which must arrive as the error code.
        editor(false).submitEnhance(new ModelEditRequest("default", "bm90IGFuIGltYWdl", 1), callback);
        await();
        assertNull(result);
        assertEquals(400, error.code);

        // Port 0 lets the system pick a free port, read back by getAddress below.
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/", exchange -> {
            byte[] body = "<html>ok</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        page.start();
        try {
            // Points the base URL at a page that returns 200 with HTML; the editor built next
            // reads it.
            device.setLocal("app_AiApiGlobalBaseUrl", "http://127.0.0.1:" + page.getAddress().getPort());
            // Cleared so await waits for the new answer rather than the earlier 400.
            error = null;
            editor(false).submitEnhance(new ModelEditRequest("default", lowContrastPhoto(), 1), callback);
            await();
            assertNull(result);
            // A 200 response whose body is not JSON must surface as -5.
            assertEquals(-5, error.code);
        } finally {
            // Stopped in finally so a failed assertion does not leave the port open.
            page.stop(0);
        }
    }
}
