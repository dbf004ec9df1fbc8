// Stand-in for Play services DataHolder: rows of named values sent back by a service call.
package com.google.android.gms.common.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rows are Bundles, parceled as a count then each Bundle, unlike the Play services DataHolder,
 * which holds CursorWindows and column names.
 */
public final class DataHolder implements Parcelable {
    public static final Parcelable.Creator<DataHolder> CREATOR = new Parcelable.Creator<DataHolder>() {
        @Override
        public DataHolder createFromParcel(Parcel parcel) {
            Bundle[] rows = new Bundle[parcel.readInt()];
            for (int i = 0; i < rows.length; i++) {
                rows[i] = parcel.readBundle(DataHolder.class.getClassLoader());
            }
            return new DataHolder(rows);
        }

        @Override
        public DataHolder[] newArray(int size) {
            return new DataHolder[size];
        }
    };

    public final Bundle[] rows;
    /** The number of rows. */
    public final int x;
    public boolean closed;

    public DataHolder(Bundle[] rows) {
        this.rows = rows;
        this.x = rows.length;
    }

    public void close() {
        closed = true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rows.length);
        for (Bundle row : rows) {
            dest.writeBundle(row);
        }
    }
}
