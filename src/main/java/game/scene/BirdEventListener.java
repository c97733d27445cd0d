package game.scene;

import audio.AudioPlayer;
import com.badlogic.gdx.audio.Sound;
import app.dallefen.GameApp;
import app.util.Vibrator;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.EventData;
import jobs.BirdTask;
import util.Scheduler;

/**
 * Maps skeleton events and animation ends to Bird flags. Attacks are ignored once the bird is done
 * or the world is shielded.
 */
public final class BirdEventListener extends AnimationState.AnimationStateAdapter {
    public final EventData flyInEvent;
    public final EventData hideEvent;
    public final EventData killEvent;
    public final KingGhost bird;

    public BirdEventListener(KingGhost bird, EventData start, EventData hide, EventData kill) {
        this.bird = bird;
        flyInEvent = start;
        hideEvent = hide;
        killEvent = kill;
    }

    @Override
    public final void event(final AnimationState.TrackEntry entry, final Event event) {
        if (!bird.state.isDone && !bird.world.adShown) {
            final EventData data = event.getData();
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

                bird.state.world.owner.multiplier = 5;
                bird.state.world.physics.lieDown();
                AudioPlayer.getInstance().play(GameApp.instance.assets.assets.get("sounds/hit.mp3", Sound.class), 1.0f);
                Scheduler.schedule(new BirdTask(2), 300L);
            }
        }
    }

    @Override
    public final void complete(final AnimationState.TrackEntry entry) {
        // A shielded world ends the hand-up harmlessly, and the bird goes back into hiding.
        if (entry.getAnimation() == bird.handUpAnim && !bird.state.isDone && bird.world.adShown) {
            bird.animState.setEmptyAnimation(bird.lastEvent.getTrackIndex(), 0.0f);
            bird.state.isAttacking = false;
            bird.state.isActive = true;
            bird.state.isKilling = false;
            bird.state.isHiding = true;
        } else if (entry.getAnimation() == bird.handUpAnim && !bird.stage.physics.isHit) {
            // If the stage is already stopped or idle, the bird only resets. Otherwise it stops
            // the stage, starts leaving and plays the kill once.
            if (bird.stage.isStopped() || bird.stage.isIdle()) {
                bird.animState.setEmptyAnimation(bird.lastEvent.getTrackIndex(), 0.0f);
                bird.state.isKilling = false;
                bird.state.isAttacking = false;
                bird.state.isActive = true;
            } else {
                bird.stage.stop();
                bird.state.isReady = true;
                bird.state.isLeaving = true;
                bird.state.isKilling = false;
                bird.animState.setEmptyAnimation(1, 0.0f);
                bird.animState.setAnimation(0, bird.killAnim, false).setTimeScale(1.0f);
            }
        } else if (entry.getAnimation() == bird.handUpAnim && bird.stage.physics.isHit) {
            bird.animState.setEmptyAnimation(bird.lastEvent.getTrackIndex(), 0.0f);
            bird.state.playDisappear();
        } else if (entry.getAnimation() == bird.hideAnim) {
            bird.state.pickNextTarget();
            bird.animState.setEmptyAnimation(0, 0.0f);
            bird.animState.setAnimation(0, bird.flyAnim, true);
        }
    }
}
