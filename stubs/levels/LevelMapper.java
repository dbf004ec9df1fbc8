// Stand-in for Firebase measurement log-level enum: the ordinal lookup, clamped to the known levels (compile only).
package levels;

public final class LevelMapper {
    private LevelMapper() {
    }

    public static int toIndex(int level) {
        return Math.max(0, Math.min(level, 4));
    }
}
