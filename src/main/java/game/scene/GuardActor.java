/*
 * Moves one entity of the arrest scene each frame. The flags are checked in a fixed order, and the
 * first one that matches picks the movement: exiting, walking out, retreating, knocked back,
 * killing, approaching the target, clamping to the target, and otherwise advancing progress. Most
 * steps go through FrameStep.advance with the session and the app's frameScale. Exiting, walking
 * out, retreating and killing can clear alive, and a finished retreat also starts the session's
 * game. The nested State enum supplies the animation names.
 */
package game.scene;

import util.FrameStep;
import app.assets.GameWorld;
import app.dallefen.GameApp;
import util.Tuning;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public final class GuardActor extends AnimatedEntity<ArrestScene> {
    public boolean arrested = false;
    public boolean isRetreating = false;
    public boolean finished = false;
    public boolean knockedBack = false;
    public boolean killed = false;
    public boolean killing = false;
    public boolean walkingOut = false;
    public boolean shaking = false;
    public boolean waiting  = false;
    public boolean turned  = true;
    public boolean isExiting = false;
    public float arrestWidth;
    public float arrestHeight;
    public final float unit;
    public final float rushSpeed;
    public final float groundY;
    public float progress;
    public float nextEvent;
    /**
     * Starts one width to the left of x = 0 at groundY, so it walks in from off screen; its size
     * is the s_huytsao region scaled by 1.9 units.
     */
    public GuardActor(GameWorld world) {
        super(world);
        unit = GameApp.instance.assets.scale;
        rushSpeed = 6 * unit;
        groundY = 180 * unit;

        state = State.WALK;
        scale = 1.9f * unit;
        width = GameApp.instance.assets.staticAnimAtlas.findRegion("s_huytsao").getRegionWidth() * scale;
        height = GameApp.instance.assets.staticAnimAtlas.findRegion("s_huytsao").getRegionHeight() * scale;
        position = new Vector2(-width, groundY);
        // progress is still 0 here, so nextEvent lies between 100 and 400 units.
        nextEvent = MathUtils.random(100, 400) * unit + progress;
    }

    @Override
    public void advance(float delta) {
        super.advance(delta);
        float frameScale = GameApp.instance.frameScale;
        if (isExiting) {
            // Exiting ends only once the right edge (x + arrestWidth) is left of 0, and the
            // position still moves on that same frame.
            if (position.x + arrestWidth < 0) {
                alive = false;
            }
            position.y = FrameStep.advance(session, unit * 50, frameScale, position.y);
            position.x -= unit * 60 * session.getSpeed() * frameScale;
        } else if (walkingOut) {
            if (position.x > GameApp.instance.assets.screenWidth) {
                alive = false;
            }
            position.x = FrameStep.advance(session, rushSpeed, frameScale, position.x);
        } else if (isRetreating) {
            position.x -= Walker.walkSpeed * session.getSpeed() * frameScale;
            // The retreat ends 50 units past the right edge leaving the screen; with unit 1 and
            // arrestWidth 100 that is x <= -150, and startGame then runs once, because alive is
            // cleared.
            if (position.x + arrestWidth + (unit * 50) <=  0) {
                alive = false;
                session.startGame();
            }
        } else if (knockedBack) {
            position.x = FrameStep.advance(session, unit * 2, frameScale, position.x);
        } else if (killing && position.x > GameApp.instance.assets.screenWidth) {
            alive = false;
        } else if ((position.x < getTargetPosition().x && !finished && !arrested) && !world.player.isDefeated) {
            if (session.round == 2) {
                position.x = FrameStep.advance(session, unit * 3, frameScale, position.x);
            } else {
                position.x = FrameStep.advance(session, unit * 4.5f, frameScale, position.x);
            }
        } else if (position.x > getTargetPosition().x && !killing && !knockedBack) {
            position.x = getTargetPosition().x;
        } else if (!world.player.isLookingBack && !world.player.isStanding) {
            arrested = false;
            progress = FrameStep.advance(session, Tuning.lerpRate, frameScale, progress);
        }
    }

    /**
     * Returns a new Vector2 on every call, and advance calls it up to three times per frame.
     */
    public Vector2 getTargetPosition() {
        return new Vector2(GameApp.instance.assets.screenWidth / 5f, groundY);
    }

    public enum State implements AnimatedEntity.AnimationKey {
        WALK("walk", 0),
        WALK_OUT_SCENE("walk_out_scene", 3),
        KILL("kill", 1),
        HAND_UP("hand_up", 2);

        public String label;

        /**
         * The priority argument is not kept; only the label is stored.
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
