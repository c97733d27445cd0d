/*
 * Reacts to Spine animation callbacks from the arrest scene's soldier skeleton. It turns animation
 * completions and keyed events into changes on the scene's GuardActor, the game session and the
 * player. complete decides what follows a finished hand-up: an arrest when the target is caught or
 * the player looks back, a kill when the world is neither stopped nor idle, and otherwise a plain
 * clear. It also chains the kill animation into walking out. event handles the five event types
 * given at construction, matched by reference, and ignores all of them once the guard is finished
 * or the target caught.
 */
package game.scene;

import audio.AudioPlayer;
import app.dallefen.GameApp;
import app.util.Vibrator;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.EventData;

public final class ArrestAnimationListener extends AnimationState.AnimationStateAdapter {

  /**
   * Scene whose animState, tracks and animations both callbacks read and change.
   */
  public final ArrestScene scene;
  /**
   * Each EventData is compared by identity with the fired event's data, so these must be the
   * objects returned by the same skeleton data.
   */
  public final EventData killDoneEvent;
  public final EventData shakeHandEvent;
  public final EventData endShakeHandEvent;
  public final EventData slowStartEvent;
  public final EventData slowEndEvent;

  public ArrestAnimationListener(ArrestScene scene, EventData killDoneEvent,
      EventData shakeHandEvent, EventData endShakeHandEvent,
      EventData slowStartEvent, EventData slowEndEvent) {
    this.scene = scene;
    this.killDoneEvent = killDoneEvent;
    this.shakeHandEvent = shakeHandEvent;
    this.endShakeHandEvent = endShakeHandEvent;
    this.slowStartEvent = slowStartEvent;
    this.slowEndEvent = slowEndEvent;
  }

  @Override
  public void complete(TrackEntry entry) {
    final Animation animation = entry.getAnimation();
    final ArrestScene scene = this.scene;
    final Animation handUpAnim = scene.handUpAnim;

    // Checked first, so a caught target takes priority over the looking-back branches below: the
    // hand-up track is cleared and the guard is marked arrested and turned.
    if (animation == handUpAnim && !scene.state.finished && scene.session.targetCaught) {
      scene.animState.setEmptyAnimation(scene.handUpTrack.getTrackIndex(), 0.0f);

      final GuardActor state = scene.state;
      state.shaking = false;
      state.arrested = true;
      state.waiting = false;
      state.turned = true;
      return;
    }

    if (animation == handUpAnim && !scene.world.player.isLookingBack) {
      if (!scene.world.isStopped() && !scene.world.isIdle()) {
        scene.world.stop();
        // Clearing tracks 0 and 2 stops the walk and the hand-up, so the kill plays alone on track
        // 1.
        scene.animState.setEmptyAnimation(0, 0.0f);
        scene.animState.setEmptyAnimation(2, 0.0f);

        final GuardActor state = scene.state;
        state.setState(GuardActor.State.KILL);

        AudioPlayer.getInstance().play(GameApp.instance.assets.getKnifeSound(), 1.0f);

        state.world.session.multiplier = 2;
        state.waiting = false;
        state.knockedBack = true;
        state.killing = true;
        state.shaking = false;

        // Stored on the scene so the kill_done event can later retime it; it starts at double
        // speed and that event slows it to 1.8.
        scene.killTrack = scene.animState.setAnimation(1, scene.killAnim, false);
        scene.killTrack.setTrackTime(0.0f);
        scene.killTrack.setTimeScale(2f);
      }
      else {
        // World stopped or idle: the hand-up is dropped without a kill, and clearing waiting lets
        // updateScene raise the hand again once progress reaches nextEvent.
        scene.animState.setEmptyAnimation(scene.handUpTrack.getTrackIndex(), 0.0f);
        scene.state.waiting = false;
      }
    }
    else if (animation == handUpAnim && scene.world.player.isLookingBack) {
      final GuardActor state = scene.state;
      state.arrested = true;
      state.waiting = false;

      AudioPlayer.getInstance().play(GameApp.instance.assets.getHuytsaoSound(), 0.5f);

      // Schedules the next hand-up 100 to 400 units ahead, inclusive: random 250 with unit 2 and
      // progress 1000 gives nextEvent 1500.
      state.nextEvent = MathUtils.random(100, 400) * state.unit + state.progress;

      scene.animState.setEmptyAnimation(scene.handUpTrack.getTrackIndex(), 0.0f);
    }
    else if (animation == scene.killAnim) {
      final GuardActor state = scene.state;
      state.setState(GuardActor.State.WALK_OUT_SCENE);
      state.walkingOut = true;
      // The kill finished, so track 1 is cleared and the walk-out loops on track 3 at triple
      // speed.
      scene.animState.setEmptyAnimation(1, 0.0f);
      final TrackEntry walkOut = scene.animState.setAnimation(3, scene.walkOutSceneAnim, true);
      walkOut.setTimeScale(3.0f);
    }
  }

  @Override
  public void event(TrackEntry entry, Event event) {
    final ArrestScene scene = this.scene;
    final GuardActor state = scene.state;
    // Once the guard is finished or the target is caught, no event changes any state.
    if (state.finished || scene.session.targetCaught) {
      return;
    }

    final EventData eventData = event.getData();
    // Relies on killTrack having been set when the kill animation started in complete; only that
    // path assigns it.
    if (eventData == killDoneEvent) {
      scene.killTrack.setTimeScale(1.8f);

      AudioPlayer.getInstance().play(GameApp.instance.assets.assets.get("sounds/hit_axe.mp3", Sound.class), 1.0f);

      Vibrator.getInstance().vibrate(150);

      state.knockedBack = false;
      state.killed = true;
      state.world.player.lieDown();
    }
    else if (eventData == shakeHandEvent) {
      // While shaking is true, updateScene skips its looking-back arrest.
      state.shaking = true;
    }
    else if (eventData == endShakeHandEvent) {
      state.shaking = false;
      state.turned = false;
    }
    else if (eventData == slowStartEvent) {
      // slow_start and slow_end bracket session.fading, which is true between the two events.
      scene.session.fading = true;
    }
    else if (eventData == slowEndEvent) {
      scene.session.fading = false;
    }
  }
}
