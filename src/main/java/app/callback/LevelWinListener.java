/*
 * Reacts to a won level. It logs the win, plays the win sound, shows the levels button, marks the
 * level as completed and submits the score, then moves the current level forward. Half a second
 * later a ReviewRunnable may show the review prompt before it starts the next level.
 */
package app.callback;

import android.view.View;

import app.wiring.DispatchHolder;

import board.OnLevelWonListener;

import net.bohush.make.square.puzzle.MainActivity;

import services.SoundEffect;
import services.SoundPlayer;

import state.GameSettings;

public final class LevelWinListener implements OnLevelWonListener {
    public final MainActivity activity;
    public final int level;

    public LevelWinListener(MainActivity activity, int level) {
        this.activity = activity;
        this.level = level;
    }

    @Override
    public final void onLevelWon() {
        MainActivity activity = this.activity;

        // The logged level is the activity's current level, read before it is advanced below; the
        // completed level recorded next is this listener's own level.
        DispatchHolder.getSharedInstance().logEventWithParam("game_finished", "level", "" + activity.currentLevel);

        SoundPlayer.play(SoundEffect.WIN);
        activity.levelsButton.setVisibility(View.VISIBLE);
        final int level = this.level;
        GameSettings.getInstance().setCompletedLevel(level, false);
        activity.submitScore(false);
        // Advances by one, capped at 50: from 12 it goes to 13, but at 50 it stays at 50.
        activity.currentLevel = activity.currentLevel < 50 ?
                activity.currentLevel + 1 :
                activity.currentLevel;
        activity.updateLevelUi();
        activity.boardView.postDelayed(new ReviewRunnable(activity, level), 500);
    }
}
