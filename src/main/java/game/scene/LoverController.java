/*
 * Drives the lover's Spine skeleton, animation tracks and two particle effects from the shared
 * Lover state and the world's player flags. The constructor builds the skeleton from the lover
 * skeleton data, looks up its animations and events, starts the run loop on track 0 and registers
 * a LoverAnimListener for the completions. update runs once per frame. It advances animations and
 * particles, then picks at most one reaction: STAND_SAD when the world is busy or the player is
 * standing, turning away when the player looks back, or a new hand_up on track 1 once drift
 * reaches spawnX. An arrested lover gets no updates.
 */
package game.scene;

import app.assets.GameRenderer;
import audio.AudioPlayer;
import app.dallefen.GameApp;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.EventData;
import com.esotericsoftware.spine.Skeleton;

public final class LoverController extends Actor<Lover> {

    public TextureAtlas.AtlasRegion handRegion;
    public TextureAtlas.AtlasRegion whisperRegion;
    public Animation runAnim;
    public Animation handUpAnim;
    public Animation hugAnim;
    public Animation standHugAnim;
    public Animation standLookAnim;
    public Animation standLookSmileAnim;
    public ParticleEffect musicianParticles;
    public ParticleEffect heartParticles;
    public AnimationState.TrackEntry handUpTrack;

    public LoverController(GameRenderer gameRenderer, Lover state) {
        super(gameRenderer, state);
        handRegion = GameApp.instance.assets.staticAnimAtlas.findRegion("lover_arrest");
        whisperRegion = GameApp.instance.assets.staticAnimAtlas.findRegion("l_whisper");
        skeleton = new Skeleton(GameApp.instance.assets.getLoverSkl());
        skeleton.setX(state.position.x);
        skeleton.setY(state.position.y);
        skeleton.setToSetupPose();
        skeleton.setScale(state.scale, state.scale);
        skeleton.setAttachment("head", "head1");
        // The AnimationState takes its mix data from getSoldierStateData, while the animations
        // come from the lover skeleton data.
        this.animState = new AnimationState(GameApp.instance.assets.getSoldierStateData());
        runAnim =  GameApp.instance.assets.getLoverSkl().findAnimation("run");
        handUpAnim =  GameApp.instance.assets.getLoverSkl().findAnimation("hand_up");
        hugAnim =  GameApp.instance.assets.getLoverSkl().findAnimation("hug");
        standHugAnim =  GameApp.instance.assets.getLoverSkl().findAnimation("stand_hug");
        standLookAnim =  GameApp.instance.assets.getLoverSkl().findAnimation("stand_look");
        standLookSmileAnim =  GameApp.instance.assets.getLoverSkl().findAnimation("stand_look_smile");
        // Track 0 carries the body loop; hand_up later plays on track 1 over it.
        animState.setAnimation(0, runAnim, true).setTimeScale(1.2f);


        EventData shakeHand = GameApp.instance.assets.getLoverSkl().findEvent("shake_hand");
        EventData endShakeHand = GameApp.instance.assets.getLoverSkl().findEvent("end_shake_hand");
        EventData hug = GameApp.instance.assets.getLoverSkl().findEvent("hug");

        animState.addListener(new LoverAnimListener(this, shakeHand, endShakeHand, hug));
        // Both effects are started only once here; update only moves and ticks them.
        musicianParticles = new ParticleEffect();
        musicianParticles.load(Gdx.files.internal("particles/musician.p"), GameApp.instance.assets.staticAtlas);
        musicianParticles.start();

        heartParticles = new ParticleEffect();
        heartParticles.load(Gdx.files.internal("particles/lover_heart.p"), GameApp.instance.assets.staticAtlas);
        heartParticles.start();

    }

    public void update(float delta) {
        // Once arrested, animations, skeleton position and particles all freeze.
        if (state.arrested) return;
        animState.update(delta);
        animState.apply(skeleton);
        // The position is set after the world transform, so the bones pick up a move on the next
        // update.
        skeleton.updateWorldTransform();
        skeleton.setX(state.position.x);
        skeleton.setY(state.position.y);

        musicianParticles.setPosition(skeleton.getX() + state.whisperWidth / 1.5f , skeleton.getY() + state.whisperHeight);
        musicianParticles.update(delta);
        // The heart particles sit at the lover's whisper offset, raised by another 80 units of the
        // context scale.
        heartParticles.setPosition(state.position.x + state.whisperWidth , state.position.y + state.whisperHeight + 80 * context.scale);
        heartParticles.update(delta);

        // Giving up happens only once, since escaping blocks this and every later branch;
        // whispering, set when the hug starts, keeps the hug sequence from being cut off.
        if (world.isBusy() && !state.escaping && !state.whispering) {
            state.setState(Lover.LoverState.STAND_SAD);
            state.escaping = true;
            state.hugged = false;
            animState.setEmptyAnimation(1, 0.0F);
            animState.setAnimation(0, standLookAnim, false);
            return;
        }

        // A standing player also makes the lover give up; both tracks are cleared before
        // stand_look_smile plays once.
        if (!state.escaping && world.player.isStanding) {
            state.setState(Lover.LoverState.STAND_SAD);
            state.escaping = true;
            state.hugged = false;

            animState.setEmptyAnimation(1, 0.0F);
            animState.setEmptyAnimation(0, 0.0F);
            animState.setAnimation(0, standLookSmileAnim, false);


        } else  if (state.world.player.isLookingBack && !state.standing && !state.escaping && !state.turned) {
            // handUpTrack stays null until the first hand_up starts.
            if (handUpTrack != null && handUpTrack.getAnimation() != null) {
                handUpTrack.setTrackTime(0);
                animState.setEmptyAnimation(handUpTrack.getTrackIndex(), 0.0F);
            }
            state.turned = true;
            state.hugged = false;

            AudioPlayer.getInstance().play(GameApp.instance.assets.getHuytsaoSound(), 0.5f);
            state.spawnX = MathUtils.random(100, 400) * state.unit + state.drift;
        } else if (world.canInteract()) {
            // Every condition must hold: drift has reached spawnX and no player or lover flag
            // blocks.
            boolean canTurn = state.drift >= state.spawnX
                    && !state.turned
                    && !state.session.world.player.isLookingBack
                    && !state.session.world.player.isDefeated
                    && !state.session.world.player.isInspecting
                    && !state.hugged
                    && !state.escaping
                    && !state.whispering
                    && !state.arrested;
            if (canTurn) {
                // hand_up speeds up with the round: round 1 gives 0.7, and round 4 gives 1.0.
                float handUpSpeed = session.round / 10f + 0.6f;
                state.setState(Lover.LoverState.HAND_UP);
                // hugged marks a hand_up in progress, which blocks another start until a listener
                // completion or the look-back branch clears it.
                state.hugged = true;
                AudioPlayer.getInstance().play(GameApp.instance.assets.getWhooshSound(), 1f);
                // The entry is kept so the listener and the look-back branch can clear its track.
                handUpTrack = animState.setAnimation(1, handUpAnim, false);
                handUpTrack.setTimeScale(handUpSpeed);
                handUpTrack.setTrackTime(0);
            }
        }
    }
}
