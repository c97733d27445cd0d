/*
 * Drives a soldier that walks across the scene, periodically raises a hand, and reacts to whether
 * the player looks back. It uses Spine tracks 0 for walking, 1 for the kill, 2 for the hand-up and
 * 3 for walking out. The constructor sizes the guard from two atlas regions, builds the skeleton
 * and animation state, and registers an ArrestAnimationListener that handles each finished hand-up
 * or kill. updateScene, given the elapsed time, advances the animation and particles. It then
 * sends the guard out when the world is busy, arrests it when the player looks back or stands, or
 * otherwise starts a new hand-up once progress reaches nextEvent.
 */
package game.scene;

import app.assets.GameRenderer;
import audio.AudioPlayer;
import app.dallefen.GameApp;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.esotericsoftware.spine.EventData;
import com.esotericsoftware.spine.Skeleton;

public final class ArrestScene extends Actor<GuardActor> {

  /**
   * Both regions are read only for their pixel sizes, which the constructor scales into the
   * guard's bounds.
   */
  public TextureAtlas.AtlasRegion arrestRegion = GameApp.instance.assets.staticAnimAtlas.findRegion("s_arrest");
  public TextureAtlas.AtlasRegion secondaryRegion = GameApp.instance.assets.staticAnimAtlas.findRegion("s_huytsao");

  public Animation walkAnim;
  public Animation walkOutSceneAnim;
  public Animation handUpAnim;
  public Animation killAnim;

  /**
   * Null until the first hand-up starts, so updateScene checks it before clearing its track.
   */
  public TrackEntry handUpTrack;
  /**
   * Assigned by the listener when the kill animation begins.
   */
  public TrackEntry killTrack;

  public ParticleEffect particles;

  public ArrestScene(final GameRenderer gameRenderer,
      final GuardActor state) {
    super(gameRenderer, state);

    final GuardActor guard = this.state;
    // Each size is region pixels times guard.scale, shrunk by 2%: a 100-pixel region at scale 0.5
    // gives 49.
    guard.arrestWidth = arrestRegion.getRegionWidth() * guard.scale * 0.98f;
    guard.arrestHeight = arrestRegion.getRegionHeight() * guard.scale * 0.98f;

    guard.width = secondaryRegion.getRegionWidth() * guard.scale * 0.98f;
    guard.height = secondaryRegion.getRegionHeight() * guard.scale * 0.98f;

    skeleton = new Skeleton(GameApp.instance.assets.getSoldierSkl());

    Vector2 position = guard.position;
    skeleton.setX(position.x);
    skeleton.setY(position.y);
    // Resets bones and slots to the setup pose before the scale and the head attachment are
    // applied.
    skeleton.setToSetupPose();

    skeleton.setScale(guard.scale, guard.scale);
    skeleton.setAttachment("head", "head_02");

    walkAnim = GameApp.instance.assets.getSoldierSkl().findAnimation("walk");
    walkOutSceneAnim = GameApp.instance.assets.getSoldierSkl().findAnimation("walk_out_scene");
    animState = new AnimationState(GameApp.instance.assets.getSoldierStateData());
    // Track 0 loops the walk at double speed from construction onward.
    TrackEntry track = animState.setAnimation(0, walkAnim, true);
    track.setTimeScale(2.0f);

    handUpAnim = GameApp.instance.assets.getSoldierSkl().findAnimation("hand_up");
    killAnim = GameApp.instance.assets.getSoldierSkl().findAnimation("kill");

    EventData killDoneEvent = GameApp.instance.assets.getSoldierSkl().findEvent("kill_done");
    EventData shakeHandEvent = GameApp.instance.assets.getSoldierSkl().findEvent("shake_hand");
    EventData endShakeHandEvent = GameApp.instance.assets.getSoldierSkl().findEvent("end_shake_hand");
    EventData slowStartEvent = GameApp.instance.assets.getSoldierSkl().findEvent("slow_start");
    EventData slowEndEvent = GameApp.instance.assets.getSoldierSkl().findEvent("slow_end");
    // The event data comes from the same skeleton data as the animations, so the listener's
    // identity checks can match.
    animState.addListener(new ArrestAnimationListener(this, killDoneEvent, shakeHandEvent,
        endShakeHandEvent, slowStartEvent, slowEndEvent));

    particles = new ParticleEffect();
    particles.load(Gdx.files.internal("particles/musician.p"), GameApp.instance.assets.staticAtlas);
    // Started once here; updateScene keeps it positioned on the guard each call.
    particles.start();
  }

  public void updateScene(float delta) {
    final GuardActor state = this.state;
    // A finished guard is frozen, and neither its animation nor its particles advance.
    if (state.finished) {
      return;
    }

    animState.update(delta);
    // The order matters: update advances the tracks, apply poses the skeleton, and
    // updateWorldTransform recomputes bone positions from that pose.
    animState.apply(skeleton);
    skeleton.updateWorldTransform();
    float x = state.position.x;
    skeleton.setX(x);
    // The emitter sits at width / 2.5 (40% of the guard's width) right of its x, and 20 scaled
    // units below its height.
    particles.setPosition(state.width / 2.5f + x, state.height - context.scale * 20.0f);
    particles.update(delta);

    // A busy world sends the guard out unless it is already walking out or killing; the return
    // skips the arrest and hand-up checks for this call.
    if (world.isBusy() && !state.walkingOut && !state.killing) {
      state.setState(GuardActor.State.WALK_OUT_SCENE);
      state.walkingOut = true;
      animState.setEmptyAnimation(2, 0.0f);
      return;
    }

    final PlayerActor player = state.world.player;
    // A player looking back or standing arrests the guard at once, unless a hand shake is in
    // progress or the guard is already arrested; any hand-up still on its track is cleared.
    if ((player.isLookingBack || player.isStanding) && !state.shaking && !state.arrested) {
      if (handUpTrack != null && handUpTrack.getAnimation() != null) {
        animState.setEmptyAnimation(handUpTrack.getTrackIndex(), 0.0f);
      }
      state.arrested = true;
      state.waiting = false;

      AudioPlayer.getInstance().play(GameApp.instance.assets.getHuytsaoSound(), 0.5f);

      // Uses the same 100 to 400 unit scheduling as the listener's looking-back arrest.
      state.nextEvent = MathUtils.random(100, 400) * state.unit + state.progress;
    }
    else if (world.canInteract()) {
      // A new hand-up waits until progress reaches nextEvent and the guard is arrested, killing,
      // waiting, finished and walking out in none of its flags.
      if (state.progress >= state.nextEvent && !state.arrested && !state.killing && !state.waiting && !state.finished && !state.walkingOut) {
        // The speed grows with the session counter: counter 0 gives 0.8 and counter 4 gives 1.2.
        float handUpSpeed = session.counter / 10.0f + 0.8f;
        state.setState(GuardActor.State.HAND_UP);
        state.waiting = true;

        AudioPlayer.getInstance().play(GameApp.instance.assets.getKnifeSound(), 0.6f);

        handUpTrack = animState.setAnimation(2, handUpAnim, false);
        handUpTrack.setTimeScale(handUpSpeed);
        // Restarts the hand-up on track 2 from its first frame.
        handUpTrack.setTrackTime(0.0f);
      }
    }
  }
}
