/*
 * Wraps Context calls for registering broadcast receivers and starting foreground services.
 * registerReceiver turns a not-exported request that names no permission into a registration
 * guarded by a permission built from the package name. Any other request is forwarded with only
 * the instant-app visibility flag.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;

import app.ads.util.AdHelpers;
import app.workmodel.PermissionHelper;

public abstract class ReceiverCompat {
    public static Intent registerReceiver(Context context,
                                          BroadcastReceiver broadcastReceiver,
                                          IntentFilter intentFilter,
                                          String str,
                                          Handler handler,
                                          int flags) {
        // A not-exported receiver without an explicit permission is guarded by the app's own permission
        boolean export = (flags & Context.RECEIVER_NOT_EXPORTED) != 0 && str == null;
        if (export) {
            String value = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
            // If the app itself lacks that permission, registration fails with a RuntimeException
            // whose message names the permission.
            if (PermissionHelper.checkPermission(context, value) != PackageManager.PERMISSION_GRANTED) {
                throw new RuntimeException(AdHelpers.joinStrings("Permission ", value,
                        " is required by your application to receive broadcasts, please add it to your manifest"));
            }
            return context.registerReceiver(broadcastReceiver, intentFilter, value, handler);
        }
        // Every other flag bit is dropped here. For example, RECEIVER_NOT_EXPORTED with a non-null
        // permission reaches this call carrying only the instant-app bit, and only if that bit was
        // set.
        int value = flags & Context.RECEIVER_VISIBLE_TO_INSTANT_APPS;
        return context.registerReceiver(broadcastReceiver, intentFilter, str, handler, value);
    }

    public static ComponentName startForegroundServiceCompat(Context context, Intent service) {
        return context.startForegroundService(service);
    }
}
