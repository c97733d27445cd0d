/*
 * Moves the lover each frame along one of several paths, tested in order. Floating drifts her up
 * and left until she is off screen, and dragged pulls her left until she is off screen and then
 * starts the game. Otherwise she runs right toward targetPosition and, once there, builds up drift
 * while the player is not looking back. The flags are set elsewhere; advance only reads them,
 * apart from turned.
 */
package game.scene;

import app.assets.GameWorld;
import app.dallefen.GameApp;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import util.Tuning;

public final class Lover extends AnimatedEntity<LoverController> {

    public enum LoverState implements AnimationKey {
        RUN("run", 0),
        STAND_SAD("stand_look", 0),
        HUG("hug", 0),
        STAND_SMILE("stand_look_smile", 0),
        STAND_HUG("stand_hug", 0),
        HAND_UP("hand_up", 1);

        @Override
        public String getName() {
            return name;
        }

        LoverState(String name, int track) {
            this.name = name;
        }

        public String name;
    }

    public Lover(GameWorld world) {
        super(world);
        floating = false;
        state = LoverState.RUN;
        scale = 2f * unit;

        whisperWidth = GameApp.instance.assets.staticAnimAtlas.findRegion("l_whisper").getRegionWidth()
                * scale;
        whisperHeight = GameApp.instance.assets.staticAnimAtlas.findRegion("l_whisper").getRegionHeight()
                * scale;
        arrestWidth = GameApp.instance.assets.staticAnimAtlas.findRegion("lover_arrest").getRegionWidth()
                * scale;
        arrestHeight = GameApp.instance.assets.staticAnimAtlas.findRegion("lover_arrest").getRegionHeight()
                * scale;
        // She starts just off the left edge, one whisper width out.
        position = new Vector2(-whisperWidth, startY);
        // drift is still 0 here, so spawnX falls between 100 and 400 units.
        spawnX = MathUtils.random(100, 400) * unit + drift;
    }

    @Override
    public void advance(float delta) {
        super.advance(delta);
        float frameScale = GameApp.instance.frameScale;
        if (floating) {
            if (position.x + whisperWidth < 0) {
                alive = false;
            }
            position.y = (position.y + (80f * unit * session.getSpeed() * frameScale));
            position.x -= 70f * unit * session.getSpeed() * frameScale;
        } else if (dragged) {
            position.x -= runSpeed * session.getSpeed() * frameScale;
            // A 50-unit margin beyond the arrest image must clear the left edge before she dies
            // and session.startGame is called.
            if (position.x + arrestWidth + 50f * unit <= 0.0f) {
                alive = false;
                session.startGame();
            }
        } else if (position.x < targetPosition().x && !arrested && !turned && !world.player.isDefeated) {
            position.x = (position.x + (3f * unit * session.getSpeed() * frameScale));
        } else if (position.x > targetPosition().x) {
            position.x = targetPosition().x;
        } else if (!world.player.isLookingBack && !escaping) {
            turned = false;
            drift += Tuning.walkSpeed * session.getSpeed() * frameScale;
        }
    }

    public Vector2 targetPosition() {
        // Returns a new vector on each call; a screenWidth of 1000 gives x of about 303.
        return new Vector2(GameApp.instance.assets.screenWidth / 3.3f, startY);
    }

    public boolean whispering = false;
    public boolean arrested = false;
    public boolean hugged = false;
    public boolean standing = false;
    public boolean turned = false;
    public boolean dragged = false;
    public boolean escaping = false;
    public boolean running = true;

    public final float unit = GameApp.instance.assets.scale;
    public final float startY = 190f * unit;
    public float runSpeed = 10f * unit;
    public boolean floating;

    public float whisperWidth;
    public float whisperHeight;
    public float arrestWidth;
    public float arrestHeight;

    public float drift;
    public float spawnX;
}
