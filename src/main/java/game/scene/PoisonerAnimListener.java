/*
 * Turns the poisoner's Spine events and finished animations into changes on its PatrolEnemy, the
 * world and the player. Events mark the hand-shake window, and a finished hand-up ends in one of
 * three ways: a reset after the target is caught, the give-drink sequence when the player is not
 * looking back, or a switch to drinking when the player is.
 */
package game.scene;

import com.badlogic.gdx.math.MathUtils;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState.AnimationStateAdapter;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.EventData;
import util.Scheduler;

public final class PoisonerAnimListener extends AnimationStateAdapter
{
	public final PoisonerActor owner;
	public final EventData shakeHandEvent;
	public final EventData endShakeHandEvent;

	public PoisonerAnimListener(PoisonerActor owner, EventData shakeHandEvent, EventData endShakeHandEvent)
	{
		this.owner = owner;
		this.shakeHandEvent = shakeHandEvent;
		this.endShakeHandEvent = endShakeHandEvent;
	}

	@Override
	public final void event(TrackEntry entry, Event event)
	{
		if (owner.state.watching) return;

		if (event.getData() == shakeHandEvent)
		{
			owner.state.sleeping = true;
			return;
		}
		if (event.getData() == endShakeHandEvent)
		{
			owner.state.sleeping = false;
			owner.state.active = false;
		}
	}

	@Override
	public final void complete(TrackEntry entry)
	{
		Animation anim = entry.getAnimation();
		if (anim == owner.handUpAnim && !owner.state.watching && owner.session.targetCaught)
		{
			owner.animState.setEmptyAnimation(1, 0.0f);
			owner.state.sleeping = false;
			owner.state.greeting = false;
			owner.state.active = true;
			return;
		}
		// A finished give-drink makes the enemy active again and falls through, but the hand-up
		// checks below don't match it.
		if (anim == owner.giveDrinkAnim) owner.state.active = true;

		if (anim == owner.handUpAnim && !owner.world.player.isLookingBack)
		{
			// The sequence runs only while the world is not yet stopped, and stopping it here
			// keeps a later hand-up completion from repeating it.
			if (!owner.world.isStopped())
			{
				owner.world.stop();
				owner.state.setState(PatrolEnemy.PatrolState.GIVE_DRINK);
				owner.state.greeting = false;
				owner.state.stunned = true;

				if (owner.state.wantsDrink)
				{
					owner.state.world.session.multiplier = 4;
					owner.state.alerted = true;
				}
				// Tracks 0 and 2 are cleared with no mix before give-drink starts on track 3 from
				// its beginning at double speed.
				owner.animState.setEmptyAnimation(0, 0);
				owner.animState.setEmptyAnimation(2, 0);
				TrackEntry track = owner.animState.setAnimation(3, owner.giveDrinkAnim, false);
				track.setTrackTime(0);
				track.setTimeScale(2);

				// Assumes the player actor is a KingActor; any other type throws here.
				KingActor kingActor = (KingActor) owner.world.player.actor;
				kingActor.state.playHurtSound();

				// startDrinking is given the shorter delay of the two.
				Scheduler.schedule(() -> kingActor.startDrinking(), 820L);

				Scheduler.schedule(() -> kingActor.finishDrinking(), 1200L);
				owner.state.blocked = true;
			}
			else
			{
				owner.animState.setEmptyAnimation(owner.handUpTrack.getTrackIndex(), 0);
				owner.state.greeting = false;
			}
		}
		else if (anim == owner.handUpAnim && owner.world.player.isLookingBack)
		{
			owner.state.greeting = false;
			owner.state.drinking = true;
			// Example: startX 30, unit 1.5 and a roll of 200 give nextTriggerX 330.
			owner.state.nextTriggerX = owner.state.startX + MathUtils.random(100, 400) * owner.state.unit;
			owner.animState.setEmptyAnimation(owner.handUpTrack.getTrackIndex(), 0);
		}
	}
}
