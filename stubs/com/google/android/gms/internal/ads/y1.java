// Stand-in for an R8-merged Play services class: the Firebase Analytics session tracker.
package com.google.android.gms.internal.ads;

public abstract class y1 {
    public Object s;

    public abstract void a(long elapsedRealtime, boolean force, boolean background);
}
