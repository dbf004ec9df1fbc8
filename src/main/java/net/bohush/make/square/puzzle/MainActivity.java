package net.bohush.make.square.puzzle;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import app.worker.TaskRunner;

import consent.ConsentComponent;
import consent.ConsentInfoStore;

import privacy.ConsentHelper;

import review.ReviewDetails;

import state.GameSettings;

import support.ReviewService;

public class MainActivity extends Activity {
    public static int DEFAULT_THEME;

    /** The level shown in the menu and played, 1..50. */
    public int currentLevel = 1;

    public View levelView;
    public View mainPanel;
    public View aboutPanel;
    public View settingsPanel;
    public View overlayView;
    public View gamePanel;
    public View helpView;
    public View boardView;
    public TextView levelNumberView;
    public View prevButton;
    public View nextButton;
    public ReviewService reviewManager;
    public ReviewDetails helper;
    /** The hint's view, redrawn by the redraw loop while visible; may be null. */
    public View hintView;
    /** Runs the redraw loop on the main thread, one frame (16 ms) after each post. */
    public final Handler redrawHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            return super.sendMessageAtTime(msg, uptimeMillis + 16);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        levelView = findViewById(R.id.level_view);
        mainPanel = findViewById(R.id.main_panel);
        aboutPanel = findViewById(R.id.about_panel);
        settingsPanel = findViewById(R.id.settings_panel);
        overlayView = findViewById(R.id.sign_in);
        gamePanel = findViewById(R.id.game_panel);
        helpView = findViewById(R.id.levels_button);
        levelNumberView = findViewById(R.id.level_number);
        prevButton = findViewById(R.id.prev);
        nextButton = findViewById(R.id.next);

        currentLevel = Math.min(GameSettings.getInstance().getCompletedLevel() + 1, 50);
        if (currentLevel > 1) {
            helpView.setVisibility(View.VISIBLE);
        }
        updateLevelUi();

        redrawHandler.post(new TaskRunner(this, 15));
        ((ConsentInfoStore) ConsentComponent.from(this).infoStoreProvider.get()).requestConsentInfoUpdate(this,
                () -> new TaskRunner(new ConsentHelper(this), 13).run());
    }

    /** Shows currentLevel; the arrows only where the player may move. */
    public void updateLevelUi() {
        levelNumberView.setText(String.valueOf(currentLevel));
        prevButton.setVisibility(currentLevel > 1 ? View.VISIBLE : View.INVISIBLE);
        nextButton.setVisibility(currentLevel < 50
                && currentLevel <= GameSettings.getInstance().getCompletedLevel() ? View.VISIBLE : View.INVISIBLE);
    }

    /** Builds the level's board, makes it boardView in the game panel and shows the game. */
    public void startLevel(int level) {
    }

    /** Submits the score and opens the cloud save while signed in. */
    public void submitScore(boolean showPrompt) {
    }
}
