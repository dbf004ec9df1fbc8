// Stand-in for an R8-merged Play Games call bound to its arguments: kind 23 commits a snapshot and closes it.
package support;

import java.io.IOException;

import remote.RemoteCall;

import snapshots.Snapshot;

import tasks.ResultSource;

public class BoundCall implements RemoteCall {
    public final Object target;
    public final int kind;
    public final Object arg;

    public BoundCall(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void accept(Object client, Object resultSource) {
        try {
            ((Snapshot) target).commit();
            ((ResultSource) resultSource).setResult(arg);
        } catch (IOException e) {
            ((ResultSource) resultSource).setException(e);
        }
    }
}
