package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.lorvelia.murderking.R;

/**
 * A page with three included item rows. Its dirty check, marking and reset all reach into those
 * rows as well.
 */
public final class HotGameListBinding extends HotGameListBindingBase {

    public static final ViewDataBinding.c_2 includeLayouts = new ViewDataBinding.c_2(6);
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1L;

    static {
        // Three item_hot_game_generic layouts included under view 1, at indices 2 to 4
        String[] itemHotGameGenericGroupId =
                {"item_hot_game_generic", "item_hot_game_generic", "item_hot_game_generic"};
        includeLayouts.a[1] = itemHotGameGenericGroupId;
        includeLayouts.b[1] = new int[]{2, 3, 4};
        includeLayouts.c[1] = new int[]{
                R.layout.item_hot_game_generic,
                R.layout.item_hot_game_generic,
                R.layout.item_hot_game_generic
        };

        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tvPageTitle, 5);
    }

    public HotGameListBinding(androidx.databinding.c_2 dataBindingComponent, View view) {
        // Size 6 matches includeLayouts. Indices 0 and 1 are layouts, 2 to 4 are the rows, and 5
        // is the page title.
        this(dataBindingComponent, view,
                ViewDataBinding.l(dataBindingComponent, view, 6, includeLayouts, viewIdMap)
        );
    }

    private HotGameListBinding(androidx.databinding.c_2 dataBindingComponent, View view, Object[] objs) {
        super(
                dataBindingComponent,
                view,
                (HotGameItemBindingBase) objs[2],
                (HotGameItemBindingBase) objs[3],
                (HotGameItemBindingBase) objs[4]
        );
        // Only cast, not kept; a type change still throws ClassCastException.
        AppCompatTextView pageTitleText = (AppCompatTextView) objs[5];
        // Attach the included rows to this binding
        if (this.firstRow != null) {
            this.firstRow.G = this;
        }
        if (this.secondRow != null) {
            this.secondRow.G = this;
        }
        if (this.thirdRow != null) {
            this.thirdRow.G = this;
        }

        ((LinearLayoutCompat) objs[0]).setTag((Object) null);
        ((LinearLayoutCompat) objs[1]).setTag((Object) null);

        view.setTag(R.id.dataBinding, this);
        j();
    }

    @Override
    public final boolean i() {
        // Dirty if this binding's own flags are nonzero or any row reports dirty. The rows are
        // checked outside the lock, first to third, stopping at the first dirty one.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.firstRow.i()) {
            return true;
        }
        if (this.secondRow.i()) {
            return true;
        }
        return this.thirdRow.i();
    }

    @Override
    public final void j() {
        synchronized (this) {
            // Uses 8 rather than 1; any nonzero value reads as dirty in i(). j() is then called on
            // every row before m().
            this.dirtyFlags = 8L;
        }

        this.firstRow.j();
        this.secondRow.j();
        this.thirdRow.j();

        m();
    }

    @Override
    public final void f() {
        // Own flags are cleared under the lock, and the rows are passed on outside it, first to
        // third.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

        this.firstRow.g();
        this.secondRow.g();
        this.thirdRow.g();
    }
}
