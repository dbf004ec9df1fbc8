// Stand-in for the Google Mobile Ads flag reader: no served flags here, so each flag reads as its default.
package app.ads;

import com.google.android.gms.internal.ads.E7;

public final class AdFlags {
    public Object read(E7 flag) {
        return flag.defaultValue;
    }
}
