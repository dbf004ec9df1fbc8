// Stand-in for a Firebase Analytics flag with its default value.
package analytics;

public class Flag {
    public final Object defaultValue;

    public Flag(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object get(Object appId) {
        return defaultValue;
    }
}
