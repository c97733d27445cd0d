/*
 * Concrete binding for the developer-page card, built like the countdown one. The id table gives
 * the image, description and button slots 1 to 3 and the root slot 0. The dirty mask is set by
 * invalidateAll and cleared by executeBindings without writing any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.lorvelia.murderking.R;

/**
 * Developer-page card binding. The card is the root (slot 0) and is kept as developerSection.
 */
public final class DeveloperPageItemBinding extends AbstractDeveloperPageItemBinding {
  /**
   * Slot numbers by view id for mapBindings; the root is not listed and takes slot 0.
   */
  public static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(R.id.imvDeveloper, 1);
    viewIdIndexes.put(R.id.tvDeveloperDesc, 2);
    viewIdIndexes.put(R.id.btnOpenDeveloperPage, 3);
  }

  public long dirtyFlags = -1;

  public DeveloperPageItemBinding(DataBindingComponent bindingComponent, View root) {
    // 4 slots: the root plus ids 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdIndexes));
  }

  private DeveloperPageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots arrive in reverse order of the parameters: button 3, description 2, image 1, root
    // 0.
    super(bindingComponent, root,
        (AppCompatButton) bindings[3], (AppCompatTextView) bindings[2], (AppCompatImageView) bindings[1]
        , (ConstraintLayout) bindings[0]);
    developerSection.setTag(null);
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

  /**
   * Clears the mask and writes no view, so hasPendingBindings turns false after the first pass.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }
}
