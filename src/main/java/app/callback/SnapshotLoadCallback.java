/*
 * Merges a cloud save with local progress once a snapshot open finishes. The save holds two bytes:
 * the highest completed level and a premium flag. The larger level wins on both sides. A local
 * premium sets the saved flag, while a saved flag of 1 turns on local premium through a
 * preference. When the merged bytes differ from what was read, they are written back into the
 * snapshot and a commit carrying a description and progress value is sent through the games
 * client. With showPrompt set, the current level is also moved to the first unfinished one.
 */
package app.callback;

import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import calls.CallBuilder;

import client.ApiClient;

import cloudsave.SnapshotOpenResult;

import app.games.services.GamesActivityClient;
import app.games.services.GamesLog;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.Arrays;

import net.bohush.make.square.puzzle.App;
import net.bohush.make.square.puzzle.MainActivity;

import prefs.AppPreferences;
import prefs.AppPreferencesEditor;

import snapshots.Snapshot;
import snapshots.SnapshotContents;
import snapshots.SnapshotMetadataChange;

import state.GameSettings;

import support.BoundCall;

import tasks.CompletionListener;
import tasks.PendingTask;
import tasks.TaskExecutionException;

import validation.Preconditions;

public final class SnapshotLoadCallback implements CompletionListener {
    public final MainActivity activity;
    /**
     * When true, the activity's current level and level UI are refreshed after merging.
     */
    public final boolean showPrompt;
    public final GamesActivityClient resultSink;

    public SnapshotLoadCallback(MainActivity activity, boolean showPrompt, GamesActivityClient resultSink) {
        this.activity = activity;
        this.showPrompt = showPrompt;
        this.resultSink = resultSink;
    }

    @Override
    public final void onComplete(PendingTask task) {
        MainActivity activity = this.activity;
        boolean showPrompt = this.showPrompt;
        ApiClient resultSink = this.resultSink;

        SnapshotOpenResult result = null;
        try {
            // A failed task is printed and then handled like a missing result, so nothing else
            // happens.
            result = (SnapshotOpenResult) task.getResult();
        } catch (TaskExecutionException e) {
            e.printStackTrace();
        }

        if (result == null) {
            return;
        }

        // A pending conflict is not merged; the callback stops with IllegalStateException.
        if (result.conflict != null) {
            throw new IllegalStateException("getData called when there is a conflict.");
        }
        Snapshot snapshot = result.snapshot;
        byte[] data = null;

        if(snapshot != null) {
            try {
                data = snapshot.getContents().readBytes();
            } catch (IOException e) {
                e.printStackTrace();
            }
            GameSettings version = GameSettings.getInstance();
            boolean premium = version.isPremium();
            // Saved data: completed level and premium flag
            byte[] buffer = new byte[2];

            // Data of any length other than 2, or none at all, leaves the buffer at level 0 with
            // no premium, so local values win below.
            if(data != null && data.length == 2) {
                buffer[0] = data[0];
                buffer[1] = data[1];
            }

            // Local premium with a saved 0 sets the saved flag to 1. A saved 1 with no local
            // premium turns on isForcePremium, and the restore toast appears once, guarded by
            // isPurchaseRestoredShowed.
            if (premium && buffer[1] == 0) {
                buffer[1] = 1;
            } else if (!premium && buffer[1] == 1) {
                AppPreferencesEditor editor = ((AppPreferences) version.preferences).edit();
                editor.setBoolean("isForcePremium", true);
                editor.apply();
                if (!((AppPreferences) version.preferences).getBoolean("isPurchaseRestoredShowed", false)) {
                    AppPreferencesEditor editor2 = ((AppPreferences) version.preferences).edit();
                    editor2.setBoolean("isPurchaseRestoredShowed", true);
                    editor2.apply();
                    Toast.makeText(App.instance, 2131755153, Toast.LENGTH_SHORT).show();
                }
            }
            // Levels merge to the larger value: local 12 against saved 9 puts 12 into the buffer,
            // while local 5 against saved 9 stores 9 locally.
            byte savedLevel = buffer[0];
            int completedLevel = version.getCompletedLevel();
            if (completedLevel > savedLevel) {
                buffer[0] = (byte) completedLevel;
            } else if (completedLevel < savedLevel) {
                version.setCompletedLevel(savedLevel, false);
            }
            if (showPrompt) {
                // First unfinished level, capped at 50: 12 completed gives 13, and 50 completed
                // gives 50.
                activity.currentLevel = Math.min(GameSettings.getInstance().getCompletedLevel() + 1, 50);
                if (activity.currentLevel > 1) {
                    activity.levelsButton.setVisibility(View.VISIBLE);
                }
                activity.updateLevelUi();
            }
            activity.updateAdVisibility();
            // Writes back only when data was read and the merged bytes differ, so a save that
            // could not be read is never rewritten here.
            if(data != null && !Arrays.equals(buffer, data)) {
                SnapshotContents toWrite = snapshot.getContents();
                int size = buffer.length;

                Preconditions.checkState(
                        "Must provide a previously opened SnapshotContents",
                        !(toWrite.contents == null));
                // The file is rewritten from offset 0 under the shared SnapshotContents lock. A
                // write failure is logged at INFO when that level is enabled, and the commit below
                // still goes ahead.
                synchronized (SnapshotContents.LOCK) {
                    ParcelFileDescriptor pfd = toWrite.contents.parcelFileDescriptor;
                    FileOutputStream outputStream = new FileOutputStream(pfd.getFileDescriptor());
                    OutputStream bufferedWriter = new BufferedOutputStream(outputStream);

                    try {
                        FileChannel outChannel = outputStream.getChannel();
                        outChannel.position(0);
                        bufferedWriter.write(buffer, 0, size);
                        // truncate file to specified size
                        outChannel.truncate(buffer.length);
                        // Flush the data to the ParcelFileDescriptor but do not close.
                        bufferedWriter.flush();
                    }
                    catch (IOException e) {
                        String tag = GamesLog.formatTag("SnapshotContentsEntity");
                        if (Log.isLoggable(GamesLog.LOGGER.tag, Log.INFO)) {
                            Log.i(tag, "Failed to write snapshot data", e);
                        }
                    }
                }
                // Progress is the completed level plus one for premium, e.g. level 20 with premium
                // gives 21; the description then reads "20 - 1".
                int bestScore = GameSettings.getInstance().getCompletedLevel() + (GameSettings.getInstance().isPremium() ? 1 : 0);
                // Commit the operation
                Long progressValue = (long)bestScore;
                String desc = ""+buffer[0] + " - " + buffer[1];
                SnapshotMetadataChange metadataChange = new SnapshotMetadataChange(desc, null, null, null, progressValue);
                CallBuilder options = CallBuilder.builder();
                options.action = new BoundCall(snapshot, 23, metadataChange);
                options.methodKey = 0x1a10;
                resultSink.execute(1, options.build());
            }
        }
    }
}
