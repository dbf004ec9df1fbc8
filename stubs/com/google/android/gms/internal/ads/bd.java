// Stand-in for an R8-merged Google Mobile Ads binder interface: a remote call with a code.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface bd {
    void F(int code) throws RemoteException;
}
