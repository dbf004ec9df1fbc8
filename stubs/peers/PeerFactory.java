// Stand-in for an R8-merged AndroidX webkit peer factory (kind 8: the reply proxy of a boundary object).
package peers;

import java.util.concurrent.Callable;

import app.wiring.ReplyProxy;

public class PeerFactory implements Callable<Object> {
    private final Object boundary;
    private final int kind;

    public PeerFactory(Object boundary, int kind) {
        this.boundary = boundary;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return new ReplyProxy(boundary);
    }
}
