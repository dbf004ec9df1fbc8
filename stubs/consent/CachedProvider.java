// Stand-in for the Dagger DoubleCheck provider inside UMP: hands out the one instance it was made with.
package consent;

public final class CachedProvider {
    private final Object instance;

    private CachedProvider(Object instance) {
        this.instance = instance;
    }

    public static CachedProvider of(Object instance) {
        return new CachedProvider(instance);
    }

    public Object get() {
        return instance;
    }
}
