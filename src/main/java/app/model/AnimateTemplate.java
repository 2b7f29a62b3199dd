/*
 * Parcelable value object for one animate template: remote video and gif addresses, resource ids
 * for the video, image and title, a name, and looping and premium flags. Values are read back from
 * the parcel by position, so writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

// Model class for animate feature
public class AnimateTemplate implements Parcelable {
    public String videoUrl;
    public int videoResId;
    public int imageResId;
    public int titleResId;
    public String templateName;
    public boolean looping;
    public boolean premium;
    public String gifUrl;

    public AnimateTemplate(String videoUrl, int videoResId, int imageResId, int titleResId, String templateName, boolean looping, boolean premium, String gifUrl) {
        this.videoUrl = videoUrl;
        this.videoResId = videoResId;
        this.imageResId = imageResId;
        this.titleResId = titleResId;
        this.templateName = templateName;
        this.looping = looping;
        this.premium = premium;
        this.gifUrl = gifUrl;
    }

    /**
     * Reads strings, ints and bytes in exactly the order writeToParcel writes them; any byte other
     * than 0 becomes true.
     */
    public AnimateTemplate(Parcel in) {
        this.videoUrl = in.readString();
        this.imageResId = in.readInt();
        this.titleResId = in.readInt();
        this.templateName = in.readString();
        this.looping = in.readByte() != 0;
        this.premium = in.readByte() != 0;
        this.gifUrl = in.readString();
    }

    /**
     * Android calls this to rebuild single instances and arrays when it unmarshals a parcel.
     */
    public static final Parcelable.Creator<AnimateTemplate> CREATOR = new Parcelable.Creator<AnimateTemplate>() {
        @Override
        public AnimateTemplate createFromParcel(Parcel source) {
            return new AnimateTemplate(source);
        }

        @Override
        public AnimateTemplate[] newArray(int size) {
            return new AnimateTemplate[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoUrl);
        dest.writeInt(this.imageResId);
        dest.writeInt(this.titleResId);
        dest.writeString(this.templateName);
        // Each boolean travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.looping ? (byte) 1 : (byte) 0);
        dest.writeByte(this.premium ? (byte) 1 : (byte) 0);
        dest.writeString(this.gifUrl);
    }
}
