package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a shop item's buy button and root layout, which the subclass takes from the bound views
 * array.
 */
public abstract class ShopItemBindingBase extends ViewDataBinding {
    public final AppCompatButton buyButton;
    public final ConstraintLayout rootLayout;

    public ShopItemBindingBase(Object obj, View view, AppCompatButton button, ConstraintLayout layout) {
        super(obj, view, 0);
        this.buyButton = button;
        this.rootLayout = layout;
    }
}
