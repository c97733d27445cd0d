package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds three included item row bindings. All three are passed in together and kept in
 * first-to-third order.
 */
public abstract class HotGameListBindingBase extends ViewDataBinding {
    public final HotGameItemBindingBase firstRow;
    public final HotGameItemBindingBase secondRow;
    public final HotGameItemBindingBase thirdRow;

    public HotGameListBindingBase(Object obj, View view,
                                HotGameItemBindingBase firstRow,
                                HotGameItemBindingBase secondRow,
                                HotGameItemBindingBase thirdRow) {
        super(obj, view, 3);
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
    }
}
