// Stand-in for an R8-merged Play services class: finds the Firebase Analytics service proxy of a runtime.
package com.google.android.gms.internal.ads;

import analytics.ServiceProxy;

public final class uA {
    private uA() {
    }

    public static ServiceProxy h(Object runtime) {
        throw new UnsupportedOperationException("No measurement service here");
    }
}
