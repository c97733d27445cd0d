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

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * -1 reads as dirty in i(). Only f() brings it to 0; j() sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.imvCover, 1);
        viewIdMap.put(R.id.tvTitle, 2);
        viewIdMap.put(R.id.btn_open_page, 3);
        viewIdMap.put(R.id.imvClose, 4);

    }

    public OpenPageBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        // Size 5 covers the root at index 0 and viewIdMap indices 1 to 4, with the close image at
        // 4.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
    }

    private OpenPageBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] objs) {
        // The button at 3 and root at 0 come first, then the close, cover and title views at 4, 1
        // and 2, matching the base constructor's order.
        super(dataBindingComponent, view, (AppCompatButton) objs[3],(ConstraintLayout) objs[0],
                (ImageView) objs[4],(AppCompatImageView) objs[1],(AppCompatTextView) objs[2]);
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
