/*
 * Turns one image's detection result into a SettingsParcel and hands it to the photo fragment's
 * handler. It compares each detected rectangle with the bitmap's size against a share read from
 * remote config. It then records whether the count of results differs from one and whether no
 * large enough face was found, sends message 17 with the parcel, and sends message 18 when this is
 * the last index.
 */
package app.avatar.result;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Iterator;
import java.util.List;

import app.config.RemoteConfig;
import app.model.SettingsParcel;

public final class FaceDetectSuccessListener implements OnSuccessListener
{
    public final AvatarPhotoFragment.FaceDetectThread faceTask;
    public final Bitmap bitmap;
    public final String path;
    public final int index;

    public FaceDetectSuccessListener(AvatarPhotoFragment.FaceDetectThread faceTask, Bitmap bitmap, String path, int index)
    {
        this.faceTask = faceTask;
        this.bitmap = bitmap;
        this.path = path;
        this.index = index;
    }

    @Override public final void onSuccess(Object obj)
    {
        List faces = (List) obj;
        AvatarPhotoFragment fragment = faceTask.getFragment();
        // A non-numeric config value makes parseFloat throw NumberFormatException.
        RemoteConfig conf = RemoteConfig.getInstance();
        // Minimum share of the picture's width and height a face has to cover.
        float minFaceProportion = Float.parseFloat(conf.getString(conf.resolveKey("app_ProportionOfTheFaceInThePicture"), "0.2"));
        boolean bigFace = false;
        Iterator iterator = faces.iterator();
        while (iterator.hasNext())
        {
            d.j.f.b.b.a face = (d.j.f.b.b.a) iterator.next();
            RectF rect = new RectF(face.a_4);
            // Example: a 1000x800 bitmap with a 0.2 threshold and a 250x150 rectangle gives 0.25
            // and 0.1875, so the face fails on height. Each pass overwrites bigFace, so the last
            // face decides, and with no faces it stays false.
            bigFace = rect.width() / bitmap.getWidth() >= minFaceProportion && rect.height() / bitmap.getHeight() >= minFaceProportion;
        }
        // Each result is sent with its own message 17, so results that arrive before the handler
        // runs are not lost to the next one.
        fragment.detectedPhoto = new SettingsParcel(path, faces.size() != 1, !bigFace, true);
        fragment.handler.obtainMessage(17, fragment.detectedPhoto).sendToTarget();
        if (index == fragment.selectedPaths.size() - 1)
        {
            fragment.handler.sendEmptyMessage(18);
        }
    }
}
