/*
 * Describes an available app update and hands it to the update flow. VersionInfo carries the
 * version data between components as a Parcelable, and UpdateMode names how the update is applied.
 * The lazily built UpdateController singleton receives the chosen VersionInfo through startUpdate,
 * as the update dialog does.
 */
package app.update;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.Logger;
import app.NamedPrefs;

public class UpdateController {
    /**
     * volatile so the double-checked getInstance publishes a fully built instance to other
     * threads.
     */
    public static volatile UpdateController instance;
    public static final Logger logger = new Logger(Logger.formatTag(""));
    public final NamedPrefs tagLogger = new NamedPrefs("UpdateController");

    public static class VersionInfo implements Parcelable {

        public long versionCode;
        public String versionName;
        public String[] descriptions;
        public UpdateMode updateMode;
        public long minSkippableVersionCode = 0;
        public String openUrl;
        public String title;
        public String imageUrl;
        public boolean isUpdateByGPForeground;
        public String unskippableMode;
        public String frequencyMode;
        public long timestamp;
        public boolean enabled;

        /**
         * Reads fields in exactly the order writeToParcel writes them. Adding, removing or
         * reordering a field in one must be mirrored in the other, or every later field is
         * misread.
         */
        public VersionInfo(Parcel in) {
            versionCode = in.readLong();
            versionName = in.readString();
            descriptions = in.createStringArray();
            String updateModeString = in.readString();
            if (updateModeString != null) {
                // A null name leaves updateMode null; a name matching no constant makes valueOf
                // throw IllegalArgumentException.
                updateMode = UpdateMode.valueOf(updateModeString);
            }
            minSkippableVersionCode = in.readLong();
            openUrl = in.readString();
            title = in.readString();
            imageUrl = in.readString();
            // Booleans travel as ints: 1 is true, and any other value reads as false.
            isUpdateByGPForeground = in.readInt() == 1;
            unskippableMode = in.readString();
            frequencyMode = in.readString();
            timestamp = in.readLong();
            enabled = in.readInt() == 1;
        }

        @Override
        public String toString() {
            // Logs the description count rather than the strings; timestamp and enabled are left
            // out.
            return "versionCode: " + versionCode
                    + "\nversionName: " + versionName
                    + "\ndescriptions: " + (descriptions == null ? 0 : descriptions.length)
                    + "\nupdateMode: " + updateMode
                    + "\nminSkippableVersionCode: " + minSkippableVersionCode
                    + "\nopenUrl: " + openUrl
                    + "\nimageUrl: " + imageUrl
                    + "\ntitle: " + title
                    + "\nisUpdateByGPForeground: " + isUpdateByGPForeground
                    + "\nunskippableMode: " + unskippableMode
                    + "\nfrequencyMode: " + frequencyMode
                    + "\n";
        }

        @Override
        public int describeContents() {
            // Zero because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(versionCode);
            dest.writeString(versionName);
            dest.writeStringArray(descriptions);
            // Writes the constant's name, e.g. "InAppUpdate", or null, so the reader can restore
            // both cases.
            dest.writeString(updateMode == null ? null : updateMode.name());
            dest.writeLong(minSkippableVersionCode);
            dest.writeString(openUrl);
            dest.writeString(title);
            dest.writeString(imageUrl);
            dest.writeInt(isUpdateByGPForeground ? 1 : 0);
            dest.writeString(unskippableMode);
            dest.writeString(frequencyMode);
            dest.writeLong(timestamp);
            dest.writeInt(enabled ? 1 : 0);
        }

        /**
         * Required by Parcelable so Bundle.getParcelable can rebuild the object through the Parcel
         * constructor.
         */
        public static final Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {
            @Override
            public VersionInfo createFromParcel(Parcel in) {
                return new VersionInfo(in);
            }

            @Override
            public VersionInfo[] newArray(int size) {
                return new VersionInfo[size];
            }
        };

        /**
         * Builds an instance field by field; fields keep Java defaults, and
         * minSkippableVersionCode starts at 0.
         */
        public VersionInfo() {
        }
    }

    public enum UpdateMode {
        /**
         * 打开链接更新
         */
        OpenUrl("OpenUrl"),
        /**
         * 使用InApp更新
         */
        InAppUpdate("InAppUpdate");

        UpdateMode(String value) {
        }
    }

    public static UpdateController getInstance() {
        if (instance == null) {
            synchronized (UpdateController.class) {
                if (instance == null) {
                    instance = new UpdateController();
                }
            }
        }
        return instance;
    }

    public boolean startUpdate(VersionInfo versionInfo) {
        throw new IllegalStateException("Not inited");
    }
}
