// Stand-in for AndroidX core ContextCompat: getColor reads the context's colour.
package androidx.core.content;

import android.content.Context;

public final class ContextCompat {
    private ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        // Calls Context.getColor on every API level, unlike ContextCompat, which falls back to
        // Resources below API 23.
        return context.getColor(id);
    }
}
