/*
 * Entity that plays a named animation key and counts the time spent in it: advance adds each
 * frame's delta, and setState restarts the count only when the name changes.
 */
package game.scene;

import app.assets.GameWorld;

public class AnimatedEntity<T extends Actor> extends EntityBase
{
	public T actor;
	public AnimationKey state;
	public float stateTime = 0;

	public AnimatedEntity(GameWorld world)
	{
		super(world);
	}

	public final void setState(AnimationKey s)
	{
		if (state.getName().equals(s.getName())) return;
		state = s;
		stateTime = 0;
	}

	public void advance(float delta)
	{
		stateTime += delta;
	}

	public interface AnimationKey
	{
		String getName();
	}
}
