// Stand-in for Firebase components Deferred.DeferredHandler: told when a deferred provider becomes available.
package app.providers.api;

public interface ProviderHandler {
    void handle(ValueProvider provider);
}
