/*
 * Binds one hot game row: the avatar, title and open button map to slots 1 to 3, and the root
 * linear layout fills slot 0 of a four-slot array. Only the root layout reaches the base class as
 * a field. The binding tags the root with itself and starts dirty. executeBindings only resets the
 * flag, since the row has no variables to push into views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.lorvelia.murderking.R;

public final class HotGameItemBinding extends HotGameItemBindingBase {

    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    /**
     * -1 reads as dirty in hasPendingBindings(). Only executeBindings() brings it to 0; invalidateAll() sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdIndexes.put(R.id.imvHotGameAvatar, 1);
        viewIdIndexes.put(R.id.tvHotGameTitle, 2);
        viewIdIndexes.put(R.id.btnOpenHotGame, 3);

    }

    public HotGameItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 4 covers the root at index 0 and viewIdIndexes indices 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, (ViewDataBinding.IncludedLayouts) null, viewIdIndexes));
    }

    private HotGameItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This base constructor takes the root view first and the binding component last, unlike
        // the other base classes here, so the arguments must stay in this order.
        super(root, (LinearLayoutCompat) bindings[0], bindingComponent);
        AppCompatButton openButton = (AppCompatButton) bindings[3];
        AppCompatImageView avatarImage = (AppCompatImageView) bindings[1];
        AppCompatTextView gameTitleText = (AppCompatTextView) bindings[2];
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
        // Called after the lock is released, once the flag already holds 1.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
