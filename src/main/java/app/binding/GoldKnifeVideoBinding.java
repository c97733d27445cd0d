/*
 * Binds the gold knife video layout: four view ids map to slots 1 to 4, and the root takes slot 0
 * of the five-slot array from mapBindings. The base class receives the watch button, the root
 * layout and the text view at slot 2, while the knife image and description are read into locals.
 * After clearing the root layout's plain tag and storing itself under the dataBinding key, the
 * binding invalidates itself. It then reports pending bindings until executeBindings clears its
 * flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorvelia.murderking.R;

public final class GoldKnifeVideoBinding extends GoldKnifeVideoBindingBase {

    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    /**
     * -1 reads as dirty in hasPendingBindings(). Only executeBindings() brings it to 0; invalidateAll() sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdIndexes.put(R.id.imvKnife, 1);
        viewIdIndexes.put(R.id.tvVideoGoldKnife, 2);
        viewIdIndexes.put(R.id.tvDesc, 3);
        viewIdIndexes.put(R.id.btn_watch_video_gold_knife, 4);
    }

    public GoldKnifeVideoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 5 covers the root at index 0 and viewIdIndexes indices 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, (ViewDataBinding.IncludedLayouts) null, viewIdIndexes));
    }

    private GoldKnifeVideoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base's order of button, root layout, then text, which reads slots
        // 4, 0 and 2.
        super(bindingComponent, root, (AppCompatButton) bindings[4],(ConstraintLayout) bindings[0]
                ,(AppCompatTextView) bindings[2]);
        AppCompatImageView knifeImage = (AppCompatImageView) bindings[1];
        AppCompatTextView descText = (AppCompatTextView) bindings[3];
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
        // Writes the flag under the same lock that hasPendingBindings reads under, then requests
        // the rebind outside that lock.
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
