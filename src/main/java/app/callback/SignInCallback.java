/*
 * Serves as one callback type for several follow-ups, with an action kind fixed at construction.
 * runDeferredAction handles dialog choices, onLevelSelected plays a picked level, onStop hides the
 * main panel after a panel animation, and onComplete handles a sign-in task's result. Which method
 * runs depends on where the instance was handed; only runDeferredAction gives different results
 * for different kinds.
 */
package app.callback;

import android.view.View;

import anim.StopListener;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import net.bohush.make.square.puzzle.App;
import net.bohush.make.square.puzzle.MainActivity;

import prefs.AppPreferences;

import services.SoundEffect;
import services.SoundPlayer;

import state.GameSettings;

import tasks.CompletionListener;
import tasks.PendingTask;

public final class SignInCallback implements CompletionListener, StopListener {
    public final int action;
    public final MainActivity activity;

    public SignInCallback(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Kind 6 shows a rewarded ad; kinds 4, 7, 12, 13, 0 and any other value all go to
     * purchasePremium.
     */
    public void runDeferredAction() {
        MainActivity activity = this.activity;
        switch (action) {
            case 4:
                activity.purchasePremium();
                break;
            case 6:
                MainActivity.showRewardedAd(activity);
                break;
            case 7:
                activity.purchasePremium();
                break;
            case 12:
                activity.purchasePremium();
                break;
            case 13:
            case 0:
            default:
                activity.purchasePremium();
                break;
        }
    }

    /** The level list's pick (kind 10): play the picked level. */
    public void onLevelSelected(int level) {
        MainActivity activity = this.activity;
        switch (action) {
            case 10:
            default:
                SoundPlayer.play(SoundEffect.TAP);
                // The picked level becomes current before the UI update and the start, so later
                // previous and next taps count from it.
                activity.currentLevel = level;
                activity.updateLevelUi();
                activity.startLevel(level);
                break;
        }
    }

    /** The end of a panel's fade-in (kinds 11 and 15): the main menu behind it goes. */
    @Override
    public void onStop() {
        MainActivity activity = this.activity;
        switch (action) {
            case 11:
            case 15:
            default:
                activity.mainPanel.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onComplete(PendingTask task) {
        MainActivity activity = this.activity;
        // On success, the account is first loaded into player info and then handed to onSignedIn.
        if (task.isSuccessful()) {
            // Continue with sign-in pipeline
            activity.loadPlayerInfo((GoogleSignInAccount) task.getResult());
            activity.onSignedIn((GoogleSignInAccount) task.getResult());
        }
        else {
            // If the manual-sign-in flag is unset, signInWithGoogle runs again. If it is set,
            // signedIn becomes FALSE, which makes action 12 in MenuClickListener show the sign-in
            // button.
            if(((AppPreferences) GameSettings.getInstance().preferences).getBoolean("manual_play_games_sign_in_requested", false)) {
                // A manual sign-in failed: mark as signed out instead of retrying.
                App.instance.signedIn = Boolean.FALSE;
            }
            else {
                activity.signInWithGoogle();
            }
        }
    }
}
