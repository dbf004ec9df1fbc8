// Stand-in for Guava-style ImmutableList used by Firebase measurement: a fixed list of values.
package collect;

import java.util.Arrays;
import java.util.List;

public final class FixedList {
    private final List<Object> values;

    public FixedList(Object... values) {
        // Null values are kept here; Guava's ImmutableList throws NullPointerException on them.
        this.values = Arrays.asList(values.clone());
    }

    public int size() {
        return values.size();
    }

    public Object get(int index) {
        return values.get(index);
    }
}
