// Stand-in for a Google Mobile Ads batch task: its remote callback.
package adclient;

import com.google.android.gms.internal.ads.Y9;

public class AdBatchTask {
    public Y9 callback;
}
