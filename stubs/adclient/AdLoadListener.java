// Stand-in for Google Mobile Ads AdLoadListener (binder interface): the remote listener a failed load is reported to (compile only).
package adclient;

import android.os.RemoteException;

public interface AdLoadListener {
    void onAdFailedToLoad(int errorCode) throws RemoteException;
}
