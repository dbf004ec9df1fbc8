// Stand-in for Play Games LeaderboardsClient: each leaderboard is a file in the app's files dir keeping the best score.
package com.google.android.gms.games;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class LeaderboardsClient {
    private final File dir;

    public LeaderboardsClient(Context context) {
        dir = context.getFilesDir();
    }

    public void submitScore(String leaderboardId, long score) {
        File board = new File(dir, "leaderboard_" + leaderboardId);
        try {
            // Saved locally; the real client sends scores to Play Games.
            if (board.exists()
                    && Long.parseLong(new String(Files.readAllBytes(board.toPath()), StandardCharsets.UTF_8)) >= score) {
                return;
            }
            Files.write(board.toPath(), String.valueOf(score).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
