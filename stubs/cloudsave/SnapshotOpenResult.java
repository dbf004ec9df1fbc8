// Stand-in for Play Games SnapshotsClient.DataOrConflict: the opened snapshot, or a conflict.
package cloudsave;

import snapshots.Snapshot;

public class SnapshotOpenResult {
    public final Object conflict;
    public final Snapshot snapshot;

    public SnapshotOpenResult(Object conflict, Snapshot snapshot) {
        this.conflict = conflict;
        this.snapshot = snapshot;
    }
}
