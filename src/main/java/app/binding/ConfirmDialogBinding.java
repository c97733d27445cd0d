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

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * -1 reads as dirty in i(). Only f() brings it to 0; j() sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.img_close, 1);
        viewIdMap.put(R.id.tvTitle, 2);
        viewIdMap.put(R.id.imvImage, 3);
        viewIdMap.put(R.id.btn_yes, 4);

    }

    public ConfirmDialogBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        // Size 5 covers the root at index 0 and viewIdMap indices 1 to 4, with the confirm button
        // at 4.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
    }

    private ConfirmDialogBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] objs) {
        // The close image is index 1. The root at index 0 is cast only to clear its tag and is not
        // stored.
        super(dataBindingComponent, view, (AppCompatButton) objs[4],(AppCompatImageView) objs[1]);
        // Only cast, not kept; a view type change still throws ClassCastException.
        AppCompatImageView dialogImage = (AppCompatImageView) objs[3];
        AppCompatTextView titleView = (AppCompatTextView) objs[2];
        ((ConstraintLayout) objs[0]).setTag((Object) null);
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
