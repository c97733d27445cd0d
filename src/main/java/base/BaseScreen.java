/*
 * Base screen whose render clears the color buffer to opaque black and then calls updateGame, so a
 * subclass does both its step and its drawing there. The other lifecycle methods do nothing unless
 * overridden.
 */
package base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;

/** A game screen: each frame clears the view and runs the screen's step, then the screen draws. */
public abstract class BaseScreen implements Screen {

    /** The screen's per-frame step. */
    public abstract void updateGame(float delta);

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        updateGame(delta);
    }

    @Override
    public void show() {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }
}
