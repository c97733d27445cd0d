package game.scene;

import audio.AudioPlayer;
import com.badlogic.gdx.audio.Sound;
import app.dallefen.GameApp;
import app.util.Vibrator;
import app.assets.GameWorld;
import util.Scheduler;

/**
 * Turns skeleton events and animation ends into Tiger flag changes. Fields match events only by
 * their position in the constructor call.
 */
public final class TigerEventListener extends q2.b_2.b_3 {
    public final TigerBrain brain;
    public final q2.i_2 hitEvent;
    public final q2.i_2 stunStartEvent;
    public final q2.i_2 stunEndEvent;
    public final q2.i_2 hideEvent;
    public final q2.i_2 showEvent;
    public final q2.i_2 slowEvent;
    public final q2.i_2 flyOutEvent;

    public TigerEventListener(TigerBrain brain, q2.i_2 hitEvent, q2.i_2 stunStartEvent, q2.i_2 stunEndEvent, q2.i_2 hideEvent, q2.i_2 showEvent, q2.i_2 slowEvent, q2.i_2 flyOutEvent) {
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
    public final void a(final q2.h_2 event) {
        // Once the tiger is caught, every skeleton event is ignored.
        final Tiger ep = this.brain.state;
        if (ep.isCaught) {
            return;
        }
        final q2.i_2 data = event.a;
        // TigerBrain passes the "kill_done" event in this first slot.
        if (data == this.hitEvent) {
            final GameWorld stage = brain.stage;
            stage.ropes.add(new SpinningEntity(stage));
            brain.killTween.o = 2.0f;
            Vibrator.getInstance().vibrate(100);
            // Killing is cleared before isHit is set, so advance() stops the killing drift.
            ep.isKilling = false;
            ep.isHit = true;
            ep.world.physics.hitEffect.play();
            AudioPlayer.getInstance().play(GameApp.instance.assets.assets.get("sounds/hit.mp3", Sound.class), 1.2f);
            AudioPlayer.getInstance().play(GameApp.instance.assets.getClickSound(), 0.5f);
        } else if (data == this.stunStartEvent) {
            ep.isStunned = true;
        } else if (data == this.stunEndEvent) {
            ep.isStunned = false;
            ep.isVulnerable = false;
        } else if (data == this.hideEvent) {
            brain.world.slowMotion = true;
        } else if (data == this.showEvent) {
            brain.world.slowMotion = false;
        } else if (data == this.slowEvent) {
            ep.isSlowed = true;
            brain.animState.l(0.0f, brain.danceTween.e);
            brain.walkTween = brain.animState.j(1, brain.moonWalkState, true);
            brain.walkTween.k = 0.0f;
            brain.walkTween.o = 2.0f;
        } else if (data == this.flyOutEvent) {
            ep.isChasing = true;
            ep.isFlyingOut = true;
            Scheduler.schedule(new PlayFlySoundTaskA(), 400L);
        }
    }

    @Override
    public final void b(final q2.b_2.f entry) {
        // With the shield up and the tiger free, the end of hand-up resets the tiger and starts a
        // new random action.
        if (entry.a == brain.handUpState && !brain.state.isCaught && brain.world.shielded && !brain.state.isBusy()) {
            brain.animState.l(0.0f, brain.idleTween.e);
            brain.state.isStunned = false;
            brain.state.isDancing = false;
            brain.state.isVulnerable = true;
            brain.chooseAction();
        } else if (entry.a == brain.handUpState) {
            // If the stage is already stopped or idle, the tiger only resets. Otherwise this is
            // the kill path that stops the stage.
            if (brain.stage.isStopped() || brain.stage.isIdle()) {
                brain.animState.l(0.0f, brain.idleTween.e);
                brain.state.isStunned = false;
                brain.state.isDancing = false;
                brain.state.isVulnerable = true;
            } else {
                brain.stage.stop();
                final Tiger state = brain.state;
                state.setState(Tiger.TigerState.KILL);
                state.world.owner.killedBy = 3;
                state.isKilling = true;
                state.isDancing = false;
                state.isKillDone = true;
                AudioPlayer.getInstance().play(GameApp.instance.assets.getWhooshSound(), 1.0f);
                brain.animState.l(0.0f, 2);
                brain.killTween = brain.animState.j(3, brain.killState, false);
                brain.killTween.k = 0.0f;
                brain.killTween.o = 2.0f;
            }
        } else if (entry.a == brain.handUpState && brain.stage.physics.paused) {
            brain.chooseAction();
            brain.animState.l(0.0f, brain.idleTween.e);
        } else if (entry.a == brain.jumpState) {
            brain.state.isFlyingOut = true;
        }
    }
}
