// Stand-in for an AdMob JavaScript ad session (a: finish).
package com.google.android.gms.internal.ads;

public class Fs {
    public boolean finished;

    public void a() {
        finished = true;
    }
}
