// Stand-in for an R8-merged Google Mobile Ads binder interface: a remote completion callback with a list.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.util.List;

public interface Y9 {
    void O1(List list) throws RemoteException;
}
