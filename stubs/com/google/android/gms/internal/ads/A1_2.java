// Stand-in for an R8-merged AndroidX font callback: receives the loaded Typeface.
package com.google.android.gms.internal.ads;

import android.graphics.Typeface;

public abstract class A1_2 {
    public abstract void b(Typeface typeface);
}
