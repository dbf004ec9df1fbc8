// Stand-in for the Firebase Analytics lifecycle tracker: foreground/background state and session.
package analytics;

import com.google.android.gms.internal.ads.y1;

public abstract class LifecycleTracker {
    public boolean inBackground;
    public Object runtime;
    public y1 session;

    public abstract void checkOnWorkerThread();

    public abstract Logger getLogger();

    public abstract Settings getPrefs();

    public abstract WidthCell getWidthCell();
}
