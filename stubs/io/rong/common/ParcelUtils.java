// Stand-in for io.rong.common.ParcelUtils (RongCloud IMLib 2.x), which no registry serves.
// Each value is written after an int that says whether it is present, so null values survive the Parcel.
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelUtils {
    public static void writeToParcel(Parcel out, String value) {
        out.writeInt(value == null ? 0 : 1);
        if (value != null) {
            out.writeString(value);
        }
    }

    public static <T extends Parcelable> void writeToParcel(Parcel out, T model) {
        out.writeInt(model == null ? 0 : 1);
        if (model != null) {
            out.writeParcelable(model, 0);
        }
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == 1 ? in.readString() : null;
    }

    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> cls) {
        return in.readInt() == 1 ? in.<T>readParcelable(cls.getClassLoader()) : null;
    }
}
