// Stand-in for a Firebase Analytics long setting, kept in memory.
package analytics;

public class LongPref {
    private long value;

    public long get() {
        return value;
    }

    public void set(long value) {
        this.value = value;
    }
}
