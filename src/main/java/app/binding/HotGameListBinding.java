/*
 * Binds a page that includes three hot game rows under one container. Static setup records the
 * included row layouts at slots 2 to 4 under parent slot 1, and the page title at slot 5.
 * mapBindings fills a six-entry array from the view tree, and the constructor hands the row
 * bindings to the base class, linking each non-null row as a contained binding. Dirty state spans
 * the tree: invalidateAll and executeBindings act on this binding and then on each row, and
 * hasPendingBindings is true if any of the four is dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.lorvelia.murderking.R;

public final class HotGameListBinding extends HotGameListBindingBase {

    /**
     * Sized 6 to match the array size passed to mapBindings. Only entry 1 is filled, since slot 1
     * is the one view that holds includes.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags = -1L;

    static {
        // Three item_hot_game_generic layouts included under view 1, at indices 2 to 4
        String[] rowLayoutNames =
                {"item_hot_game_generic", "item_hot_game_generic", "item_hot_game_generic"};
        // The layouts, indexes and layoutIds entries at 1 are parallel: position k of each
        // describes the same included row, so all three must have the same length.
        includedLayouts.layouts[1] = rowLayoutNames;
        includedLayouts.indexes[1] = new int[]{2, 3, 4};
        includedLayouts.layoutIds[1] = new int[]{
                R.layout.item_hot_game_generic,
                R.layout.item_hot_game_generic,
                R.layout.item_hot_game_generic
        };

        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.tvPageTitle, 5);
    }

    public HotGameListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 6 matches includedLayouts. Indices 0 and 1 are layouts, 2 to 4 are the rows, and 5
        // is the page title.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdIndexes)
        );
    }

    private HotGameListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Rows go to the base in slot order 2, 3 and 4, becoming firstRow, secondRow and thirdRow.
        super(
                bindingComponent,
                root,
                (HotGameItemBindingBase) bindings[2],
                (HotGameItemBindingBase) bindings[3],
                (HotGameItemBindingBase) bindings[4]
        );
        AppCompatTextView pageTitleText = (AppCompatTextView) bindings[5];
        // Attach the included rows to this binding
        if (this.firstRow != null) {
            setContainedBinding(this.firstRow);
        }
        if (this.secondRow != null) {
            setContainedBinding(this.secondRow);
        }
        if (this.thirdRow != null) {
            setContainedBinding(this.thirdRow);
        }

        ((LinearLayoutCompat) bindings[0]).setTag((Object) null);
        ((LinearLayoutCompat) bindings[1]).setTag((Object) null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Rows are checked outside the lock, in order, and the first dirty row ends the check
        // early.
        if (this.firstRow.hasPendingBindings()) {
            return true;
        }
        if (this.secondRow.hasPendingBindings()) {
            return true;
        }
        return this.thirdRow.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Uses 8 rather than 1; any nonzero value reads as dirty in hasPendingBindings().
            // invalidateAll() is then called on every row before requestRebind().
            this.dirtyFlags = 8L;
        }

        this.firstRow.invalidateAll();
        this.secondRow.invalidateAll();
        this.thirdRow.invalidateAll();

        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

        executeBindingsOn(this.firstRow);
        executeBindingsOn(this.secondRow);
        executeBindingsOn(this.thirdRow);
    }
}
