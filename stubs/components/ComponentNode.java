// Stand-in for a dependency-injection component node: its parent.
package components;

public class ComponentNode {
    public Object parent;
}
