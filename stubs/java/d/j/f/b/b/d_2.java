package d.j.f.b.b;

import java.util.concurrent.Executor;

/**
 * Stand-in for the on-device face detector's options (obfuscated name). Of them the stand-in
 * detector uses the smallest face size, as a share of the picture's width.
 */
public class d_2 {
    public final float minFaceSize;

    public d_2(int landmarkMode, int contourMode, int classificationMode, int performanceMode,
               boolean trackingEnabled, float minFaceSize, Executor executor) {
        this.minFaceSize = minFaceSize;
    }
}
