// Stand-in for a Firebase measurement task: kind 0 sets a user property, kind 2 logs an event, into its h0_2.
package com.google.android.gms.internal.measurement;

import android.util.Log;

/**
 * Records into its h0_2 lists and logs instead of calling the measurement service; kinds other
 * than 0 and 2 do nothing.
 */
public class k0_2 implements Runnable {
    public final h0_2 measurement;
    public final String origin;
    public final String name;
    public final Object value;
    public final boolean flag;
    public final int kind;

    public k0_2(h0_2 measurement, String origin, String name, Object value, boolean flag, int kind) {
        this.measurement = measurement;
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (measurement) {
            if (kind == 0) {
                measurement.userProperties.add(this);
                Log.i("FirebaseAnalytics", "user property " + name + " = " + value);
            } else if (kind == 2) {
                measurement.events.add(this);
                Log.i("FirebaseAnalytics", "event " + name + " " + value);
            }
        }
    }
}
