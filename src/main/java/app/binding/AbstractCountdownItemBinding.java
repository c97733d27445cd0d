/*
 * Data-binding base that holds the two views of the countdown card, passed in by the generated
 * subclass once it has found them. No observable variables are bound.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the shop's 24-hour countdown card. It keeps the card itself, which the shop hides once
 * the countdown is over, and the label that shows the time left.
 */
public abstract class AbstractCountdownItemBinding extends ViewDataBinding {
  /**
   * The card's root layout; CountdownItemBinding passes slot 0 of its mapped views here.
   */
  public final ConstraintLayout button;
  public final AppCompatTextView label;

  public AbstractCountdownItemBinding(Object _bindingComponent, View _root
    , ConstraintLayout button
    , AppCompatTextView label
  ) {
    // 0 observed fields; the shop writes the time left directly.
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.label = label;
  }

}
