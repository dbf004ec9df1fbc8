// Stand-in for a Play services parcel helper: reads an optional typed Parcelable.
package app.games.services;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCodec {
    public static final int LOADED = 1;

    private ParcelCodec() {
    }

    public static <T> T readTyped(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
