// Stand-in for Firebase components OptionalProvider: a provider set later, with a handler waiting for it.
package app.providers;

import app.providers.api.ProviderHandler;
import app.providers.api.ValueProvider;

public class DeferredProvider {
    public static final ValueProvider EMPTY = () -> null;

    public ProviderHandler handler;
    public volatile ValueProvider delegate = EMPTY;
}
