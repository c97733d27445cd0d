/*
 * Binds the open page layout. Cover, title, open button and close image map to slots 1 to 4, and
 * the root maps to slot 0 of a five-slot array, with all five views passed to the base class. The
 * constructor then clears the root layout's plain tag, stores itself under the dataBinding key and
 * invalidates. It reports pending bindings until executeBindings zeroes the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvelia.murderking.R;

public final class OpenPageBinding extends OpenPageBindingBase {

    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    /**
     * -1 reads as dirty in hasPendingBindings(). Only executeBindings() brings it to 0; invalidateAll() sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdIndexes.put(R.id.imvCover, 1);
        viewIdIndexes.put(R.id.tvTitle, 2);
        viewIdIndexes.put(R.id.btn_open_page, 3);
        viewIdIndexes.put(R.id.imvClose, 4);

    }

    public OpenPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 5 covers the root at index 0 and viewIdIndexes indices 1 to 4, with the close image at
        // 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, (ViewDataBinding.IncludedLayouts) null, viewIdIndexes));
    }

    private OpenPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base wants button, root layout, close, cover and title, so the slots are read as 3,
        // 0, 4, 1, 2. The close view is cast to plain ImageView to match that field's type.
        super(bindingComponent, root, (AppCompatButton) bindings[3],(ConstraintLayout) bindings[0],
                (ImageView) bindings[4],(AppCompatImageView) bindings[1],(AppCompatTextView) bindings[2]);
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
