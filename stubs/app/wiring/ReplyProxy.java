// Stand-in for AndroidX webkit JavaScriptReplyProxy: the peer of a boundary reply proxy.
package app.wiring;

public class ReplyProxy {
    public final Object boundary;

    public ReplyProxy(Object boundary) {
        this.boundary = boundary;
    }
}
