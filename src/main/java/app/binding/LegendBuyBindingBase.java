package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the legend purchase button and root layout, which the subclass takes from the bound views.
 */
public abstract class LegendBuyBindingBase extends ViewDataBinding {
    public final AppCompatButton buyButton;
    public final ConstraintLayout rootLayout;

    public LegendBuyBindingBase(Object obj, View view, AppCompatButton button, ConstraintLayout layout) {
        super(obj, view, 0);
        this.buyButton = button;
        this.rootLayout = layout;
    }
}
