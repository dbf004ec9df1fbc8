// Stand-in for Google Mobile Ads switches: which background executor initialisation may use (both off).
package com.google.android.gms.internal.ads;

public final class g8 {
    public static final g8 a = new g8(Boolean.FALSE);
    public static final g8 b = new g8(Boolean.FALSE);

    private final Object value;

    private g8(Object value) {
        this.value = value;
    }

    public Object s() {
        return value;
    }
}
