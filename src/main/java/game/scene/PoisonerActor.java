/*
 * Presents a PatrolEnemy as a Spine skeleton or, in some states, as one static sprite. The
 * constructor picks a matching skin name, arrest sprite and drink sprite from the useAltSkin flag,
 * builds the skeleton in that skin, loops the walk on track 0 and registers PoisonerAnimListener
 * for events and finished animations. draw shows nothing for a dead enemy and otherwise picks the
 * arrest sprite, the drink sprite or the skeleton.
 */
package game.scene;

import app.assets.GameRenderer;
import app.dallefen.GameApp;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.esotericsoftware.spine.EventData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;

public final class PoisonerActor extends Actor<PatrolEnemy>
{
	public Animation walkAnim;
	public Animation handUpAnim;
	public Animation giveDrinkAnim;

	public TextureAtlas.AtlasRegion drinkRegion;
	public String skinName;
	public TextureAtlas.AtlasRegion arrestSkinRegion;
	public TrackEntry handUpTrack;

	public PoisonerActor(GameRenderer gameRenderer, PatrolEnemy enemy)
	{
		super(gameRenderer, enemy);
		context = gameRenderer;

		if (enemy.useAltSkin)
		{
			skinName = "poisoner_skin_01";
			arrestSkinRegion = GameApp.instance.assets.staticAnimAtlas.findRegion("p_arrest_skin_a");
			drinkRegion = GameApp.instance.assets.staticAnimAtlas.findRegion("p_drink_a");
		}
		else
		{
			skinName = "poisoner_skin_02";
			arrestSkinRegion = GameApp.instance.assets.staticAnimAtlas.findRegion("p_arrest_skin_b");
			drinkRegion = GameApp.instance.assets.staticAnimAtlas.findRegion("p_drink_b");
		}

		SkeletonData skeletonData = GameApp.instance.assets.getPoisonerSkl();
		skeleton = new Skeleton(skeletonData);
		// Starts drinkWidth to the left of zero on x, and 20 scaled units above
		// PatrolEnemy.homeY.
		skeleton.setX(-state.drinkWidth);
		skeleton.setY(PatrolEnemy.homeY + 20 * GameApp.instance.assets.scale);

		// Switch to the named skin, carrying over attachments of the previous skin
		// An unknown skin name fails at construction instead of leaving the previous skin in
		// place.
		skeleton.setSkin(skinName);

		// The setup pose comes after the skin is set, so the slots take their attachments from the
		// chosen skin.
		skeleton.setToSetupPose();
		skeleton.setScaleX(state.scale);
		skeleton.setScaleY(state.scale);

		walkAnim = GameApp.instance.assets.getPoisonerSkl().findAnimation("walk");
		handUpAnim = GameApp.instance.assets.getPoisonerSkl().findAnimation("hand_up");
		giveDrinkAnim = GameApp.instance.assets.getPoisonerSkl().findAnimation("give_drink");

		animState = new AnimationState(GameApp.instance.assets.poisonerStateData);
		animState.setAnimation(0, walkAnim, true).setTimeScale(1);

		EventData shakeHandEvent = GameApp.instance.assets.getPoisonerSkl().findEvent("shake_hand");
		EventData endShakeHandEvent = GameApp.instance.assets.getPoisonerSkl().findEvent("end_shake_hand");

		animState.addListener(new PoisonerAnimListener(this, shakeHandEvent, endShakeHandEvent));
	}

	public final void draw(PolygonSpriteBatch batch)
	{
		if (!state.alive) return;

		// Leaving wins over drinking when both are set; each sprite is drawn at the enemy's
		// position with its own stored size.
		if (state.leaving)
		{
			batch.draw(arrestSkinRegion, state.position.x, state.position.y, state.skinWidth, state.skinHeight);
		}
		else if (state.drinking)
		{
			batch.draw(drinkRegion, state.position.x, state.position.y, state.drinkWidth, state.drinkHeight);
		}
		else
		{
			skeletonRenderer.draw(batch, skeleton);
			// SkeletonRenderer sets the batch blend function per slot, so ordinary alpha blending
			// is put back for whatever the batch draws next.
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}
}
