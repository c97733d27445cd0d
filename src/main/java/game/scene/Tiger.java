/*
 * Tiger entity holding a position, scaled sprite sizes and public flags. TigerBrain and
 * TigerEventListener set the flags from scheduled actions and animation events, and advance reads
 * them each frame. advance first removes a caught tiger that has left the left edge, which also
 * calls session.startGame(), or a chasing tiger far past the screen height. It then picks exactly
 * one motion from the flags in priority order. A free tiger walks right to a fixed player spot,
 * and once there it advances spawnX with the scroll, while triggerX is a random distance beyond
 * spawnX.
 */
package game.scene;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import app.dallefen.GameApp;
import app.assets.GameWorld;
import mathutil.FloatMath;
import util.Tuning;
import util.FrameStep;

public final class Tiger extends AnimatedEntity<TigerBrain> {
    /**
     * Static, so it is computed once when the class loads, and GameApp.instance assets must be
     * ready by then; it is both the spawn height and the player spot's y.
     */
    public static final float COMBAT_Y = GameApp.instance.assets.scale * 190.0f;
    public float spawnX;
    public float triggerX;
    public boolean isArresting = false;
    public boolean isPissing = false;
    public boolean isRushing = false;
    public boolean isCaught = false;
    public boolean isKilling = false;
    public boolean isHit = false;
    public boolean isStunned = false;
    public boolean isChasing = false;
    public boolean isDancing = false;
    public boolean isKillDone = false;
    public boolean isMoonWalking = false;
    public boolean isSlowed = false;
    public boolean isFlyingOut = false;
    public boolean isVulnerable = true;
    public boolean isAttacking = false;
    public final float unit;
    public float arrestWidth;
    public float arrestHeight;
    public float pissWidth;
    public float pissHeight;
    public float hitWidth;
    public float hitHeight;

    public Tiger(GameWorld world) {
        super(world);
        unit = GameApp.instance.assets.scale;
        state = TigerState.WALK;
        scale = unit * 2.0f;
        // Arrest and hit sizes use twice the unit, while piss sizes use 1.4 times; arrestWidth
        // also decides when a caught or attacking tiger counts as off screen.
        arrestWidth = GameApp.instance.assets.staticAnimAtlas.findRegion("t_arrest").getRegionWidth() * unit * 2.0f;
        arrestHeight = GameApp.instance.assets.staticAnimAtlas.findRegion("t_arrest").getRegionHeight() * unit * 2.0f;
        pissWidth = GameApp.instance.assets.staticAnimAtlas.findRegion("t_piss").getRegionWidth() * unit * 1.4f;
        pissHeight = GameApp.instance.assets.staticAnimAtlas.findRegion("t_piss").getRegionHeight() * unit * 1.4f;
        hitWidth = GameApp.instance.assets.staticAnimAtlas.findRegion("hit_dat0").getRegionWidth() * unit * 2.0f;
        hitHeight = GameApp.instance.assets.staticAnimAtlas.findRegion("hit_dat0").getRegionHeight() * unit * 2.0f;
        // Spawns just left of the screen, one piss-sprite width out.
        position = new Vector2(-pissWidth, COMBAT_Y);
        resetTrigger();
    }

    @Override
    public void advance(final float delta) {
        super.advance(delta);
        final GameApp app = GameApp.instance;
        final float frameScale = app.frameScale;
        // Caught tiger leaving the left edge, or a chasing one falling far below the screen, is removed
        if (isCaught && position.x + arrestWidth + unit * 50.0f <= 0.0f) {
            alive = false;
            world.session.startGame();
        } else if (isChasing && this.position.y - unit * 3000.0f > app.assets.screenHeight) {
            alive = false;
        }
        // Even after alive is cleared, the rest of this branch still moves the tiger this frame.
        if (isAttacking) {
            if (position.x + arrestWidth < 0.0f) {
                alive = false;
            }
            position.y = FrameStep.advance(session, unit * 40.0f, frameScale, position.y);
            position.x -= session.getSpeed() * (unit * 65.0f) * frameScale;
        } else if (isRushing) {
            position.x -= session.getSpeed() * Walker.walkSpeed * frameScale;
        } else if (isSlowed) {
            position.x = FloatMath.addScaled(unit, 5.0f, frameScale, position.x);
        } else if (isKilling) {
            position.x = FrameStep.advance(session, unit * 1.0f, frameScale, position.x);
        } else if (!isPissing && !isArresting || !world.player.isInteractable()) {
            if (isFlyingOut) {
                position.x = FrameStep.advance(session, unit * 30.0f, frameScale, position.x);
                position.y = FrameStep.advance(session, unit * 80.0f, frameScale, position.y);
            } else if (position.x < getPlayerPosition().x && !isCaught && !isBusy() && !isChasing && !world.player.isDefeated) {
                position.x = FrameStep.advance(session, unit * 4.0f, frameScale, position.x);
            } else if (position.x > getPlayerPosition().x) {
                position.x = getPlayerPosition().x;
            } else if (!world.player.isLookingBack && !world.player.isStanding) {
                isMoonWalking = false;
                isArresting = false;
                isPissing = false;
                isSlowed = false;
                spawnX = FrameStep.advance(session, Tuning.scrollSpeed, frameScale, spawnX);
            }
        } else {
            // While the tiger pisses or arrests and the player is interactable, it drifts left.
            position.x -= session.getSpeed() * Tuning.driftSpeed * frameScale;
        }
    }

    public Vector2 getPlayerPosition() {
        // Returns a new vector on each call: the point one 6.5th of the screen width across, at
        // COMBAT_Y.
        return new Vector2(GameApp.instance.assets.screenWidth / 6.5f, COMBAT_Y);
    }

    /**
     * Any of these four actions blocks the walk toward the player and blocks the caught-target
     * branch of TigerEventListener.complete.
     */
    public boolean isBusy() {
        return isMoonWalking || isSlowed || isPissing || isArresting;
    }

    public void resetTrigger() {
        // The roll of 100 to 400 units is inclusive; for example, spawnX 500, a roll of 250 and
        // unit 2 give triggerX 1000.
        triggerX = spawnX + MathUtils.random(100, 400) * unit;
    }

    /**
     * getName returns each constant's label; note that DANCE maps to moon_walk.
     */
    public enum TigerState implements AnimationKey {
        WALK("walk", 0),
        JUMP("jump", 4),
        KILL("kill", 3),
        PRE_DANCE("pre_dance", 1),
        DANCE("moon_walk", 1),
        HAND_UP("hand_up", 2);

        public String label;

        TigerState(String label, int track) {
            this.label = label;
        }

        @Override
        public String getName() {
            return label;
        }
    }
}
