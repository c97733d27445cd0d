/*
 * Singleton sound helper. Effects are fetched from the game's asset manager by file name and
 * played through the static play, which applies the sound setting and the volume cap. One looped
 * music instance is tracked by its Sound and loop id, so it can be paused, resumed or stopped.
 */
package audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;

import app.dallefen.GameApp;
import prefs.FlagStore;

/**
 * Plays the game's sounds unless sound is off in the settings, and its music (one of three tracks,
 * looped) unless music is off. Each sound played is logged under its file name.
 */
public final class AudioPlayer {
    private static final AudioPlayer instance = new AudioPlayer();
    private static final String[] tracks = {"sounds/sontana.mp3", "sounds/allegro.mp3", "sounds/appassionato.mp3"};

    private Sound music;
    private long musicId;

    public static AudioPlayer getInstance() {
        return instance;
    }

    public static void play(Sound sound, float volume) {
        if (sound == null || !FlagStore.getBoolean("is_sound_on", true)) return;
        // Volume is capped at 1, so 1.5 plays at 1; lower values pass through unchanged.
        sound.play(Math.min(volume, 1f));
        Gdx.app.log("AudioPlayer", GameApp.instance.assets.assets.getAssetFileName(sound));
    }

    private static Sound sound(String name) {
        // libGDX's AssetManager.get throws when the asset is not loaded yet.
        return GameApp.instance.assets.assets.get(name, Sound.class);
    }

    /** The old king, or the player, gives a sign. */
    public void playSignal() {
        play(sound("sounds/cough.mp3"), 1f);
    }

    /** The old king ends a sign without looking back. */
    public void playGiggle() {
        play(sound("sounds/hehe.mp3"), 1f);
    }

    /** Starts another music track, looped. */
    public void switchMusic() {
        // Stopping first keeps only one track looping. With music off, music stays null, so
        // pauseMusic and resume then do nothing.
        stopMusic();
        if (!FlagStore.getBoolean("is_music_on", true)) return;
        // MathUtils.random(2) returns 0, 1 or 2, so every track can be picked.
        music = sound(tracks[MathUtils.random(tracks.length - 1)]);
        musicId = music.loop();
    }

    public void pauseMusic() {
        if (music != null) music.pause(musicId);
    }

    public void resume() {
        if (music != null && FlagStore.getBoolean("is_music_on", true)) music.resume(musicId);
    }

    public void stopMusic() {
        if (music != null) music.stop(musicId);
        music = null;
    }

    /** Stops the tiger's moon-walk music. */
    public void stopAmbient() {
        sound("sounds/moon_walk.mp3").stop();
    }

    /** Stops every sound and the music. */
    public void stopAll() {
        for (Sound sound : GameApp.instance.assets.assets.getAll(Sound.class, new com.badlogic.gdx.utils.Array<>())) {
            sound.stop();
        }
        // The music is among the sounds stopped above, so only the reference is dropped.
        music = null;
    }
}
