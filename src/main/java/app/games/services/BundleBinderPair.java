/*
 * Holds a Bundle and an IBinder and writes them into a Parcel as fields 1 and 2, between a header
 * opened and closed around them. BundleBinderPairCreator reads those same field ids back and
 * rebuilds an instance through the two-argument constructor.
 */
package app.games.services;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.a0_2;

import gamesclient.ParcelableBase;

import serialization.ParcelWriter;

public final class BundleBinderPair extends ParcelableBase
{
    public BundleBinderPair(final Bundle extras, final IBinder binder) {
        this.extras = extras;
        this.binder = binder;
    }

    /**
     * Takes extras from moud.a() and the binder from field g. g must hold an IBinder, or the cast
     * throws ClassCastException.
     */
    public BundleBinderPair(final a0_2 moud) {
        extras = moud.a();
        binder = (IBinder) moud.g;
    }

    /**
     * Bundle extras
     */
    public final Bundle extras;

    /**
     * Binder used for transfer
     */
    public final IBinder binder;

    /**
     * The index returned by beginHeader must reach finishHeader, and the field writes must fall
     * between the two calls. Ids 1 and 2 must match the ones the creator's switch reads.
     */
    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        // open the object header
        int index = ParcelWriter.beginHeader(dest, 20293);

        // write fields 1 and 2
        ParcelWriter.writeBundle(dest, 1, extras);
        ParcelWriter.writeBinder(dest, 2, binder);

        // close the object header
        ParcelWriter.finishHeader(dest, index);
    }

    /**
     * Android locates this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<BundleBinderPair> CREATOR = new BundleBinderPairCreator();

    // end class
}
