// Stand-in for an R8-merged library holder: one value (a Firebase executor's settable result).
package app.common;

public class ValueHolder {
    public Object value;
}
