/*
 * Binds the combo shop item layout, which has no variables. The public constructor lets
 * mapBindings fill a six-slot array, placing the root at slot 0 and each view whose id is in
 * viewIdIndexes at its listed slot, and the private constructor keeps two of those views.
 * dirtyFlags only marks a pending rebind: invalidateAll sets it, hasPendingBindings tests it and
 * executeBindings clears it without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.lorvelia.murderking.R;

public final class ComboItemBinding extends AbstractComboItemBinding {
  public static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(R.id.tvDesc, 1);
    viewIdIndexes.put(R.id.imvKnife, 2);
    viewIdIndexes.put(R.id.imvNoAds, 3);
    viewIdIndexes.put(R.id.imvLegendMode, 4);
    viewIdIndexes.put(R.id.btnBuyCombo, 5);
  }

  public long dirtyFlags = -1;

  public ComboItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdIndexes));
  }

  private ComboItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 5 holds btnBuyCombo, as listed in viewIdIndexes, and slot 0 holds the root layout.
    super(bindingComponent, root,
        (AppCompatButton) bindings[5], (ConstraintLayout) bindings[0]);
    rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }
}
