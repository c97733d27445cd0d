/*
 * Bird entity with a position, a fly height and public flags. BirdEventListener sets those flags
 * from animation events, and advance reads them each frame to pick one motion. The bird starts at
 * the top edge, a seventh of the way across, and drops to flyHeight. It then counts scroll
 * progress in offsetX against a random nextTargetX, which pickNextTarget refreshes.
 */
package game.scene;

import audio.AudioPlayer;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import app.dallefen.GameApp;
import app.assets.GameWorld;
import util.Tuning;

public final class Bird extends AnimatedEntity<KingGhost> {
    public float nextTargetX;
    public float offsetX;
    /**
     * Every distance and speed in this class is multiplied by unit, the asset scale, so flyHeight
     * is 190 units, which is 380 pixels at scale 2.
     */
    public final float unit = GameApp.instance.assets.scale;
    /**
     * This relies on unit being declared above it, because field initializers run in order.
     */
    public float flyHeight = this.unit * 190.0f;
    public boolean isDone = false;
    public boolean isLeaving = false;
    public boolean isAttacking = false;
    public boolean isHiding = false;
    public boolean isKilling = false;
    public boolean isReady = false;
    public boolean isRushing = false;
    public boolean isActive = true;

    public Bird(GameWorld world) {
        super(world);
        state = BirdState.FLY;
        scale = this.unit * 1.8f;
        position = new Vector2(GameApp.instance.assets.screenWidth / 7.0f, GameApp.instance.assets.screenHeight);
        pickNextTarget();
    }

    @Override
    public void advance(final float delta) {
        // Only the first matching branch runs each frame, in this order: removal once a leaving
        // bird is past five screen widths, a rightward rush, a 3-unit descent step toward
        // flyHeight, a snap back up if it went below, a freeze while the player looks back, and
        // otherwise scrolling offsetX forward.
        super.advance(delta);
        final GameApp app = GameApp.instance;
        if (isLeaving && position.x > app.assets.screenWidth * 5.0f) {
            alive = false;
        } else if (isRushing) {
            position.x += this.unit * 80.0f * session.getSpeed() * app.frameScale;
        } else if (position.y > flyHeight) {
            position.y -= this.unit * 3.0f * session.getSpeed() * app.frameScale;
        } else if (position.y < flyHeight) {
            // A descent step can overshoot below flyHeight, and this clamp makes y equal flyHeight
            // so the next frame reaches the scroll branch.
            position.y = flyHeight;
        } else if (world.player.isLookingBack) {
            return;
        } else {
            isHiding = false;
            offsetX += session.getSpeed() * Tuning.scrollSpeed * app.frameScale;
        }
    }

    /**
     * Plays the disappear sound, marks the bird as hiding rather than killing, and picks a new
     * target ahead of the current offset.
     */
    public void playDisappear() {
        AudioPlayer.getInstance().play(GameApp.instance.assets.assets.get("sounds/disappear.mp3", Sound.class), 1.0f);
        isKilling = false;
        isHiding = true;
        pickNextTarget();
    }

    public void pickNextTarget() {
        // MathUtils.random(int, int) includes both ends, so the target lands 150 to 500 units
        // ahead; for example, offsetX 1000, a roll of 300 and unit 2 give 1600.
        nextTargetX = this.offsetX + MathUtils.random(150, 500) * this.unit;
    }

    public enum BirdState implements AnimationKey {
        FLY("fly", 0),
        HIDE("hide", 1),
        KILL("kill", 0),
        HAND_UP("hand_up", 1);

        public String label;

        BirdState(String label, int track) {
            this.label = label;
        }

        @Override
        public String getName() {
            return label;
        }
    }
}
