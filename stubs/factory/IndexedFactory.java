// Stand-in for a Dagger factory inside UMP: makes one kind of object from the application.
package factory;

public final class IndexedFactory {
    public final Object source;
    public final int kind;

    public IndexedFactory(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }
}
