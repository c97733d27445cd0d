package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvelia.murderking.R;

public final class ShopItemBinding extends ShopItemBindingBase {

    // View ids mapped to their index in the bound views array
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    /**
     * Starts at -1, which hasPendingBindings() reads as dirty. invalidateAll() sets it to 1 and executeBindings() sets it to 0, so only executeBindings()
     * makes hasPendingBindings() return false.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdIndexes.put(R.id.img_shop_item, 1);
        viewIdIndexes.put(R.id.tvTitle, 2);
        viewIdIndexes.put(R.id.btn_buy_dragon_knife, 3);
    }

    public ShopItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 4 covers index 0 for the root layout and indices 1 to 3 from viewIdIndexes. The button
        // sits at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, (ViewDataBinding.IncludedLayouts) null, viewIdIndexes));
    }

    private ShopItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatButton) bindings[3],(ConstraintLayout) bindings[0]);
        // Indices 1 and 2 are only cast, never stored. A view type change in the layout still
        // throws ClassCastException here.
        AppCompatImageView shopItemImage = (AppCompatImageView) bindings[1];
        AppCompatTextView titleView = (AppCompatTextView) bindings[2];
        this.rootLayout.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // Called last, after the binding is tagged on the view, so the binding starts out marked
        // dirty.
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
