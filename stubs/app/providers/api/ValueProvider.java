// Stand-in for Firebase components Provider: gives a value.
package app.providers.api;

public interface ValueProvider {
    Object get();
}
