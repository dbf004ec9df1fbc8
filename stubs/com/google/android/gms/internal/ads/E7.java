// Stand-in for a Google Mobile Ads client flag: a named flag with its default value.
package com.google.android.gms.internal.ads;

public final class E7 {
    public final String name;
    public final Object defaultValue;

    public E7(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
