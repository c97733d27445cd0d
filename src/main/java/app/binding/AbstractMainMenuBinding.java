/*
 * Holds the main menu's views as public final fields, namely the ad container, five image buttons,
 * the quit image and two text views, each set once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractMainMenuBinding extends ViewDataBinding {
  public final FrameLayout adContainer;
  public final AppCompatImageButton btnHotGamePage;
  public final AppCompatImageButton btnLeaderboard;
  public final AppCompatImageButton btnPlayNew;
  public final AppCompatImageButton btnSetting;
  public final AppCompatImageButton btnShop;
  public final AppCompatImageView imvQuitGame;
  public final AppCompatTextView tvBestLevel;
  public final AppCompatTextView tvGameTitle;

  /**
   * The nine views come after the binding component and root, in field order, and the subclass
   * decides which mapped view fills each.
   */
  public AbstractMainMenuBinding(Object _bindingComponent, View _root
    , FrameLayout adContainer
    , AppCompatImageButton btnHotGamePage
    , AppCompatImageButton btnLeaderboard
    , AppCompatImageButton btnPlayNew
    , AppCompatImageButton btnSetting
    , AppCompatImageButton btnShop
    , AppCompatImageView imvQuitGame
    , AppCompatTextView tvBestLevel
    , AppCompatTextView tvGameTitle
  ) {
    // Zero means ViewDataBinding tracks no observable fields for this layout, so the constructor
    // only stores the view references.
    super(_bindingComponent, _root, 0);
    this.adContainer = adContainer;
    this.btnHotGamePage = btnHotGamePage;
    this.btnLeaderboard = btnLeaderboard;
    this.btnPlayNew = btnPlayNew;
    this.btnSetting = btnSetting;
    this.btnShop = btnShop;
    this.imvQuitGame = imvQuitGame;
    this.tvBestLevel = tvBestLevel;
    this.tvGameTitle = tvGameTitle;
  }

}
