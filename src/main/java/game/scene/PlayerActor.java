/*
 * Moves the player each frame and holds the many flags that other actors read, such as
 * isLookingBack, isStanding and isDefeated. advance first recomputes interactable from the king's
 * flags. It then picks one movement: flying away; being walked off while arrested, which triggers
 * the post-game offer; walking toward getRightBound; or, while spawning, walking toward
 * getLeftBound, charging or draining session.fadeTime. After that it advances distance while
 * interactable. lieDown, reset and pause set groups of flags and touch the audio, and lieDown also
 * schedules delayed tasks. loadKnifeLevel reads the unlocked knives from FlagStore.
 */
package game.scene;

import util.FrameStep;
import app.assets.GameSession;
import app.assets.GameWorld;
import audio.AudioPlayer;
import app.dallefen.GameApp;
import prefs.FlagStore;
import util.Scheduler;
import util.Tuning;
import com.badlogic.gdx.math.Vector2;
import tasks.FailOrTutorialTask;

public final class PlayerActor extends AnimatedEntity<KingActor> {
    /**
     * While flying away, each frame lowers speedTimer by speedStep.
     */
    public int speedTimer;
    public int speedStep;
    public int knifeLevel;
    public float arrestWidth;
    public float arrestHeight;
    public boolean isFrozen = false;
    public boolean isWaiting = false;
    public boolean isTalking = false;
    public boolean isFleeing = false;
    public boolean isArrested = false;
    public boolean isFalling = false;
    public boolean isFlyingAway = false;
    public  boolean isBlocking = false;
    public boolean  isTargeted = false;
    public boolean isLookingBack = false;
    public boolean isAnchored = false;
    public boolean isHiding = false;
    public boolean isStanding = false;
    public boolean isWalkingAway = false;
    public boolean isAttacking = false;
    public boolean isLeaving = false;
    public boolean isDefeated = false;
    public boolean isChasing = false;
    public boolean isPaused = false;
    public boolean isSpawning = false;
    public boolean flagK = false;
    public boolean flagL = false;
    public boolean interactable = true;
    public boolean isHugPending = false;
    public boolean isInspecting = false;
    public float distance;
    public float hitWidth;
    public float hitHeight;
    /**
     * Field initializers read the asset scale once, so chaseSpeed and groundY are fixed for this
     * instance.
     */
    public final float unit = GameApp.instance.assets.scale;
    public final float chaseSpeed = 3 * unit;
    public final float groundY = 190 * unit;
    public boolean isFinished = false;
    public boolean charging = false;
    public boolean caught = false;
    public boolean caughtHandled = false;
    public boolean killed = false;
    public boolean whistled = false;
    public boolean whispering = false;
    public boolean spared = false;
    public boolean wearsHat = false;
    public boolean dying = false;
    public boolean idle = false;
    public boolean surprised = false;
    public boolean cupShown = false;
    public boolean poisoned = false;
    public boolean drinking = false;
    public boolean hasCrown = false;
    public boolean dressing = false;
    public boolean inAnimation = false;
    public boolean walkingAsKing = false;
    public boolean holdingStick = false;
    public boolean particlesHidden = false;
    public String skin = "default";
    /**
     * Starts at 0 while loadKnifeLevel sets knifeLevel to 1, 3, 4 or 5, so the first
     * needsWeaponUpdate call reports a change.
     */
    public int shownKnifeLevel;
    /** Reset by GameWorld.reset with a new player. */
    public float speedX, speedY, verticalOffset;
    public boolean climbing, jumping, sliding, ducking, kicking, knockedBack, celebrating;


    /**
     * Starts one width left of x = 0 at groundY; the arrest size is the a_arrest region at 1.1x
     * scale, and the drawn size is ass_king_back at 2.23 units.
     */
    public PlayerActor(GameWorld world) {
        super(world);
        state = State.WALK;

        scale = 2.3f * unit;
        distance = 0;
        velocity.set(100 * unit, 0);
        arrestWidth = GameApp.instance.assets.staticAnimAtlas.findRegion("a_arrest").getRegionWidth() * 1.1f * scale;
        arrestHeight = GameApp.instance.assets.staticAnimAtlas.findRegion("a_arrest").getRegionHeight() * 1.1f * scale;

        width = GameApp.instance.assets.staticAnimAtlas.findRegion("ass_king_back").getRegionWidth() * 2.23f * unit;
        height = GameApp.instance.assets.staticAnimAtlas.findRegion("ass_king_back").getRegionHeight() * 2.23f * unit;

        position = new Vector2(-width,  groundY);
        loadKnifeLevel();
    }

    @Override
    public void advance(float delta) {
        super.advance(delta);
        float frameScale = GameApp.instance.frameScale;
        // While spawning, or with no king, interactable keeps its last value.
        if (!this.isSpawning) {
            King king = this.world.king;
            if (king != null) {
                this.interactable = !king.screaming && !king.exiting && !king.laughing && !king.fleeing && !king.hidden && isInteractable();
            }
        }
        // Flying away moves the player up 10 units and right 60 units per step, ahead of every
        // other branch.
        if (this.isFlyingAway) {
            this.speedTimer -= this.speedStep;
            this.position.y = FrameStep.advance(this.session, this.unit * 10, frameScale, this.position.y);
            this.position.x = FrameStep.advance(this.session, this.unit * 60, frameScale, this.position.x);
        } else if (this.isArrested && this.position.x + this.arrestWidth + (this.unit * 100) > 0) {
            this.position.x -= Walker.walkSpeed * this.session.getSpeed() * frameScale;
        } else if (this.isArrested && this.position.x + this.arrestWidth < 0 && this.session.phase != 4) {
            AudioPlayer.getInstance().stopAll();
            this.session.showPostGameOffer();
            // Setting phase to 4 stops the offer from repeating on later frames.
            this.session.phase = 4;
        } else if (!this.isSpawning && !this.isTalking && this.world.king != null && !this.world.king.screaming) {
            // Walks right at chaseSpeed until getRightBound (screenWidth / 3.8) and clamps there;
            // isTargeted only halts the walk.
            if (this.position.x < this.getRightBound().x && !this.isTalking && !this.isFrozen) {
                if (!this.isTargeted) {
                    this.position.x = FrameStep.advance(this.session, this.chaseSpeed, frameScale, this.position.x);
                }
            }
            if (this.position.x > this.getRightBound().x && !this.isTalking && !this.isFrozen) {
                this.position.x = this.getRightBound().x;
            }
        } else if (this.isSpawning && !this.isTalking) {
            if (this.position.x < this.getLeftBound().x && !this.isTargeted && !this.isLookingBack && !this.isHiding && !this.isStanding) {
                this.position.x = FrameStep.advance(this.session, this.unit * 1.52f, frameScale, this.position.x);
            } else if (this.isAttacking && this.session.multiplier == 5) {
                this.position.x = FrameStep.advance(this.session, this.unit * 10, frameScale, this.position.x);
            } else if (this.position.x > this.getLeftBound().x && !this.isLeaving && !this.isAttacking) {
                this.position.x = this.getLeftBound().x;
            } else if (this.isChasing && this.session.fadeTime >= 0.0F && !this.isTalking && !this.session.targetCaught && !this.isStanding && !this.isHiding) {
                // fadeTime drops by half a unit per frame and stops once it is negative; with unit
                // 1 and frameScale 1 it goes 1, 0.5, 0, -0.5.
                this.session.fadeTime = (float) (this.session.fadeTime - this.unit * 0.5D * frameScale);
            }
        }
        if (isInteractable()) {
            // distance grows by Tuning.lerpRate on each frame that isInteractable holds.
            distance = FrameStep.advance(session, Tuning.lerpRate, frameScale, distance);
        }

    }

    public void playHurtSound() {
        // LoverController reacts to isLookingBack by turning the lover away.
        isLookingBack = true;
        AudioPlayer.getInstance().play(GameApp.instance.assets.getWhooshSound(), 1f);
    }

    public void lieDown() {
        setState(State.LAID_DOWN);
        AudioPlayer.getInstance().play(GameApp.instance.assets.getHitGroundSound(), 1.2f);
        AudioPlayer.getInstance().stopAll();
        isAttacking = false;
        isLeaving = true;
        // The task with code 2 is skipped when multiplier is 2; the DelayedAction with code 0
        // always shows the post-game offer after 4 s.
        if (session.multiplier != 2) {
            Scheduler.schedule(new FailOrTutorialTask(2, this), 1000L);
        }
        Scheduler.schedule(new DelayedAction(0, this), 4000L);
    }

    /** Holds the player still and pauses the music for a moment. */
    public void pause() {
        isPaused = true;
        isTalking = true;
        // isTalking and isTargeted make canMove false and keep advance out of the walking
        // branches.
        isTargeted = true;
        AudioPlayer.getInstance().pauseMusic();
    }

    /** True once each time the knife the hand should show changes (and at the start). */
    public boolean needsWeaponUpdate() {
        if (shownKnifeLevel == knifeLevel) return false;
        shownKnifeLevel = knifeLevel;
        return true;
    }

    public boolean isInteractable() {
        // Chasing counts only when no blocking flag is set; otherwise the player is interactable
        // only if canMove holds.
        boolean freeToChase = isChasing && !isLookingBack && !isAnchored && !isHiding && !isStanding && !isFlyingAway && !isHugPending && !isDefeated;
        return freeToChase || canMove();
    }

    /**
     * Each bound is a new Vector2, so callers may change it without moving the bound.
     */
    public Vector2 getLeftBound() {
        return new Vector2(GameApp.instance.assets.screenWidth / 1.9f, groundY);
    }
    public Vector2 getRightBound() {
        return new Vector2(GameApp.instance.assets.screenWidth / 3.8f , groundY);
    }
    public boolean canMove() {
        return !isFrozen && !isArrested && !isFalling && !isTargeted && !isAttacking && !isSpawning && !isTalking && !isDefeated;
    }
    public void loadKnifeLevel() {
        // The highest unlocked knife wins, checked in the order dragon, gold, legendary; with none
        // unlocked the level is 1.
        if (FlagStore.getBoolean("unlocked_dragon_knife", false)) knifeLevel = 5;
        else if (FlagStore.getBoolean("unlocked_gold_knife", false)) knifeLevel = 4;
        else if (FlagStore.getBoolean("unlocked_legendary_knife", false)) knifeLevel = 3;
        else knifeLevel = 1;
    }

    /**
     * Puts the player back at getLeftBound, spawning and chasing. isFrozen, isArrested, isFalling,
     * isTargeted and flagL keep their values.
     */
    public void reset () {
        position = getLeftBound();
        stateTime = 0;
        isTalking = false;
        isAttacking = false;
        isLeaving = false;
        // isSpawning together with isChasing selects the spawning branch of advance and the chase
        // rule of isInteractable.
        isSpawning = true;
        isDefeated = false;
        isChasing = true;
        isFlyingAway = false;
        isAnchored = false;
        isInspecting = false;
        isHiding = false;
        isStanding = false;
        isWalkingAway = false;
        isFinished = false;
        isLookingBack = false;
        isHugPending = false;
        flagK = false;
        Tiger tiger = world.tiger;
        // Ambient sound stops unless a tiger entity exists and is slowed.
        if (tiger == null || !tiger.isSlowed) {
            AudioPlayer.getInstance().stopAmbient();
        }
    }
    public enum State implements AnimatedEntity.AnimationKey {
        WALK("walk", 0),
        WALK_AS_KING("walk_as_king", 0),
        WALK_AS_CLOWN("walk_as_clown", 0),
        WHISPER("whisper", 0),
        WHISPER_STICK("whisper_stick", 0),
        DRESS_WITH_CROWN("dress_crown", 0),
        DRESS_WITH_HAT("dress_hat", 0),
        GET_TIGER_HAT("get_hat", 0),
        WEAR_CROWN("wear_crown", 0),
        THROW_CROWN("throw_crown", 0),
        KILL_BY_KNIFE("kill_by_knife", 0),
        KILL_BY_STICK("kill_by_stick", 0),
        DIE_CROWN("die", 0),
        DIE_HAT("die_hat", 0),
        LAID_DOWN("laid_down", 0),

        DRINK_POISON("drink_poison", 0),
        DRINK_POISON_HAT("drink_poison_hat", 0),
        DRINK_HEALTH("drink_health", 0),
        DRINK_HEALTH_HAT("drink_health_hat", 0),
        HAND_UP("hand_up", 1),
        EYE_BACK("eye_back", 9),
        EYE_BACK2("eye_back2", 9);

        public String label;

        /**
         * The priority argument is not stored; only the label is.
         */
        State(String name, int priority) {
            this.label = name;
        }

        @Override
        public String getName() {
            return label;
        }
    }
}
