// Stand-in for Play Games SnapshotMetadataChange: the description and progress given with a commit.
package snapshots;

public class SnapshotMetadataChange {
    public final String description;
    public final Long progressValue;

    /**
     * Played time and cover image are dropped here, though Play Games keeps both.
     */
    public SnapshotMetadataChange(String description, Long playedTime, Object coverImage, Object coverImageUri,
            Long progressValue) {
        this.description = description;
        this.progressValue = progressValue;
    }
}
