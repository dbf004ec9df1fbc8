// Stand-in for a Firebase Analytics boolean setting, kept in memory.
package analytics;

public class BooleanPref {
    public boolean value;

    public void set(boolean value) {
        this.value = value;
    }
}
