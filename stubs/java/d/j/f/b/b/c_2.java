package d.j.f.b.b;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.FaceDetector;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the on-device face detector client (obfuscated name; made by the app's
 * d.j.b.f.e.k.y.y(options)). S1 finds the face boxes with android.media.FaceDetector; where that
 * finds none (always so on a host without its native part), it takes the box around the
 * skin-coloured part of the picture, if that part is large enough. Boxes narrower than the
 * options' smallest face size are dropped. The result task is complete; its success listeners run
 * on the main thread.
 */
public class c_2 {
    public final d_2 options;

    public c_2(d_2 options) {
        this.options = options;
    }

    public Task<List<a>> S1(d.j.f.b.a.a image) {
        Bitmap bitmap = image.bitmap;
        List<Rect> boxes = findFaces(bitmap);
        if (boxes.isEmpty()) {
            Rect skin = findSkin(bitmap);
            if (skin != null) {
                boxes.add(skin);
            }
        }
        List<a> faces = new ArrayList<>();
        for (Rect box : boxes) {
            if (box.width() >= options.minFaceSize * bitmap.getWidth()) {
                faces.add(new a(box));
            }
        }
        return Tasks.forResult(faces);
    }

    /** Boxes around the faces android.media.FaceDetector finds (it needs RGB 565 and an even width). */
    public static List<Rect> findFaces(Bitmap bitmap) {
        int width = bitmap.getWidth() & ~1;
        Bitmap rgb565 = Bitmap.createBitmap(bitmap, 0, 0, width, bitmap.getHeight()).copy(Bitmap.Config.RGB_565, false);
        FaceDetector.Face[] found = new FaceDetector.Face[5];
        int count = new FaceDetector(width, rgb565.getHeight(), found.length).findFaces(rgb565, found);
        List<Rect> boxes = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            PointF mid = new PointF();
            found[i].getMidPoint(mid);
            float eyes = found[i].eyesDistance();
            boxes.add(new Rect((int) (mid.x - eyes * 1.25f), (int) (mid.y - eyes), (int) (mid.x + eyes * 1.25f), (int) (mid.y + eyes * 1.75f)));
        }
        return boxes;
    }

    /**
     * The box holding the middle 90 % (across and down) of the skin-coloured pixels, sampled on a
     * grid of about 160 x 160; null when under 3 % of the samples are skin-coloured.
     */
    public static Rect findSkin(Bitmap bitmap) {
        int step = Math.max(1, Math.max(bitmap.getWidth(), bitmap.getHeight()) / 160);
        List<Integer> xs = new ArrayList<>();
        List<Integer> ys = new ArrayList<>();
        int samples = 0;
        for (int y = 0; y < bitmap.getHeight(); y += step) {
            for (int x = 0; x < bitmap.getWidth(); x += step) {
                samples++;
                int p = bitmap.getPixel(x, y);
                int r = Color.red(p), g = Color.green(p), b = Color.blue(p);
                double cb = 128 - 0.168736 * r - 0.331264 * g + 0.5 * b;
                double cr = 128 + 0.5 * r - 0.418688 * g - 0.081312 * b;
                if (cb >= 77 && cb <= 127 && cr >= 133 && cr <= 173) {
                    xs.add(x);
                    ys.add(y);
                }
            }
        }
        if (xs.size() < samples * 0.03) {
            return null;
        }
        Integer[] sx = xs.toArray(new Integer[0]);
        Integer[] sy = ys.toArray(new Integer[0]);
        Arrays.sort(sx);
        Arrays.sort(sy);
        int lo = sx.length / 20;
        int hi = sx.length - 1 - lo;
        return new Rect(sx[lo], sy[lo], sx[hi] + step, sy[hi] + step);
    }
}
