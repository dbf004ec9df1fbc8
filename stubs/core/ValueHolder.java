// Stand-in for an R8-merged library holder of one value.
package core;

public class ValueHolder {
    public Object value;
}
