/*
 * Draws a Walker with two skeletons from the same soldier data: one as set up, and one whose root
 * bone is mirrored on x and wears a different head attachment. Each has its own AnimationState
 * looping the walk at 3.5 times speed. draw shows the mirrored skeleton while the walker is moving
 * and the original otherwise, then restores ordinary alpha blending.
 */
package game.scene;

import app.assets.GameRenderer;
import app.dallefen.GameApp;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;

public final class WalkerActor extends Actor<Walker>
{
	public Animation walkAnim;
	public Animation flippedWalkAnim;

	public Skeleton flippedSkeleton;

	public AnimationState flippedState;

	public WalkerActor(GameRenderer gameRenderer, Walker walker)
	{
		super(gameRenderer, walker);
		skeleton = new Skeleton(GameApp.instance.assets.getSoldierSkl());
		skeleton.setX(state.position.x);
		skeleton.setY(state.position.y);
		skeleton.setToSetupPose();
		skeleton.setScaleX(state.scale);
		skeleton.setScaleY(state.scale);
		skeleton.setAttachment("head", "head_02");

		walkAnim = GameApp.instance.assets.getSoldierSkl().findAnimation("walk");
		animState = new AnimationState(GameApp.instance.assets.getSoldierStateData());
		animState.setAnimation(0, walkAnim, true).setTimeScale(3.5f);

		flippedSkeleton = new Skeleton(GameApp.instance.assets.getSoldierSkl());
		flippedSkeleton.setX(state.position.x);
		flippedSkeleton.setY(state.position.y);
		flippedSkeleton.setToSetupPose();
		flippedSkeleton.setScaleX(state.scale);
		flippedSkeleton.setScaleY(state.scale);
		// Invert the second skeleton's root bone relative to the first one's
		Array flippedBones = flippedSkeleton.getBones();
		// An empty bone list leaves flippedRoot null; otherwise the first bone is the root in
		// Spine's bone order.
		Bone flippedRoot = flippedBones.size == 0 ? null : (Bone) flippedBones.first();
		Array bones = skeleton.getBones();
		// Uses the first bone of each skeleton, and sets the flipped root's scaleX to the negation of
		// the original's.
		flippedRoot.setScaleX(-(bones.size != 0 ? (Bone) bones.first() : null).getScaleX());
		flippedSkeleton.setAttachment("head", "head");

		flippedWalkAnim = GameApp.instance.assets.getSoldierSkl().findAnimation("walk");
		flippedState = new AnimationState(GameApp.instance.assets.getSoldierStateData());
		// A separate state lets the mirrored skeleton keep its own animation time.
		flippedState.setAnimation(0, flippedWalkAnim, true).setTimeScale(3.5f);
	}

	public final void draw(PolygonSpriteBatch batch)
	{
		if (!state.alive) return;

		if (state.moving) skeletonRenderer.draw(batch, flippedSkeleton);
		else skeletonRenderer.draw(batch, skeleton);
		// The blend function is reset because SkeletonRenderer may change it per slot.
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}
}
