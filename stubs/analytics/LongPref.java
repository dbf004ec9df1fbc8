// Stand-in for Firebase Analytics long setting: a number kept in memory.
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
