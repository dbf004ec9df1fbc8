// Stand-in for Firebase Analytics upload manager: the service's stores it sets up (compile only).
package analytics;

import service.UploadHelper;

public abstract class UploadManager {
    public Monitor monitor;
    public EventStore eventStore;
    public AppInfo appInfo;
    public Settings settings;
    public SessionStore sessionStore;
    public Frame frame;
    public UploadQueue uploadQueue;
    public UploadHelper uploadHelper;
    public int readyCount;
    public int totalCount;
    public boolean initialized;

    public abstract Scheduler getScheduler();

    public abstract Config getConfig();

    public abstract Logger getLogger();

    public abstract Object getClock();

    public abstract void startUploading();

    public static void requireReady(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload component not created");
        }
    }
}
