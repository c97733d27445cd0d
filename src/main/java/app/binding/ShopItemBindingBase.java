/*
 * Keeps the shop item's buy button and root constraint layout as public final fields set once in
 * the constructor; 0 observed local fields go to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ShopItemBindingBase extends ViewDataBinding {
    public final AppCompatButton buyButton;
    public final ConstraintLayout rootLayout;

    public ShopItemBindingBase(Object bindingComponent, View root, AppCompatButton buyButton, ConstraintLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.buyButton = buyButton;
        this.rootLayout = rootLayout;
    }
}
