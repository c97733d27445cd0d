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
import tasks.TigerDanceTask;
import tasks.TigerStateTask;
import util.Scheduler;

/**
 * Drives the tiger skeleton and picks its timed actions. The Tiger entity is reached through
 * state.
 */
public final class TigerBrain extends Actor<Tiger> {
    public q2.b_2.f idleTween;
    public q2.b_2.f killTween;
    public q2.b_2.f danceTween;
    public q2.b_2.f walkTween;
    public q2.a_2 walkState;
    public q2.a_2 handUpState;
    public q2.a_2 killState;
    public q2.a_2 danceStartState;
    public q2.a_2 moonWalkState;
    public q2.a_2 jumpState;
    public TextureAtlas.AtlasRegion arrestRegion;
    public TextureAtlas.AtlasRegion pissRegion;
    public Animation<TextureRegion> hitAnimation;

    public TigerBrain(GameRenderer renderer, Tiger entity) {
        super(renderer, entity);
        q2.o_2 skeletonData = GameApp.instance.assets.getTigerSkl();
        skeleton = new q2.n_2(skeletonData);
        Vector2 pos = state.position;
        float px = pos.x;
        float py = pos.y;
        // The skeleton is placed at the entity's spawn point before any animation runs.
        skeleton.m = px;
        skeleton.n = py;
        q2.n_2 sk = skeleton;
        sk.d();
        q2.n_2 skel2 = skeleton;
        // Both axes use the entity's scale (scale2 * 2), the same factor used for the sprite sizes
        // in Tiger.
        skel2.k_3 = state.scale;
        skel2.l = state.scale;
        Object interpolation = q2.b_2.k;
        q2.b_2 animationState = new q2.b_2(GameApp.instance.assets.tigerStateData);
        animState = animationState;
        this.walkState = GameApp.instance.assets.getTigerSkl().a("walk");
        this.handUpState = GameApp.instance.assets.getTigerSkl().a("hand_up");
        this.killState = GameApp.instance.assets.getTigerSkl().a("kill");
        this.danceStartState = GameApp.instance.assets.getTigerSkl().a("pre_dance");
        this.moonWalkState = GameApp.instance.assets.getTigerSkl().a("moon_walk");
        this.jumpState = GameApp.instance.assets.getTigerSkl().a("jump");
        // The event names are looked up in the skeleton data. Their order in the listener call
        // below decides which listener field each one fills.
        final q2.i_2 killEvent;
        killEvent = GameApp.instance.assets.getTigerSkl().c("kill_done");
        final q2.i_2 hitEvent;
        hitEvent = GameApp.instance.assets.getTigerSkl().c("shake_hand");
        final q2.i_2 recoverEvent;
        recoverEvent = GameApp.instance.assets.getTigerSkl().c("end_shake_hand");
        final q2.i_2 slowEvent;
        slowEvent = GameApp.instance.assets.getTigerSkl().c("slow_start");
        final q2.i_2 slowEndEvent;
        slowEndEvent = GameApp.instance.assets.getTigerSkl().c("slow_end");
        final q2.i_2 danceStartEvent;
        danceStartEvent = GameApp.instance.assets.getTigerSkl().c("start_moonwalk");
        q2.i_2 flyOutEvent = GameApp.instance.assets.getTigerSkl().c("fly_out");
        // Walk starts before the listener is attached, so events from this first setup are not
        // handled.
        playWalk();
        animState.b(new TigerEventListener(this, killEvent, hitEvent, recoverEvent, slowEvent, slowEndEvent, danceStartEvent, flyOutEvent));
        arrestRegion = GameApp.instance.assets.staticAnimAtlas.findRegion("t_arrest");
        pissRegion = GameApp.instance.assets.staticAnimAtlas.findRegion("t_piss");

        TextureRegion[] hitFrames = {GameApp.instance.assets.staticAnimAtlas.findRegion("hit_dat0"), GameApp.instance.assets.staticAnimAtlas.findRegion("hit_dat1")};
        // Two frames at 0.3 s each, looping every 0.6 s.
        hitAnimation = new Animation<>(0.3f, hitFrames);
        hitAnimation.setPlayMode(Animation.PlayMode.LOOP);

    }

    /**
     * MathUtils.random(0, 2) includes both ends, so each of the three actions has a one-in-three
     * chance. Each action resets the trigger and schedules a follow-up task.
     */
    public void chooseAction() {
        int action = MathUtils.random(0, 2);
        if (action == 0) {
            state.isArresting = true;
            state.isDancing = false;
            state.resetTrigger();
            // The arrest ends through the task after 3 s.
            Scheduler.schedule(new TigerStateTask(1, this), 3000L);
        } else if (action == 1) {
            Scheduler.schedule(new com.facebook.appevents.codeless.d_2(1, this), 3000L);
            state.isPissing = true;
            state.isDancing = false;
            state.resetTrigger();
        } else if (action == 2) {
            // The dance runs 4 s before its task fires. All sounds stop first so the moon-walk
            // track plays alone.
            state.setState(Tiger.TigerState.DANCE);
            state.isMoonWalking = true;
            state.isDancing = false;
            state.resetTrigger();
            animState.l(0.0f, 2);
            danceTween = animState.j(1, danceStartState, false);
            danceTween.k = 0.0f;
            danceTween.o = 2.0f;
            Scheduler.schedule(new TigerDanceTask(3, this), 4000L);
            AudioPlayer.getInstance().stopAll();
            AudioPlayer.getInstance().play(GameApp.instance.assets.assets.get("sounds/moon_walk.mp3", Sound.class), 1.0f);
        }
    }

    public void playWalk() {
        // Walk loops on its own track at 1.5x speed.
        animState.j(0, walkState, true).o = 1.5f;
    }
}
