// Stand-in for Dagger InstanceFactory: a provider of a fixed instance.
package lazy;

public final class Instance {
    private final Object instance;

    public Instance(Object instance) {
        // Null is accepted here; Dagger's InstanceFactory.create rejects null.
        this.instance = instance;
    }

    public Object get() {
        return instance;
    }
}
