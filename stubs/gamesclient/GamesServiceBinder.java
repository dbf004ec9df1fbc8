// Stand-in for the Play Games service: answers in this process, for the signed-in account; calls it has no answer for are refused.
// Snapshots are files in the app's files dir.
package gamesclient;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import cloudsave.SnapshotOpenResult;

import com.google.android.gms.common.data.DataHolder;

import java.io.File;
import java.io.IOException;

import snapshots.Snapshot;

public class GamesServiceBinder extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.games.internal.IGamesService";

    public final String accountName;
    private final File files;

    public GamesServiceBinder(Context context, String accountName) {
        this.accountName = accountName;
        files = context.getFilesDir();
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
        if (code == 15001) {
            // open a snapshot: callback, name, create if missing, conflict policy
            data.enforceInterface(DESCRIPTOR);
            TaskBinderCallback callback = (TaskBinderCallback) data.readStrongBinder();
            File file = new File(files, data.readString());
            boolean create = data.readInt() != 0;
            // The conflict policy is never read here; the real service resolves conflicts by it.
            reply.writeNoException();
            if (!create && !file.exists()) {
                callback.onResult(26570, null);
                return true;
            }
            try {
                callback.onResult(0, new SnapshotOpenResult(null, new Snapshot(file)));
            } catch (IOException e) {
                throw new RemoteException(e.toString());
            }
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
