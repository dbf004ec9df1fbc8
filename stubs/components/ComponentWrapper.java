// Stand-in for a dependency-injection component built from a node.
package components;

public class ComponentWrapper {
    public final ComponentNode node;

    public ComponentWrapper(ComponentNode node) {
        this.node = node;
    }
}
