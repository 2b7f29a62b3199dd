/*
 * Stores, reads and reports the app's license state. A lazily created singleton keeps the license
 * as JSON in named preferences, DES-encrypted with a key made from the app id plus a salt.
 * loadLicense decrypts that JSON and passes it to parseLicense, which picks a License subclass
 * from the type code. saveLicense does the reverse, skips licenses equal to the stored one, and
 * then calls notifyLicenseChanged to record a downgrade code, post an EventBus event and send an
 * analytics event. isLicensed checks a remotely configured list of test device ids before falling
 * back to the stored license, and sendFeedbackEmail opens an email chooser with device and license
 * details.
 */
package license;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import app.billing.LicenseChecker;
import app.photo.editor.main.feedback.FeedbackHelper;

import app.ads.director.DialogStateMapper;
import app.common.Logger;
import app.NamedPrefs;
import app.config.RemoteConfig;
import app.crypto.DesCipher;
import app.analytics.EasyTracker;
import app.foregroundservice.ActivityNavigator;
import app.foregroundservice.CodecUtil;
import app.foregroundservice.StringUtils;
import license.model.LicenseInfo;
import license.model.LicenseSource;
import license.model.LicenseType;
import license.model.LifetimeLicense;
import license.model.License;
import license.model.PeriodLicense;
import license.model.SubscriptionLicense;
import license.model.TrialLicense;
import app.context.LocaleUtil;

import java.io.File;
import java.security.Key;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import javax.crypto.Cipher;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.application.MainApplication;

public class LicenseManager2 {
    public static final Logger logger = new Logger(Logger.formatTag(""));

    /**
     * Computed once when the class loads; the constructor appends it to the app id to form
     * cipherKey, so both saving and loading depend on it.
     */
    public static final String salt = DesCipher.decrypt(DesCipher.secret, "");

    @SuppressLint("StaticFieldLeak")
    public static LicenseManager2 instance;
    public final Context appContext;
    public final NamedPrefs prefs;
    // Key for the stored license info: app id plus salt
    public final String cipherKey;

    /**
     * The app id goes through StringUtils.orEmpty before the salt is appended, so the key is fixed
     * for the life of the singleton.
     */
    public LicenseManager2(Context context) {
        this.appContext = context.getApplicationContext();

        prefs = new NamedPrefs("LicenseProfile");
        cipherKey = StringUtils.orEmpty(ActivityNavigator.getAppId(appContext)) + salt;
    }

    /**
     * Builds the plain LicenseInfo that parseLicense returns for lifetime licenses; no dates or
     * purchase data are set on it.
     */
    public static LicenseInfo newLicense(LicenseSource source, int status) {
        LicenseInfo result = new LicenseInfo();
        result.source = source;
        result.status = status;
        return result;
    }

    /**
     * Double-checked locking creates one instance; only the first caller's context is used and
     * later contexts are ignored.
     */
    public static LicenseManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (LicenseManager2.class) {
                if (instance == null) {
                    instance = new LicenseManager2(context);
                }
            }
        }
        return instance;
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss" in the default time zone into epoch milliseconds. It returns 0
     * for null, empty or unparseable text, so 0 also means "no date", which matches saveLicense
     * writing only positive dates.
     */
    public static long parseDate(String strdate) {
        if (strdate == null || TextUtils.isEmpty(strdate)) {
            return 0;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            Date d = format.parse(strdate);
            return d.getTime();
        } catch (ParseException e) {
            logger.error("ParseException:", e);
        }
        return 0;
    }

    /**
     * Returns null when nothing is stored, when decryption yields null, or on a JSONException. The
     * IllegalArgumentException that parseLicense throws for unknown type or status codes is not
     * caught here and reaches callers such as isLicensed and saveLicense.
     */
    public License loadLicense() {
        String licenseInfoJson = prefs.getString(appContext, "LicenseInfo", null);
        if (licenseInfoJson == null) {
            return null;
        }
        licenseInfoJson = DesCipher.decrypt(cipherKey, licenseInfoJson);
        if (licenseInfoJson == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(licenseInfoJson);
            return parseLicense(json);
        } catch (JSONException ex) {
            logger.error(null, ex);
        }
        return null;
    }

    public boolean isLicensed() {
        // Devices whose test id is listed in remote config count as licensed
        RemoteConfig remoteConfigMgr = RemoteConfig.getInstance();
        String[] testDeviceIds = remoteConfigMgr.getStringArray(remoteConfigMgr.resolveKey("com_TestProLicenseDeviceId"), null);
        // Each non-null listed id is compared with this device's stored test id. With no ids
        // listed, only the stored license decides.
        if (testDeviceIds != null && testDeviceIds.length > 0) {
            for (String tdid : testDeviceIds) {
                if (tdid == null) {
                    continue;
                }
                String uuidStr = null;
                SharedPreferences prefs = appContext.getSharedPreferences("license_config", Context.MODE_PRIVATE);
                if (prefs != null) {
                    uuidStr = prefs.getString("test_device_id", null);
                }
                // When no id is stored yet, a random UUID is generated and written, so a fresh
                // install matches only after its id is added to the remote list.
                if (TextUtils.isEmpty(uuidStr)) {
                    uuidStr = UUID.randomUUID().toString();

                    SharedPreferences.Editor editor = BillingHelper.getInstance(appContext).config.getEditor(appContext);
                    if (editor != null) {
                        editor.putString("test_device_id", uuidStr);
                        editor.apply();
                    }
                }
                if (tdid.equals(uuidStr)) {
                    return true;
                }
            }
        }

        License license = loadLicense();
        // A null license from loadLicense counts as not licensed.
        return license != null && LicenseType.isLicensedType(license.getType());
    }

    public final License parseLicense(JSONObject json) throws JSONException {
        LicenseType licenseType;
        // Codes -1 to 3 map to the five types; any other code throws IllegalArgumentException
        // instead of a JSONException.
        int typeCode = json.getInt("type");
        switch (typeCode) {
            case -1:
                licenseType = LicenseType.Unknown;
                break;
            case 0:
                licenseType = LicenseType.Free;
                break;
            case 1:
                licenseType = LicenseType.ProLifetime;
                break;
            case 2:
                licenseType = LicenseType.ProSubs;
                break;
            case 3:
                licenseType = LicenseType.Trial;
                break;
            default:
                throw new IllegalArgumentException("Unexpected LicenseType value, value: " + typeCode);
        }

        // Read before the status check, so a missing source key fails with JSONException before
        // status is validated.
        int sourceCode = json.getInt("license_source_type");

        int status;
        int statusCode = json.getInt("status");
        // Only statuses 1 and 2 are accepted; anything else throws.
        switch (statusCode) {
            case 1:
                status = 1;
                break;
            case 2:
                status = 2;
                break;
            default:
                throw new IllegalArgumentException("Unexpected LicenseStatus value, value: " + statusCode);
        }

        LicenseSource licenseSource = LicenseSource.NONE;
        // Unknown source codes fall back to NONE without an error.
        switch (sourceCode) {
            case 1:
                licenseSource = LicenseSource.THINK_STORE;
                break;
            case 3:
                licenseSource = LicenseSource.PLAY_PRO_IAB;
                break;
            case 2:
                licenseSource = LicenseSource.PLAY_PRO_KEY;
                break;
            default:
                break;
        }

        // Lifetime licenses keep only source and status.
        if (licenseType == LicenseType.ProLifetime) {
            return newLicense(licenseSource, status);
        }
        if (licenseType == LicenseType.ProSubs || licenseType == LicenseType.Trial) {
            // Both dates must be present; getString throws JSONException otherwise, which
            // loadLicense turns into null. The period month is optional and defaults to 0.
            String beginDateStr = json.getString("begin_date");
            String endDateStr = json.getString("end_date");
            int periodMonth = json.optInt("license_period_month", 0);

            PeriodLicense pl;
            if (licenseType == LicenseType.ProSubs) {
                SubscriptionLicense subsLicense = new SubscriptionLicense();
                pl = subsLicense;
                // Subscription-only fields are required as well, so a subscription record missing
                // any of them cannot be loaded.
                subsLicense.purchaseToken = json.getString("purchase_token");
                subsLicense.valid = json.getBoolean("purchase_state_valid");
                subsLicense.productId = json.getString("subscription_product_id");
            } else {
                pl = new LifetimeLicense();
            }

            pl.source = licenseSource;
            pl.status = status;

            pl.beginDate = parseDate(beginDateStr);
            pl.endDate = parseDate(endDateStr);
            pl.periodMonth = periodMonth;
            return pl;
        }

        // A Free type becomes a TrialLicense whose created flag defaults to false when the key is
        // absent.
        if (licenseType == LicenseType.Free) {
            TrialLicense license = new TrialLicense();
            license.source = licenseSource;
            license.status = status;
            license.created = json.has("is_trial_license_created") ? json.getBoolean("is_trial_license_created") : false;
            return license;
        }
        // Reached only for the Unknown type (-1).
        return null;
    }

    public void saveLicense(License license) {
        // When the stored license equals the new one, nothing is written and no event fires, so
        // repeated saves of the same license stay silent.
        License oldLicense = loadLicense();
        if (oldLicense != null && oldLicense.equals(license)) {
            return;
        }

        String licenseInfoJson = null;
        JSONObject json = new JSONObject();
        try {
            json.put("type", license.getType().code);
            json.put("license_source_type", license.source.code);
            json.put("status", DialogStateMapper.mapStatus(license.status));

            if (license instanceof PeriodLicense) {
                PeriodLicense period = (PeriodLicense) license;
                json.put("license_period_month", period.periodMonth);
                // Dates are written in the same pattern parseDate reads; non-positive dates are
                // left out.
                if (period.beginDate > 0) {
                    json.put("begin_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(period.beginDate));
                }
                if (period.endDate > 0) {
                    json.put("end_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(period.endDate));
                }
                if (license instanceof SubscriptionLicense) {
                    SubscriptionLicense sl = (SubscriptionLicense) license;
                    json.put("purchase_token", sl.purchaseToken);
                    json.put("purchase_state_valid", sl.valid);
                    json.put("subscription_product_id", sl.productId);
                }
            } else if (license instanceof TrialLicense) {
                json.put("is_trial_license_created", ((TrialLicense) license).created);
            }

            // A JSONException leaves licenseInfoJson null, so nothing is stored, but the change
            // notification below still runs.
            licenseInfoJson = json.toString();
        } catch (JSONException ignored) {
        }

        if (licenseInfoJson != null) {
            // DES-encrypt the JSON; null is stored when no key is available or encryption fails
            String encrypted = null;
            Key key = DesCipher.buildKey(cipherKey);
            if (key != null) {
                try {
                    Cipher cipher = Cipher.getInstance("DES");
                    cipher.init(Cipher.ENCRYPT_MODE, key);
                    encrypted = CodecUtil.encode(cipher.doFinal(licenseInfoJson.getBytes("UTF8")));
                } catch (Exception e) {
                    DesCipher.logger.error(e.getMessage(), e);
                }
            }
            // The stored value is null when no key could be built or encryption threw.
            prefs.putString(appContext, "LicenseInfo", encrypted);
        }

        // Runs after the write, so listeners that call loadLicense see the new data when storing
        // succeeded.
        notifyLicenseChanged(oldLicense, license);
    }

    /**
     * Picks a downgrade code from the old and new types. Lifetime to Free gives 1 for key, 2 for
     * store and 5 for in-app billing sources. Subscription to Free gives 3, Trial to Free gives 4,
     * and every other transition, including a first save, gives 0.
     */
    private void notifyLicenseChanged(License oldLicense, License newLicense) {
        if (oldLicense != null) {
            logger.info("notifyLicenseChanged, " + oldLicense.getType() + "(" + oldLicense.source + ") -> " + newLicense.getType() + "(" + newLicense.source + ")");
            LicenseType oldType = oldLicense.getType();
            LicenseType newType = newLicense.getType();
            if (oldType == LicenseType.ProLifetime && newType == LicenseType.Free) {
                if (oldLicense.source == LicenseSource.PLAY_PRO_KEY) {
                    recordDowngrade(1);
                } else if (oldLicense.source == LicenseSource.THINK_STORE) {
                    recordDowngrade(2);
                } else if (oldLicense.source == LicenseSource.PLAY_PRO_IAB) {
                    recordDowngrade(5);
                } else {
                    // A lifetime license with source NONE throws here after saveLicense has
                    // already stored the new data, so neither the event nor the analytics call
                    // happens.
                    throw new IllegalArgumentException("Unexpected licenseSourceType: " + oldLicense.source);
                }
            } else if (oldType == LicenseType.ProSubs && newType == LicenseType.Free) {
                recordDowngrade(3);
            } else if (oldType == LicenseType.Trial && newType == LicenseType.Free) {
                recordDowngrade(4);
            } else {
                recordDowngrade(0);
            }
        } else {
            recordDowngrade(0);
        }
        // Subscribers receive only the new license; see LicenseChangeEvent.
        EventBus.getDefault().post(new LicenseChangeEvent(oldLicense, newLicense));

        // The label is the old type, or "empty" when there was none, directly followed by the new
        // type with no separator.
        EasyTracker.getInstance().trackEvent("license_change", EasyTracker.CommonParams.wrap((oldLicense != null ? oldLicense.getType() : "empty") + "" + newLicense.getType()));
    }

    /**
     * Overwrites the previous value, so only the latest transition is kept; 0 means that
     * transition was not a downgrade.
     */
    public void recordDowngrade(int downgradeType) {
        prefs.putInt(appContext, "LicenseDowngraded", downgradeType);
    }

    public void sendFeedbackEmail(Activity activity) {
        // Returns silently until LicenseManager has been initialized.
        if (!LicenseManager.isInitialized()) {
            return;
        }

        if (LicenseManager.isInitialized()) {
            Objects.requireNonNull((MainApplication.ApplicationHolder) LicenseManager.paramsCallback);
            Logger feedbackLogger = FeedbackHelper.logger;
            String emailAddress = "";
            // The subject carries the app name, the version and the current time, so each report
            // can be told apart.
            String subject = "[PhotoLight][" + "1.2.18" + "][" + new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss", Locale.US).format(new Date()) + "]";
            String content = activity.getString(R.string.msg_tip_email_feedback);
            // The pro flag comes from LicenseChecker, not from this class's isLicensed.
            boolean isPro = LicenseChecker.getInstance(activity).isLicensed();
            String language = LocaleUtil.getLocale().getLanguage() + "_" + LocaleUtil.getLocale().getCountry();
            String mailContent = "------" + System.lineSeparator() + "App Name:" + "PhotoLight" + System.lineSeparator() + "App Version:" + "1.2.18" + System.lineSeparator() + "" + isPro + System.lineSeparator() + "language:" + language + System.lineSeparator() + "Device:" + Build.MODEL + System.lineSeparator() + "Brand:" + Build.BRAND + System.lineSeparator() + "OS Version:" + Build.VERSION.RELEASE + System.lineSeparator();
            File path = Environment.getDataDirectory();

            // Storage figures are for the data partition in MiB: blocks times block size, divided
            // by 1024 twice. For example, 2,000,000 free blocks of 4096 bytes give 8,192,000,000
            // bytes, which becomes 7812 MiB after integer division.
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();

            long ava = stat.getAvailableBlocks() * blockSize / 1024 / 1024;
            path = Environment.getDataDirectory();
            stat = new StatFs(path.getPath());
            blockSize = stat.getBlockSize();
            long total = stat.getBlockCount() * blockSize / 1024 / 1024;
            mailContent += "Available:" + ava + "/" + total + "" + System.lineSeparator() + "Data:" + new SimpleDateFormat().format(new Date());
            // Ten empty lines come before the diagnostic block, leaving room for the user's own
            // message above it.
            for (int i = 0; i < 10; i++) {
                content += System.lineSeparator();
            }
            content += mailContent;
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailAddress, null));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            if (content != null) {
                emailIntent.putExtra(Intent.EXTRA_TEXT, content);
            }
            activity.startActivity(Intent.createChooser(emailIntent, activity.getString(R.string.title_send_email)));
        }
    }

    /**
     * The constructor takes the old license but keeps only the new one.
     */
    public static class LicenseChangeEvent {
        public final License license;

        public LicenseChangeEvent(License oldLicense, License newLicense) {
            this.license = newLicense;
        }
    }
}
