/*
 * Draws and animates the player as a Spine skeleton, with flat atlas sprites and particle effects
 * for special poses. The constructor loads three particle effects and builds the skeleton from the
 * shared walk skeleton data. It then looks up every animation and event by name, starts the walk
 * loop on track 0 and hands the events to a KingAnimationListener. die, finishDrinking and
 * walkAway swap the animation on track 0 and set matching flags on the PlayerActor state, which
 * render reads to choose what to draw. render draws one body image by flag priority, then the
 * drinking particles.
 */
package game.scene;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.EventData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import app.assets.GameRenderer;
import app.dallefen.GameApp;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;

public final class KingActor extends Actor<PlayerActor> {
    public AnimationState.TrackEntry handUpTrack;
    /** The look-back playing on track 9 (eye_back or eye_back2). */
    public Animation spareAnimation;
    public Animation currentAnimation;
    /**
     * Field initializers run before the constructor body, so these regions are looked up on
     * construction. findRegion yields null for a name the atlas lacks.
     */
    public TextureAtlas.AtlasRegion backRegion = GameApp.instance.assets.staticAnimAtlas.findRegion("ass_king_back");
    public TextureAtlas.AtlasRegion backCrownRegion = GameApp.instance.assets.staticAnimAtlas.findRegion("ass_king_back_crown");
    public TextureAtlas.AtlasRegion cupCrownRegion = GameApp.instance.assets.staticAnimAtlas.findRegion("get_cup_crown");
    public TextureAtlas.AtlasRegion cupHatRegion = GameApp.instance.assets.staticAnimAtlas.findRegion("get_cup_hat");
    public TextureAtlas.AtlasRegion backSurpriseRegion = GameApp.instance.assets.staticAnimAtlas.findRegion("ass_king_back_surprise");
    public TextureAtlas.AtlasRegion backCrownSurpriseRegion = GameApp.instance.assets.staticAnimAtlas.findRegion("ass_king_back_crown_surprise");
    public TextureAtlas.AtlasRegion arrestRegion = GameApp.instance.assets.staticAnimAtlas.findRegion("a_arrest");
    // Particles
    public ParticleEffect musicianParticles;
    public ParticleEffect poisonParticles;
    public ParticleEffect heartParticles;

    // Animations
    public Animation walkAnimation;
    public Animation whisperAnimation;
    public Animation whisperStickAnimation;
    public Animation handUpAnim;
    public Animation killByKnifeAnimation;
    public Animation killByStickAnimation;
    public Animation walkAsKingAnimation;
    public Animation walkAsClownAnimation;
    public Animation dieAnimation;
    public Animation dieHatAnimation;
    public Animation dressCrownAnimation;
    public Animation dressHatAnimation;
    public Animation wearCrownAnimation;
    public Animation throwCrownAnimation;
    public Animation getHatAnimation;
    public Animation drinkHealthAnimation;
    public Animation drinkPoisonAnimation;
    public Animation drinkPoisonHatAnimation;
    public Animation drinkHealthHatAnimation;

    public KingActor(GameRenderer gameRenderer, final PlayerActor playerActor) {
        super(gameRenderer, playerActor);

        // Each effect is loaded with images from the static atlas and started at once. render only
        // draws them, for whispering and drinking.
        musicianParticles = new ParticleEffect();
        musicianParticles.load(Gdx.files.internal("particles/musician.p"),
                GameApp.instance.assets.staticAtlas);
        musicianParticles.start();

        poisonParticles = new ParticleEffect();
        poisonParticles.load(Gdx.files.internal("particles/poison.p"),
                GameApp.instance.assets.staticAtlas);
        poisonParticles.start();

        heartParticles = new ParticleEffect();
        heartParticles.load(Gdx.files.internal("particles/heart.p"),
                GameApp.instance.assets.staticAtlas);
        heartParticles.start();

        // Setup the king
        // Skeletal animation
        SkeletonData skeletonData = GameApp.instance.assets.getAssWalkSkl();
        // Instantiate Skeleton
        skeleton = new Skeleton(skeletonData);
        // The skeleton starts one player width left of x 0, at the ground height kept in state. It
        // is then reset to its setup pose before any animation applies.
        Vector2 offset = new Vector2(-state.width, state.groundY);
        skeleton.setX(offset.x);
        skeleton.setY(offset.y);
        skeleton.setToSetupPose(); // Sets skeleton to setup/bind pose.

        // Set skin
        skeleton.setSkin(state.skin);

        // All animations come from the one walk skeleton data. findAnimation returns null for a
        // missing name, and such a null would only surface when that animation is set.
        walkAnimation = GameApp.instance.assets.getAssWalkSkl().findAnimation("walk");
        whisperAnimation = GameApp.instance.assets.getAssWalkSkl().findAnimation("whisper");
        whisperStickAnimation = GameApp.instance.assets.getAssWalkSkl().findAnimation("whisper_stick");
        handUpAnim = GameApp.instance.assets.getAssWalkSkl().findAnimation("hand_up");
        killByKnifeAnimation = GameApp.instance.assets.getAssWalkSkl().findAnimation("kill_by_knife");
        killByStickAnimation = GameApp.instance.assets.getAssWalkSkl().findAnimation("kill_by_stick");
        walkAsKingAnimation = GameApp.instance.assets.getAssWalkSkl().findAnimation("walk_as_king");
        walkAsClownAnimation = GameApp.instance.assets.getAssWalkSkl().findAnimation("walk_as_clown");
        dieAnimation = GameApp.instance.assets.getAssWalkSkl().findAnimation("die");
        dieHatAnimation = GameApp.instance.assets.getAssWalkSkl().findAnimation("die_hat");
        dressCrownAnimation = GameApp.instance.assets.getAssWalkSkl().findAnimation("dress_crown");
        dressHatAnimation = GameApp.instance.assets.getAssWalkSkl().findAnimation("dress_hat");
        wearCrownAnimation = GameApp.instance.assets.getAssWalkSkl().findAnimation("wear_crown");
        throwCrownAnimation = GameApp.instance.assets.getAssWalkSkl().findAnimation("throw_crown");
        getHatAnimation = GameApp.instance.assets.getAssWalkSkl().findAnimation("get_hat");
        drinkHealthAnimation = GameApp.instance.assets.getAssWalkSkl().findAnimation("drink_health");
        drinkPoisonAnimation = GameApp.instance.assets.getAssWalkSkl().findAnimation("drink_poison");
        drinkPoisonHatAnimation = GameApp.instance.assets.getAssWalkSkl().findAnimation("drink_poison_hat");
        drinkHealthHatAnimation = GameApp.instance.assets.getAssWalkSkl().findAnimation("drink_health_hat");


        AnimationStateData stateData;

        final AnimationState.TrackEntry kingTrack;

        // The AnimationStateData is shared from assets, so mix times between these animations are
        // configured there and not per actor.
        stateData = GameApp.instance.assets.assWalkStateData;

        animState = new AnimationState(stateData);

        // Walk loops on track 0 at 1.4x speed; die, finishDrinking and walkAway later replace this
        // track.
        kingTrack = animState.setAnimation(0, walkAnimation, true);
        kingTrack.setTimeScale(1.4f);
        final EventData knifeOutEvent;
        final EventData slowStartEvent;
        final EventData slowEndEvent;
        final EventData endKillEvent;
        final EventData reachCrownEvent;
        final EventData wearCrownEvent;
        final EventData takeCloakEvent;
        final EventData drinkEvent;
        final EventData throwCupEvent;
        final EventData jumpDieEvent;
        final EventData hitGroundEvent;
        final EventData smileEvent;

        // Events are looked up by the exact names the skeleton data uses, and the listener matches
        // them by identity.
        knifeOutEvent = GameApp.instance.assets.getAssWalkSkl().findEvent("knife_out");
        slowStartEvent = GameApp.instance.assets.getAssWalkSkl().findEvent("slow_start");
        slowEndEvent = GameApp.instance.assets.getAssWalkSkl().findEvent("slow_end");
        endKillEvent = GameApp.instance.assets.getAssWalkSkl().findEvent("end_kill");
        reachCrownEvent = GameApp.instance.assets.getAssWalkSkl().findEvent("reach_crown");
        wearCrownEvent = GameApp.instance.assets.getAssWalkSkl().findEvent("wear_crown");
        takeCloakEvent = GameApp.instance.assets.getAssWalkSkl().findEvent("take_cloack");
        drinkEvent = GameApp.instance.assets.getAssWalkSkl().findEvent("drink");
        throwCupEvent = GameApp.instance.assets.getAssWalkSkl().findEvent("throw_cup");
        jumpDieEvent = GameApp.instance.assets.getAssWalkSkl().findEvent("jump_die");
        hitGroundEvent = GameApp.instance.assets.getAssWalkSkl().findEvent("hit_ground");
        smileEvent = GameApp.instance.assets.getAssWalkSkl().findEvent("smile");

        // The arguments are positional and in a different order from the declarations above, so
        // swapping two would hand one event's handling to another without any error.
        AnimationState.AnimationStateListener listener = new KingAnimationListener(this,
                drinkEvent, throwCupEvent, jumpDieEvent,
                knifeOutEvent, slowStartEvent, slowEndEvent,
                endKillEvent, reachCrownEvent, wearCrownEvent, takeCloakEvent, hitGroundEvent, smileEvent);
        animState.addListener(listener);
    }

    /**
     * Hatted kings play die_hat, others die. Neither loops. A zero track time starts the death
     * pose. The state becomes DIE_CROWN either way, and stopped is set so movement halts.
     */
    public final void die() {
        AnimationState.TrackEntry track;
        if (state.wearsHat) {
            track = animState.setAnimation(0, dieHatAnimation, false);
        } else {
            track = animState.setAnimation(0, dieAnimation, false);
        }
        track.setTrackTime(0f);
        track.setTimeScale(1.2f);
        state.setState(PlayerActor.State.DIE_CROWN);
        // isDefeated is also what BomberEnemy and PatrolEnemy check on world.player before walking
        // in.
        state.dying = true;
        state.idle = false;
        state.isDefeated = true;
    }

    /** The poisoner hands the cup over: it shows in the player's hand. */
    public final void startDrinking() {
        // cupShown switches render to the cup sprite unless an earlier flag (arrested, surprised,
        // flying away, looking back) takes priority.
        state.cupShown = true;
    }

    /**
     * The player drinks: poison when the poisoner's drink was poisoned (killer 4), else a healthy
     * drink; the hat variants when he wears the hat.
     */
    public final void finishDrinking() {
        // Hiding the cup first lets render return to the skeleton for the drink animation.
        state.cupShown = false;
        // For example, multiplier 4 sets poisoned and clears isStanding, so render shows poison
        // particles while drinking. Any other value, such as the 6 set when a bomb explodes, gives
        // a healthy drink with isStanding true and heart particles.
        state.poisoned = session.multiplier == 4;
        state.isStanding = !state.poisoned;
        Animation drink = state.poisoned
                ? (state.wearsHat ? drinkPoisonHatAnimation : drinkPoisonAnimation)
                : (state.wearsHat ? drinkHealthHatAnimation : drinkHealthAnimation);
        // Played once, without looping, on track 0, replacing the animation there.
        animState.setAnimation(0, drink, false);
    }

    /**
     * Track 0 is emptied first, then the new loop replaces it with no blending. Hatted plays
     * walk_as_clown, unhatted walk_as_king.
     */
    public final void walkAway() {
        AnimationState.TrackEntry track;
        animState.setEmptyAnimation(0, 0.0f);
        // Clearing isLookingBack drops the look-back sprite in render. It is also one of the
        // conditions under which BomberEnemy and PatrolEnemy advance their start marks.
        state.idle = true;
        state.isLookingBack = false;
        if (state.wearsHat) {
            track = animState.setAnimation(0, walkAsClownAnimation, true);
        } else {
            track = animState.setAnimation(0, walkAsKingAnimation, true);
        }
        // The 1.4x time scale matches the initial walk loop, and a track time of 0 starts the new
        // walk at its first frame.
        track.setTimeScale(1.4f);
        track.setTrackTime(0f);
    }

    public final void render(PolygonSpriteBatch batch) {
        // These half sizes serve only as the rotation origin of the flying-away sprite.
        float xMid = state.width / 2f;
        float yMid = state.height / 2f;
        // Musician particles are drawn before the body, so the body is drawn over them.
        if (state.whispering && !state.particlesHidden)
            musicianParticles.draw(batch);
        // The chain below draws exactly one body image and the first true flag wins: arrested,
        // then surprised, then flying away, then looking back, then cup shown.
        if (state.isArrested) {
            // Render arrest hand
            batch.draw(arrestRegion,
                    state.position.x - 40 * SceneMetrics.unitScale,
                    state.position.y - 90 * SceneMetrics.unitScale,
                    state.arrestWidth,
                    state.arrestHeight);
        } else if (state.surprised) {
            // Render the back-facing head
            if (state.wearsHat) {
                // Hatted players get backSurpriseRegion, others the crown variant. These sprites
                // sit 80 units left of and 70 units below position, at full state size.
                batch.draw(backSurpriseRegion,
                        state.position.x - 80 * SceneMetrics.unitScale,
                        state.position.y - 70 * SceneMetrics.unitScale,
                        state.width,
                        state.height);
            } else {
                batch.draw(backCrownSurpriseRegion,
                        state.position.x - 80 * SceneMetrics.unitScale,
                        state.position.y - 70 * SceneMetrics.unitScale,
                        state.width,
                        state.height);
            }
        } else if (state.isFlyingAway) {
            // Drawn one width to the right of the position at scale 1, turning by state.speedTimer
            // degrees about its centre.
            batch.draw(backSurpriseRegion,
                    state.position.x + state.width,
                    state.position.y,
                    xMid,
                    yMid,
                    state.width,
                    state.height,
                    1,
                    1,
                    state.speedTimer);
        } else if (state.isLookingBack) {
            // Render the back-facing head
            if (state.wearsHat) {
                batch.draw(backRegion,
                        state.position.x - 80 * SceneMetrics.unitScale,
                        state.position.y - 70 * SceneMetrics.unitScale,
                        state.width,
                        state.height);
            } else {
                batch.draw(backCrownRegion,
                        state.position.x - 80 * SceneMetrics.unitScale,
                        state.position.y - 70 * SceneMetrics.unitScale,
                        state.width,
                        state.height);
            }
        } else if (state.cupShown) {
            if (state.wearsHat) {
                // Cup sprites use the same 80 by 70 unit offset as the back views, so the poses
                // line up.
                batch.draw(cupHatRegion,
                        state.position.x - 80 * SceneMetrics.unitScale,
                        state.position.y - 70 * SceneMetrics.unitScale,
                        state.width,
                        state.height);
            } else {
                batch.draw(cupCrownRegion,
                        state.position.x - 80 * SceneMetrics.unitScale,
                        state.position.y - 70 * SceneMetrics.unitScale,
                        state.width,
                        state.height);
            }
        } else {
            // The skeleton is drawn only when none of the flags above is set.
            skeletonRenderer.draw(batch, skeleton);
        }

        // After finishDrinking, isStanding and poisoned are opposites, so at most one of these
        // effects shows, and only while drinking.
        if (state.isStanding) {
            if (state.drinking) heartParticles.draw(batch);
        } else if (state.poisoned && state.drinking) {
            poisonParticles.draw(batch);
        }

        // Puts the batch back to standard alpha blending after the particle draws, so later
        // sprites do not inherit a blend mode the effects used.
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    }
}
