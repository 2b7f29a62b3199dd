/*
 * Decrypts DES-encrypted text and computes SHA-1 digests. decrypt turns a text key into a DES key
 * with buildKey, decodes the data with CodecUtil, decrypts it and reads the bytes as UTF-8,
 * turning every failure into a null result. sha1 returns the CodecUtil encoding of the digest.
 */
package app.crypto;

import app.common.Logger;
import app.foregroundservice.CodecUtil;

import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {

    public static final Logger logger = new Logger(Logger.formatTag(""));
    public static final String secret = new String(CodecUtil.decode(""));

    /**
     * A null or unusable key returns null before any cipher work; bad data or padding is logged
     * and also returns null.
     */
    public static String decrypt(String key, String data) {
        final Key deskey = buildKey(key);
        if (deskey == null) {
            return null;
        }

        try {
            final Cipher c = Cipher.getInstance("DES");
            c.init(Cipher.DECRYPT_MODE, deskey);
            final byte[] decryptedBytes = c.doFinal(CodecUtil.decode(data));
            return new String(decryptedBytes, "UTF8");
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return null;
        }
    }

    /**
     * Returns null for a null key and for any exception while building the key, so callers must
     * check the result.
     */
    public static Key buildKey(String key) {
        try {
            if (key == null) {
                return null;
            }

            // Keys longer than 16 characters are cut down to 16.
            if (key.length() < 16) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < 16 - key.length(); i++) {
                    builder.append("");
                }
                key = key + builder.toString();
            } else {
                key = key.substring(0, 16);
            }
            // DESKeySpec reads only the first 8 bytes of the array, so for a 20-character ASCII
            // key only its first 8 characters shape the key.
            final DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
            return SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only NoSuchAlgorithmException is caught, so a null str throws NullPointerException; null is
     * returned only when SHA-1 is unavailable.
     */
    public static String sha1(String str) {
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("SHA-1");
            mDigest.update(str.getBytes(), 0, str.length());
            return CodecUtil.encode(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            logger.error(null, e);
        }

        return null;
    }
}
