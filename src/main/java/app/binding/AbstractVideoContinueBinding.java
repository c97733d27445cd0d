/*
 * Holds the play-video-to-continue button and the close image as public final fields, set once by
 * the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractVideoContinueBinding extends ViewDataBinding {
  public final Button btnPlayVideoToContinue;
  public final ImageView imgClose;

  /**
   * These are plain Button and ImageView types rather than AppCompat ones, so any subclass of
   * those types fits.
   */
  public AbstractVideoContinueBinding(Object _bindingComponent, View _root
    , Button btnPlayVideoToContinue
    , ImageView imgClose
  ) {
    super(_bindingComponent, _root, 0);
    this.btnPlayVideoToContinue = btnPlayVideoToContinue;
    this.imgClose = imgClose;
  }

}
