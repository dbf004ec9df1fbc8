// Stand-in for an R8-merged AndroidX wrapper: holds the object it forwards to (a message port or a toolbar).
package messaging;

import widget.MenuHolder;

public class PortWrapper implements MenuHolder {
    public Object delegate;
}
