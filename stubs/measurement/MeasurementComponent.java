// Stand-in for the Firebase measurement service component: its logger.
package measurement;

import android.util.Log;

import com.google.android.gms.internal.ads.eb;

public class MeasurementComponent {
    public final eb logger = new eb(Log.ERROR);
}
