/*
 * Binds the main menu layout, which has no variables. The public constructor has mapBindings fill
 * an 11-slot array, with the root at slot 0 and each id in viewIdIndexes at its listed slot. The
 * private constructor passes nine slots to the base class as the ad container, buttons, quit image
 * and texts. invalidateAll marks a rebind as pending in dirtyFlags, hasPendingBindings reports it
 * and executeBindings clears it without changing any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.lorvelia.murderking.R;

public final class MainMenuBinding extends AbstractMainMenuBinding {
  public static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(R.id.tv_best_level, 1);
    viewIdIndexes.put(R.id.tv_game_title, 2);
    viewIdIndexes.put(R.id.btn_play_new, 3);
    viewIdIndexes.put(R.id.btn_leaderboard, 4);
    viewIdIndexes.put(R.id.btn_shop, 5);
    viewIdIndexes.put(R.id.btn_hot_game_page, 6);
    viewIdIndexes.put(R.id.btn_setting, 7);
    viewIdIndexes.put(R.id.tv_policy, 8);
    viewIdIndexes.put(R.id.ad_view_container, 9);
    viewIdIndexes.put(R.id.imvQuitGame, 10);
  }

  public long dirtyFlags = -1;

  public MainMenuBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIdIndexes));
  }

  private MainMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each argument is cast to its base parameter's type, so a layout view of another type throws
    // ClassCastException here; for example, btnPlayNew takes slot 3 and adContainer takes slot 9.
    super(bindingComponent, root,
        (FrameLayout) bindings[9], (AppCompatImageButton) bindings[6], (AppCompatImageButton) bindings[4],
        (AppCompatImageButton) bindings[3], (AppCompatImageButton) bindings[7], (AppCompatImageButton) bindings[5],
        (AppCompatImageView) bindings[10], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[8]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root under R.id.dataBinding so it can be found again from the
    // view.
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
