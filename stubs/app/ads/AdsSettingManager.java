// Stand-in for the Google Mobile Ads settings manager: holds the initialisation callback and runs it locally.
package app.ads;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.Oa;
import com.google.android.gms.internal.ads.gm;

public final class AdsSettingManager {
    public gm callback;
    public Oa adapterCreator;

    public void y3(gm callback) throws RemoteException {
        this.callback = callback;
    }

    public void O2(Oa adapterCreator) {
        this.adapterCreator = adapterCreator;
    }

    public void initialize() {
        Log.i("Ads", "Mobile Ads initialised locally (no ad server)");
        if (callback != null) {
            callback.a();
        }
    }
}
