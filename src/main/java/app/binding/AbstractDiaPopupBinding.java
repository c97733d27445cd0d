/*
 * Keeps a popup's OK button and close image as public final fields, set once in the constructor.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractDiaPopupBinding extends ViewDataBinding {
  public final AppCompatButton btnOk;
  public final AppCompatImageView imgClose;

  /**
   * Takes the root view first and the binding component last, unlike the sibling bindings, so
   * arguments must follow this order.
   */
  public AbstractDiaPopupBinding(View _root
    , AppCompatButton btnOk
    , AppCompatImageView imgClose
    , Object _bindingComponent
  ) {
    super(_bindingComponent, _root, 0);
    this.btnOk = btnOk;
    this.imgClose = imgClose;
  }

}
