// Stand-in for AndroidX PermissionChecker: whether this process holds a permission.
package app.workmodel;

import android.content.Context;
import android.os.Process;

public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static int checkPermission(Context context, String permission) {
        // Checks the grant only; PermissionChecker also checks app ops and can return
        // PERMISSION_DENIED_APP_OP.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
