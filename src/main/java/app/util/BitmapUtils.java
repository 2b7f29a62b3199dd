package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import app.common.Logger;
import d.j.b.f.e.k.y;
import d.j.d.n.i_2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class BitmapUtils {
    public static final Logger logger = new Logger("BitmapUtils");

    //Load image from url -> bitmap
    public static Bitmap loadBitmapFromUrl(String urlStr) {
        Bitmap bitmap = null;
        HttpURLConnection urlConn = null;
        java.io.InputStream inputStream = null;

        try {
            URL url = new URL(urlStr);
            // bước mở một kết nối tới URL mà bạn muốn tải xuống
            urlConn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            // Cho phép nhập dữ liệu
            urlConn.setDoInput(true);
            // Kết nối tới URL
            urlConn.connect();
            // Bắt đầu kết nối
            inputStream = urlConn.getInputStream();
            // Chuyển luồng dữ liệu thành định dạng ảnh của BITMAP
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (MalformedURLException e) {
            logger.debug("==> MalformedURLException ==> wrong image url");

        } catch (IOException e) {
            logger.debug("==> IOException ==> BitmapFactory.decodeStream error");
        } finally {
            if (urlConn != null) {
                urlConn.disconnect();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    logger.debug("==> IOException ==> close inputStream failed");
                }
            }
        }
        return bitmap;
    }

    /**
     * Gets an image size without triggering a full decode, which is memory-intensive.
     *
     * @param imagePath the absolute path to the image file
     * @return array of two integers [width, height]
     */
    @NonNull
    public static int[] getImageSize(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Calculates the scaled size for an image, ensuring it doesn't exceed specific limits
     * while preserving the aspect ratio.
     *
     * @param context     Context
     * @param imageWidth  image width
     * @param imageHeight image height
     * @return array of two integers [targetWidth, targetHeight]
     */
    @NonNull
    public static int[] calculateScaledSize(Context context, int imageWidth, int imageHeight) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        int targetWidth = screenWidth;
        int targetHeight = screenHeight;
        if ((imageWidth > 0) && (imageHeight > 0)) {
            if (imageHeight > imageWidth) {
                targetHeight = Math.min(imageHeight, screenHeight);
                targetWidth = (int) ((targetHeight * 1.f / imageHeight) * imageWidth);
            } else {
                targetWidth = Math.min(imageWidth, screenWidth);
                targetHeight = (int) ((targetWidth * 1.f / imageWidth) * imageHeight);
            }
        }
        int maxSize = 2048;
        if (Math.max(targetWidth, targetHeight) > maxSize) {
            if (targetWidth >= targetHeight) {
                targetWidth = maxSize;
                targetHeight = (int) ((targetWidth * 1.f / imageWidth) * imageHeight);
            } else {
                targetHeight = maxSize;
                targetWidth = (int) ((targetHeight * 1.f / imageHeight) * imageWidth);
            }
        }
        return new int[]{targetWidth, targetHeight};
    }

    /**
     * Loads a {@link Bitmap} from a drawable resource.
     * <p>
     * Uses Glide to load the bitmap at the scaled size and falls back to
     * {@link BitmapFactory} when Glide returns null.
     * </p>
     *
     * @param context    Application or activity context
     * @param resourceId The drawable resource ID
     * @return The decoded and scaled Bitmap, or null if loading fails
     */
    @Nullable
    public static Bitmap loadBitmapFromResource(Context context, int resourceId) {
        Bitmap bitmap = null;

        if (context == null || resourceId == 0)
            return bitmap;
        {
            // Decode only boundaries to get image size (no memory used)
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(context.getResources(), resourceId, options);
            int[] sizeArray = BitmapUtils.calculateScaledSize(context, options.outWidth, options.outHeight);
            int targetWidth = sizeArray[0];
            int targetHeight = sizeArray[1];

            try {
                bitmap = Glide.with(context)
                        .asBitmap()
                        .load(resourceId)
                        .priority(Priority.HIGH)
                        .override(targetWidth, targetHeight)
                        .submit().get();

                if (bitmap == null) {
                    Bitmap decodeResource = BitmapFactory.decodeResource(context.getResources(), resourceId);
                    bitmap = Bitmap.createScaledBitmap(decodeResource, targetWidth, targetHeight, false);
                }
            } catch (Exception e) {
            }
        }

        return bitmap;
    }


    /**
     * Loads a {@link Bitmap} from a local file path.
     * <p>
     * Uses Glide to load the bitmap at the scaled size and falls back to
     * {@link BitmapFactory} when Glide returns null.
     * </p>
     *
     * @param context  Application or activity context
     * @param filePath Absolute path to the image file
     * @return The decoded and scaled Bitmap, or null if loading fails
     */
    @Nullable
    public static Bitmap loadBitmapFromFile(Context context, String filePath) {
        Bitmap bitmap = null;

        int[] sizeArray = BitmapUtils.getImageSize(filePath);
        int[] sizeArray1 = BitmapUtils.calculateScaledSize(context, sizeArray[0], sizeArray[1]);
        int targetWidth = sizeArray1[0];
        int targetHeight = sizeArray1[1];

        try {
            bitmap = Glide.with(context)
                    .asBitmap()
                    .load(filePath)
                    .priority(Priority.HIGH)
                    .override(targetWidth, targetHeight)
                    .submit().get();

            if (bitmap == null) {
                Bitmap decodeResource = BitmapFactory.decodeFile(filePath);
                bitmap = Bitmap.createScaledBitmap(decodeResource, targetWidth, targetHeight, false);
            }
        } catch (Exception e) {
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * Parse image url -> bitmap
     *
     * @param resultUrl string result url
     * @return bitmap of image
     */
    public static Bitmap loadBitmapWithGlide(String resultUrl) {
        Bitmap bitmap = null;
        // Parse image:
        try {
            bitmap = Glide.with(y.d_4)
                    .asBitmap()
                    .priority(Priority.HIGH)
                    .load(resultUrl)
                    .submit()
                    .get();
        } catch (Exception e) {
            IllegalStateException cause = new IllegalStateException("parse bitmap error resultUrl using Glide:" + resultUrl);
            i_2.a().b(cause);
            i_2.a().b(e);
            bitmap = null;
        }

        return bitmap;

    }
}
