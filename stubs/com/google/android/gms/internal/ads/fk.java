// Stand-in for AdMob's web-message session holder: its session service (r).
package com.google.android.gms.internal.ads;

public class fk {
    public Object r;
}
