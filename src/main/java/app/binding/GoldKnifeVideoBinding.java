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

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * -1 reads as dirty in i(). Only f() brings it to 0; j() sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.imvKnife, 1);
        viewIdMap.put(R.id.tvVideoGoldKnife, 2);
        viewIdMap.put(R.id.tvDesc, 3);
        viewIdMap.put(R.id.btn_watch_video_gold_knife, 4);
    }

    public GoldKnifeVideoBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        // Size 5 covers the root at index 0 and viewIdMap indices 1 to 4.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
    }

    private GoldKnifeVideoBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] objs) {
        // The button is index 4 and the price text is index 2 (tvVideoGoldKnife), not the
        // description at index 3.
        super(dataBindingComponent, view, (AppCompatButton) objs[4],(ConstraintLayout) objs[0]
                ,(AppCompatTextView) objs[2]);
        // Indices 1 and 3 are only cast, not kept, but a view type change still throws
        // ClassCastException.
        AppCompatImageView knifeImage = (AppCompatImageView) objs[1];
        AppCompatTextView descText = (AppCompatTextView) objs[3];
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
