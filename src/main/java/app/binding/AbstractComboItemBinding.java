/*
 * Holds a combo shop item's buy button and root layout as public final fields, filled once by the
 * constructor so callers reach these views without looking them up by id.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractComboItemBinding extends ViewDataBinding {
  public final AppCompatButton btnBuyCombo;
  public final ConstraintLayout rootLayout;

  public AbstractComboItemBinding(Object _bindingComponent, View _root
    , AppCompatButton btnBuyCombo
    , ConstraintLayout rootLayout
  ) {
    super(_bindingComponent, _root, 0);
    this.btnBuyCombo = btnBuyCombo;
    this.rootLayout = rootLayout;
  }

}
