/*
 * Holds the no-ads purchase button and root constraint layout as public final fields assigned once
 * in the constructor; ViewDataBinding gets 0 observed local fields.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class NoAdsBuyBindingBase extends ViewDataBinding {
    public final AppCompatButton buyButton;
    public final ConstraintLayout rootLayout;

    public NoAdsBuyBindingBase(Object bindingComponent, View root, AppCompatButton buyButton, ConstraintLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.buyButton = buyButton;
        this.rootLayout = rootLayout;
    }
}
