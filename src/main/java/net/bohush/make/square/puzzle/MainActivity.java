package net.bohush.make.square.puzzle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.worker.TaskRunner;

import consent.ConsentComponent;
import consent.ConsentInfoStore;

import privacy.ConsentHelper;

import app.callback.LevelWinListener;
import app.puzzle.*;

import board.BaseBoardView;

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
        level = Math.max(1, Math.min(level, 50));
        BaseBoardView board = createBoard(this, level);
        board.listener = new LevelWinListener(this, level);
        board.setup();
        ViewGroup container = findViewById(R.id.board);
        container.removeAllViews();
        container.addView(board, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        boardView = board;
        levelView.setVisibility(View.GONE);
        gamePanel.setVisibility(View.VISIBLE);
    }

    /** The levels: level 1..50 to its puzzle, each (view, variant) of app.puzzle once, easier ones first. */
    public static BaseBoardView createBoard(Context context, int level) {
        switch (level) {
            case 1: return new ShuffleCardsView(context, 0);
            case 2: return new ShuffleCardsView(context, 1);
            case 3: return new BoardView3(context, 0);
            case 4: return new BoardView2(context, 0);
            case 5: return new NumberGridView2(context);
            case 6: return new DotPathView(context, 0);
            case 7: return new ColorToggleDrawView(context);
            case 8: return new ScratchCardView(context);
            case 9: return new BoardView2(context, 1);
            case 10: return new NumberGridView(context);
            case 11: return new DotConnectView(context);
            case 12: return new BoardView(context, 0);
            case 13: return new BoardView3(context, 1);
            case 14: return new SlidePuzzleView(context);
            case 15: return new PuzzleView(context, 1);
            case 16: return new PathSliderView(context);
            case 17: return new DialSliderView(context, 0);
            case 18: return new WordCircleView(context);
            case 19: return new RippleDrawView(context);
            case 20: return new PairMemoryView(context);
            case 21: return new ShapeMemoryView(context);
            case 22: return new LightsPuzzleView(context, 0);
            case 23: return new DotPathView(context, 1);
            case 24: return new ArmRotationView(context);
            case 25: return new PathPuzzleView(context);
            case 26: return new BoardView(context, 1);
            case 27: return new SliderBoardView(context);
            case 28: return new BoardView3(context, 2);
            case 29: return new PuzzleView(context, 4);
            case 30: return new CardGameView(context, 0);
            case 31: return new LightsOutView2(context);
            case 32: return new WordPathView(context);
            case 33: return new LetterSlideView(context);
            case 34: return new PuzzleView(context, 3);
            case 35: return new PuzzleView(context, 2);
            case 36: return new LightsPuzzleView(context, 1);
            case 37: return new SlidingTileView(context);
            case 38: return new DialSliderView(context, 1);
            case 39: return new NumberGridView3(context);
            case 40: return new NumberGridView4(context);
            case 41: return new GlowCell(context);
            case 42: return new PieceView(context);
            case 43: return new PuzzleView(context, 0);
            case 44: return new BoardView(context, 2);
            case 45: return new CardGameView(context, 1);
            case 46: return new PathPuzzleView2(context);
            case 47: return new ChainGameView(context);
            case 48: return new SpinCell(context);
            case 49: return new LightsOutView(context);
            default: return new GridGameView(context);
        }
    }

    /** Submits the score and opens the cloud save while signed in. */
    public void submitScore(boolean showPrompt) {
    }
}
