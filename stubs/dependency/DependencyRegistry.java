// Stand-in for Firebase Sessions FirebaseSessionsDependencies: the subscribers registered per SDK.
package dependency;

import java.util.HashMap;
import java.util.Map;

public class DependencyRegistry {
    public final Map<SubscriberKey, Dependency> dependencies = new HashMap<>();

    /** The registered subscriber of each SDK. */
    public Object collectSubscribers(ContinuationState state) {
        Map<SubscriberKey, Object> subscribers = new HashMap<>();
        for (Map.Entry<SubscriberKey, Dependency> entry : dependencies.entrySet()) {
            // Skips unset subscribers; the real registry waits for them.
            if (entry.getValue().subscriber != null) {
                subscribers.put(entry.getKey(), entry.getValue().subscriber);
            }
        }
        return subscribers;
    }
}
