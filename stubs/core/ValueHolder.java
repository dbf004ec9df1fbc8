// Stand-in for R8-merged library ValueHolder: holds one value (compile only).
package core;

public class ValueHolder {
    public Object value;
}
