// Stand-in for the Google Mobile Ads remote ad listener (a binder interface).
package adclient;

import android.os.RemoteException;

public interface AdLoadListener {
    void onAdFailedToLoad(int errorCode) throws RemoteException;
}
