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

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * -1 reads as dirty in i(). Only f() brings it to 0; j() sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.imvHotGameAvatar, 1);
        viewIdMap.put(R.id.tvHotGameTitle, 2);
        viewIdMap.put(R.id.btnOpenHotGame, 3);

    }

    public HotGameItemBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        // Size 4 covers the root at index 0 and viewIdMap indices 1 to 3.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
    }

    private HotGameItemBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] objs) {
        super(view, (LinearLayoutCompat) objs[0], dataBindingComponent);
        // The button, avatar and title are only cast, never stored. Only the root layout at index
        // 0 is kept.
        AppCompatButton openButton = (AppCompatButton) objs[3];
        AppCompatImageView avatarImage = (AppCompatImageView) objs[1];
        AppCompatTextView gameTitleText = (AppCompatTextView) objs[2];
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
