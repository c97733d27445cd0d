/*
 * Holds the settings panel's views as public final fields: an icon and a status text for each of
 * the music, sound, vibration and legend rows, plus the outer layout and the legend row layout.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSettingsBinding extends ViewDataBinding {
  public final AppCompatImageView imgSettingsMusic;
  public final AppCompatImageView imgSettingsSound;
  public final AppCompatImageView imgSettingsVibration;
  public final AppCompatImageView imvLegend;
  /**
   * The outer layout of the panel; the concrete subclass fills it with the view mapped at index 0.
   */
  public final LinearLayoutCompat lnSettings;
  public final LinearLayoutCompat lnLegendMode;
  public final AppCompatTextView tvLegendStatus;
  public final AppCompatTextView tvMusicStatus;
  public final AppCompatTextView tvSoundStatus;
  public final AppCompatTextView tvVibrateStatus;

  /**
   * Ten views follow the binding component and root, in field order. Swapping two views of the
   * same type would still compile but bind the wrong view.
   */
  public AbstractSettingsBinding(Object _bindingComponent, View _root
    , AppCompatImageView imgSettingsMusic
    , AppCompatImageView imgSettingsSound
    , AppCompatImageView imgSettingsVibration
    , AppCompatImageView imvLegend
    , LinearLayoutCompat lnSettings
    , LinearLayoutCompat lnLegendMode
    , AppCompatTextView tvLegendStatus
    , AppCompatTextView tvMusicStatus
    , AppCompatTextView tvSoundStatus
    , AppCompatTextView tvVibrateStatus
  ) {
    // Zero means no observable fields are tracked, so the views are stored once and the fields
    // never change afterward.
    super(_bindingComponent, _root, 0);
    this.imgSettingsMusic = imgSettingsMusic;
    this.imgSettingsSound = imgSettingsSound;
    this.imgSettingsVibration = imgSettingsVibration;
    this.imvLegend = imvLegend;
    this.lnSettings = lnSettings;
    this.lnLegendMode = lnLegendMode;
    this.tvLegendStatus = tvLegendStatus;
    this.tvMusicStatus = tvMusicStatus;
    this.tvSoundStatus = tvSoundStatus;
    this.tvVibrateStatus = tvVibrateStatus;
  }

}
