/*
 * Hosts a libGDX game inside a FragmentActivity by adding an AndroidFragmentApplication fragment
 * and handing out that fragment's view. Only the first initializeForView call creates the fragment
 * and view. Every call returns that same view, detached from any earlier parent. initialize uses
 * the view as the whole content. exit, the libGDX callback, finishes the activity.
 */
package game.engine.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;

/**
 * A FragmentActivity that hosts a libGDX game, so the game can sit beside AndroidX fragments and
 * dialogs: the game runs in a headless AndroidFragmentApplication and its view goes where the
 * activity puts it.
 */
public class BaseGameActivity extends FragmentActivity implements AndroidFragmentApplication.Callbacks {
    private AndroidFragmentApplication game;
    private View gameView;

    /** Starts the game with its view as the whole content. */
    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        setContentView(initializeForView(listener, config));
    }

    /** Starts the game once and hands back its view, out of any parent, for a layout of one's own. */
    public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
        // Because of this guard, the listener and config passed on later calls are ignored, and
        // those calls reuse the first game and view.
        if (game == null) {
            game = new AndroidFragmentApplication();
            // commitNow runs the transaction synchronously, so the fragment is already attached
            // when its view is built on the next line.
            getSupportFragmentManager().beginTransaction().add(game, "game").commitNow();
            gameView = game.initializeForView(listener, config);
        }
        // An Android view can have only one parent, so detaching it first lets the caller add it
        // to a new layout without an IllegalStateException.
        if (gameView.getParent() != null) ((ViewGroup) gameView.getParent()).removeView(gameView);
        return gameView;
    }

    @Override
    public void exit() {
        finish();
    }
}
