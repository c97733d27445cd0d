/*
 * Builds the Spine actor for the king's ghost, bound to a Bird. It places the skeleton at the
 * bird's position, loops fly on track 0, keeps the hand_up, kill and hide animations for later
 * use, and fits the stick weapon attachment. A BirdEventListener receives the shake_hand,
 * end_shake_hand and fly_kill events.
 */
package game.scene;

import app.assets.GameRenderer;
import app.dallefen.GameApp;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;

public final class KingGhost extends Actor<Bird> {

    public Animation flyAnim;
    public Animation handUpAnim;

    public KingGhost(GameRenderer gameRenderer, Bird bird) {
        super(gameRenderer, bird);
        var data = GameApp.instance.assets.getKingGhostSkl();
        skeleton = new Skeleton(data);
        skeleton.setX(state.position.x);
        skeleton.setY(state.position.y);
        skeleton.updateWorldTransform();
        skeleton.setScale(state.scale, state.scale);
        flyAnim = GameApp.instance.assets.getKingGhostSkl().findAnimation("fly");
        // Mix settings come from the shared kingGhostStateData.
        animState = new AnimationState(GameApp.instance.assets.kingGhostStateData);
        animState.setAnimation(0, flyAnim, true);
        handUpAnim = GameApp.instance.assets.getKingGhostSkl().findAnimation("hand_up");
        killAnim = GameApp.instance.assets.getKingGhostSkl().findAnimation("kill");
        hideAnim = GameApp.instance.assets.getKingGhostSkl().findAnimation("hide");
        var shakeHandEvent = GameApp.instance.assets.getKingGhostSkl().findEvent("shake_hand");
        var endShakeHandEvent = GameApp.instance.assets.getKingGhostSkl().findEvent("end_shake_hand");
        GameApp.instance.assets.getKingGhostSkl().findEvent("slow_start");
        GameApp.instance.assets.getKingGhostSkl().findEvent("slow_end");
        var flyKillEvent = GameApp.instance.assets.getKingGhostSkl().findEvent("fly_kill");
        // The weapon level is read from the bird; any value other than 1 is turned into an
        // attachment name by WeaponNames.nameOf.
        int weapon = context.weapon;
        // weapon 1 carries no attachment
        if (weapon == 1) {
            skeleton.setAttachment("stick_weapon", null);
        } else {
            skeleton.setAttachment("stick_weapon", WeaponNames.nameOf(weapon));
        }

        animState.addListener(new BirdEventListener(this, shakeHandEvent, endShakeHandEvent, flyKillEvent));
    }

    public Animation killAnim;

    /**
     * The constructor does not set this, so it starts null.
     */
    public AnimationState.TrackEntry handUpTrack;

    public Animation hideAnim;
}
