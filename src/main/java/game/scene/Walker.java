/*
 * A walker that starts off the left edge and moves along x each frame at walkSpeed times the
 * session speed and frame scale, with moving choosing the direction.
 */
package game.scene;

import app.assets.GameWorld;
import app.dallefen.GameApp;
import com.badlogic.gdx.math.Vector2;

public final class Walker extends AnimatedEntity<WalkerActor>
{
	public boolean moving = false;
	public boolean facingLeft;
	public boolean visible = true;
	/** How far ahead of the walker its mirrored partner walks. */
	public float offsetX;
	/**
	 * Set once when the class loads, so GameApp.instance and its assets must exist before Walker
	 * is first used.
	 */
	public final static float walkSpeed = GameApp.instance.assets.scale * 10.0f;

	public enum WalkState implements AnimationKey
	{
		WALK;

		@Override
		public final String getName()
		{
			return animName;
		}

		public String animName = "walk";
	}

	public Walker(GameWorld world, boolean faceLeft)
	{
		super(world);
		float startY = 180 * GameApp.instance.assets.scale;

		this.state = WalkState.WALK;
		this.scale = GameApp.instance.assets.scale * 1.9f;

		facingLeft = faceLeft;

		this.width = GameApp.instance.assets.staticAnimAtlas.findRegion("s_huytsao").getRegionWidth() * scale;
		this.height = GameApp.instance.assets.staticAnimAtlas.findRegion("s_huytsao").getRegionHeight() * scale;

		// Facing right starts 1.2 widths left of zero rather than one.
		if (facingLeft)
			this.position = new Vector2(-width, startY);
		else this.position = new Vector2(-width * 1.2f, startY);
	}

	@Override
	public void advance(float delta)
	{
		super.advance(delta);

		if (moving)
		{
			// While moving the walker goes left and dies once its x is more than four widths below
			// zero; otherwise it goes right.
			if (position.x + width * 4f < 0) alive = false;
		}

		if (moving) position.x -= walkSpeed * session.getSpeed() * GameApp.instance.frameScale;
		else position.x += walkSpeed * session.getSpeed() * GameApp.instance.frameScale;
	}
}
