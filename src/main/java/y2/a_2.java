package y2;

import audio.AudioPlayer;

/** On the first launch, the music starts a second after the game (kind 2). */
public final class a_2 implements Runnable {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        AudioPlayer.getInstance().switchMusic();
    }
}
