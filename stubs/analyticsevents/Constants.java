// Stand-in for Firebase Analytics connector name lists: the reserved names (none reserved here).
package analyticsevents;

import java.util.Collections;
import java.util.Set;

import collect.FixedList;

public final class Constants {
    public static final Set<String> USER_PROPERTY_NAMES = Collections.emptySet();
    public static final Set<String> EVENT_NAMES = Collections.emptySet();
    public static final FixedList AD_EVENT_PARAMS = new FixedList();

    private Constants() {
    }
}
