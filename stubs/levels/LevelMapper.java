// Stand-in for the Firebase measurement log-level enum's ordinal lookup (clamped to the known levels).
package levels;

public final class LevelMapper {
    private LevelMapper() {
    }

    public static int toIndex(int level) {
        return Math.max(0, Math.min(level, 4));
    }
}
