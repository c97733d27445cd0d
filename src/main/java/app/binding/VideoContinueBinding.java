/*
 * Binds the video-continue layout, which has no variables. mapBindings fills a four-slot array,
 * with the root at slot 0 and the ids of viewIdIndexes at slots 1 to 3, and the private
 * constructor gives slots 2 and 3 to the base class as the play button and close image. dirtyFlags
 * only tracks a pending rebind, set by invalidateAll and cleared by executeBindings under a lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.lorvelia.murderking.R;

public final class VideoContinueBinding extends AbstractVideoContinueBinding {
  public static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(R.id.tv_video_desc, 1);
    viewIdIndexes.put(R.id.btn_play_video_to_continue, 2);
    viewIdIndexes.put(R.id.img_close, 3);
  }

  public long dirtyFlags = -1;

  public VideoContinueBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdIndexes));
  }

  private VideoContinueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1, the description text, is mapped but kept in no field.
    super(bindingComponent, root,
        (Button) bindings[2], (ImageView) bindings[3]);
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
