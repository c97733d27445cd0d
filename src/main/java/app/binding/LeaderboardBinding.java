/*
 * Binds the leaderboard layout, which has no variables. The public constructor has mapBindings
 * walk the view tree into an 18-slot array, where slot 0 is the root and slots 1 to 17 are the ids
 * listed in viewIdIndexes. The private constructor hands eight of those slots to the base class
 * and leaves label and holder views such as tvTitle and tvScoreLbl only in the array. dirtyFlags,
 * guarded by a lock on this binding, marks a pending rebind between invalidateAll and
 * executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.lorvelia.murderking.R;

public final class LeaderboardBinding extends AbstractLeaderboardBinding {
  public static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(R.id.img_close, 1);
    viewIdIndexes.put(R.id.tvTitle, 2);
    viewIdIndexes.put(R.id.icLoading, 3);
    viewIdIndexes.put(R.id.tvNoInternet, 4);
    viewIdIndexes.put(R.id.clRankHolder, 5);
    viewIdIndexes.put(R.id.lnTotalPlayer, 6);
    viewIdIndexes.put(R.id.tvScoreLbl, 7);
    viewIdIndexes.put(R.id.tvScore, 8);
    viewIdIndexes.put(R.id.lnScoreHolder, 9);
    viewIdIndexes.put(R.id.tvRankLbl, 10);
    viewIdIndexes.put(R.id.tvRank, 11);
    viewIdIndexes.put(R.id.clTotalPlayer, 12);
    viewIdIndexes.put(R.id.tvTotalPlayer, 13);
    viewIdIndexes.put(R.id.tvPlaying, 14);
    viewIdIndexes.put(R.id.clBeatPlayer, 15);
    viewIdIndexes.put(R.id.tvBeatLbl, 16);
    viewIdIndexes.put(R.id.tvBeatPlayer, 17);
  }

  public long dirtyFlags = -1;

  public LeaderboardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, viewIdIndexes));
  }

  private LeaderboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the base parameters: for example, clRankHolder is slot 5, icLoading slot
    // 3, imgClose slot 1 (id img_close) and tvTotalPlayer slot 13.
    super(bindingComponent, root,
        (ConstraintLayout) bindings[5], (ProgressBar) bindings[3], (AppCompatImageView) bindings[1],
        (AppCompatTextView) bindings[17], (TextView) bindings[4], (AppCompatTextView) bindings[11],
        (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[13]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Marks a rebind as pending right away; executeBindings then only clears the flag, since there
    // are no variables to apply.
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
