package game.scene;

import audio.AudioPlayer;
import com.badlogic.gdx.audio.Sound;
import app.dallefen.GameApp;
import app.util.Vibrator;
import jobs.BirdTask;
import util.Scheduler;

/**
 * Maps skeleton events and animation ends to Bird flags. Attacks are ignored once the bird is done
 * or the world is shielded.
 */
public final class BirdEventListener extends q2.b_2.b_3 {
    public final q2.i_2 flyInEvent;
    public final q2.i_2 hideEvent;
    public final q2.i_2 killEvent;
    public final KingGhost bird;

    public BirdEventListener(KingGhost bird, q2.i_2 start, q2.i_2 hide, q2.i_2 kill) {
        this.bird = bird;
        flyInEvent = start;
        hideEvent = hide;
        killEvent = kill;
    }

    @Override
    public final void a(final q2.h_2 event) {
        if (!bird.state.isDone && !bird.world.shielded) {
            final q2.i_2 data = event.a;
            // The bird attacks only between the fly-in and hide events.
            if (data == flyInEvent) {
                bird.state.isAttacking = true;
            } else if (data == hideEvent) {
                bird.state.isAttacking = false;
                bird.state.isActive = false;
            } else if (data == killEvent) {
                AudioPlayer.getInstance().play(GameApp.instance.assets.getWhooshSound(), 1.0f);
                bird.state.isRushing = true;
                bird.state.setState(Bird.BirdState.KILL);
                Vibrator.getInstance().vibrate(150);

                bird.state.world.owner.killedBy = 5;
                bird.state.world.physics.hitEffect.play();
                AudioPlayer.getInstance().play(GameApp.instance.assets.assets.get("sounds/hit.mp3", Sound.class), 1.0f);
                Scheduler.schedule(new BirdTask(2), 300L);
            }
        }
    }

    @Override
    public final void b(final q2.b_2.f entry) {
        // A shielded world ends the hand-up harmlessly, and the bird goes back into hiding.
        if (entry.a == bird.handUpAnim && !bird.state.isDone && bird.world.shielded) {
            bird.animState.l(0.0f, bird.lastEvent.e);
            bird.state.isAttacking = false;
            bird.state.isActive = true;
            bird.state.isKilling = false;
            bird.state.isHiding = true;
        } else if (entry.a == bird.handUpAnim) {
            // If the stage is already stopped or idle, the bird only resets. Otherwise it stops
            // the stage, starts leaving and plays the kill once.
            if (bird.stage.isStopped() || bird.stage.isIdle()) {
                bird.animState.l(0.0f, bird.lastEvent.e);
                bird.state.isKilling = false;
                bird.state.isAttacking = false;
                bird.state.isActive = true;
            } else {
                bird.stage.stop();
                bird.state.isReady = true;
                bird.state.isLeaving = true;
                bird.state.isKilling = false;
                bird.animState.l(0.0f, 1);
                bird.animState.j(0, bird.killAnim, false).o = 1.0f;
            }
        } else if (entry.a == bird.handUpAnim && bird.stage.physics.paused) {
            bird.animState.l(0.0f, bird.lastEvent.e);
            bird.state.playDisappear();
        } else if (entry.a == bird.hideAnim) {
            bird.state.pickNextTarget();
            bird.animState.l(0.0f, 0);
            bird.animState.j(0, bird.flyAnim, true);
        }
    }
}
