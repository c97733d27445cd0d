/*
 * Base application listener that owns a shared batch and swaps screens. Each render first advances
 * the Scheduler, then promotes a waiting nextScreen and calls hide on the one it replaces. While a
 * transition runs, the current screen draws into an off-screen frame buffer, which the transition
 * draws to the screen with a progress fraction from 0 to 1; otherwise the screen draws directly.
 */
package app.game;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;

import transition.ScreenTransition;
import util.Scheduler;

/**
 * The libGDX application: one shared batch, the current screen and the next one waiting to take
 * over, and the slide transition that brings a new screen in over transition.duration seconds.
 */
public abstract class BaseGame implements ApplicationListener {
    public Screen currentScreen;
    public Screen nextScreen;
    public ScreenTransition transition;
    /**
     * Seconds into the transition; render clamps it to transition.duration, and from then on
     * screens draw directly.
     */
    public float transitionProgress;
    public int width;
    public int height;
    private PolygonSpriteBatch batch;
    private FrameBuffer frame;

    public PolygonSpriteBatch getBatch() {
        return batch;
    }

    @Override
    public void create() {
        batch = new PolygonSpriteBatch();
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();
    }

    @Override
    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        // The buffer was sized for the old window, so it is dropped and rebuilt at the new size on
        // the next transition frame.
        if (frame != null) frame.dispose();
        frame = null;
        if (currentScreen != null) currentScreen.resize(width, height);
    }

    @Override
    public void render() {
        float delta = Gdx.graphics.getDeltaTime();
        Scheduler.update(delta);
        if (nextScreen != null) {
            if (currentScreen != null) currentScreen.hide();
            currentScreen = nextScreen;
            nextScreen = null;
        }
        if (currentScreen == null) return;
        // With a zero width or height no buffer is built, and the screen draws directly.
        if (transition == null || transitionProgress >= transition.duration || width == 0 || height == 0) {
            currentScreen.render(delta);
            return;
        }
        // The new screen draws into a frame that slides in.
        transitionProgress = Math.min(transitionProgress + delta, transition.duration);
        // Progress was advanced just above. Example: duration 0.5, progress 0.4 and delta 0.2 give
        // min(0.6, 0.5) = 0.5, so this frame draws at fraction 1.0 and the next draws directly.
        if (frame == null) frame = new FrameBuffer(Pixmap.Format.RGBA8888, width, height, false);
        frame.begin();
        currentScreen.render(delta);
        frame.end();
        transition.render(batch, frame.getColorBufferTexture(), transitionProgress / transition.duration);
    }

    @Override
    public void pause() {
        if (currentScreen != null) currentScreen.pause();
    }

    @Override
    public void resume() {
        if (currentScreen != null) currentScreen.resume();
    }

    @Override
    public void dispose() {
        if (currentScreen != null) currentScreen.dispose();
        if (frame != null) frame.dispose();
        batch.dispose();
    }
}
