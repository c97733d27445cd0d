/*
 * Base for a Spine-animated view of one entity, holding the entity, a skeleton and animation state
 * that subclasses create, and a shared SkeletonRenderer. The constructor takes the session from
 * the renderer and the world from that session, so both must already be set before any actor is
 * built.
 */
package game.scene;

import app.assets.GameRenderer;
import app.assets.GameSession;
import app.assets.GameWorld;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;

public abstract class Actor<T extends AnimatedEntity>
{
	public Skeleton skeleton;
	public AnimationState animState;
	public T state;
	public GameRenderer context;
	public GameWorld world;
	public GameSession session;
	public SkeletonRenderer skeletonRenderer;
	/** How far the view's sprites bob, in units of the asset scale (still by default). */
	public final Motion motion = new Motion();

	public static final class Motion
	{
		public float offset;
	}

	public Actor(GameRenderer game, T state)
	{
		this.context = game;
		this.state = state;
		this.session = game.game;
		this.world = this.session.world;

		skeletonRenderer = new SkeletonRenderer();
		skeletonRenderer.setPremultipliedAlpha(false);
	}
}
