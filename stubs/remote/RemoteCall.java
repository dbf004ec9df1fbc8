// Stand-in for Play services RemoteCall: the work of one API call, run against the connected client with the source of its task.
package remote;

import android.os.RemoteException;

public interface RemoteCall {
    void accept(Object client, Object resultSource) throws RemoteException;
}
