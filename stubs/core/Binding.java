// Stand-in for a Dagger binding inside UMP: a provider of one kind over two parts.
package core;

public final class Binding {
    public final Object first;
    public final int kind;
    public final Object second;

    public Binding(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }
}
