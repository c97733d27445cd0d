/*
 * Checks that each settings toggle changes both the saved preference and the running game.
 * Vibration is checked through the platform vibrator shadow, music through a logged analytics
 * event, legend mode through the session's speed scale, and sound through whether the click sound
 * is reported. The final relaunch reads the status labels and starts a game, so the flushed
 * preferences must outlive the process.
 */
package app.dialogs;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import org.junit.Test;
import org.robolectric.Shadows;

public class SettingsTest extends DialogTest {

    @Test
    public void togglesChangeTheGameAndAreSaved() {
        // The legend row is checked only for visibility, so the unlock flag is set and flushed
        // before the menu opens.
        prefs().putBoolean("unlocked_legendary_mode", true).flush();
        menu();
        device.click("btn_setting");
        assertEquals(View.VISIBLE, top().findViewById(com.lorvelia.murderking.R.id.lnLegendMode).getVisibility());
        // Drains the reports, so the music event and click sound checked below come only from
        // later clicks.
        device.report();

        Vibrator vibrator = (Vibrator) device.activity.getSystemService(Context.VIBRATOR_SERVICE);
        app.util.Vibrator.vibrate(100);
        assertTrue(Shadows.shadowOf(vibrator).isVibrating());
        device.click("img_settings_vibration");
        assertFalse(prefs().getBoolean("is_vibration_on", true));
        // The first vibration is still running in the shadow; cancelling it lets the next
        // isVibrating reflect only the call made with vibration off.
        vibrator.cancel();
        app.util.Vibrator.vibrate(100);
        assertFalse(Shadows.shadowOf(vibrator).isVibrating());

        device.click("img_settings_music");
        assertFalse(prefs().getBoolean("is_music_on", true));
        assertTrue(device.report().contains("FirebaseAnalytics: event change_music_setting Bundle[{music_value=false}]"));

        device.report();
        device.click("imvLegend");
        assertTrue(device.report().contains("sound sounds/click.mp3"));
        assertTrue(prefs().getBoolean("is_legend_on", false));
        assertEquals(2f, session().speedScale, 0f);
        device.click("imvLegend");
        assertEquals(1f, session().speedScale, 0f);
        // A third click leaves legend mode on (off, on, off, on), which the relaunch below
        // expects.
        device.click("imvLegend");
        device.report();

        // Sound off: the game is silent, this toggle's click first.
        device.click("img_settings_sound");
        assertFalse(prefs().getBoolean("is_sound_on", true));
        device.back();
        device.click("btn_setting");
        assertFalse(device.report().contains("sound sounds/click.mp3"));

        // Saved: a later launch shows the same settings and plays in legend mode.
        menu();
        device.click("btn_setting");
        assertEquals("Sound: off", text("tv_sound_status"));
        assertEquals("Music: off", text("tv_music_status"));
        assertEquals("Vibration: off", text("tvVibrateStatus"));
        assertEquals("Legend mode: on", text("tvLegendStatus"));
        device.back();
        device.click("btn_play_new");
        assertEquals(2f, session().speedScale, 0f);
    }
}
