// Stand-in for WorkManager ConstraintTrackingWorker log tag: the tag string (compile only).
package app.constraints;

public final class ConstraintTags {
    public static final String TAG = "ConstraintTrkngWrkr";

    private ConstraintTags() {
    }
}
