package app.callback;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import net.bohush.make.square.puzzle.App;
import net.bohush.make.square.puzzle.MainActivity;

import prefs.AppPreferences;

import state.GameSettings;

import tasks.CompletionListener;
import tasks.PendingTask;

public final class SignInCallback implements CompletionListener {
    public final int action;
    public final MainActivity activity;

    public SignInCallback(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public void runDeferredAction() {
        MainActivity activity = this.activity;
        switch (action) {
            case 4:
                int defaultTheme = MainActivity.DEFAULT_THEME;

                activity.purchasePremium();
                break;
            case 6:
                MainActivity.showInterstitial(activity);
                break;
            case 7:
                defaultTheme = MainActivity.DEFAULT_THEME;

                activity.purchasePremium();
                break;
            case 12:
                defaultTheme = MainActivity.DEFAULT_THEME;

                activity.purchasePremium();
                break;
            case 13:
            case 0:
            default:
                defaultTheme = MainActivity.DEFAULT_THEME;

                activity.purchasePremium();
                break;
        }
    }

    @Override
    public void onComplete(PendingTask task) {
        int defaultTheme = MainActivity.DEFAULT_THEME;

        MainActivity activity = this.activity;
        if (task.isSuccessful()) {
            // Continue with sign-in pipeline
            activity.loadPlayerInfo((GoogleSignInAccount) task.getResult());
            activity.onSignedIn((GoogleSignInAccount) task.getResult());
        }
        else {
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
