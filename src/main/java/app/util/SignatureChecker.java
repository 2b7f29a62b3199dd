/*
 * Decides whether the installed app's signing certificate is an accepted one. verify reads the
 * package's signature array and passes the first entry to getSignatureHash. It then reduces that
 * text to its String hashCode and a SHA-1 via DesCipher before comparing. Expected values and the
 * reflective class, field and method names all come from decode, which decrypts with DesCipher
 * under a fixed key.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.exception.PublicKeyIsEmptyException;
import app.common.Logger;
import app.crypto.DesCipher;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;

/**
 * Checks whether the application's signing certificate matches an expected value.
 * <p>
 * The public key of the first signature is hashed and compared with
 * the expected hashes; failures while reading the signature count as a pass.
 *
 * @see DesCipher
 * @see PublicKeyIsEmptyException
 */
public class SignatureChecker {

    public static final Logger logger;

    static {
        String tag = Logger.formatTag("");
        logger = new Logger(tag);
    }

    public static boolean verify(Context context) throws PublicKeyIsEmptyException {
        try {
            PackageInfo packageInfo;
            PackageManager pm = context.getApplicationContext().getPackageManager();
            int getSignatures = 64;
            // 64 is PackageManager.GET_SIGNATURES, so the returned PackageInfo includes the
            // signatures.
            packageInfo = pm.getPackageInfo(context.getPackageName(), getSignatures);
            // The field is read reflectively by a decoded name; a missing field ends in the
            // generic catch and a true result.
            Object[] signArray = (Object[]) packageInfo.getClass().getField(decode("")).get(packageInfo);
            if (signArray != null && signArray.length > 0) {
                String publicKeyHash = getSignatureHash(signArray[0]);
                if (publicKeyHash == null) {
                    throw new PublicKeyIsEmptyException("Public key is empty");
                }
                // The hash string is first replaced by its decimal Java hashCode, then SHA-1
                // hashed, so expected values must be in that same form.
                publicKeyHash = String.valueOf(publicKeyHash.hashCode());
                publicKeyHash = DesCipher.sha1(publicKeyHash);
                if (publicKeyHash == null) return false;

                // The first expected value passes on any build; the second passes only when the
                // app is not marked debuggable.
                if (publicKeyHash.equalsIgnoreCase(decode(""))) return true;
                if (publicKeyHash.equalsIgnoreCase(decode("")))
                    return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
                return false;
            }
            // An empty or absent signature array counts as a failure, unlike an exception.
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            logger.error("SChecker failed.", e);
            return true;
        } catch (Exception e) {
            logger.error((String) null, e);
            return true;
        }
    }

    public static String decode(String input) {
        return DesCipher.decrypt("Activity", input);
    }

    public static String getSignatureHash(Object signature) {
        try {
            // Each step is reflective: a decoded class yields an instance through its static
            // getInstance, the signature's toByteArray bytes go to a decoded method, and two more
            // decoded no-argument methods are applied in turn; the final object's toString is
            // returned.
            Class<?> clazzCertFactory = Class.forName(decode(""));
            Method methodGetInstance = clazzCertFactory.getMethod("getInstance", new Class[]{String.class});
            Object objCertFactory = methodGetInstance.invoke(clazzCertFactory, decode(""));
            Method methodToByteArray = signature.getClass().getMethod("toByteArray");
            byte[] bytes = (byte[]) methodToByteArray.invoke(signature);
            InputStream sigStream = new ByteArrayInputStream(bytes);
            Method methodGenerateCertificate = clazzCertFactory.getMethod(decode(""), InputStream.class);
            Object objCert = methodGenerateCertificate.invoke(objCertFactory, sigStream);
            Method methodPublicKey = objCert.getClass().getMethod(decode(""));
            Object objPublicKey = methodPublicKey.invoke(objCert);
            Method methodEncoded = objPublicKey.getClass().getMethod(decode(""));
            Object objEncoded = methodEncoded.invoke(objPublicKey);
            if (objEncoded != null) {
                return objEncoded.toString();
            }
        } catch (Exception e) {
            logger.error("Exception", e);
        }
        // Null on any exception or when the final value is null, which makes verify throw
        // PublicKeyIsEmptyException.
        return null;
    }
}
