/*
 * Models the walking king: how he moves each frame, the flags that gate that motion, and the
 * choice of his next sign variant and spawn distance. advance keeps x at the spawn point until
 * exiting is set without fleeing. After that it scrolls him left while the player is interactable
 * and marks him dead once he is far past the left edge. KingWalk draws this state, and
 * KingWalkListener sets these flags and calls rollNext.
 */
package game.scene;

import app.assets.GameWorld;
import app.dallefen.GameApp;
import audio.AudioPlayer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import util.Scheduler;
import util.Tuning;

public final class King extends AnimatedEntity<KingWalk> {

    /**
     * Keys each pose to the Spine animation name returned by getName; KingWalk looks up its
     * animations with the same strings.
     */
    public enum KingState implements AnimationKey {
        WALK("walk", 0),
        EYE_SIGN("eye_sign", 1),
        EYE_BLINK("eye_blink", 1),
        EYE_BROWN_SIGN("eye_brown_sign", 1),
        BEAR_SIGN("bear_sign", 1),
        EAR_SIGN("ear_sign", 1),
        HEAD_UP("head_up", 1),
        NOSE_SIGN("nose_sign", 1),
        FALL_DOWN("die", 0),
        LAID_DOWN("laid_down", 0),
        LAID_DOWN_NUDE("laid_down_nude", 0),
        GET_NUDE("get_nude", 0);

        @Override
        public String getName() {
            return name;
        }

        KingState(String name, int track) {
            this.name = name;
        }

        public String name;
    }

    public King(GameWorld world) {
        super(world);
        state = KingState.WALK;
        onFloor = true;
        // 1.9 times the asset scale; KingWalk applies this to the skeleton.
        scale = 1.9f * unit;
        spawnIndex = 0;

        rollNext();

        distanceWalked = 0f;
        // Measured from the same k_back region that KingWalk draws while the king screams, at
        // twice the asset scale; the halves serve as that image's draw origin.
        backWidth = GameApp.instance.assets.staticAnimAtlas.findRegion("k_back").getRegionWidth() * unit * 2f;
        backHeight = GameApp.instance.assets.staticAnimAtlas.findRegion("k_back").getRegionHeight() * unit * 2f;
        halfWidth = backWidth / 2f;
        halfHeight = backHeight / 2f;
        hitGround = false;
        position = new Vector2(spawnPosition());
    }

    @Override
    public void advance(float delta) {
        super.advance(delta);
        float frameScale = GameApp.instance.frameScale;
        // The king dies only once his right edge is a further 600 * unit past the left screen
        // edge.
        if (position.x + backWidth + 600 * unit < 0) {
            alive = false;
        }
        // Until exiting (or while fleeing), x stays pinned to the spawn x. After that he scrolls
        // left, but only while player is interactable.
        if (!exiting || fleeing) {
            // Runs once: the first frame he is off the floor resets the session timer, and
            // hitGround keeps it from happening again.
            if (!onFloor && !hitGround) {
                world.session.resetTimer();
                hitGround = true;
            }
            // spawnPosition is recomputed every frame, so a change in screen width moves him too.
            position.x = spawnPosition().x;
        } else {
            if (world.player.isInteractable()) {
                // Moves left by scroll speed times session speed, scaled by frameScale; while the
                // player is not interactable he holds still.
                position.x -= Tuning.scrollSpeed * session.getSpeed() * frameScale;
            }
        }

        if (!screaming && !exiting && !laughing && !fleeing && !hidden) {
            distanceWalked += (Tuning.walkSpeed * session.getSpeed() / 1.1f) * frameScale;
        }
    }

    /**
     * Does nothing unless canScream is set. Otherwise it raises screaming, which halts
     * distanceWalked and makes KingWalk draw the back image, plays the whoosh, and schedules
     * screaming to clear after 1500.
     */
    public void scream() {
        if (!canScream) {
            return;
        }

        screaming = true;
        AudioPlayer.getInstance().play(GameApp.instance.assets.getWhooshSound(), 1.0f);
        Scheduler.schedule(() -> screaming = false, 1500);
    }

    /**
     * Returns a new vector on each call; for example, a screenWidth of 1900 gives x 1000, with y
     * at startY.
     */
    public Vector2 spawnPosition() {
        return new Vector2(GameApp.instance.assets.screenWidth / 1.9f, startY);
    }

    /**
     * Clears every sign-done flag before choosing the next variant and spawn distance.
     */
    public void rollNext() {
        eyeSignDone = false;
        eyeBlinkDone = false;
        eyeBrownDone = false;
        bearSignDone = false;
        headUpDone = false;
        earSignDone = false;
        noseSignDone = false;

        // random(1, 7) includes both ends, so every branch below can be reached and variant ends
        // up equal to roll.
        int roll = MathUtils.random(1, 7);

        if (roll == 1) {
            variant = 1;
        } else if (roll == 2) {
            variant = 2;
        } else if (roll == 3) {
            variant = 3;
        } else if (roll == 4) {
            variant = 4;
        } else if (roll == 5) {
            variant = 5;
        } else if (roll == 6) {
            variant = 6;
        } else if (roll == 7) {
            variant = 7;
        }

        // The upper bound shrinks by 10 for each spawnIndex: index 0 gives 180 to 600 units and
        // index 5 gives 180 to 550. From index 20 on it is fixed at 180 to 450, and the result is
        // measured past distanceWalked.
        if (spawnIndex < 20) {
            nextSpawnX = MathUtils.random(180, 600 - (spawnIndex * 10)) * unit + distanceWalked;
        } else {
            nextSpawnX = MathUtils.random(180, 450) * unit + distanceWalked;
        }
    }

    public boolean screaming = false;
    public boolean canScream = false;
    public boolean eyeSignDone = false;
    public boolean eyeBlinkDone = false;
    public boolean eyeBrownDone = false;
    public boolean bearSignDone = false;
    public boolean noseSignDone = false;
    public boolean headUpDone = false;
    public boolean earSignDone = false;
    public boolean laughing = false;

    public boolean exiting = false;
    public boolean fleeing = false;
    public boolean hidden = false;

    /**
     * Field initializers run after super(world), so unit and startY are set before the
     * constructor body uses them.
     */
    public final float unit = GameApp.instance.assets.scale;
    public final float startY = 180f * unit;
    public int variant = 1;
    public boolean onFloor;

    public int spawnIndex;
    public int counter;
    public float distanceWalked;
    public float nextSpawnX;
    public float backWidth;
    public float backHeight;
    public float halfWidth;
    public float halfHeight;
    public boolean hitGround;
    /** The knife level of the kill, and whether the player has taken his robe. */
    public int weapon;
    public boolean dressed;
}
