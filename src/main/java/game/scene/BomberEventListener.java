/*
 * Reacts to Spine events and animation completions from the musician's animation state by changing
 * bomber flags, player flags and the session. event matches each incoming event by identity
 * against the EventData it was built with. The arrest event acts first; the rest are dropped while
 * the bomber is stopped or a target is caught. complete handles only the end of the hand-up
 * animation, and splits it by targetCaught, by whether the player is looking back, and by whether
 * the world is already stopped. Several paths play sounds and schedule TransitionDelay or
 * BlockDelayTimer callbacks through Scheduler.
 */
package game.scene;

import app.actions.TransitionDelay;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.EventData;
import audio.AudioPlayer;
import app.callbacks.BlockDelayTimer;
import app.dallefen.GameApp;
import util.Scheduler;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;

public final class BomberEventListener extends AnimationState.AnimationStateAdapter {
    /**
     * Each EventData is compared with == against event.getData(), so these must be the very
     * instances the skeleton data fires.
     */
    public final MusicianActor owner;
    public final EventData arrestExploreEvent;
    public final EventData gaveBombEvent;
    public final EventData exploredEvent;
    public final EventData shakeHandEvent;
    public final EventData endShakeHandEvent;

    public BomberEventListener(MusicianActor owner, EventData arrestExploreEvent, EventData gaveBombEvent, EventData exploredEvent, EventData shakeHandEvent, EventData endShakeHandEvent) {
        this.owner = owner;
        this.arrestExploreEvent = arrestExploreEvent;
        this.gaveBombEvent = gaveBombEvent;
        this.exploredEvent = exploredEvent;
        this.shakeHandEvent = shakeHandEvent;
        this.endShakeHandEvent = endShakeHandEvent;
    }

    @Override
    public void event(AnimationState.TrackEntry entry, Event event) {
        // Handled before the stopped/targetCaught guard, so the start event fires even when later
        // events are ignored.
        if (event.getData() == arrestExploreEvent) {
            owner.world.player.surprised = true;
            AudioPlayer.getInstance().play(GameApp.instance.assets.assets.get("sounds/explore.mp3", Sound.class), 1.0f);
            owner.state.triggered = true;
            // TransitionDelay(2, this) is scheduled to run 1000 ms later. The checks below still
            // run, but they compare the same data against the other events.
            Scheduler.schedule(new TransitionDelay(2, this), 1000L);
        }
        // Every event below is ignored while the bomber is stopped or a target is caught.
        if (owner.state.stopped || owner.session.targetCaught) {
            return;
        }
        if (event.getData() == gaveBombEvent) {
            owner.world.player.surprised = true;
            return;
        }
        if (event.getData() == exploredEvent) {
            AudioPlayer.getInstance().play(GameApp.instance.assets.getScreamSound(), 1.0f);
            AudioPlayer.getInstance().play(GameApp.instance.assets.assets.get("sounds/explore.mp3", Sound.class), 1.0f);
            // burstCount (5 to 10 inclusive) is the per-step energy drain of BomberEnemy while
            // dropping is set. Setting dropping sends the bomber into its up-and-left drift
            // branch.
            owner.state.burstCount = MathUtils.random(5, 10);
            owner.state.dropping = true;
            owner.state.healthy = true;
            owner.state.triggered = true;
            // The session multiplier becomes 6 here; KingActor.finishDrinking treats only 4 as
            // poison.
            owner.state.world.session.multiplier = 6;
            PlayerActor player = owner.world.player;
            player.surprised = false;
            player.isLookingBack = false;
            player.isFlyingAway = true;
            // isDefeated stops both BomberEnemy and PatrolEnemy from walking in. isFlyingAway
            // makes KingActor.render draw the rotating back sprite.
            player.isDefeated = true;
            player.speedStep = MathUtils.random(5, 10);
            player.session.playFailFeedback();

            // Two delayed callbacks: one on the player actor after 3 s, one on this listener after
            // 1 s.
            Scheduler.schedule(new BlockDelayTimer(2, player), 3000L);
            Scheduler.schedule(new TransitionDelay(2, this), 1000L);

            return;
        }
        if (event.getData() == shakeHandEvent) {
            owner.state.alarmed = true;
            return;
        }
        if (event.getData() == endShakeHandEvent) {
            owner.state.alarmed = false;
            owner.state.visible = false;
        }
    }

    @Override
    public void complete(AnimationState.TrackEntry entry) {
        Animation anim = entry.getAnimation();
        // With targetCaught while not stopped, a finished hand-up only clears the hand track and parks
        // the bomber as waiting.
        if (anim == owner.handUpAnim && !owner.state.stopped && owner.session.targetCaught) {
            owner.animState.setEmptyAnimation(owner.handTrack.getTrackIndex(), 0.0f);
            owner.state.alarmed = false;
            owner.state.visible = true;
            owner.state.waiting = true;
            owner.state.fleeing = false;
            return;
        }
        if (anim == owner.handUpAnim && !owner.world.player.isLookingBack) {
            // Hand-up animation finished
            if (!owner.world.isStopped()) {
                owner.world.stop();
                owner.state.setState(BomberEnemy.BomberState.HAND_UP);
                owner.state.fleeing = false;
                owner.state.poisoned = true;
                owner.animState.setEmptyAnimation(0, 0.0f);
                owner.animState.setEmptyAnimation(3, 0.0f);
                // Tracks 0 and 3 are cleared first; give_bomb then plays once on track 2, from its
                // start, at double speed.
                AnimationState.TrackEntry giveTrack = owner.animState.setAnimation(2, owner.giveBombAnim, false);
                giveTrack.setTimeScale(2f);
                giveTrack.setTrackTime(0f);
                owner.world.player.playHurtSound();
                return;
            }
            owner.animState.setEmptyAnimation(owner.handTrack.getTrackIndex(), 0.0f);
            owner.state.fleeing = false;
            owner.state.alarmed = false;
            owner.state.visible = true;
        } else if (anim == owner.handUpAnim && owner.world.player.isLookingBack) {
            owner.state.waiting = true;
            owner.state.fleeing = false;
            AudioPlayer.getInstance().play(GameApp.instance.assets.getHuytsaoSound(), 0.5f);
            // nextDropX is rerolled 100 to 400 units beyond the current anchorX; for example, unit
            // 1 and an anchorX of 500 give 600 to 900.
            owner.state.nextDropX = MathUtils.random(100, 400) * owner.state.unit + owner.state.anchorX;
            owner.animState.setEmptyAnimation(owner.handTrack.getTrackIndex(), 0.0f);
        }
    }
}
