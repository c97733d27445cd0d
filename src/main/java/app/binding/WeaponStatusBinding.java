/*
 * Binds the weapon status layout, which has no variables. mapBindings fills a five-slot array from
 * the view tree with the root at slot 0, and the private constructor passes slots 1, 3 and 4 to
 * the base class. invalidateAll, hasPendingBindings and executeBindings only set, test and clear
 * dirtyFlags, under a lock on this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.lorvelia.murderking.R;

public final class WeaponStatusBinding extends ImageTitleBindingBase {
  /**
   * Created at its declaration, which comes before the static block below, so the puts there find
   * a non-null map.
   */
  public static final SparseIntArray viewIdIndexes = new SparseIntArray();

  public long dirtyFlags = -1;

  static {
    viewIdIndexes.put(R.id.img_close, 1);
    viewIdIndexes.put(R.id.tvTitle, 2);
    viewIdIndexes.put(R.id.img_weapon, 3);
    viewIdIndexes.put(R.id.tv_status, 4);
  }

  public WeaponStatusBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdIndexes));
  }

  private WeaponStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2, the tvTitle view, is mapped but not passed on.
    super(bindingComponent, root,
        (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[4]);
    ((LinearLayoutCompat) bindings[0]).setTag(null);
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
