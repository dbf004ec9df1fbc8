// Stand-in for Firebase measurement logger channels: one eb per level and tab (compile only).
package measurement;

import android.util.Log;

import com.google.android.gms.internal.ads.eb;

public class LogChannels {
    public final eb debugLogger = new eb(Log.DEBUG);
    public final eb primaryLogger = new eb(Log.WARN);
    public final eb silentLogger = new eb(Log.WARN);
    public final eb logger = new eb(Log.WARN);
    public final eb primaryErrorLogger = new eb(Log.ERROR);
    public final eb silentErrorLogger = new eb(Log.ERROR);
    public final eb errorLogger = new eb(Log.ERROR);
    public final eb infoLogger = new eb(Log.INFO);
    public final eb verboseLogger = new eb(Log.VERBOSE);
}
