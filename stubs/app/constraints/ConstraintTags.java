// Stand-in for WorkManager ConstraintTrackingWorker's log tag.
package app.constraints;

public final class ConstraintTags {
    public static final String TAG = "ConstraintTrkngWrkr";

    private ConstraintTags() {
    }
}
