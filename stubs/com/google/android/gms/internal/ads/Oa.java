// Stand-in for Google Mobile Ads adapter creator: handed to the settings manager (no mediation adapters here).
package com.google.android.gms.internal.ads;

public final class Oa {
}
