// Stand-in for the Play Games service proxy: sends calls to the service binder.
package gamesclient;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class GamesService {
    public final IBinder remote;

    public GamesService(IBinder remote) {
        this.remote = remote;
    }

    public Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(GamesServiceBinder.DESCRIPTOR);
        return data;
    }

    public void callRemote(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // An unanswered call code throws here; the library's proxies ignore what transact
            // returns.
            if (!remote.transact(code, data, reply, 0)) {
                throw new RemoteException("The Games service has no call " + code);
            }
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
