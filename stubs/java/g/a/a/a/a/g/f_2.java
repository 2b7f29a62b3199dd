package g.a.a.a.a.g;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;

import java.util.function.DoubleUnaryOperator;

/**
 * Stand-in for the GPU image filter (obfuscated name; a GPU renderer can't be had here): the
 * filter kinds of the app's filter data (app.filter.FilterNames) computed on the CPU, each with
 * one setting in the GPU filters' units: gamma (1 = unchanged), contrast (1 = unchanged),
 * posterize (colour levels), white_balance (temperature in K, 5000 = unchanged), saturation
 * (1 = unchanged), sepia (intensity 0-1), vibrance (0 = unchanged), pixelation (block size in
 * px), gaussian_blur and bilateral_blur (blur radius in px), toon (edge threshold 0-1), sketch
 * and cga_colorspace (no setting). "original" and the kinds that need a shader program, a second
 * image or a warp (lookup, blend, bulge_distortion, zoom_blur, fragment_shader, shader) give the
 * picture unchanged.
 */
public class f_2 {
    public final String type;
    public final float value;

    public f_2() {
        this("original", 0f);
    }

    public f_2(String type, float value) {
        this.type = type;
        this.value = value;
    }

    /** A new bitmap: source with this filter applied. */
    public Bitmap a(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] px = new int[w * h];
        source.getPixels(px, 0, w, 0, 0, w, h);
        ColorMatrix matrix = new ColorMatrix();
        switch (type) {
            case "gamma":
                channels(px, c -> Math.pow(c, value));
                break;
            case "contrast":
                matrix.set(new float[]{value, 0, 0, 0, 128 * (1 - value), 0, value, 0, 0, 128 * (1 - value),
                        0, 0, value, 0, 128 * (1 - value), 0, 0, 0, 1, 0});
                matrix(px, matrix);
                break;
            case "posterize":
                float levels = Math.max(1, Math.round(value));
                channels(px, c -> Math.floor(c * levels + 0.5) / levels);
                break;
            case "white_balance":
                float warmth = (value - 5000) / 5000 * 0.2f;
                matrix.setScale(1 + warmth, 1, 1 - warmth, 1);
                matrix(px, matrix);
                break;
            case "saturation":
                matrix.setSaturation(value);
                matrix(px, matrix);
                break;
            case "sepia":
                float k = 1 - value;
                matrix.set(new float[]{k + 0.393f * value, 0.769f * value, 0.189f * value, 0, 0,
                        0.349f * value, k + 0.686f * value, 0.168f * value, 0, 0,
                        0.272f * value, 0.534f * value, k + 0.131f * value, 0, 0, 0, 0, 0, 1, 0});
                matrix(px, matrix);
                break;
            case "vibrance":
                vibrance(px);
                break;
            case "pixelation":
                pixelate(px, w, h, Math.max(1, Math.round(value)));
                break;
            case "gaussian_blur":
            case "bilateral_blur":
                blur(px, w, h, Math.max(1, Math.round(value)));
                break;
            case "toon":
                float[] toonEdges = edges(px, w, h);
                channels(px, c -> Math.floor(c * 10 + 0.5) / 10);
                for (int i = 0; i < px.length; i++) {
                    if (toonEdges[i] > value) {
                        px[i] = px[i] & 0xff000000;
                    }
                }
                break;
            case "sketch":
                float[] sketchEdges = edges(px, w, h);
                for (int i = 0; i < px.length; i++) {
                    int grey = 255 - Math.round(Math.min(1f, sketchEdges[i]) * 255);
                    px[i] = (px[i] & 0xff000000) | grey << 16 | grey << 8 | grey;
                }
                break;
            case "cga_colorspace":
                cga(px);
                break;
            default:
                break;
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(px, 0, w, 0, 0, w, h);
        return result;
    }

    /** Applies op to each colour channel, in 0-1. */
    public static void channels(int[] px, DoubleUnaryOperator op) {
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            px[i] = Color.argb(Color.alpha(p), channel(op.applyAsDouble(Color.red(p) / 255.0) * 255),
                    channel(op.applyAsDouble(Color.green(p) / 255.0) * 255), channel(op.applyAsDouble(Color.blue(p) / 255.0) * 255));
        }
    }

    public static void matrix(int[] px, ColorMatrix colorMatrix) {
        float[] m = colorMatrix.getArray();
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            int r = Color.red(p), g = Color.green(p), b = Color.blue(p), a = Color.alpha(p);
            px[i] = Color.argb(channel(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]),
                    channel(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]),
                    channel(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]),
                    channel(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]));
        }
    }

    public static int channel(double v) {
        return (int) Math.max(0, Math.min(255, Math.round(v)));
    }

    /** Moves each channel towards the pixel's largest one, the more the less saturated it is. */
    public void vibrance(int[] px) {
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            int r = Color.red(p), g = Color.green(p), b = Color.blue(p);
            float max = Math.max(r, Math.max(g, b));
            float amount = (max - (r + g + b) / 3f) / 255f * -3f * value;
            px[i] = Color.argb(Color.alpha(p), channel(r + (max - r) * amount), channel(g + (max - g) * amount), channel(b + (max - b) * amount));
        }
    }

    /** Each size x size block takes the colour of its centre pixel. */
    public static void pixelate(int[] px, int w, int h, int size) {
        int[] src = px.clone();
        for (int y = 0; y < h; y++) {
            int cy = Math.min(h - 1, y / size * size + size / 2);
            for (int x = 0; x < w; x++) {
                px[y * w + x] = src[cy * w + Math.min(w - 1, x / size * size + size / 2)];
            }
        }
    }

    /** Box blur of the given radius, across and then down. */
    public static void blur(int[] px, int w, int h, int radius) {
        int[] tmp = new int[px.length];
        boxPass(px, tmp, w, h, radius, 1, w);
        boxPass(tmp, px, h, w, radius, w, 1);
    }

    /** Averages each line of len pixels (step apart; lines stride apart) over 2 * radius + 1. */
    public static void boxPass(int[] src, int[] dst, int len, int lines, int radius, int step, int stride) {
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int j = Math.max(0, i - radius); j <= Math.min(len - 1, i + radius); j++) {
                    int p = src[line * stride + j * step];
                    a += Color.alpha(p);
                    r += Color.red(p);
                    g += Color.green(p);
                    b += Color.blue(p);
                    n++;
                }
                dst[line * stride + i * step] = Color.argb(a / n, r / n, g / n, b / n);
            }
        }
    }

    /** Sobel edge strength of the brightness, 0 (flat) upwards. */
    public static float[] edges(int[] px, int w, int h) {
        float[] lum = new float[px.length];
        for (int i = 0; i < px.length; i++) {
            lum[i] = (0.299f * Color.red(px[i]) + 0.587f * Color.green(px[i]) + 0.114f * Color.blue(px[i])) / 255f;
        }
        float[] edges = new float[px.length];
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                float gx = lum[i - w + 1] + 2 * lum[i + 1] + lum[i + w + 1] - lum[i - w - 1] - 2 * lum[i - 1] - lum[i + w - 1];
                float gy = lum[i + w - 1] + 2 * lum[i + w] + lum[i + w + 1] - lum[i - w - 1] - 2 * lum[i - w] - lum[i - w + 1];
                edges[i] = (float) Math.sqrt(gx * gx + gy * gy);
            }
        }
        return edges;
    }

    /** Each pixel becomes the nearest of black, cyan, magenta and white. */
    public static void cga(int[] px) {
        int[] palette = {Color.BLACK, Color.CYAN, Color.MAGENTA, Color.WHITE};
        for (int i = 0; i < px.length; i++) {
            int best = 0;
            int bestDistance = Integer.MAX_VALUE;
            for (int c : palette) {
                int dr = Color.red(px[i]) - Color.red(c), dg = Color.green(px[i]) - Color.green(c), db = Color.blue(px[i]) - Color.blue(c);
                int distance = dr * dr + dg * dg + db * db;
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = c;
                }
            }
            px[i] = (px[i] & 0xff000000) | (best & 0xffffff);
        }
    }
}
