/*
 * Binds the confirm dialog layout to typed view fields. A static id table assigns four views to
 * slots 1 to 4, and mapBindings fills a five-slot array with the root at slot 0. The private
 * constructor then passes the confirm button and close image to the base class. Last, the binding
 * tags the root with itself and calls invalidateAll, so it starts dirty. With no bound variables,
 * executeBindings only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvelia.murderking.R;

public final class ConfirmDialogBinding extends ConfirmDialogBindingBase {

    /**
     * Each key is a view id and each value is the slot mapBindings stores that view in. Adding a
     * view needs a new entry here and a larger array size in the public constructor.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    /**
     * -1 reads as dirty in hasPendingBindings(). Only executeBindings() brings it to 0; invalidateAll() sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdIndexes.put(R.id.img_close, 1);
        viewIdIndexes.put(R.id.tvTitle, 2);
        viewIdIndexes.put(R.id.imvImage, 3);
        viewIdIndexes.put(R.id.btn_yes, 4);

    }

    public ConfirmDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 5 covers the root at index 0 and viewIdIndexes indices 1 to 4, with the confirm button
        // at 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, (ViewDataBinding.IncludedLayouts) null, viewIdIndexes));
    }

    private ConfirmDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the button from slot 4 before the close image from slot 1, so the
        // argument order does not follow slot order.
        super(bindingComponent, root, (AppCompatButton) bindings[4],(AppCompatImageView) bindings[1]);
        AppCompatImageView dialogImage = (AppCompatImageView) bindings[3];
        AppCompatTextView titleView = (AppCompatTextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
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
