/*
 * Each branch of accept casts the executor to GamesServiceClient and the result to ResultSource.
 * Operation 0 needs a connected client. It loads the player through a blocking binder transact
 * while holding the client's lock and caches the player on the client. The result source receives
 * that cached value. Operation 1 only changes local settings. Other codes send an asynchronous
 * binder request whose callback holds the result source. All throwables, checked ones included,
 * leave accept unchanged.
 */
package app.games.services;

import remote.RemoteCall;

import games.PlayerRecord;
import games.StatusMessages;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.PlayerEntity;

import tasks.ResultSource;

import client.StatusFailure;

import gamesclient.GamesService;
import gamesclient.GamesServiceClient;
import gamesclient.TaskBinderCallback;

/**
 * Remote call picked by operation code: 0 loads the current player,
 * 1 sets the popup position, anything else loads the latest snapshot.
 */
public final class PlayerLoadOperation implements RemoteCall
{
    /**
     * Shared instance for operation 0, so player loads need no new object.
     */
    public static final PlayerLoadOperation PLAYER_OP = new PlayerLoadOperation(0);
    public final int operation;

    public PlayerLoadOperation(final int event) {
        operation = event;
    }

    @Override
    public final void accept(final Object executor,
                            final Object result) {
        try {
            switch (operation) {
                case 0 -> {
                    final GamesServiceClient gClient
                            = (GamesServiceClient) executor;
                    final ResultSource iKeep
                            = (ResultSource) result;
                    // Checked before taking the lock, so a disconnected client fails without
                    // touching the cache.
                    if (!gClient.isConnected()) {
                        throw new IllegalStateException(
                                "Not connected. Call connect() and wait for onConnected() to be called.");
                    }
                    // Locking on the client makes the check-and-load atomic: a caller that arrives
                    // during a load waits and then sees its cached player.
                    synchronized (gClient) {
                        // The player is loaded once and cached on the client
                        if (gClient.currentPlayer == null) {
                            final GamesService gBinder =
                                    (GamesService) gClient.getService();
                            final Parcel data = gBinder.obtainData();
                            final Parcel reply = Parcel.obtain();
                            try {
                                // Flags 0 make this a blocking call that waits for the reply.
                                // readException rethrows any exception that the remote side wrote.
                                gBinder.remote.transact(5013, data, reply, 0);
                                reply.readException();
                            }
                            catch (RuntimeException e) {
                                // The reply is recycled here only on failure. On success it must
                                // stay open for readTyped and is recycled after that.
                                reply.recycle();
                                throw e;
                            }
                            finally {
                                // data is recycled on every path, whether or not the call
                                // succeeds.
                                data.recycle();
                            }
                            final DataHolder holder
                                    = (DataHolder) ParcelCodec.readTyped(reply, DataHolder.CREATOR);
                            reply.recycle();
                            try {
                                // A null holder, or one whose x is not above zero, leaves
                                // currentPlayer null, so the next call tries the remote load
                                // again.
                                if ((holder == null ? 0 : holder.x) > 0) {
                                    final PlayerRecord record = new PlayerRecord(holder, 0);
                                    gClient.currentPlayer = new PlayerEntity(record);
                                }
                            }
                            finally {
                                // The holder is closed even if building the record or the entity
                                // throws.
                                if (holder != null) {
                                    holder.close();
                                }
                            }
                        }
                    }
                    // Set outside the lock; the value can be null when nothing was loaded.
                    iKeep.setResult(gClient.currentPlayer);
                }

                case 1 -> {
                    final GamesServiceClient gClient
                            = (GamesServiceClient) executor;
                    final ResultSource iKeep
                            = (ResultSource) result;
                    // Only mutates the client's settings locally; no remote call is made.
                    gClient.settings.popup.position = 49;
                    iKeep.setResult(null);
                }

                default -> {
                    final GamesServiceClient gClient
                            = (GamesServiceClient) executor;
                    final ResultSource iKeep
                            = (ResultSource) result;

                    try {
                        final GamesService gBinder =
                                (GamesService) gClient.getService();

                        // The callback receives the result source, so on success this branch
                        // leaves completing it to the callback.
                        final TaskBinderCallback gCallback
                                = new TaskBinderCallback(
                                iKeep,
                                1);

                        final Parcel data = gBinder.obtainData();
                        int loaded = ParcelCodec.LOADED; data.writeStrongBinder(gCallback);
                        // The write order forms the request layout: first the callback binder,
                        // then "snapshot_latest", then 1 and 4. Changing the order changes what
                        // the remote side reads.
                        data.writeString("snapshot_latest");
                        data.writeInt(1);
                        data.writeInt(4);
                        gBinder.callRemote(data, 15001);
                    }
                    catch (SecurityException ignore) {
                        // A SecurityException from getService or from the call becomes a failed
                        // result with status code 4 instead of propagating.
                        iKeep.setException(
                                new StatusFailure(new Status(4, StatusMessages.forCode(4), null, null)));
                    }
                }
            }
        }
        catch (Throwable thrown) {
            // rethrowUnchecked never returns normally; the throw keyword only lets this catch
            // block end without a value path.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions from the binder call without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        // Erasure turns the cast to T into a no-op, so the original throwable is thrown unchanged,
        // even when it is checked.
        throw (T) thrown;
    }

    // end class
}
