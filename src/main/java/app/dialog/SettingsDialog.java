/*
 * Settings dialog with four toggles for sound, vibration, music and legend mode, bound through
 * AbstractSettingsBinding. Each toggle click flips its field, stores it in Preferences and calls
 * refreshToggles. refreshToggles reads the flags back from FlagStore and sets the fields, texts
 * and icons from them. It also stops music when music is off and posts a speed scale of 2 or 1 to
 * the game thread for legend mode. onCreate wires the listeners, draws the current state without a
 * sound, and shows the legend row only once legendary mode is unlocked.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.badlogic.gdx.Gdx;

import com.lorvelia.murderking.GameActivity;
import com.lorvelia.murderking.R;

import audio.AudioPlayer;
import app.binding.AbstractSettingsBinding;
import prefs.FlagStore;
import app.dallefen.GameApp;
import app.util.Preferences;

public final class SettingsDialog extends BaseBindingDialog<AbstractSettingsBinding> {
    public final GameActivity activity;
    /**
     * Copies of the stored flags. refreshToggles overwrites all four, so each click flips the last
     * value drawn.
     */
    public boolean soundOn;
    public boolean musicOn;
    public boolean legendOn;
    public boolean vibrationOn;

    public SettingsDialog(GameActivity activity) {
        super(activity);
        this.activity = activity;
    }

    // Dismisses via the base dialog's dismiss().
    public static void callSuperDismiss(SettingsDialog dialog) {
        dialog.superDismiss();
    }

    /**
     * playSound decides whether the click sound plays first, and onCreate passes false so opening
     * the dialog is silent.
     */
    public final void refreshToggles(boolean playSound) {
        if (playSound) {
            AudioPlayer.getInstance();
            AudioPlayer.play(GameApp.instance.assets.getClickSound(), 1.0f);
        }

        // Sound, vibration and music default to on when never stored, and legend mode defaults to
        // off.
        var soundFlag = FlagStore.getBoolean("is_sound_on", true);
        if (soundFlag) {
            soundOn = true;
            binding.tvSoundStatus.setText(activity.getResources().getString(R.string.text_sound_on));
            binding.imgSettingsSound.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_sound_on));
        } else {
            soundOn = false;
            binding.tvSoundStatus.setText(activity.getResources().getString(R.string.text_sound_off));
            binding.imgSettingsSound.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_sound_off));
        }

        var vibrateFlag = FlagStore.getBoolean("is_vibration_on", true);
        if (vibrateFlag) {
            vibrationOn = true;
            binding.tvVibrateStatus.setText(activity.getResources().getString(R.string.text_vibrate_on));
            binding.imgSettingsVibration.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_vibrate_on));
        } else {
            vibrationOn = false;
            binding.tvVibrateStatus.setText(activity.getResources().getString(R.string.text_vibrate_off));
            binding.imgSettingsVibration.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_vibrate_off));
        }

        var musicFlag = FlagStore.getBoolean("is_music_on", true);
        if (musicFlag) {
            musicOn = true;
            binding.tvMusicStatus.setText(activity.getResources().getString(R.string.text_music_on));
            binding.imgSettingsMusic.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_music_on));
        } else {
            musicOn = false;
            binding.tvMusicStatus.setText(activity.getResources().getString(R.string.text_music_off));
            binding.imgSettingsMusic.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_music_off));
            // Turning music off stops it at once, while the on branch does not start it.
            AudioPlayer.getInstance().stopMusic();
        }

        var legendFlag = FlagStore.getBoolean("is_legend_on", false);
        if (legendFlag) {
            legendOn = true;
            binding.tvLegendStatus.setText(activity.getResources().getString(R.string.text_legend_mode_on));
            binding.tvLegendStatus.setTextColor(ContextCompat.getColor(activity, R.color.blueLight));
            binding.imvLegend.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_lightning));
            // speedScale belongs to the game state, so the change is posted to the libGDX thread
            // rather than set from the UI thread.
            Gdx.app.postRunnable(() -> GameApp.instance.screen.gameState.speedScale = 2f);
        } else {
            legendOn = false;
            binding.tvLegendStatus.setText(activity.getResources().getString(R.string.text_legend_mode_off));
            binding.tvLegendStatus.setTextColor(ContextCompat.getColor(activity, R.color.white_text));
            binding.imvLegend.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_lightning_off));
            if (!musicOn) AudioPlayer.getInstance().stopMusic();
            Gdx.app.postRunnable(() -> GameApp.instance.screen.gameState.speedScale = 1f);
        }

    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.settings_dialog;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the back key close the dialog.
        setCancelable(true);

        binding.imgSettingsSound.setOnClickListener(new SoundToggleListener(this));

        // Vibration uses an inline listener with the same flip, store and refresh steps as the
        // sound listener, and logs no event.
        binding.imgSettingsVibration.setOnClickListener(v -> {
            this.vibrationOn = !this.vibrationOn;

            Preferences.getInstance();
            Preferences.getPrefs().putBoolean("is_vibration_on", this.vibrationOn).flush();
            this.refreshToggles(true);
        });

        binding.imgSettingsMusic.setOnClickListener(new MusicToggleListener(this));

        binding.imvLegend.setOnClickListener(new SwitchClickListener(this, 1));

        // Draws the stored state before the dialog shows, without a click sound.
        refreshToggles(false);

        Preferences.getInstance();
        // Without this unlock, the legend row keeps the visibility given by the layout.
        if (Preferences.getPrefs().getBoolean("unlocked_legendary_mode"))
            binding.lnLegendMode.setVisibility(View.VISIBLE);

        binding.lnSettings.setOnClickListener(new FacebookRefuseClickListener(this, 1));
    }

    /**
     * Private bridge that lets the static callSuperDismiss reach the base class dismiss.
     */
    private void superDismiss() {
        super.dismiss();
    }
}
