/*
 * Draws the walking king from his King state. The constructor builds a Spine skeleton at the spawn
 * point, looks up one animation per KingState name, starts walk looping, and attaches a
 * KingWalkListener for the fly_back and hit_ground events and for animation completions. draw
 * shows the skeleton, or the static back image while the king screams.
 */
package game.scene;

import app.assets.GameRenderer;
import app.dallefen.GameApp;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;

public final class KingWalk extends Actor<King> {

    public KingWalk(GameRenderer gameRenderer, King king) {
        super(gameRenderer, king);
        var data = GameApp.instance.assets.getKingWalkSkl();
        skeleton = new Skeleton(data);
        // Starts at the spawn point, raised by 30 units of asset scale.
        skeleton.setX(state.spawnPosition().x);
        skeleton.setY(state.spawnPosition().y + 30f * GameApp.instance.assets.scale);
        skeleton.updateWorldTransform();
        skeleton.setScale(state.scale, state.scale);
        walkAnim = GameApp.instance.assets.getKingWalkSkl().findAnimation("walk");
        dieAnim = GameApp.instance.assets.getKingWalkSkl().findAnimation("die");
        laidDownAnim = GameApp.instance.assets.getKingWalkSkl().findAnimation("laid_down");
        laidDownNudeAnim = GameApp.instance.assets.getKingWalkSkl().findAnimation("laid_down_nude");
        eyeSignAnim = GameApp.instance.assets.getKingWalkSkl().findAnimation("eye_sign");
        eyeBlinkAnim = GameApp.instance.assets.getKingWalkSkl().findAnimation("eye_blink");
        eyeBrownAnim = GameApp.instance.assets.getKingWalkSkl().findAnimation("eye_brown_sign");
        earSignAnim = GameApp.instance.assets.getKingWalkSkl().findAnimation("ear_sign");
        bearSignAnim = GameApp.instance.assets.getKingWalkSkl().findAnimation("bear_sign");
        headUpAnim = GameApp.instance.assets.getKingWalkSkl().findAnimation("head_up");
        noseSignAnim = GameApp.instance.assets.getKingWalkSkl().findAnimation("nose_sign");
        getNudeAnim = GameApp.instance.assets.getKingWalkSkl().findAnimation("get_nude");
        (animState = new AnimationState(GameApp.instance.assets.kingWalkStateData)).setAnimation(0, walkAnim, true).setTimeScale(1.4f);
        // setAnimation above returned the walk track entry, so the 1.4 time scale applies to that
        // entry only and not to animations set later.
        var flyBackEvent = GameApp.instance.assets.getKingWalkSkl().findEvent("fly_back");
        var hitGroundEvent = GameApp.instance.assets.getKingWalkSkl().findEvent("hit_ground");
        animState.addListener(new KingWalkListener(this, flyBackEvent, hitGroundEvent));
    }

    public void draw(PolygonSpriteBatch batch) {
        if (!state.alive) {
            return;
        }
        if (state.screaming) {
            // The back image is shifted 40 left and 50 down in asset scale and scaled to 0.94
            // about its centre, since halfWidth and halfHeight are its origin; at scale 1 it sits
            // at position minus (40, 50).
            batch.draw(backRegion, state.position.x - 40.0f * GameApp.instance.assets.scale, state.position.y - 50.0f * GameApp.instance.assets.scale, state.halfWidth, state.halfHeight, state.backWidth, state.backHeight, 0.94F, 0.94F, 0.0F);
        } else {
            skeletonRenderer.draw(batch, skeleton);
        }
        // Slots may set another blend function; this restores plain alpha blending for what is
        // drawn next.
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    }

    /**
     * This is the same k_back region King uses for backWidth and backHeight, so the drawn size
     * matches those values.
     */
    public TextureAtlas.AtlasRegion backRegion = GameApp.instance.assets.staticAnimAtlas.findRegion("k_back");

    /**
     * The constructor fills all of these, and the listener matches completed entries against them
     * by identity.
     */
    public Animation noseSignAnim;
    public Animation headUpAnim;
    public Animation bearSignAnim;
    public Animation earSignAnim;
    public Animation eyeBrownAnim;
    public Animation eyeBlinkAnim;
    public Animation eyeSignAnim;
    public Animation laidDownNudeAnim;
    public Animation laidDownAnim;
    public Animation dieAnim;
    public Animation getNudeAnim;
    public Animation walkAnim;
}
