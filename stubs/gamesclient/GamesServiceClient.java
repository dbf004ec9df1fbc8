// Stand-in for the Play Games client connection: connected while an account is signed in.
package gamesclient;

import android.content.Context;

import com.google.android.gms.games.PlayerEntity;

public class GamesServiceClient {
    public final String accountName;
    public PlayerEntity currentPlayer;
    public final GamesSettings settings = new GamesSettings();
    private final GamesService service;

    public GamesServiceClient(Context context, String accountName) {
        this.accountName = accountName;
        service = new GamesService(new GamesServiceBinder(context, accountName));
    }

    public boolean isConnected() {
        return accountName != null;
    }

    public Object getService() {
        // Here this throws SecurityException; BaseGmsClient throws IllegalStateException when not
        // connected.
        if (!isConnected()) {
            throw new SecurityException("Not signed in to Play Games");
        }
        return service;
    }
}
