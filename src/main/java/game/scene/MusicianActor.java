/*
 * Drives the Spine skeleton and particle effect for a BomberEnemy, turning the enemy's flags into
 * animation changes each frame. The constructor builds the skeleton, loads the animations and
 * registers BomberEventListener for the skeleton's events. update advances and poses the skeleton,
 * follows the enemy's x, then takes at most one reaction in priority order: freeze when stopped,
 * start exiting when unhealthy, wait while the player looks back or stands, or raise the hand once
 * the anchor reaches the next drop point. Camera shake follows whenever the enemy is triggered.
 */
package game.scene;

import app.assets.GameRenderer;
import app.dallefen.GameApp;
import audio.AudioPlayer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.EventData;
import com.esotericsoftware.spine.Skeleton;

public final class MusicianActor extends Actor<BomberEnemy>
{
	public Animation walkAnim;
	public Animation giveBombAnim;
	public Animation handUpAnim;
	public Animation fireworkAnim;
	public Animation arrestBombAnim;
	public Animation arrestAnim;

	public TextureAtlas.AtlasRegion bodyRegion;
	public TextureAtlas.AtlasRegion skinRegion;
	public TextureAtlas.AtlasRegion headRegion;
	public ParticleEffect particles;

	public AnimationState.TrackEntry walkTrack;
	public AnimationState.TrackEntry handTrack;

	public MusicianActor(GameRenderer gameRenderer, BomberEnemy enemy)
	{
		super(gameRenderer, enemy);
		bodyRegion = GameApp.instance.assets.staticAnimAtlas.findRegion("b_huytsao");
		skinRegion = GameApp.instance.assets.staticAnimAtlas.findRegion("bomber_body");
		headRegion = GameApp.instance.assets.staticAnimAtlas.findRegion("bomber_head");

		// The effect loads its images from the static atlas and starts at once; update moves it to
		// the bomb's spot each frame.
		particles = new ParticleEffect();
		particles.load(Gdx.files.internal("particles/musician.p"), GameApp.instance.assets.staticAtlas);
		particles.start();

		skeleton = new Skeleton(GameApp.instance.assets.getBomberSkl());
		skeleton.setX(state.position.x);
		skeleton.setY(state.position.y);
		skeleton.setToSetupPose();
		skeleton.setScaleX(state.scale);
		skeleton.setScaleY(state.scale);
		skeleton.setAttachment("head", "head");

		animState = new AnimationState(GameApp.instance.assets.getSoldierStateData());
		walkAnim = GameApp.instance.assets.getBomberSkl().findAnimation("walk");
		giveBombAnim = GameApp.instance.assets.getBomberSkl().findAnimation("give_bomb");
		handUpAnim = GameApp.instance.assets.getBomberSkl().findAnimation("hand_up");
		fireworkAnim = GameApp.instance.assets.getBomberSkl().findAnimation("firework");
		arrestBombAnim = GameApp.instance.assets.getBomberSkl().findAnimation("arrest_bomb");
		arrestAnim = GameApp.instance.assets.getBomberSkl().findAnimation("arrest");

		// Track 1 loops the firework beside the walk on track 0, which runs at double speed; the
		// hand-up later goes on track 3.
		animState.addAnimation(1, fireworkAnim, true, 0f);
		walkTrack = animState.setAnimation(0, walkAnim, true);
		walkTrack.setTimeScale(2);

		EventData gaveBombEvent = GameApp.instance.assets.getBomberSkl().findEvent("gave_bomb");
		EventData exploredEvent = GameApp.instance.assets.getBomberSkl().findEvent("explored");
		EventData arrestExploreEvent = GameApp.instance.assets.getBomberSkl().findEvent("arrest_explore");
		EventData shakeHandEvent = GameApp.instance.assets.getBomberSkl().findEvent("shake_hand");
		EventData endShakeHandEvent = GameApp.instance.assets.getBomberSkl().findEvent("end_shake_hand");

		animState.addListener(new BomberEventListener(this, arrestExploreEvent, gaveBombEvent, exploredEvent, shakeHandEvent, endShakeHandEvent));
	}

	public final void update(float delta)
	{
		animState.update(delta);
		animState.apply(skeleton);
		skeleton.updateWorldTransform();

		// Only x follows the enemy, and y keeps its constructor value. The particles sit
		// bombWidth/1.5 right of the skeleton and bombHeight above the enemy.
		skeleton.setX(state.position.x);
		particles.setPosition(skeleton.getX() + state.bombWidth / 1.5f, state.position.y + state.bombHeight);
		particles.update(delta);

		if (state.stopped)
		{
			walkTrack.setTimeScale(0);
			handTrack.setTimeScale(0);
		}
		else if (!state.healthy && !state.exiting && world.isBusy())
		{
			// The exiting flag lets this branch run just once; it clears track 3, where the
			// hand-up plays, with no mix and swaps the head attachment.
			state.exiting = true;
			state.fleeing = false;
			animState.setEmptyAnimation(3, 0);
			skeleton.setAttachment("head", "head03");
		}
		else if ((state.world.player.isLookingBack || state.world.player.isStanding) && !state.alarmed && !state.poisoned && !state.waiting)
		{
			// A hand-up in progress is rewound and its track cleared with no mix.
			if (handTrack != null && handTrack.getAnimation() != null)
			{
				handTrack.setTrackTime(0);
				animState.setEmptyAnimation(handTrack.getTrackIndex(), 0);
			}

			state.waiting = true;
			state.fleeing = false;
			AudioPlayer.getInstance().play(GameApp.instance.assets.getHuytsaoSound(), 0.5f);
			// Example: anchorX 50, unit 2 and a roll of 250 give nextDropX 550.
			state.nextDropX = state.anchorX + MathUtils.random(100, 400) * state.unit;
		}
		else if (world.canInteract() && state.anchorX >= state.nextDropX && !state.waiting && !state.poisoned && !state.world.player.isLookingBack && !state.world.player.isDefeated && !state.world.player.isInspecting && !state.fleeing)
		{
			// Speed grows with the round: round 0 gives 0.6 and round 4 gives 1.0. Setting fleeing
			// keeps this branch from restarting the hand-up on later frames.
			float handUpSpeed = 0.6f + session.round / 10.0f;
			state.setState(BomberEnemy.BomberState.HAND_UP);
			state.fleeing = true;

			AudioPlayer.getInstance().play(GameApp.instance.assets.getWhooshSound(), 1);

			handTrack = animState.setAnimation(3, handUpAnim, false);
			handTrack.setTimeScale(handUpSpeed);
			handTrack.setTrackTime(0);
		}

		// The old offset is subtracted before the new one is added, so the camera stays at base
		// plus current offset. The offset itself wanders by ±shakeStep per axis each frame.
		if (state.triggered)
		{
			// Shake the camera by a random offset on each axis
			context.camera.position.sub(context.shakeX, context.shakeY, 0);
			// With shakeStep 2 and shakeX 0, one frame moves shakeX to 2 or -2, and the next to 4,
			// 0 or -4.
			context.shakeX += MathUtils.randomBoolean() ? context.shakeStep : -context.shakeStep;
			context.shakeY += MathUtils.randomBoolean() ? context.shakeStep : -context.shakeStep;
			context.camera.position.add(context.shakeX, context.shakeY, 0);
		}
	}
}
