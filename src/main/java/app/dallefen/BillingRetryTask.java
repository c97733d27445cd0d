/*
 * Runnable that pauses music when type is 0 and resumes audio for any other type, through the
 * shared AudioPlayer.
 */
package app.dallefen;

import com.lorvelia.murderking.GameActivity;

import audio.AudioPlayer;

public final class BillingRetryTask implements Runnable {
    public final int type;

    public BillingRetryTask(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                AudioPlayer.getInstance().pauseMusic();
                break;
            default:
                AudioPlayer.getInstance().resume();
                break;
        }
    }
}
