/*
 * Binds the no-ads purchase layout, the smallest binding here: a title and buy button at slots 1
 * and 2, and the root at slot 0. The base receives the button and root layout, and the root is
 * tagged with this binding. invalidateAll then leaves it dirty until executeBindings resets the
 * flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvelia.murderking.R;

public final class NoAdsBuyBinding extends NoAdsBuyBindingBase {

    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    /**
     * -1 reads as dirty in hasPendingBindings(). Only executeBindings() brings it to 0; invalidateAll() sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdIndexes.put(R.id.tvTitle, 1);
        viewIdIndexes.put(R.id.btnBuyNoAds, 2);

    }

    public NoAdsBuyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 3 is the root slot plus the two ids in viewIdIndexes, which are numbered 1 and
        // 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, (ViewDataBinding.IncludedLayouts) null, viewIdIndexes));
    }

    private NoAdsBuyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Takes the button from slot 2 and the root layout from slot 0, in the base's
        // button-then-layout order.
        super(bindingComponent, root, (AppCompatButton) bindings[2],(ConstraintLayout) bindings[0]);
        AppCompatTextView titleView = (AppCompatTextView) bindings[1];
        this.rootLayout.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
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
