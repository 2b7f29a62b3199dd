package app.util;

import android.graphics.Bitmap;
import android.util.Base64;

import androidx.annotation.Nullable;

import app.exception.ImageResourceException;
import app.common.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Utility class for encoding {@link Bitmap} images into Base64 strings,
 * including validation and optional compression to fit within size limits.
 */
public class BitmapEncoder {
    public static final Logger logger = Logger.forClass(BitmapEncoder.class);

    /**
     * Compresses a {@link Bitmap} into a JPEG format and encodes it as a Base64 string.
     *
     * @param bitmap  the bitmap to compress and encode; can be null
     * @param quality the JPEG compression quality ranging from 0 (worst) to 100 (best)
     * @return a Base64-encoded string representing the compressed image,
     * or an empty string if the bitmap is null or an error occurs
     * @see Base64
     * @see ByteArrayOutputStream
     */
    public static String compressToBase64(Bitmap bitmap, int quality) {
        String base64 = "";
        if (bitmap == null) return base64;
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();
            byte[] contentBytes = outputStream.toByteArray();
            base64 = Base64.encodeToString(contentBytes, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return base64;
    }

    /**
     * Encodes a bitmap to Base64, resizing if necessary.
     *
     * @param bitmap the image to encode
     * @return Base64 string, or null if bitmap is null
     */
    @Nullable
    public static String encodeBitmap(Bitmap bitmap) throws ImageResourceException {
        if (bitmap == null) return null;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width < 60 || height < 60) {
            throw new ImageResourceException(1,
                    "Select photo is too small!");
        }

        int max = 2048;
        if (width > max || height > max) {
            float factor = Math.min((max * 1.0f) / width, (max * 1.0f) / height);
            int nWidth = (int) (bitmap.getWidth() * factor);
            int nHeight = (int) (bitmap.getHeight() * factor);
            bitmap = Bitmap.createScaledBitmap(bitmap, nWidth, nHeight, true);
        }

        String base64 = compressToBase64(bitmap, 100);

        int step = 0;
        while (base64.length() > 10 * 1024 * 1024) {
            base64 = compressToBase64(bitmap, 100 - 5 * (++step));
        }
        logger.debug("parseImageToBase64: ====> " + (100 - 5 * step) + "");
        float size = base64.length() / 1024f / 1024f;
        logger.debug("parseImageToBase64: ====> " + size + "");

        return base64;
    }


}
