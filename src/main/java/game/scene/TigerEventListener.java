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

/**
 * Turns skeleton events and animation ends into Tiger flag changes. Fields match events only by
 * their position in the constructor call.
 */
public final class TigerEventListener extends AnimationState.AnimationStateAdapter {
    public final TigerBrain brain;
    public final EventData hitEvent;
    public final EventData stunStartEvent;
    public final EventData stunEndEvent;
    public final EventData hideEvent;
    public final EventData showEvent;
    public final EventData slowEvent;
    public final EventData flyOutEvent;

    public TigerEventListener(TigerBrain brain, EventData hitEvent, EventData stunStartEvent, EventData stunEndEvent, EventData hideEvent, EventData showEvent, EventData slowEvent, EventData flyOutEvent) {
        this.brain = brain;
        this.hitEvent = hitEvent;
        this.stunStartEvent = stunStartEvent;
        this.stunEndEvent = stunEndEvent;
        this.hideEvent = hideEvent;
        this.showEvent = showEvent;
        this.slowEvent = slowEvent;
        this.flyOutEvent = flyOutEvent;
    }

    @Override
    public final void event(final AnimationState.TrackEntry entry, final Event event) {
        // Once the tiger is caught, every skeleton event is ignored.
        final Tiger ep = this.brain.state;
        if (ep.isCaught) {
            return;
        }
        final EventData data = event.getData();
        // TigerBrain passes the "kill_done" event in this first slot.
        if (data == this.hitEvent) {
            final GameWorld stage = brain.stage;
            stage.ropes.add(new SpinningEntity(stage));
            brain.killTween.setTimeScale(2.0f);
            Vibrator.getInstance().vibrate(100);
            // Killing is cleared before isHit is set, so advance() stops the killing drift.
            ep.isKilling = false;
            ep.isHit = true;
            ep.world.physics.lieDown();
            AudioPlayer.getInstance().play(GameApp.instance.assets.assets.get("sounds/hit.mp3", Sound.class), 1.2f);
            AudioPlayer.getInstance().play(GameApp.instance.assets.getClickSound(), 0.5f);
        } else if (data == this.stunStartEvent) {
            ep.isStunned = true;
        } else if (data == this.stunEndEvent) {
            ep.isStunned = false;
            ep.isVulnerable = false;
        } else if (data == this.hideEvent) {
            brain.world.fading = true;
        } else if (data == this.showEvent) {
            brain.world.fading = false;
        } else if (data == this.slowEvent) {
            ep.isSlowed = true;
            brain.animState.setEmptyAnimation(brain.danceTween.getTrackIndex(), 0.0f);
            brain.walkTween = brain.animState.setAnimation(1, brain.moonWalkState, true);
            brain.walkTween.setTrackTime(0.0f);
            brain.walkTween.setTimeScale(2.0f);
        } else if (data == this.flyOutEvent) {
            ep.isChasing = true;
            ep.isFlyingOut = true;
            Scheduler.schedule(new PlayFlySoundTaskA(), 400L);
        }
    }

    @Override
    public final void complete(final AnimationState.TrackEntry entry) {
        // With the shield up and the tiger free, the end of hand-up resets the tiger and starts a
        // new random action.
        if (entry.getAnimation() == brain.handUpState && !brain.state.isCaught && brain.world.adShown && !brain.state.isBusy()) {
            brain.animState.setEmptyAnimation(brain.idleTween.getTrackIndex(), 0.0f);
            brain.state.isStunned = false;
            brain.state.isDancing = false;
            brain.state.isVulnerable = true;
            brain.chooseAction();
        } else if (entry.getAnimation() == brain.handUpState && !brain.stage.physics.isHit) {
            // If the stage is already stopped or idle, the tiger only resets. Otherwise this is
            // the kill path that stops the stage.
            if (brain.stage.isStopped() || brain.stage.isIdle()) {
                brain.animState.setEmptyAnimation(brain.idleTween.getTrackIndex(), 0.0f);
                brain.state.isStunned = false;
                brain.state.isDancing = false;
                brain.state.isVulnerable = true;
            } else {
                brain.stage.stop();
                final Tiger state = brain.state;
                state.setState(Tiger.TigerState.KILL);
                state.world.owner.multiplier = 3;
                state.isKilling = true;
                state.isDancing = false;
                state.isKillDone = true;
                AudioPlayer.getInstance().play(GameApp.instance.assets.getWhooshSound(), 1.0f);
                brain.animState.setEmptyAnimation(2, 0.0f);
                brain.killTween = brain.animState.setAnimation(3, brain.killState, false);
                brain.killTween.setTrackTime(0.0f);
                brain.killTween.setTimeScale(2.0f);
            }
        } else if (entry.getAnimation() == brain.handUpState && brain.stage.physics.isHit) {
            brain.chooseAction();
            brain.animState.setEmptyAnimation(brain.idleTween.getTrackIndex(), 0.0f);
        } else if (entry.getAnimation() == brain.jumpState) {
            brain.state.isFlyingOut = true;
        }
    }
}
