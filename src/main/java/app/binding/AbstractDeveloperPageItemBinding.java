/*
 * Data-binding base that holds the four views of the developer-page card. DeveloperPageItemBinding
 * finds them by id and passes them in, and nothing is bound from observable data.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the shop's developer-page card. The card (hidden until remote config shows it) holds
 * an image, a description and the button that opens the developer page.
 */
public abstract class AbstractDeveloperPageItemBinding extends ViewDataBinding {
  /**
   * Mapped from btnOpenDeveloperPage, which is slot 3 in the subclass's table.
   */
  public final AppCompatButton button;
  public final AppCompatTextView developerDescription;
  public final AppCompatImageView developerImage;
  /**
   * The card's root layout, slot 0 of the mapped views, so hiding it hides the whole card.
   */
  public final ConstraintLayout developerSection;

  public AbstractDeveloperPageItemBinding(Object _bindingComponent, View _root
    , AppCompatButton button
    , AppCompatTextView developerDescription
    , AppCompatImageView developerImage
    , ConstraintLayout developerSection
  ) {
    // 0 observed fields; remote config writes the views directly.
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.developerDescription = developerDescription;
    this.developerImage = developerImage;
    this.developerSection = developerSection;
  }

}
