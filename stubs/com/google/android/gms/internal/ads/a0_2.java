// Stand-in for AdMob internal value: extras and a binder (compile only).
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public class a0_2 {
    public Object g;

    public Bundle a() {
        return new Bundle();
    }
}
