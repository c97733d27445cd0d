/*
 * Binds the popup layout, which has no variables. The public constructor has mapBindings fill a
 * five-slot array, with the root at slot 0 and each id in viewIdIndexes at its slot. The private
 * constructor hands slots 4 and 1 to the base class as the OK button and close image.
 * invalidateAll marks a rebind in dirtyFlags, hasPendingBindings reports it and executeBindings
 * only clears it, all under a lock on this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.lorvelia.murderking.R;

public final class DiaPopupBinding extends AbstractDiaPopupBinding {
  public static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(R.id.imgClose, 1);
    viewIdIndexes.put(R.id.lnHolder, 2);
    viewIdIndexes.put(R.id.txt_dia, 3);
    viewIdIndexes.put(R.id.btnOK, 4);
  }

  public long dirtyFlags = -1;

  public DiaPopupBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdIndexes));
  }

  private DiaPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root,
      (AppCompatButton) bindings[4], (AppCompatImageView) bindings[1]
      , bindingComponent);
    ((ConstraintLayout) bindings[0]).setTag(null);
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
