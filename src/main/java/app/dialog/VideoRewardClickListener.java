package app.dialog;

import android.os.Bundle;
import android.view.View;

import app.dallefen.VideoResultCallback;
import tasks.FailOrTutorialTask;

/**
 * Play-video button. dialog.getListener() must be a VideoResultCallback, or the cast throws.
 */
public final class VideoRewardClickListener implements View.OnClickListener {
    public final PlayVideoDialog owner;

    @Override
    public final void onClick(View view) {
        PlayVideoDialog dialog = owner;
        VideoResultCallback callback = (VideoResultCallback) dialog.getListener();
        // Because onClick runs on the UI thread, runOnUiThread executes this task immediately,
        // before the event is logged and the dialog is dismissed.
        callback.activity.runOnUiThread(new FailOrTutorialTask(1, callback));
        Bundle bundle = new Bundle();
        // An empty Bundle is sent, so play_video_in_game carries no parameters.
        callback.activity.analytics.logEvent("play_video_in_game", bundle);
        dialog.dismiss();
    }

    public VideoRewardClickListener(PlayVideoDialog owner) {
        this.owner = owner;
    }
}
