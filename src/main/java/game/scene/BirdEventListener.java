/*
 * Spine callbacks that drive the flags of the Bird held in a KingGhost. event reacts to named
 * events inside the bird's animations: it turns the attack window on and off and launches the kill
 * rush. complete reacts to the end of the hand-up and hide animations and chooses between
 * resetting, killing, disappearing and resuming flight.
 */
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

public final class BirdEventListener extends AnimationState.AnimationStateAdapter {
    /**
     * Each fired event's data is compared with these by reference, so they must be the very
     * objects found in the skeleton data.
     */
    public final EventData shakeHandEvent;
    public final EventData endShakeHandEvent;
    public final EventData flyKillEvent;
    public final KingGhost ghost;

    public BirdEventListener(KingGhost ghost, EventData shakeHand, EventData endShakeHand, EventData flyKill) {
        this.ghost = ghost;
        shakeHandEvent = shakeHand;
        endShakeHandEvent = endShakeHand;
        flyKillEvent = flyKill;
    }

    @Override
    public final void event(final AnimationState.TrackEntry entry, final Event event) {
        // Events are ignored once the bird is done or the session's target has been caught.
        if (!ghost.state.isDone && !ghost.session.targetCaught) {
            final EventData data = event.getData();
            // The bird attacks only between the shake-hand and endShakeHand events.
            if (data == shakeHandEvent) {
                ghost.state.isAttacking = true;
            } else if (data == endShakeHandEvent) {
                ghost.state.isAttacking = false;
                ghost.state.isActive = false;
            } else if (data == flyKillEvent) {
                AudioPlayer.getInstance().play(GameApp.instance.assets.getWhooshSound(), 1.0f);
                // isRushing makes Bird.advance push the bird rightward by 80 units per step from
                // the next frame.
                ghost.state.isRushing = true;
                ghost.state.setState(Bird.BirdState.KILL);
                Vibrator.getInstance().vibrate(150);

                // Sets the session multiplier to 5 and knocks the player down, then schedules
                // BirdTask(2) with a 300 delay argument.
                ghost.state.world.session.multiplier = 5;
                ghost.state.world.player.lieDown();
                AudioPlayer.getInstance().play(GameApp.instance.assets.assets.get("sounds/hit.mp3", Sound.class), 1.0f);
                Scheduler.schedule(new BirdTask(2), 300L);
            }
        }
    }

    @Override
    public final void complete(final AnimationState.TrackEntry entry) {
        // The first three branches all handle the end of hand-up; they split on whether the target
        // is caught and whether the player is looking back.
        if (entry.getAnimation() == ghost.handUpAnim && !ghost.state.isDone && ghost.session.targetCaught) {
            ghost.animState.setEmptyAnimation(ghost.handUpTrack.getTrackIndex(), 0.0f);
            ghost.state.isAttacking = false;
            ghost.state.isActive = true;
            ghost.state.isKilling = false;
            ghost.state.isHiding = true;
        } else if (entry.getAnimation() == ghost.handUpAnim && !ghost.world.player.isLookingBack) {
            if (ghost.world.isStopped() || ghost.world.isIdle()) {
                ghost.animState.setEmptyAnimation(ghost.handUpTrack.getTrackIndex(), 0.0f);
                ghost.state.isKilling = false;
                ghost.state.isAttacking = false;
                ghost.state.isActive = true;
            } else {
                // The bird wins here. The world stops, and isLeaving lets Bird.advance remove the
                // bird once it passes five screen widths; track 1 is cleared and kill plays once
                // on track 0.
                ghost.world.stop();
                ghost.state.isReady = true;
                ghost.state.isLeaving = true;
                ghost.state.isKilling = false;
                ghost.animState.setEmptyAnimation(1, 0.0f);
                ghost.animState.setAnimation(0, ghost.killAnim, false).setTimeScale(1.0f);
            }
        } else if (entry.getAnimation() == ghost.handUpAnim && ghost.world.player.isLookingBack) {
            ghost.animState.setEmptyAnimation(ghost.handUpTrack.getTrackIndex(), 0.0f);
            // Because the player looked back, the bird vanishes: playDisappear hides it and picks
            // a fresh target.
            ghost.state.playDisappear();
        } else if (entry.getAnimation() == ghost.hideAnim) {
            // After hiding, a new target is picked and track 0 goes back to the looping fly
            // animation.
            ghost.state.pickNextTarget();
            ghost.animState.setEmptyAnimation(0, 0.0f);
            ghost.animState.setAnimation(0, ghost.flyAnim, true);
        }
    }
}
