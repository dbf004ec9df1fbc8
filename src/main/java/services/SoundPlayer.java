package services;

import android.media.AudioAttributes;
import android.media.SoundPool;

import net.bohush.make.square.puzzle.App;

import prefs.AppPreferences;

import state.GameSettings;

/** Plays the game's sound effects while the sound setting is on. */
public final class SoundPlayer {
    private static SoundPool pool;
    private static App poolOwner;
    private static final int[] loaded = new int[SoundEffect.values().length];

    private SoundPlayer() {
    }

    public static void play(SoundEffect effect) {
        if (!((AppPreferences) GameSettings.getInstance().preferences).getBoolean("sound", true)) {
            return;
        }
        if (pool == null || poolOwner != App.instance) {
            pool = new SoundPool.Builder().setMaxStreams(2).setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME).build()).build();
            poolOwner = App.instance;
            for (SoundEffect each : SoundEffect.values()) {
                loaded[each.ordinal()] = pool.load(App.instance, each.resource, 1);
            }
        }
        pool.play(loaded[effect.ordinal()], 1f, 1f, 1, 0, 1f);
    }
}
