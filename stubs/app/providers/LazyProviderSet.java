// Stand-in for Firebase components LazySet: providers kept until the set's values are first asked for.
package app.providers;

import java.util.HashSet;
import java.util.Set;

import app.providers.api.ValueProvider;

public class LazyProviderSet {
    public volatile Set<Object> values;
    public final Set<ValueProvider> providers = new HashSet<>();
}
