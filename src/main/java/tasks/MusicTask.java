/*
 * Asks the shared AudioPlayer to switch its music when run, whatever the kind.
 */
package tasks;

import audio.AudioPlayer;

/** On the first launch, the music starts a second after the game (kind 2). */
public final class MusicTask implements Runnable {
    public final int kind;

    public MusicTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        AudioPlayer.getInstance().switchMusic();
    }
}
