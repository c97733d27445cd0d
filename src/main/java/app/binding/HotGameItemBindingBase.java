/*
 * Exposes the row's root linear layout as its one field; the 0 given to ViewDataBinding means no
 * observed local fields.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class HotGameItemBindingBase extends ViewDataBinding {
    public final LinearLayoutCompat rootLayout;

    public HotGameItemBindingBase(View root, LinearLayoutCompat rootLayout, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }
}
