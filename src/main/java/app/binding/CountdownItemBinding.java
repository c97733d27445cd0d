/*
 * Concrete binding for the countdown card. A static table maps view ids to slots, mapBindings
 * fills an array from the inflated tree, and the constructor casts those views, passes them up and
 * tags the root with itself. Binding state is a single dirty mask: invalidateAll sets it and
 * executeBindings clears it, since there are no variables to write.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.lorvelia.murderking.R;

/**
 * Countdown card binding. The card is the root (slot 0); its title is mapped but not kept.
 */
public final class CountdownItemBinding extends AbstractCountdownItemBinding {
  /**
   * Slot numbers by view id for mapBindings; the root always takes slot 0 and is not listed.
   */
  public static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(R.id.tvTitle, 1);
    viewIdIndexes.put(R.id.tvCountdown, 2);
  }

  /**
   * Starts non-zero, so the binding counts as pending even before invalidateAll sets the mask to
   * 1.
   */
  public long dirtyFlags = -1;

  /**
   * mapBindings walks the inflated tree and puts each listed view in its slot and the root in slot
   * 0.
   */
  public CountdownItemBinding(DataBindingComponent bindingComponent, View root) {
    // 3 slots: the root plus ids 1 and 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdIndexes));
  }

  private CountdownItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2, tvCountdown, becomes label; slot 0, the root, becomes button.
    super(bindingComponent, root,
        (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[2]);
    // Only cast, not kept.
    AppCompatTextView titleView = (AppCompatTextView) bindings[1];
    button.setTag(null);
    // The keyed tag lets data-binding lookups find this binding from its root view.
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
