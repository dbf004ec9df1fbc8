// Stand-in for an AdMob internal value holding extras and a binder.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public class a0_2 {
    public Object g;

    public Bundle a() {
        return new Bundle();
    }
}
