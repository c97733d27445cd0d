/*
 * Tracks one bomber's flags and screen position and moves it once per frame in advance. advance
 * picks one movement by flag priority. Exiting walks right off screen. Dropping drifts up and to
 * the left. Dead scrolls left and, once off screen, calls session.startGame. Otherwise the bomber
 * walks in to its anchor and holds there. BomberEventListener sets most of the flags from
 * animation events. Each move is scaled by session.getSpeed() and GameApp.instance.frameScale. For
 * a live bomber, drawPosition is reset at the end of each advance to sit one bomb height above
 * position.
 */
package game.scene;

import app.assets.GameWorld;
import app.dallefen.GameApp;
import util.Tuning;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public final class BomberEnemy extends AnimatedEntity<MusicianActor> {
    public boolean fleeing;
    public boolean poisoned;
    public boolean dead;
    public boolean stopped;
    public boolean dropping;
    public boolean alarmed;
    public boolean exiting;
    public boolean visible;
    public boolean waiting;
    public boolean healthy;
    public float bombWidth;
    public float bombHeight;
    public float bodyWidth;
    public float bodyHeight;
    public float headWidth;
    public float headHeight;
    public float nextDropX;
    public int ticks;
    public float anchorX;
    public boolean triggered;
    public final float baseY;
    public final float unit;
    public final float walkSpeed;
    public int energy;
    public int burstCount;
    public Vector2 drawPosition;

    public BomberEnemy(GameWorld world) {
        super(world);
        unit = GameApp.instance.assets.scale;
        fleeing = false;
        poisoned = false;
        healthy = false;
        dead = false;
        dropping = false;
        alarmed = false;
        exiting = false;
        visible = true;
        // baseY, walkSpeed and scale are all multiples of the asset scale unit. With unit 1 the
        // bomber stands on a 170 px baseline and walks 3 px per scaled step.
        baseY = 170 * unit;
        walkSpeed = 3f * unit;
        triggered = false;
        drawPosition = new Vector2();
        state = BomberState.WALK;
        scale = 1.7f * unit;

        // Sprite sizes are region pixel sizes times scale (1.7 units), so a 40 px wide region
        // gives a bombWidth of 68 at unit 1.
        bombWidth = GameApp.instance.assets.staticAnimAtlas.findRegion("b_huytsao").getRegionWidth() * scale;
        bombHeight = GameApp.instance.assets.staticAnimAtlas.findRegion("b_huytsao").getRegionHeight() * scale;
        bodyWidth = GameApp.instance.assets.staticAnimAtlas.findRegion("bomber_body").getRegionWidth() * scale;
        bodyHeight = GameApp.instance.assets.staticAnimAtlas.findRegion("bomber_body").getRegionHeight() * scale;
        headWidth = GameApp.instance.assets.staticAnimAtlas.findRegion("bomber_head").getRegionWidth() * scale;
        headHeight = GameApp.instance.assets.staticAnimAtlas.findRegion("bomber_head").getRegionHeight() * scale;

        // Starting one bomb width left of x 0 keeps the bomber fully off screen until the first
        // advance steps move it in.
        position = new Vector2(-bombWidth, baseY);
        // anchorX is still 0 here, so nextDropX falls between 100 and 400 units. The listener
        // later rerolls it relative to the grown anchorX.
        nextDropX = MathUtils.random(100, 400) * unit + anchorX;
    }

    /**
     * Builds a new vector on each call, with x at screenWidth / 4.7; on a 940 px screen the bomber
     * halts at x 200.
     */
    public final Vector2 anchorPoint() {
        return new Vector2(GameApp.instance.assets.screenWidth / 4.7f, baseY);
    }

    public enum BomberState implements AnimationKey {
        WALK("walk", 0), FIREWORK("firework", 1), GIVE_BOMB("give_bomb", 2), HAND_UP("hand_up", 3), ARREST_BOMB("arrest_bomb", 4), ARREST("arrest", 4);

        /**
         * getName returns this label, which is how each state serves as an AnimationKey.
         */
        public String label;

        BomberState(String label, int trackIndex) {
            this.label = label;
        }

        @Override
        public String getName() {
            return label;
        }

    }

    @Override
    public final void advance(float deltaTime) {
        super.advance(deltaTime);
        float frameScale = GameApp.instance.frameScale;
        // A bomber that is no longer alive still runs the base advance above but skips all
        // movement.
        if (!alive) return;
        if (exiting) {
            // The edge check runs before the step, so alive turns false only on the advance after
            // x has passed screenWidth.
            if (position.x > GameApp.instance.assets.screenWidth) {
                alive = false;
            }
            position.x += session.getSpeed() * walkSpeed * frameScale;
        } else if (dropping) {
            if (position.x + bombWidth < 0)
                alive = false;
            // energy is an int, so the compound subtraction truncates. With speed 1 and frameScale
            // 1 it drops by burstCount (5 to 10) each frame.
            energy -= session.getSpeed() * burstCount * frameScale;
            ticks -= session.getSpeed() * 0 * frameScale;
            drawPosition.y += session.getSpeed() * (unit * 10f) * frameScale;
            drawPosition.x -= session.getSpeed() * (unit * 50f) * frameScale;
            // Per scaled step the bomber rises 10 units and slides 50 units left, until its right
            // edge passes x 0.
            position.y += session.getSpeed() * (unit * 10f) * frameScale;
            position.x -= session.getSpeed() * (unit * 50f) * frameScale;
        } else if (dead) {
            position.x -= session.getSpeed() * Walker.walkSpeed * frameScale;
            // With unit 1 and a bombWidth of 68 this ends once x reaches -136. Ending here also
            // starts a new game through the session.
            if (position.x + 2 * bombWidth * unit <= 0) {
                alive = false;
                session.startGame();
            }
        } else {
            // Walks right until it reaches the anchor x, unless stopped, waiting or the player
            // body is stopped.
            if (position.x < anchorPoint().x && !stopped && !waiting && !world.player.isDefeated) {
                position.x += session.getSpeed() * walkSpeed * frameScale;
            } else {
                // Overshoot from a large step is snapped back to the anchor x.
                if (position.x > anchorPoint().x && !dropping && !stopped) {
                    position.x = anchorPoint().x;
                } else {
                    // Reached when the bomber is at its anchor or held. anchorX grows only while
                    // the player neither looks back nor stands, and nextDropX is placed relative
                    // to it.
                    if (!world.player.isLookingBack && !world.player.isStanding) {
                        waiting = false;
                        anchorX += Tuning.walkSpeed * session.getSpeed() * frameScale;
                    }
                }
            }
        }
        drawPosition.x = position.x;
        drawPosition.y = position.y + bombHeight;
    }


}
