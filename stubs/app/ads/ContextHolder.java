// Stand-in for a DataTransport holder merged into the ads code: the transport an upload goes to.
package app.ads;

public class ContextHolder {
    public Object transportTarget;
}
