// Stand-in for a keyed flag store: keeps Boolean flags in memory.
package app.settings;

import java.util.HashMap;

public class FlagStore {
    public final HashMap<String, Boolean> flags = new HashMap<>();

    public void put(String key, Boolean value) {
        flags.put(key, value);
    }
}
