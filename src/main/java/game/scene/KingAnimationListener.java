/*
 * Turns Spine callbacks from the king actor's skeleton into sounds, attachment changes and
 * game-session updates. event reacts to twelve keyed events given at construction, matched by
 * reference. The knife-out event also fells the walking king and bumps and saves the session
 * counter. complete chains the sequence after a kill: crown wearing or throwing, hat getting,
 * dressing, then walking as king with the session reset for phase 2. Other completions reset the
 * player, pause after a spare, or roll the round back after poison before restarting.
 */
package game.scene;

import app.assets.GameSession;
import audio.AudioPlayer;
import util.Scheduler;
import util.Tuning;
import app.dallefen.DeferredTask;
import app.dallefen.GameApp;
import app.util.Preferences;
import app.util.Vibrator;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;
import tasks.DeferredAction;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.EventData;

public final class KingAnimationListener extends AnimationState.AnimationStateAdapter {

  /**
   * Every field is compared by identity with a fired event's data, so each must come from the
   * skeleton data that emits it.
   */
  public final EventData drinkEvent;
  public final EventData throwCupEvent;
  public final EventData jumpDieEvent;
  public final EventData knifeOutEvent;
  public final EventData slowStartEvent;
  public final EventData slowEndEvent;
  public final EventData endKillEvent;
  public final EventData reachCrownEvent;
  public final EventData wearCrownEvent;
  public final EventData takeCloakEvent;
  public final EventData hitGroundEvent;
  public final EventData smileEvent;

  /**
   * Actor whose skeleton, animState, session and state (a PlayerActor) both callbacks use.
   */
  public final KingActor actor;

  public KingAnimationListener(KingActor actor, EventData drinkEvent, EventData throwCupEvent, EventData jumpDieEvent, EventData knifeOutEvent, EventData slowStartEvent, EventData slowEndEvent, EventData endKillEvent, EventData reachCrownEvent, EventData wearCrownEvent, EventData takeCloakEvent, EventData hitGroundEvent, EventData smileEvent) {
    super();
    this.actor = actor;

    this.drinkEvent = drinkEvent;
    this.throwCupEvent = throwCupEvent;
    this.jumpDieEvent = jumpDieEvent;
    this.knifeOutEvent = knifeOutEvent;
    this.slowStartEvent = slowStartEvent;
    this.slowEndEvent = slowEndEvent;
    this.endKillEvent = endKillEvent;
    this.reachCrownEvent = reachCrownEvent;
    this.wearCrownEvent = wearCrownEvent;
    this.takeCloakEvent = takeCloakEvent;
    this.hitGroundEvent = hitGroundEvent;
    this.smileEvent = smileEvent;
  }

  @Override
  public void event(TrackEntry entry, Event event) {
    final KingActor actor = this.actor;

    EventData data = event.getData();
    if (data == drinkEvent) {
      actor.state.drinking = true;

      AudioPlayer.getInstance().play(GameApp.instance.assets.assets.get("sounds/drink.mp3", Sound.class), 2.0f);
    }
    else if (data == throwCupEvent) {
      AudioPlayer.getInstance().play(GameApp.instance.assets.assets.get("sounds/fly_fast.mp3", Sound.class), 1.0f);

      // The glass sound follows 600 ms later through the scheduler, not in this callback.
      Scheduler.schedule(new GlassBreakSoundTask(), 600L);
    }
    else if (data == jumpDieEvent) {
      AudioPlayer.getInstance().play(GameApp.instance.assets.getScreamSound(), 1.0f);
    }
    else if (data == knifeOutEvent) {
      // Removes the attachment from that slot on this actor's skeleton.
      actor.skeleton.findSlot("ban_tay_sau").setAttachment(null);

      // The walking king is reached through the world and cast to KingWalk; its session's counter
      // is incremented and saved before the fall starts.
      KingWalk kingWalk = (KingWalk) actor.session.world.king.actor;
      GameSession session = kingWalk.session;
      session.counter++;
      session.saveRound();
      AudioPlayer.getInstance().play(GameApp.instance.assets.getScreamSound(), 0.5f);

      // Restarts the king's die animation on track 0 from frame zero, then puts the king in the
      // fall-down state.
      TrackEntry track = kingWalk.animState.setAnimation(0, kingWalk.dieAnim, false);
      track.setTrackTime(0.0f);

      King king = kingWalk.state;
      king.setState(King.KingState.FALL_DOWN);
      king.hitGround = true;

      // Weapon 1 keeps the current attachment, and any other value swaps the weapon slot to the
      // name WeaponNames gives for it.
      int weapon = king.weapon;
      if (weapon != 1) {
        kingWalk.skeleton.setAttachment("weapon", WeaponNames.nameOf(weapon));
      }

      Vibrator.getInstance().vibrate(150);

      // knifeLevel 1 selects the plain hit sound; every other level the axe sound. The slowStart event
      // makes the same choice.
      if (actor.state.knifeLevel == 1) {
        AudioPlayer.getInstance().play(GameApp.instance.assets.assets.get("sounds/hit.mp3", Sound.class), 1.0f);
      }
      else {
        AudioPlayer.getInstance().play(GameApp.instance.assets.assets.get("sounds/hit_axe.mp3", Sound.class), 1.0f);
      }
    }
    else if (data == slowStartEvent) {
      if (actor.state.knifeLevel == 1) {
        AudioPlayer.getInstance().play(GameApp.instance.assets.getWhooshSound(), 1.0f);
      }
      else {
        AudioPlayer.getInstance().play(GameApp.instance.assets.getKnifeSound(), 1.0f);
      }

      // The slowStart event starts the fade and the slowEnd event ends it.
      actor.session.fading = true;
    }
    else if (data == slowEndEvent) {
      actor.session.fading = false;
    }
    else if (data == endKillEvent) {
      // Sets the eye and mouth attachments on this actor's skeleton when the kill ends.
      actor.skeleton.setAttachment("eye", "eye_01");
      actor.skeleton.setAttachment("mouth", "mouth_03");
    }
    else if (data == reachCrownEvent) {
      ((KingWalk) actor.world.king.actor).skeleton.findSlot("crown").setAttachment(null);
    }
    else if (data == wearCrownEvent) {
      AudioPlayer.getInstance().play(GameApp.instance.assets.assets.get("sounds/get_crown.mp3", Sound.class), 1.2f);
    }
    else if (data == takeCloakEvent) {
      AudioPlayer.getInstance().play(GameApp.instance.assets.assets.get("sounds/dress_cloth.mp3", Sound.class), 1.2f);

      TrackEntry track;
      final KingWalk kingWalk = (KingWalk) actor.world.king.actor;
      // Marks the king dressed, then replays getNudeAnim from the start at normal speed on track
      // 0.
      kingWalk.state.dressed = true;
      track = kingWalk.animState.setAnimation(0, kingWalk.getNudeAnim, false);
      track.setTrackTime(0.0f);
      track.setTimeScale(1.0f);
    }
    else if (data == hitGroundEvent) {
      AudioPlayer.getInstance().play(GameApp.instance.assets.getHitGroundSound(), 1.0f);
    }
    else if (data == smileEvent) {
      AudioPlayer.getInstance().play(GameApp.instance.assets.assets.get("sounds/hehe.mp3", Sound.class), 1.0f);
    }
  }

  @Override
  public void complete(TrackEntry track) {
    final Animation animation = track.getAnimation();
    final KingActor actor = this.actor;
    final PlayerActor state = actor.state;

    // Either kill animation leads into the same crown choice.
    if (animation == actor.killByKnifeAnimation || animation == actor.killByStickAnimation) {
      // After the kill, a coin flip picks wearing the crown (wearsHat false) or throwing it and
      // getting the hat (wearsHat true).
      if (MathUtils.randomBoolean()) {
        state.wearsHat = false;
        TrackEntry trackEntry = actor.animState.setAnimation(0, actor.wearCrownAnimation, false);
        trackEntry.setTimeScale(1.2f);
        trackEntry.setTrackTime(0.0f);
      }
      else {
        TrackEntry trackEntry = actor.animState.setAnimation(0, actor.throwCrownAnimation, false);
        trackEntry.setTrackTime(0.0f);
        trackEntry.setTimeScale(1.2f);
      }
    }
    else if (animation == actor.throwCrownAnimation) {
      // Throwing the crown leads to getting the hat, and wearsHat records that for the dress step.
      state.wearsHat = true;

      TrackEntry trackEntry = actor.animState.setAnimation(0, actor.getHatAnimation, false);
      trackEntry.setTrackTime(0.0f);
      trackEntry.setTimeScale(1.3f);
    }
    else if (animation == actor.getHatAnimation || animation == actor.wearCrownAnimation) {
      // wearsHat, set by the branches above, decides which dress animation follows.
      if (state.wearsHat) {
        actor.animState.setAnimation(0, actor.dressHatAnimation, false);
      }
      else {
        actor.animState.setAnimation(0, actor.dressCrownAnimation, false);
      }

      // Both dress paths use the DRESS_WITH_CROWN state; inAnimation stays true until a dress
      // animation completes.
      state.setState(PlayerActor.State.DRESS_WITH_CROWN);
      state.hasCrown = false;
      state.dressing = true;
      state.inAnimation = true;
    }
    else if (animation == actor.dressCrownAnimation || animation == actor.dressHatAnimation) {
      // Dressing done: the player walks as king and leaves the animation lock.
      state.setState(PlayerActor.State.WALK_AS_KING);
      state.walkingAsKing = true;
      state.inAnimation = false;

      AudioPlayer.getInstance().switchMusic();

      final GameSession session = state.session;
      // Session reset for the next phase: counter 2, three lives, round 1 saved, mode 1, phase 2
      // and base speed, with gameOver(false) called after the save.
      session.counter = 2;
      session.busy = false;
      session.lives = 3;
      session.targetCaught = false;
      session.paused = false;
      session.mode = 1;
      session.world.player.isSpawning = true;
      session.speed = Tuning.BASE_SPEED;
      session.round = 1;
      session.saveRound();
      session.phase = 2;
      session.gameOver(false);

      // onFirstPlay runs only when the stored play_times is 1, which includes a missing value
      // because the default is 1.
      if (Preferences.getInstance().getPreferences().getInteger("play_times", 1) == 1) {
        GameApp.instance.config.onFirstPlay();
      }

      // The walk away starts only after the session has been reset.
      actor.walkAway();
    }
    else if (animation == actor.dieAnimation || animation == actor.dieHatAnimation) {
      // Either die animation returns the player to its reset state.
      state.reset();
    }
    else if (animation == actor.spareAnimation && !actor.world.isIdle()) {
      state.isLookingBack = false;
    }
    else if (animation == actor.spareAnimation && !state.spared) {
      state.pause();
      // Deferred task 1 receives this listener and runs 1.5 seconds later.
      Scheduler.schedule(new DeferredTask(1, this), 1500L);
    }
    else if (animation == actor.drinkHealthAnimation || animation == actor.drinkHealthHatAnimation) {
      state.reset();

      // The stick is dropped after the reset, and deferred action 2 follows 1.5 seconds later.
      state.holdingStick = false;

      Scheduler.schedule(new DeferredAction(2, this), 1500L);
    }
    else if (animation == actor.drinkPoisonAnimation || animation == actor.drinkPoisonHatAnimation) {
      // Poison restores base speed; a present lover stops escaping, and its track 0 is set to run
      // and then cleared at once.
      actor.session.speed = Tuning.BASE_SPEED;
      final Lover lover = actor.world.lover;
      if (lover != null) {
        final LoverController controller = (LoverController) lover.actor;
        controller.state.escaping = false;
        controller.animState.setAnimation(0, controller.runAnim, true);
        controller.animState.setEmptyAnimation(0, 0.0f);
      }

      final GameSession session = actor.session;
      // Counter 5 drops the round to 0; otherwise the round goes down by one, so round 3 becomes
      // 2, before restart(false).
      if (session.counter == 5) {
        session.round = 0;
      }
      else {
        session.round--;
      }
      session.restart(false);

      // The actor dies after the session has restarted.
      actor.die();
    }
  }
}
