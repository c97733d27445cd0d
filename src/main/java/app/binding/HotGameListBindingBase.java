/*
 * Holds the three included hot game row bindings as public final fields, typed by their base class
 * and kept in the order given. The 3 passed to ViewDataBinding matches the number of row fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class HotGameListBindingBase extends ViewDataBinding {
    public final HotGameItemBindingBase firstRow;
    public final HotGameItemBindingBase secondRow;
    public final HotGameItemBindingBase thirdRow;

    public HotGameListBindingBase(Object bindingComponent, View root,
                                HotGameItemBindingBase firstRow,
                                HotGameItemBindingBase secondRow,
                                HotGameItemBindingBase thirdRow) {
        super(bindingComponent, root, 3);
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
    }
}
