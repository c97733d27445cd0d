/*
 * Keeps three views of the gold knife layout as public final fields assigned in the constructor: a
 * button, the root constraint layout and a text view, in that order. Passing 0 to ViewDataBinding
 * gives the binding no observed local fields.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class GoldKnifeVideoBindingBase extends ViewDataBinding {
    public final AppCompatButton buyButton;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView priceText;

    public GoldKnifeVideoBindingBase(Object bindingComponent, View root, AppCompatButton buyButton, ConstraintLayout rootLayout,
            AppCompatTextView priceText) {
        super(bindingComponent, root, 0);
        this.buyButton = buyButton;
        this.rootLayout = rootLayout;
        this.priceText = priceText;
    }
}
