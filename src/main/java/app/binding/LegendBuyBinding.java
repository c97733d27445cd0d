/*
 * Binds the legend purchase layout: title, description and buy button map to slots 1 to 3, with
 * the root at slot 0 of a four-slot array from mapBindings. The buy button and root layout go to
 * the base class. The constructor then tags the root with this binding and marks it dirty.
 * executeBindings does no view work; it only resets the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvelia.murderking.R;

public final class LegendBuyBinding extends LegendBuyBindingBase {

    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    /**
     * -1 reads as dirty in hasPendingBindings(). Only executeBindings() brings it to 0; invalidateAll() sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdIndexes.put(R.id.tvTitle, 1);
        viewIdIndexes.put(R.id.tvDesc, 2);
        viewIdIndexes.put(R.id.btnBuyLegend, 3);

    }

    public LegendBuyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 4 covers the root at index 0 and viewIdIndexes indices 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, (ViewDataBinding.IncludedLayouts) null, viewIdIndexes));
    }

    private LegendBuyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the button and slot 0 the root, matching the base's button-then-layout order.
        super(bindingComponent, root, (AppCompatButton) bindings[3],(ConstraintLayout) bindings[0]);
        AppCompatTextView descText = (AppCompatTextView) bindings[2];
        AppCompatTextView titleView = (AppCompatTextView) bindings[1];
        this.rootLayout.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Checked under the same lock as the flag writes, so a value set on another thread is seen
        // here.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
