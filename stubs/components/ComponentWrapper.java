// Stand-in for dependency-injection component wrapper: a component built from a node (compile only).
package components;

public class ComponentWrapper {
    public final ComponentNode node;

    public ComponentWrapper(ComponentNode node) {
        this.node = node;
    }
}
