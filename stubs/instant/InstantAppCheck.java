// Stand-in for Play services InstantApps check: asks the package manager whether this runs as an instant app.
package instant;

import android.content.Context;

public final class InstantAppCheck {
    private InstantAppCheck() {
    }

    public static boolean isInstant(Context context) {
        // Needs API 26 here; the library also answers on older devices.
        return context.getPackageManager().isInstantApp();
    }
}
