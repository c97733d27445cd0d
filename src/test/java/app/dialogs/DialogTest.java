/*
 * Helpers that drive the device through the menu and a round and its end, and that read what the
 * topmost dialog shows.
 */
package app.dialogs;

import android.app.Dialog;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;

import app.GameTest;
import app.dialog.GameOverFragment;

/** The dialogs' tests: the menu of a later launch, and a round that ends. */
public abstract class DialogTest extends GameTest {

    /** A later launch: the app starts again and shows the main menu. */
    protected void menu() {
        device.frames(2);
        relaunch();
        device.frames(5);
    }

    /** The player dies in the round under way; the post-game rules run 4 s later. */
    protected void die() {
        // Posted to the game thread, so the player lies down during a frame and against the
        // session that frame sees.
        Gdx.app.postRunnable(() -> session().world.player.lieDown());
        device.frames(260);
    }

    /** Play from the menu with play_times counting to the given number. */
    protected void playAt(int playTimes) {
        // Stores one less than the number wanted, so Play's count brings it to playTimes:
        // playAt(10) saves 9.
        prefs().putInteger("play_times", playTimes - 1).flush();
        device.click("btn_play_new");
        // Holding the centre of the screen for two frames starts the round.
        device.hold(640, 360, 2);
    }

    protected Dialog top() {
        return device.topDialog();
    }

    protected boolean menuShown() {
        GameOverFragment menu = (GameOverFragment) device.activity.getSupportFragmentManager().findFragmentByTag("menu");
        // False when the menu fragment is missing, has no dialog, or its dialog is not showing.
        return menu != null && menu.getDialog() != null && menu.getDialog().isShowing();
    }

    protected String text(String idName) {
        int id = device.activity.getResources().getIdentifier(idName, "id", device.activity.getPackageName());
        // Finds the view id by name at run time and reads the text from the top dialog, which must
        // be showing.
        return ((TextView) top().findViewById(id)).getText().toString();
    }
}
