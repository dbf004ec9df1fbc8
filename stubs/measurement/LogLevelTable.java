// Stand-in for Firebase measurement log-level switch table: level index to channel group (compile only).
package measurement;

public final class LogLevelTable {
    public static int[] levelMap = {0, 1, 2, 3, 4};

    private LogLevelTable() {
    }
}
