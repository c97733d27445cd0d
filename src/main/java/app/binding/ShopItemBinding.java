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
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1, which i() reads as dirty. j() sets it to 1 and f() sets it to 0, so only f()
     * makes i() return false.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.img_shop_item, 1);
        viewIdMap.put(R.id.tvTitle, 2);
        viewIdMap.put(R.id.btn_buy_dragon_knife, 3);
    }

    public ShopItemBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        // Size 4 covers index 0 for the root layout and indices 1 to 3 from viewIdMap. The button
        // sits at 3.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
    }

    private ShopItemBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] objs) {
        super(dataBindingComponent, view, (AppCompatButton) objs[3],(ConstraintLayout) objs[0]);
        // Indices 1 and 2 are only cast, never stored. A view type change in the layout still
        // throws ClassCastException here.
        AppCompatImageView shopItemImage = (AppCompatImageView) objs[1];
        AppCompatTextView titleView = (AppCompatTextView) objs[2];
        this.rootLayout.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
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
