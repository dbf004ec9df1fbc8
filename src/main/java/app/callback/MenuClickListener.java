/*
 * Dispatches main-screen taps by an action code fixed at construction. Codes 0 and 1 open a dialog
 * holding a SignInCallback, and 2 and 3 step the chosen level. Codes 4 and 12 fade a panel in over
 * the main panel. Codes 5 and 6 skip or hint, either directly for premium users or through a
 * dialog. The remaining codes share, rate, open a web page, sign in, start the level or go back.
 * Follow-up work is handed on as SignInCallback instances with their own kinds.
 */
package app.callback;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anim.AnimationBuilder;
import anim.ViewAnimation;

import dialogs.GameDialog;

import levels.LevelAdapter;
import levels.Spacing;
import levels.SpacingDecoration;

import net.bohush.make.square.puzzle.App;
import net.bohush.make.square.puzzle.MainActivity;
import net.bohush.make.square.puzzle.R;

import scrolling.ScrollState;

import services.AdProvider;
import services.SoundEffect;
import services.SoundPlayer;

import state.GameSettings;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 14, as well as 15 itself, rates the
     * app.
     */
    public final int action;
    public final MainActivity activity;

    public MenuClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;

        switch (action) {
            case 0:
                SoundPlayer.play(SoundEffect.TAP);
                // In SignInCallback.runDeferredAction, kind 13 here and kind 4 below both lead to
                // purchasePremium.
                GameDialog dialog = new GameDialog(this.activity, new SignInCallback(activity, 13));
                dialog.show();
                activity.premiumDialog = dialog;
                break;
            case 1:
                SoundPlayer.play(SoundEffect.TAP);
                GameDialog premiumDialog = new GameDialog(this.activity, new SignInCallback(activity, 4));
                premiumDialog.show();
                activity.premiumDialog = premiumDialog;
                break;
            case 2:
                // Forward is allowed only up to 50 and only one level past the highest completed
                // one: with 7 completed, level 7 can move to 8, but 8 cannot move to 9.
                if (activity.currentLevel < 50 && activity.currentLevel <= GameSettings.getInstance().getCompletedLevel()) {
                    SoundPlayer.play(SoundEffect.TAP);
                    activity.currentLevel++;
                    activity.updateLevelUi();
                }
                break;
            case 3:
                // Level 1 is the floor; a tap there does nothing, not even the sound.
                if(activity.currentLevel > 1) {
                    SoundPlayer.play(SoundEffect.TAP);
                    activity.currentLevel--;
                    activity.updateLevelUi();
                }
                break;
            case 4: {
                SoundPlayer.play(SoundEffect.TAP);
                RecyclerView levelList = activity.findViewById(R.id.levels);
                GridLayoutManager layoutManager = (GridLayoutManager)levelList.getLayoutManager();
                // The layout manager, spacing decoration and adapter are each created only when
                // missing, so later openings reuse them.
                if (layoutManager == null) {
                    layoutManager = new GridLayoutManager();
                    levelList.setLayoutManager(layoutManager);
                }
                if(levelList.getItemDecorationCount() == 0) {
                    int averagePaddingDp = 16;
                    // 16 dp converted with the screen density, e.g. 16 × 2.0 gives 32 px on a
                    // density-2 screen.
                    int averagePaddingPx = Math.round(
                            averagePaddingDp *
                                    activity.getResources().getDisplayMetrics().density);
                    SpacingDecoration decorationConfig = new SpacingDecoration();
                    SparseArray<Spacing> decorations = new SparseArray<>();
                    Spacing decoration = new Spacing();
                    decoration.horizontal = averagePaddingPx;
                    decoration.vertical = averagePaddingPx;
                    // A single Spacing entry under key 0, with equal horizontal and vertical gaps.
                    decorations.put(0, decoration);
                    decorationConfig.spacings = decorations;
                    levelList.h(decorationConfig);
                }

                // The accent is the entry at the saved color index in accent_colors, with
                // transparent as the fallback; the TypedArray is recycled straight after, as the
                // platform requires.
                TypedArray themeColors =
                        activity.getResources().obtainTypedArray(R.array.accent_colors);
                int accent = themeColors.getColor(
                        GameSettings.getInstance().getColorIndex(),
                        Color.TRANSPARENT);
                themeColors.recycle();
                // A new adapter gets a kind-10 callback, so picking a level plays it. An existing
                // adapter only takes the current accent, so a color change since the last opening
                // is shown.
                if(levelList.getAdapter() == null) {
                    levelList.setAdapter(new LevelAdapter(
                            accent, new SignInCallback(activity, 10)));
                } else {
                    LevelAdapter adapter = (LevelAdapter)levelList.getAdapter();
                    adapter.color = accent;
                    adapter.a.a();
                }
                // Levels count from 1 and list positions from 0, so level 12 gives position 11;
                // that position goes to the layout manager together with a 200 dp offset in
                // pixels.
                int position = activity.currentLevel - 1;
                int offsetDp = 200;
                int offsetPx =
                        Math.round(
                                offsetDp *
                                        activity.getResources().getDisplayMetrics().density);
                layoutManager.w = position;
                layoutManager.x = offsetPx;
                ScrollState savedState = layoutManager.y;
                if (savedState != null) {
                    savedState.anchorPosition = -1;
                }
                layoutManager.h0();

                // The level view is shown with only the about panel inside it; the game and
                // settings panels are hidden.
                activity.levelView.setVisibility(View.VISIBLE);
                activity.gamePanel.setVisibility(View.GONE);
                activity.settingsPanel.setVisibility(View.GONE);

                activity.aboutPanel.setVisibility(View.VISIBLE);
                // Starts transparent and at 90% size so that the animation below fades and grows
                // it in.
                activity.aboutPanel.setAlpha(0f);
                activity.aboutPanel.setScaleX(0.9f);
                activity.aboutPanel.setScaleY(0.9f);
                AnimationBuilder animatorBuilder = ViewAnimation.animate(activity.aboutPanel);
                animatorBuilder.property("alpha", 0f, 1f);
                // Scale runs from 0.9 up to 1.025 and settles back at 1.0; both fades last 200 ms,
                // and the main panel's fade-out is chained after this one.
                animatorBuilder.scale(0.9f, 0.925f, 0.95f, 0.975f, 1.0f, 1.025f, 1.0f);
                ViewAnimation animatorConfig = animatorBuilder.animation;
                animatorConfig.interpolator = new LinearInterpolator();
                animatorConfig.duration = 200;
                AnimationBuilder secondAnimatorBuilder = animatorConfig.thenAnimate(activity.mainPanel);
                secondAnimatorBuilder.property("alpha", 1f, 0f);
                ViewAnimation secondAnimatorConfig = secondAnimatorBuilder.animation;
                secondAnimatorConfig.duration = 200;
                // Kind 11 in SignInCallback.onStop sets the main panel to GONE once its fade ends,
                // so it no longer takes space or touches.
                secondAnimatorConfig.onStop = new SignInCallback(activity,11);
                secondAnimatorBuilder.start();
                break;
            }
            case 5:
                SoundPlayer.play(SoundEffect.TAP);

                // Premium users skip at once. Others get a dialog that is told whether a rewarded
                // ad is loaded, holding kind 6 (show the rewarded ad) and kind 7 (purchase)
                // callbacks.
                if (GameSettings.getInstance().isPremium()) {
                    activity.nextLevel();
                } else {
                    GameDialog nextLevelDialog = new GameDialog(activity, false,
                            AdProvider.getInstance().rewardedAd != null,
                            new SignInCallback(activity, 6),
                            new SignInCallback(activity, 7));
                    nextLevelDialog.show();
                    activity.hintOrSkipDialog = nextLevelDialog;
                }
                break;
            case 6:
                SoundPlayer.play(SoundEffect.TAP);

                // Same pattern for hints, with kind 12 (purchase) as the second callback;
                // whichever dialog is shown last is kept in hintOrSkipDialog.
                if (GameSettings.getInstance().isPremium()) {
                    activity.showHintDialog();
                } else {
                    GameDialog hintDialog = new GameDialog(activity, true,
                            AdProvider.getInstance().rewardedAd != null,
                            new SignInCallback(activity, 6),
                            new SignInCallback(activity, 12));
                    hintDialog.show();
                    activity.hintOrSkipDialog = hintDialog;
                }
                break;
            case 7:
                activity.shareApp();
                break;
            case 8:
                activity.rateApp();
                break;
            case 9:
                // Opening the page can throw, for example when no app handles the link; the
                // exception is printed and the tap is otherwise ignored.
                try {
                    SoundPlayer.play(SoundEffect.TAP);
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.soundimage.org")));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 10:
                // No tap sound here; sign-in is started before the button is hidden.
                activity.signInWithGoogle();
                activity.hideSignInButton();
                break;
            case 11:
                SoundPlayer.play(SoundEffect.TAP);
                activity.startLevel(activity.currentLevel);
                break;
            case 12: {
                // Each opening re-wires the site link to action 9 and, when the sign-in button is
                // shown, wires it to action 10.
                activity.findViewById(R.id.ad_site).setOnClickListener(
                        new MenuClickListener(activity, 9));
                // The button is shown only when signedIn is exactly FALSE; null and TRUE both hide
                // it.
                if (App.instance.signedIn == null || App.instance.signedIn) {
                    activity.signInButton.setVisibility(View.GONE);
                } else {
                    activity.signInButton.setVisibility(View.VISIBLE);
                    activity.signInButton.setOnClickListener(
                            new MenuClickListener(activity, 10));
                }

                SoundPlayer.play(SoundEffect.TAP);
                activity.levelView.setVisibility(View.VISIBLE);
                activity.gamePanel.setVisibility(View.GONE);
                activity.aboutPanel.setVisibility(View.GONE);

                activity.settingsPanel.setVisibility(View.VISIBLE);
                activity.settingsPanel.setAlpha(0f);
                activity.settingsPanel.setScaleX(0.9f);
                activity.settingsPanel.setScaleY(0.9f);
                AnimationBuilder animatorBuilder = ViewAnimation.animate(activity.settingsPanel);
                animatorBuilder.property("alpha", 0f, 1f);
                animatorBuilder.scale(0.9f, 0.925f, 0.95f, 0.975f, 1.0f, 1.025f, 1.0f);
                ViewAnimation animatorConfig = animatorBuilder.animation;
                animatorConfig.interpolator = new LinearInterpolator();
                animatorConfig.duration = 200;
                AnimationBuilder secondAnimatorBuilder = animatorConfig.thenAnimate(activity.mainPanel);
                secondAnimatorBuilder.property("alpha", 1f, 0f);
                ViewAnimation secondAnimatorConfig = secondAnimatorBuilder.animation;
                secondAnimatorConfig.duration = 200;
                // Kind 15 ends the same way as kind 11: the main panel is set to GONE once its
                // fade finishes.
                secondAnimatorConfig.onStop = new SignInCallback(activity, 15);
                secondAnimatorBuilder.start();
                break;
            }
            case 13:
                SoundPlayer.play(SoundEffect.TAP);
                activity.onBackPressed();
                break;
            case 14:
                activity.shareApp();
                break;
            // Case 15 shares the default branch with any unknown code.
            case 15:
            default:
                activity.rateApp();
                break;
        }
    }
}
