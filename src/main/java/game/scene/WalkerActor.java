package game.scene;

import app.assets.GameRenderer;
import app.dallefen.GameApp;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.utils.Array;
import q2.Animation;
import q2.AnimationState;
import q2.Bone;
import q2.Skeleton;

/**
 * Holds two skeletons built from the soldier data. draw uses the flipped one while the walker is
 * moving.
 */
public final class WalkerActor extends Actor<Walker>
{
	public Animation walkAnim;
	public Animation flippedWalkAnim;

	public Skeleton flippedSkeleton;

	public AnimationState flippedState;

	public WalkerActor(GameRenderer game, Walker boss)
	{
		super(game, boss);
		skeleton = new Skeleton(GameApp.instance.assets.getSoldierSkl());
		skeleton.m = state.position.x;
		skeleton.n = state.position.y;
		skeleton.d();
		skeleton.k_3 = state.scale;
		skeleton.l = state.scale;
		skeleton.c("head", "head_02");

		walkAnim = GameApp.instance.assets.getSoldierSkl().a("walk");
		animState = new AnimationState(GameApp.instance.assets.getSoldierStateData());
		animState.j(0, walkAnim, true).o = 3.5f;

		// Built like the first skeleton, at the same position and scale, but with the "head"
		// attachment instead of "head_02".
		flippedSkeleton = new Skeleton(GameApp.instance.assets.getSoldierSkl());
		flippedSkeleton.m = state.position.x;
		flippedSkeleton.n = state.position.y;
		flippedSkeleton.d();
		flippedSkeleton.k_3 = state.scale;
		flippedSkeleton.l = state.scale;
		// Invert the second skeleton's root bone relative to the first one's
		Array flippedBones = flippedSkeleton.b;
		Bone flippedRoot = flippedBones.size == 0 ? null : (Bone) flippedBones.first();
		Array bones = skeleton.b;
		// Uses the first bone of each skeleton, and sets the flipped root's h to the negation of
		// the original's.
		flippedRoot.h = -(bones.size != 0 ? (Bone) bones.first() : null).h;
		flippedSkeleton.c("head", "head");

		flippedWalkAnim = GameApp.instance.assets.getSoldierSkl().a("walk");
		// A separate state lets the two skeletons animate independently.
		flippedState = new AnimationState(GameApp.instance.assets.getSoldierStateData());
		flippedState.j(0, flippedWalkAnim, true).o = 3.5f;
	}

	public final void draw(PolygonSpriteBatch batch)
	{
		if (!state.alive) return;

		if (state.moving) flags.a(batch, flippedSkeleton);
		else flags.a(batch, skeleton);
		// Restores standard alpha blending for later batch draws.
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}
}
