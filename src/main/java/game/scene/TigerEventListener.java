/*
 * Turns the tiger's Spine events and animation completions into changes on the Tiger, its
 * TigerBrain and the shared world and session. event matches each fired event by reference against
 * the stored definitions and does nothing once the tiger is caught. complete handles the end of
 * hand-up, which picks a new action, resets or launches the kill. It also handles the end of jump,
 * which starts the fly-out.
 */
package game.scene;

import audio.AudioPlayer;
import com.badlogic.gdx.audio.Sound;
import app.dallefen.GameApp;
import app.util.Vibrator;
import app.assets.GameWorld;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.EventData;
import util.Scheduler;

public final class TigerEventListener extends AnimationState.AnimationStateAdapter {
    public final TigerBrain brain;
    public final EventData killDoneEvent;
    public final EventData shakeHandEvent;
    public final EventData endShakeHandEvent;
    public final EventData slowStartEvent;
    public final EventData slowEndEvent;
    public final EventData startMoonwalkEvent;
    public final EventData flyOutEvent;

    public TigerEventListener(TigerBrain brain, EventData killDoneEvent, EventData shakeHandEvent, EventData endShakeHandEvent, EventData slowStartEvent, EventData slowEndEvent, EventData startMoonwalkEvent, EventData flyOutEvent) {
        this.brain = brain;
        this.killDoneEvent = killDoneEvent;
        this.shakeHandEvent = shakeHandEvent;
        this.endShakeHandEvent = endShakeHandEvent;
        this.slowStartEvent = slowStartEvent;
        this.slowEndEvent = slowEndEvent;
        this.startMoonwalkEvent = startMoonwalkEvent;
        this.flyOutEvent = flyOutEvent;
    }

    @Override
    public final void event(final AnimationState.TrackEntry entry, final Event event) {
        final Tiger tiger = this.brain.state;
        if (tiger.isCaught) {
            return;
        }
        final EventData data = event.getData();
        // The kill lands: a spinner joins the world, the player lies down, and hit and click
        // sounds play. killTrack is assigned only in complete's kill branch, so this needs that
        // branch to have run first.
        if (data == this.killDoneEvent) {
            final GameWorld world = brain.world;
            world.spinners.add(new SpinningEntity(world));
            brain.killTrack.setTimeScale(2.0f);
            Vibrator.getInstance().vibrate(100);
            tiger.isKilling = false;
            tiger.isHit = true;
            tiger.world.player.lieDown();
            AudioPlayer.getInstance().play(GameApp.instance.assets.assets.get("sounds/hit.mp3", Sound.class), 1.2f);
            AudioPlayer.getInstance().play(GameApp.instance.assets.getClickSound(), 0.5f);
        } else if (data == this.shakeHandEvent) {
            // isStunned spans the shake-hand window; its end also leaves the tiger not vulnerable
            // until a hand-up completion sets that flag back.
            tiger.isStunned = true;
        } else if (data == this.endShakeHandEvent) {
            tiger.isStunned = false;
            tiger.isVulnerable = false;
        } else if (data == this.slowStartEvent) {
            // slow_start and slow_end switch the session's fading flag on and off.
            brain.session.fading = true;
        } else if (data == this.slowEndEvent) {
            brain.session.fading = false;
        } else if (data == this.startMoonwalkEvent) {
            // isSlowed moves the tiger through the FloatMath.addScaled branch of Tiger.advance.
            // The preDanceTrack from chooseAction's dance branch is cleared, and the moon-walk
            // loop plays on track 1 at double speed.
            tiger.isSlowed = true;
            brain.animState.setEmptyAnimation(brain.preDanceTrack.getTrackIndex(), 0.0f);
            brain.moonWalkTrack = brain.animState.setAnimation(1, brain.moonWalkAnim, true);
            brain.moonWalkTrack.setTrackTime(0.0f);
            brain.moonWalkTrack.setTimeScale(2.0f);
        } else if (data == this.flyOutEvent) {
            // isChasing lets Tiger.advance remove the tiger once it is over 3000 units past the
            // screen height, and isFlyingOut moves it on both axes; the fly sound task gets a 400
            // delay.
            tiger.isChasing = true;
            tiger.isFlyingOut = true;
            Scheduler.schedule(new PlayFlySoundTask(), 400L);
        }
    }

    @Override
    public final void complete(final AnimationState.TrackEntry entry) {
        // Hand-up finished while the session's target is caught and the tiger is free, so the
        // tiger resets and gets a new random action.
        if (entry.getAnimation() == brain.handUpAnim && !brain.state.isCaught && brain.session.targetCaught && !brain.state.isBusy()) {
            brain.animState.setEmptyAnimation(brain.handUpTrack.getTrackIndex(), 0.0f);
            brain.state.isStunned = false;
            brain.state.isDancing = false;
            brain.state.isVulnerable = true;
            brain.chooseAction();
        } else if (entry.getAnimation() == brain.handUpAnim && !brain.world.player.isLookingBack) {
            // If the world is already stopped or idle, the tiger only resets; otherwise it stops
            // the world and starts the kill.
            if (brain.world.isStopped() || brain.world.isIdle()) {
                brain.animState.setEmptyAnimation(brain.handUpTrack.getTrackIndex(), 0.0f);
                brain.state.isStunned = false;
                brain.state.isDancing = false;
                brain.state.isVulnerable = true;
            } else {
                brain.world.stop();
                final Tiger tiger = brain.state;
                tiger.setState(Tiger.TigerState.KILL);
                tiger.world.session.multiplier = 3;
                // isKilling makes Tiger.advance creep forward by one-unit steps; after track 2 is
                // cleared, kill plays once on track 3 at double speed from its start.
                tiger.isKilling = true;
                tiger.isDancing = false;
                tiger.isKillDone = true;
                AudioPlayer.getInstance().play(GameApp.instance.assets.getWhooshSound(), 1.0f);
                brain.animState.setEmptyAnimation(2, 0.0f);
                brain.killTrack = brain.animState.setAnimation(3, brain.killAnim, false);
                brain.killTrack.setTrackTime(0.0f);
                brain.killTrack.setTimeScale(2.0f);
            }
        } else if (entry.getAnimation() == brain.handUpAnim && brain.world.player.isLookingBack) {
            // Because the player looked back in time, the tiger picks another action instead of
            // killing.
            brain.chooseAction();
            brain.animState.setEmptyAnimation(brain.handUpTrack.getTrackIndex(), 0.0f);
        } else if (entry.getAnimation() == brain.jumpAnim) {
            // A finished jump starts the fly-out motion in Tiger.advance.
            brain.state.isFlyingOut = true;
        }
    }
}
