/*
 * Holds the leaderboard screen's views as public final fields: the close image, a loading
 * indicator, a no-connection message, the rank holder layout and the score, rank, total-player and
 * beaten-player texts.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractLeaderboardBinding extends ViewDataBinding {
  public final ConstraintLayout clRankHolder;
  public final ProgressBar icLoading;
  public final AppCompatImageView imgClose;
  public final AppCompatTextView tvBeatPlayer;
  public final TextView tvNoInternet;
  public final AppCompatTextView tvRank;
  public final AppCompatTextView tvScore;
  public final AppCompatTextView tvTotalPlayer;

  /**
   * Arguments follow the field order, and the subclass decides which mapped view fills each one.
   */
  public AbstractLeaderboardBinding(Object _bindingComponent, View _root
    , ConstraintLayout clRankHolder
    , ProgressBar icLoading
    , AppCompatImageView imgClose
    , AppCompatTextView tvBeatPlayer
    , TextView tvNoInternet
    , AppCompatTextView tvRank
    , AppCompatTextView tvScore
    , AppCompatTextView tvTotalPlayer
  ) {
    // The zero tells ViewDataBinding there are no observable fields to watch, so each view
    // reference is stored once and never replaced.
    super(_bindingComponent, _root, 0);
    this.clRankHolder = clRankHolder;
    this.icLoading = icLoading;
    this.imgClose = imgClose;
    this.tvBeatPlayer = tvBeatPlayer;
    this.tvNoInternet = tvNoInternet;
    this.tvRank = tvRank;
    this.tvScore = tvScore;
    this.tvTotalPlayer = tvTotalPlayer;
  }

}
