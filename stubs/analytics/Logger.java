// Stand-in for the Firebase Analytics logger: one channel per level.
package analytics;

public class Logger {
    public final LogChannel debug = new LogChannel(android.util.Log.DEBUG);
    public final LogChannel info = new LogChannel(android.util.Log.INFO);
    public final LogChannel error = new LogChannel(android.util.Log.ERROR);
    public final LogChannel warning = new LogChannel(android.util.Log.WARN);
    public final LogChannel verbose = new LogChannel(android.util.Log.VERBOSE);
}
