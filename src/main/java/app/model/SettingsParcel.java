/*
 * Parcelable holder of a text and three flags: enabled, selected and locked. writeToParcel writes
 * the text and then each flag as one byte, and the Parcel constructor reads them back in that same
 * order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class SettingsParcel implements Parcelable {
    public String text;
    public boolean enabled;
    public boolean selected;
    public boolean locked;

    public SettingsParcel(String text, boolean enabled, boolean selected, boolean locked) {
        this.text = text;
        this.enabled = enabled;
        this.selected = selected;
        this.locked = locked;
    }

    /**
     * Android calls this to rebuild instances and arrays when it unmarshals a parcel.
     */
    public static final Parcelable.Creator<SettingsParcel> CREATOR = new Parcelable.Creator<SettingsParcel>() {
        @Override
        public SettingsParcel createFromParcel(Parcel in) {
            return new SettingsParcel(in);
        }

        @Override
        public SettingsParcel[] newArray(int size) {
            return new SettingsParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.text);
        // true is stored as 1 and false as 0; on reading, any nonzero byte means true.
        dest.writeByte((byte) (this.enabled ? 1 : 0));
        dest.writeByte((byte) (this.selected ? 1 : 0));
        dest.writeByte((byte) (this.locked ? 1 : 0));
    }

    /**
     * Must keep the order text, enabled, selected, locked to match writeToParcel; a mismatch
     * shifts every later value.
     */
    public SettingsParcel(Parcel in) {
        this.text = in.readString();
        this.enabled = in.readByte() != 0;
        this.selected = in.readByte() != 0;
        this.locked = in.readByte() != 0;
    }
}
