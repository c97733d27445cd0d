/*
 * Drives a Tiger through a Spine skeleton. The constructor places the skeleton at the tiger's
 * position and scale, looks up animations and events by name, starts the walk loop and registers a
 * TigerEventListener holding those events. The listener reads the track and animation fields
 * stored here and calls back into chooseAction. chooseAction randomly starts arresting, peeing or
 * the moon-walk dance and hands each follow-up to a scheduled task.
 */
package game.scene;

import audio.AudioPlayer;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import app.dallefen.GameApp;
import app.assets.GameRenderer;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.EventData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import tasks.TigerDanceTask;
import tasks.TigerStateTask;
import util.Scheduler;
import tasks.TigerPeeTask;

public final class TigerBrain extends Actor<Tiger> {
    /**
     * preDanceTrack is assigned only in chooseAction and killTrack only in the listener's kill
     * branch; the listener reads both later, so each must be set before its reader runs.
     */
    public AnimationState.TrackEntry handUpTrack;
    public AnimationState.TrackEntry killTrack;
    public AnimationState.TrackEntry preDanceTrack;
    public AnimationState.TrackEntry moonWalkTrack;
    /**
     * Written fully qualified to tell Spine animations apart from the libGDX Animation used for
     * hitAnimation.
     */
    public com.esotericsoftware.spine.Animation walkAnim;
    public com.esotericsoftware.spine.Animation handUpAnim;
    public com.esotericsoftware.spine.Animation killAnim;
    public com.esotericsoftware.spine.Animation preDanceAnim;
    public com.esotericsoftware.spine.Animation moonWalkAnim;
    public com.esotericsoftware.spine.Animation jumpAnim;
    public TextureAtlas.AtlasRegion arrestRegion;
    public TextureAtlas.AtlasRegion pissRegion;
    public Animation<TextureRegion> hitAnimation;

    public TigerBrain(GameRenderer gameRenderer, Tiger tiger) {
        super(gameRenderer, tiger);
        SkeletonData skeletonData = GameApp.instance.assets.getTigerSkl();
        skeleton = new Skeleton(skeletonData);
        Vector2 pos = state.position;
        float px = pos.x;
        float py = pos.y;
        skeleton.setX(px);
        skeleton.setY(py);
        skeleton.setToSetupPose();
        // Both axes use the entity's scale (unit * 2), the same factor used for the sprite sizes
        // in Tiger.
        skeleton.setScaleX(state.scale);
        skeleton.setScaleY(state.scale);
        // Each tiger gets its own AnimationState over the shared state data; it must be assigned
        // to animState before playWalk, which uses it.
        AnimationState animationState = new AnimationState(GameApp.instance.assets.tigerStateData);
        animState = animationState;
        this.walkAnim = GameApp.instance.assets.getTigerSkl().findAnimation("walk");
        this.handUpAnim = GameApp.instance.assets.getTigerSkl().findAnimation("hand_up");
        this.killAnim = GameApp.instance.assets.getTigerSkl().findAnimation("kill");
        this.preDanceAnim = GameApp.instance.assets.getTigerSkl().findAnimation("pre_dance");
        this.moonWalkAnim = GameApp.instance.assets.getTigerSkl().findAnimation("moon_walk");
        this.jumpAnim = GameApp.instance.assets.getTigerSkl().findAnimation("jump");
        // Event definitions are fetched once here; the listener later matches fired events against
        // them by reference.
        final EventData killDoneEvent;
        killDoneEvent = GameApp.instance.assets.getTigerSkl().findEvent("kill_done");
        final EventData shakeHandEvent;
        shakeHandEvent = GameApp.instance.assets.getTigerSkl().findEvent("shake_hand");
        final EventData endShakeHandEvent;
        endShakeHandEvent = GameApp.instance.assets.getTigerSkl().findEvent("end_shake_hand");
        final EventData slowStartEvent;
        slowStartEvent = GameApp.instance.assets.getTigerSkl().findEvent("slow_start");
        final EventData slowEndEvent;
        slowEndEvent = GameApp.instance.assets.getTigerSkl().findEvent("slow_end");
        final EventData startMoonwalkEvent;
        startMoonwalkEvent = GameApp.instance.assets.getTigerSkl().findEvent("start_moonwalk");
        EventData flyOutEvent = GameApp.instance.assets.getTigerSkl().findEvent("fly_out");
        playWalk();
        animState.addListener(new TigerEventListener(this, killDoneEvent, shakeHandEvent, endShakeHandEvent, slowStartEvent, slowEndEvent, startMoonwalkEvent, flyOutEvent));
        arrestRegion = GameApp.instance.assets.staticAnimAtlas.findRegion("t_arrest");
        pissRegion = GameApp.instance.assets.staticAnimAtlas.findRegion("t_piss");

        TextureRegion[] hitFrames = {GameApp.instance.assets.staticAnimAtlas.findRegion("hit_dat0"), GameApp.instance.assets.staticAnimAtlas.findRegion("hit_dat1")};
        // Two hit frames of 0.3 each loop, so one cycle lasts 0.6.
        hitAnimation = new Animation<>(0.3f, hitFrames);
        hitAnimation.setPlayMode(Animation.PlayMode.LOOP);

    }

    public void chooseAction() {
        // MathUtils.random(0, 2) includes both ends, so each of the three actions has an equal
        // chance; every branch clears isDancing and rolls a new triggerX.
        int action = MathUtils.random(0, 2);
        if (action == 0) {
            state.isArresting = true;
            state.isDancing = false;
            state.resetTrigger();
            // The follow-up TigerStateTask is scheduled with a 3000 delay; the peeing branch does
            // the same with TigerPeeTask.
            Scheduler.schedule(new TigerStateTask(1, this), 3000L);
        } else if (action == 1) {
            Scheduler.schedule(new TigerPeeTask(1, this), 3000L);
            state.isPissing = true;
            state.isDancing = false;
            state.resetTrigger();
        } else if (action == 2) {
            // The dance sets isMoonWalking, which makes isBusy true and halts the walk. Track 2 is
            // cleared at once, and pre_dance plays once on track 1 at double speed from its start,
            // until the start_moonwalk event swaps in the moon-walk loop.
            state.setState(Tiger.TigerState.DANCE);
            state.isMoonWalking = true;
            state.isDancing = false;
            state.resetTrigger();
            animState.setEmptyAnimation(2, 0.0f);
            preDanceTrack = animState.setAnimation(1, preDanceAnim, false);
            preDanceTrack.setTrackTime(0.0f);
            preDanceTrack.setTimeScale(2.0f);
            Scheduler.schedule(new TigerDanceTask(3, this), 4000L);
            // All sounds stop before the moon-walk sound plays.
            AudioPlayer.getInstance().stopAll();
            AudioPlayer.getInstance().play(GameApp.instance.assets.assets.get("sounds/moon_walk.mp3", Sound.class), 1.0f);
        }
    }

    public void playWalk() {
        // Walk loops on track 0 at 1.5 times speed, and the other actions play on higher tracks
        // over it.
        animState.setAnimation(0, walkAnim, true).setTimeScale(1.5f);
    }
}
