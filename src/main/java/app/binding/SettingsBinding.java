/*
 * Binds the settings panel layout, which has no variables. mapBindings fills a ten-slot array from
 * the view tree, with slot 0 as the root and slots 1 to 9 as the ids in viewIdIndexes, and the
 * private constructor passes all ten to the base class. dirtyFlags, under a lock on this binding,
 * marks a pending rebind that invalidateAll sets and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.lorvelia.murderking.R;

public final class SettingsBinding extends AbstractSettingsBinding {
  public static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(R.id.lnLegendMode, 1);
    viewIdIndexes.put(R.id.imvLegend, 2);
    viewIdIndexes.put(R.id.tvLegendStatus, 3);
    viewIdIndexes.put(R.id.img_settings_music, 4);
    viewIdIndexes.put(R.id.tv_music_status, 5);
    viewIdIndexes.put(R.id.img_settings_sound, 6);
    viewIdIndexes.put(R.id.tv_sound_status, 7);
    viewIdIndexes.put(R.id.img_settings_vibration, 8);
    viewIdIndexes.put(R.id.tvVibrateStatus, 9);
  }

  public long dirtyFlags = -1;

  public SettingsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIdIndexes));
  }

  private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0, the root, becomes lnSettings and slot 1 becomes lnLegendMode; the icons come from
    // slots 4, 6, 8 and 2 and the status texts from slots 3, 5, 7 and 9.
    super(bindingComponent, root,
        (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[2], (LinearLayoutCompat) bindings[0], (LinearLayoutCompat) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[9]);
    // Reaches the root view through the field the base constructor has just set.
    lnSettings.setTag(null);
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
