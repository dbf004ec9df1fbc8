// Stand-in for Play services Contents: the opened snapshot's file descriptor.
package snapshots;

import android.os.ParcelFileDescriptor;

public class Contents {
    public final ParcelFileDescriptor parcelFileDescriptor;

    public Contents(ParcelFileDescriptor parcelFileDescriptor) {
        this.parcelFileDescriptor = parcelFileDescriptor;
    }
}
