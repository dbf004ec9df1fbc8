// Stand-in for Firebase Analytics' stored settings: first-open time and the background flag.
package analytics;

public class Settings {
    public final UploadManager manager;
    public final LongPref firstOpenTime = new LongPref();
    public final BooleanPref backgroundFlag = new BooleanPref();

    public Settings(UploadManager manager) {
        this.manager = manager;
    }

    public void initialize() {
    }
}
