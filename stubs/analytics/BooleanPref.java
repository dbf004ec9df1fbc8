// Stand-in for Firebase Analytics boolean setting: a flag kept in memory.
package analytics;

public class BooleanPref {
    public boolean value;

    public void set(boolean value) {
        this.value = value;
    }
}
