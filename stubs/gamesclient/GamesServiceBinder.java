// Stand-in for the Play Games service: answers in this process, for the signed-in account; calls it has no answer for are refused.
package gamesclient;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.data.DataHolder;

public class GamesServiceBinder extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.games.internal.IGamesService";

    public final String accountName;

    public GamesServiceBinder(String accountName) {
        this.accountName = accountName;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 5013) {
            // the current player: the signed-in account
            data.enforceInterface(DESCRIPTOR);
            Bundle row = new Bundle();
            row.putString("player_id", accountName);
            row.putString("display_name", accountName);
            reply.writeNoException();
            reply.writeInt(1);
            new DataHolder(new Bundle[] {row}).writeToParcel(reply, 0);
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
