package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvelia.murderking.R;

public final class NoAdsBuyBinding extends NoAdsBuyBindingBase {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * -1 reads as dirty in i(). Only f() brings it to 0; j() sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.tvTitle, 1);
        viewIdMap.put(R.id.btnBuyNoAds, 2);

    }

    public NoAdsBuyBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        // Size 3 covers the root at index 0, the title at 1 and the button at 2.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
    }

    private NoAdsBuyBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] objs) {
        super(dataBindingComponent, view, (AppCompatButton) objs[2],(ConstraintLayout) objs[0]);
        // Only cast, not kept; a type change still throws here.
        AppCompatTextView titleView = (AppCompatTextView) objs[1];
        this.rootLayout.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        // Runs after tagging, so the binding starts marked dirty.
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
