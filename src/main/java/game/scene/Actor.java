package game.scene;

import app.assets.GameRenderer;
import app.assets.GameSession;
import app.assets.GameWorld;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;

/**
 * Base for skeleton-driven views of an entity. The constructor reads the session and world through
 * the renderer passed in.
 */
public abstract class Actor<T extends AnimatedEntity>
{
	public Skeleton skeleton;
	public AnimationState animState;
	public T state;
	public GameRenderer context;
	public GameWorld stage;
	public GameSession world;
	public SkeletonRenderer flags;

	public Actor(GameRenderer game, T state)
	{
		this.context = game;
		this.state = state;
		this.world = game.game;
		// Read from the session assigned just above, so these two lines must stay in this order.
		this.stage = this.world.world;

		flags = new SkeletonRenderer();
		flags.setPremultipliedAlpha(false);
	}
}
