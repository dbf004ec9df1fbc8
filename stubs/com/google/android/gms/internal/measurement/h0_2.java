// Stand-in for the Firebase measurement SDK core: runs each task at once and keeps what it records (no upload).
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public class h0_2 {
    /** Logged events (kind 2), in order. */
    public final List<k0_2> events = new ArrayList<>();
    /** User property sets (kind 0), in order. */
    public final List<k0_2> userProperties = new ArrayList<>();

    public void f(k0_2 task) {
        task.run();
    }
}
