/*
 * Rebuilds a BundleBinderPair from a Parcel. It first reads the object header to get an end
 * position, then loops over field headers until the data position reaches that end. It dispatches
 * id 1 to the bundle reader and id 2 to the binder reader and skips every other id.
 */
package app.games.services;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import deserialization.ParcelReader;

public final class BundleBinderPairCreator implements Parcelable.Creator
{
    @Override
    public final BundleBinderPair createFromParcel(Parcel parcel) {
        // temp is the end position that the loop reads up to.
        int temp = ParcelReader.readHeader(parcel);


        // Fields absent from the parcel stay null in the result.
        Bundle extras = null;
        IBinder binder = null;

        // Read fields until the end of the object
        while(parcel.dataPosition() < temp) {
            int prev = parcel.readInt();

            // The char cast keeps the low 16 bits of prev as the field id, while the full header
            // value is still passed to each reader.
            switch((char) prev) {
                case 1:
                    extras = ParcelReader.readBundle(parcel, prev);
                    break;

                case 2:
                    binder = ParcelReader.readBinder(parcel, prev);
                    break;

                default:
                    // Unknown ids are skipped rather than rejected, so parcels that carry extra
                    // fields still decode.
                    ParcelReader.skipField(parcel, prev);
            }
        }

        ParcelReader.ensureAtEnd(parcel, temp);

        return new BundleBinderPair(extras, binder);
    }

    @Override
    public final BundleBinderPair[] newArray(int length) {
        return new BundleBinderPair[length];
    }

    // end Creator
}
