/*
 * Runs one libGDX game screen. Each frame, updateGame prunes dead world entities, advances the
 * player, king and walkers, and checks the six catchable targets to decide which one, if any, is
 * caught this round. It then updates the world and the view and ticks a sixty-second clock. render
 * draws the scrolling backdrop, the props, the characters in a layer order that depends on
 * player.isSpawning, and the HUD, all inside one batch begin/end pair. GameSession is the shared
 * state: phase, paused, targetCaught, catchKind, step and the clock are written by the update pass
 * and read by render. The screen is also its own InputProcessor: show installs it on first launch,
 * backToGame hands input to a Stage and returns to phase 1, and touchUp cancels a charge.
 */
package app.game;

import base.BaseScreen;
import prefs.FlagStore;

import tasks.NoAdsOrPoisonerTask;

import app.util.Preferences;
import app.util.Vibrator;

import app.dallefen.GameApp;

import app.assets.GameRenderer;
import app.assets.GameSession;
import app.assets.GameWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.TimeUtils;
import tasks.BomberHandTask;

import game.scene.Background;
import game.scene.BedEntity;
import game.scene.BomberEnemy;
import game.scene.ChestEntity;
import game.scene.DelayedAction;
import game.scene.Flower;
import game.scene.GoldCoin;
import game.scene.ArrestScene;
import game.scene.KingActor;
import game.scene.GuardActor;
import game.scene.Lover;
import game.scene.LoverController;
import game.scene.KnightSprite;
import game.scene.MusicianActor;
import game.scene.PictureFlyer;
import game.scene.PlayerActor;
import game.scene.PoisonerActor;
import game.scene.RemFloater;
import game.scene.SpinningEntity;
import game.scene.Tiger;
import game.scene.TigerBrain;
import game.scene.Walker;
import game.scene.WindowEntity;

import com.esotericsoftware.spine.AnimationState;
import audio.AudioPlayer;
import util.Scheduler;
import util.Tuning;

import java.util.ArrayList;
import tasks.FailOrTutorialTask;
import tasks.JailTask;
import tasks.MusicTask;

/**
 * Combines the libGDX screen lifecycle from BaseScreen with raw input callbacks, so one object
 * both simulates and receives keys and touches while it is the active processor.
 */
public final class GameScreen extends BaseScreen implements InputProcessor {

  /**
   * Created in show, so it is null until the screen is first shown; backToGame depends on that
   * having happened.
   */
  public Stage stage;
  /**
   * The menu backdrop image. backToGame adds it to the stage.
   */
  public Image background;
  /**
   * The single session shared with the renderer; all round, phase and clock state lives here.
   */
  public GameSession gameState;
  public GameRenderer view;

  public GameScreen() {
    // The renderer gets the same session instance, so both passes see one set of flags.
    gameState = new GameSession();
    view = new GameRenderer(gameState);
  }

  @Override
  public void hide() {
    // Stops the music rather than pausing it, so leaving the screen does not keep a paused track
    // around.
    AudioPlayer.getInstance().stopMusic();
  }

  @Override
  public boolean keyDown(int keycode) {
    // BACK is ignored while the session is busy. Otherwise the game pauses, the music pauses and
    // control returns to the menu. The method returns false either way.
    if (keycode == Keys.BACK && !gameState.busy) {
      gameState.paused = true;
      AudioPlayer.getInstance().pauseMusic();
      backToGame();
    }
    return false;
  }

  @Override
  public void pause() {
    AudioPlayer.getInstance().pauseMusic();
    // Lifecycle pause from the platform also pauses the music and forwards to the settings object.
    GameApp.instance.settings.pause();
  }

  @Override
  public void updateGame(float timeStep) {
    // The step comes from the Gdx frame delta, not the timeStep parameter, and is capped at 1/30
    // s. A 0.1 s hitch therefore advances the world by only 0.0333 s.
    float clampedDt = Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f);
    // Session speed scales the step: at speed 2, a 0.02 s frame becomes 0.04.
    float scaledDt = clampedDt * gameState.getSpeed();
    // Pausing returns before anything moves. The clock further down is also skipped, but it counts
    // wall time, so the paused span is still counted once updates resume.
    if (gameState.paused) return;
    // Dividing by getSpeed undoes the speed scaling, so the fade runs at clamped real time times
    // fadeRate. With dt 0.02 and fadeRate 2, elapsedTime grows by 0.04 at any speed.
    if (gameState.fading) gameState.elapsedTime += scaledDt / gameState.getSpeed() * gameState.fadeRate;
    GameWorld world = gameState.world;

    // Prunes entities marked not alive. Dead knights, coins and chests are replaced by a fresh
    // instance, so those lists keep their length. The other lists shrink.
    try {
      // Each list is walked by index. Removing at i and decrementing i makes the element that
      // shifted into slot i get checked next. Null entries are skipped and left in place.
      for (int i = 0; i < world.pictures.size(); i++) {
        if (world.pictures.get(i) == null) continue;
        if (!world.pictures.get(i).alive) world.pictures.remove(i--);
      }
      for (int i = 0; i < world.knights.size(); i++) {
        if (world.knights.get(i) == null) continue;
        if (!world.knights.get(i).alive) {
          world.knights.remove(i--);
          // The replacement is appended at the end, so this same loop will also visit it before
          // finishing.
          KnightSprite knight = new KnightSprite(world, world.firstRun);
          world.knights.add(knight);
        }
      }
      for (int i = 0; i < world.goldCoins.size(); i++) {
        if (world.goldCoins.get(i) == null) continue;
        if (!world.goldCoins.get(i).alive) {
          world.goldCoins.remove(i--);
          GoldCoin coin = new GoldCoin(world, world.firstRun);
          world.goldCoins.add(coin);
        }
      }
      for (int i = 0; i < world.chests.size(); i++) {
        if (world.chests.get(i) == null) continue;
        if (!world.chests.get(i).alive) {
          world.chests.remove(i--);
          ChestEntity chest = new ChestEntity(world, world.firstRun);
          world.chests.add(chest);
        }
      }
      for (int i = 0; i < world.floaters.size(); i++) {
        if (world.floaters.get(i) == null) continue;
        if (!world.floaters.get(i).alive) world.floaters.remove(i--);
      }
      for (int i = 0; i < world.windows.size(); i++) {
        if (world.windows.get(i) == null) continue;
        if (!world.windows.get(i).alive) world.windows.remove(i--);
      }
      for (int i = 0; i < world.beds.size(); i++) {
        if (world.beds.get(i) == null) continue;
        if (!world.beds.get(i).alive) world.beds.remove(i--);
      }
      for (int i = 0; i < world.walkers.size(); i++) {
        if (world.walkers.get(i) == null) continue;
        if (!world.walkers.get(i).alive) world.walkers.remove(i--);
      }
      for (int i = 0; i < world.spinners.size(); i++) {
        if (world.spinners.get(i) == null) continue;
        if (!world.spinners.get(i).alive) world.spinners.remove(i--);
      }
      // Single-slot characters are set to null, and every later block guards on null, so a dead
      // character drops out of both update and render.
      if (world.guard != null && !world.guard.alive) world.guard = null;
      if (world.lover != null && !world.lover.alive) world.lover = null;
      if (world.bomber != null && !world.bomber.alive) world.bomber = null;
      if (world.poisoner != null && !world.poisoner.alive) world.poisoner = null;
      if (world.tiger != null && !world.tiger.alive) world.tiger = null;
      // The bird slot is also cleared once it is done, even while still alive.
      if (world.bird != null && (!world.bird.alive || world.bird.isDone)) world.bird = null;
      if (world.king != null && !world.king.alive) world.king = null;
    } catch (Exception e) {}

    // After any target is caught (targetCaught), player movement stops advancing.
    if (!world.session.targetCaught) world.player.advance(scaledDt);
    // While the player is caught but not yet arrested, two helpers are added on every frame this
    // holds. It stops once a walker sets isArrested.
    if (world.player.caught && !world.player.isArrested) {
      world.addHelper();
      world.addHelper();
    } else if (world.session.secondsLeft <= 0 && !world.player.isSpawning) {
      if (world.king != null) world.king.screaming = true;
      world.player.caught = true;
    }

    // The king advances before its scream is checked. A screaming king cancels a charge in
    // progress and catches the player in the same frame.
    if (world.king != null) {
      world.king.advance(scaledDt);
      if (world.king.screaming && world.player.charging) {
        world.player.charging = false;
        world.player.caught = true;
      }
      // Screaming is allowed only while the player is airborne, no knife is active and more than 1
      // remains on the clock.
      world.king.canScream = !world.player.isSpawning && !world.player.killed && world.session.secondsLeft > 1;
    }

    // Each walker heads for whichever caught target applies, checked in the order guard, tiger,
    // poisoner, lover, bomber. Only the first match acts. A walker not facing left triggers at the
    // larger offset and also starts the target's finishing state. Any other walker only starts
    // moving, at a smaller offset. With killWidth 110, that is x + 50 versus x + about 39.3
    // against the center.
    for (Walker walker : world.walkers) {
      // Each walker advances before its checks, so its position this frame is the one compared.
      walker.advance(scaledDt);
      if (world.session.targetCaught) {
        if (world.guard != null && world.guard.finished) {
          if (!walker.facingLeft && walker.position.x + world.guard.arrestWidth / 2.2f >= world.guard.getCenter().x) {
            walker.moving = true;
            world.guard.isRetreating = true;
          } else if (walker.position.x + world.guard.arrestWidth / 2.8f >= world.guard.getCenter().x) {
            walker.moving = true;
          }
        } else if (world.tiger != null && world.tiger.isCaught) {
          if (!walker.facingLeft && walker.position.x + world.tiger.arrestWidth / 2.2f >= world.tiger.getCenter().x) {
            walker.moving = true;
            world.tiger.isRushing = true;
          } else if (walker.position.x + world.tiger.arrestWidth / 2.8f >= world.tiger.getCenter().x) {
            walker.moving = true;
          }
        } else if (world.poisoner != null && world.poisoner.watching) {
          // Poisoner thresholds use skinWidth. With skinWidth 90, a right-facing walker triggers
          // at x + 60 and others start moving at x + 45.
          if (!walker.facingLeft && walker.position.x + world.poisoner.skinWidth / 1.5f >= world.poisoner.getCenter().x) {
            walker.moving = true;
            world.poisoner.leaving = true;
          } else if (walker.position.x + world.poisoner.skinWidth / 2.0f >= world.poisoner.getCenter().x) {
            walker.moving = true;
          }
        } else if (world.lover != null && world.lover.arrested) {
          // Lover thresholds are tighter. With arrestWidth 90, that is x + 30 for a right-facing
          // walker versus about x + 25.7 for others.
          if (!walker.facingLeft && walker.position.x + world.lover.arrestWidth / 3f >= world.lover.getCenter().x) {
            walker.moving = true;
            world.lover.dragged = true;
          } else if (walker.position.x + world.lover.arrestWidth / 3.5f >= world.lover.getCenter().x) {
            walker.moving = true;
          }
        } else if (world.bomber != null && world.bomber.stopped) {
          // Bomber thresholds are the widest. With bombWidth 60, that is x + 50 versus x + 40.
          if (!walker.facingLeft && walker.position.x + world.bomber.bombWidth / 1.2f >= world.bomber.getCenter().x) {
            walker.moving = true;
            // step is 0 here when the bomber catch below happened in round 7. That case plays the
            // bomb arrest clip on track 4 from its start at 1.5x speed.
            if (world.session.step == 0) {
              MusicianActor bomberActor = world.bomber.actor;
              bomberActor.state.setState(BomberEnemy.BomberState.ARREST);
              bomberActor.state.dead = true;
              bomberActor.state.fleeing = false;
              // Track 4 is set without looping. The returned entry is rewound to time 0 and sped
              // up.
              AnimationState.TrackEntry entry = bomberActor.animState.setAnimation(4, bomberActor.arrestBombAnim, false);
              entry.setTrackTime(0);
              entry.setTimeScale(1.5f);
            } else {
              MusicianActor bomberActor = world.bomber.actor;
              bomberActor.state.setState(BomberEnemy.BomberState.ARREST);
              bomberActor.state.dead = true;
              bomberActor.state.fleeing = false;
              // Other rounds put the plain arrest clip on the same track 4 at default speed, with
              // no rewind.
              bomberActor.animState.setAnimation(4, bomberActor.arrestAnim, false);
            }
          } else if (walker.position.x + world.bomber.bombWidth / 1.5f >= world.bomber.getCenter().x) {
            walker.moving = true;
          }
        }
      } else {
        // With no target caught, walkers close on the player instead, measured against the
        // player's right bound rather than a center. The right-facing trigger sets isArrested,
        // which ends the helper adding above, and records catch kind 2.
        if (world.player.caught) {
          if (!walker.facingLeft && walker.position.x + world.player.arrestWidth / 1.5f >= world.player.getRightBound().x) {
            walker.moving = true;
            world.player.isArrested = true;
            world.session.catchKind = 2;
          } else if (walker.position.x + world.player.arrestWidth / 1.8f >= world.player.getRightBound().x) {
            walker.moving = true;
          }
        }
      }
    }

    // The target blocks run after the walkers, so a catch made this frame reaches the walker logic
    // only on the next frame. The checks run in the order guard, lover, bomber, tiger, poisoner,
    // bird, and that order decides which target wins when two qualify in the same frame.
    if (world.guard != null) {
      world.guard.advance(scaledDt);
      // Each target can be caught only while targetCaught is false. Whichever catch block fires first
      // in a frame blocks every later one, and the catch holds for the rest of the round.
      if (!world.isStopped() && world.player.isLookingBack && !world.guard.killed && !world.guard.finished && world.guard.shaking && !world.session.targetCaught) {
        world.session.targetCaught = true;
        ArrestScene arrestScene = world.guard.actor;
        // Clears the two eye-ball attachments by setting them to null and swaps the head
        // attachment; render draws the skeleton with these changes.
        arrestScene.skeleton.setAttachment("front_eye_ball", null);
        arrestScene.skeleton.setAttachment("back_eye_ball", null);
        arrestScene.skeleton.setAttachment("head", "head_03");
        arrestScene.state.finished = true;
        // Each target writes its own catch kind: guard 3, tiger 4, poisoner 5, bird 6, bomber 7,
        // lover 8.
        world.session.catchKind = 3;
        // Each target has its own round where step resets to 0: guard 2, tiger 3, bird 4, poisoner
        // 5, lover 6, bomber 7. Otherwise step drops by one: in round 3, a guard catch takes step
        // 5 to 4.
        world.session.step = world.session.round == 2 ? 0 : world.session.step - 1;
        AudioPlayer.getInstance().play(GameApp.instance.assets.getCatchSound(), 1.2f);
        Vibrator.getInstance().vibrate(100);
        world.addHelper();
        world.addHelper();
      }
    }

    if (world.lover != null) {
      world.lover.advance(scaledDt);
      // A lover can be caught only while standing and not whispering, and only once, since
      // arrested blocks a repeat.
      if (!world.isStopped() && world.player.isLookingBack && !world.lover.whispering && !world.lover.arrested && world.lover.standing && !world.session.targetCaught) {
        LoverController loverController = world.lover.actor;
        loverController.skeleton.setAttachment("head", "head2");
        loverController.state.arrested = true;
        loverController.state.running = false;
        world.session.targetCaught = true;
        world.session.catchKind = 8;
        world.session.step = (world.session.round == 6) ? 0 : world.session.step - 1;
        AudioPlayer.getInstance().play(GameApp.instance.assets.getCatchSound(), 1.2f);
        Vibrator.getInstance().vibrate(100);
        world.addHelper();
        world.addHelper();
      }
    }

    if (world.bomber != null) {
      world.bomber.advance(scaledDt);
      // Catching the bomber also requires it to be alarmed and not poisoned. stopped blocks a
      // second catch, and a later stopped test makes walkers carry out the arrest.
      if (!world.isStopped() && world.player.isLookingBack && !world.bomber.poisoned && !world.bomber.stopped && world.bomber.alarmed && !world.session.targetCaught) {
        MusicianActor bomberActor = world.bomber.actor;
        bomberActor.state.stopped = true;
        bomberActor.skeleton.setAttachment("head", "head02");
        // The hand task receives the bomber's actor and is scheduled with a delay argument of
        // 1000; the flags set below take effect at once.
        Scheduler.schedule(new BomberHandTask(2, bomberActor), 1000);
        world.session.targetCaught = true;
        world.session.catchKind = 7;
        world.session.step = (world.session.round == 7) ? 0 : world.session.step - 1;
        AudioPlayer.getInstance().play(GameApp.instance.assets.getCatchSound(), 1.2f);
        Vibrator.getInstance().vibrate(100);
        world.addHelper();
        world.addHelper();
      }
    }

    if (world.tiger != null) {
      world.tiger.advance(scaledDt);
      // The tiger is catchable only while stunned. isCaught is later what the walker loop reads
      // for this target.
      if (!world.isStopped() && world.player.isLookingBack && world.tiger.isStunned && !world.tiger.isCaught && !world.session.targetCaught) {
        world.session.targetCaught = true;
        world.tiger.isCaught = true;
        world.session.catchKind = 4;
        world.session.step = world.session.round == 3 ? 0 : world.session.step - 1;
        AudioPlayer.getInstance().play(GameApp.instance.assets.getCatchSound(), 1.2f);
        Vibrator.getInstance().vibrate(100);
        world.addHelper();
        world.addHelper();
      }
    }

    if (world.poisoner != null) {
      world.poisoner.advance(scaledDt);
      if (!world.isStopped() && world.player.isLookingBack && world.poisoner.sleeping && !world.poisoner.watching && !world.session.targetCaught) {
        PoisonerActor poisonerActor = world.poisoner.actor;
        poisonerActor.state.watching = true;
        poisonerActor.skeleton.setAttachment("head", "head2");
        // The poisoner task gets the actor and the same delay argument as the bomber task.
        Scheduler.schedule(new NoAdsOrPoisonerTask(2, poisonerActor), 1000);
        world.session.targetCaught = true;
        world.session.catchKind = 5;
        world.session.step = (world.session.round == 5) ? 0 : world.session.step - 1;
        AudioPlayer.getInstance().play(GameApp.instance.assets.getCatchSound(), 1.2f);
        Vibrator.getInstance().vibrate(100);
        world.addHelper();
        world.addHelper();
      }
    }

    if (world.bird != null) {
      world.bird.advance(scaledDt);
      if (!world.isStopped() && world.player.isLookingBack && world.bird.isAttacking && !world.bird.isDone && !world.session.targetCaught) {
        // Marking the bird done and not alive makes the pruning step null it on the next
        // frame. Unlike the other catches, this one adds no helpers and plays its sound by asset
        // path.
        world.bird.isDone = true;
        world.bird.alive = false;
        world.session.targetCaught = true;
        world.session.catchKind = 6;
        world.session.step = world.session.round == 4 ? 0 : world.session.step - 1;
        AudioPlayer.getInstance().play(GameApp.instance.assets.assets.get("sounds/catch_no_footstep.mp3", Sound.class), 1.2f);
        Vibrator.getInstance().vibrate(100);
        // Instead of helpers, the bird catch schedules a JailTask over the whole world.
        Scheduler.schedule(new JailTask(2, world), 1000);
      }
    }

    // The world update runs after all catch decisions, so it sees this frame's flags.
    world.update(scaledDt);
    // Once the bomber starts dropping, every other target switches to its escape state and the
    // bird is removed outright.
    if (world.bomber != null && world.bomber.dropping) {
      if (world.guard != null) world.guard.isExiting = true;
      if (world.tiger != null) world.tiger.isAttacking = true;
      if (world.bird != null) world.bird = null;
      if (world.lover != null) world.lover.floating = true;
      if (world.poisoner != null) world.poisoner.falling = true;
    }

    // 60-second round countdown
    int phase = gameState.phase;
    // Only phases 2 and 3 pass both tests. The clock stops once elapsedSeconds reaches 60, so the
    // final write leaves secondsLeft at 0.
    if (phase != 1 && phase != 4 && phase != 5
            && gameState.world.player.canMove() && 60 - gameState.elapsedSeconds > 0
            && gameState.world.player.interactable) {
      if (gameState.phase == 3 || gameState.phase == 2) {
        // The division by 1000 gives whole seconds from the start time. For example, 12,345 ms
        // gives 12, so the clock shows 48.
        gameState.elapsedSeconds = TimeUtils.timeSinceMillis(gameState.startMillis) / 1000;
        gameState.secondsLeft = 60 - gameState.elapsedSeconds;
      }
    }

    // The view updates last with the same scaled step, after all state for the frame is settled.
    this.view.update(scaledDt);
  }

  @Override
  public void render(float dt) {
    // Runs the base render first; everything below draws within one batch begin/end.
    super.render(dt);
    view.camera.update();
    // The camera is updated before its combined matrix is copied into the batch, so this frame's
    // scroll is used.
    GameApp.instance.getBatch().setProjectionMatrix(view.camera.combined);
    GameApp.instance.getBatch().begin();
    // The monochrome shader stays on the batch for the whole pass, including the HUD.
    GameApp.instance.getBatch().setShader(view.monochromeShader);
    // While the player is leaving, gray rises by 0.05 per frame until it reaches about 0.95,
    // roughly 19 or 20 frames from 0. In phase 4 the gray is left wherever it stopped.
    if (view.world.player != null && view.world.player.isLeaving && view.grayAmount < 0.95f) {
      view.grayAmount += 0.05f;
      view.monochromeShader.setUniformf("u_amount", view.grayAmount);
    } else if (view.world.player != null && view.world.player.isLeaving == false && view.game.phase != 4) {
      view.grayAmount = 0;
      view.monochromeShader.setUniformf("u_amount", 0f);
    }

    PolygonSpriteBatch batch = GameApp.instance.getBatch();
    Background scroll = view.world.scroll;
    // The backdrop tiles are opaque, so blending is switched off for them and switched on again
    // before any sprite with alpha.
    batch.disableBlending();
    // Four wall tiles are laid side by side from scrollOffset, each skyWidth wide. With offset
    // −100 and width 500, they start at −100, 400, 900 and 1400. The bottom sits 20 scaled units
    // below the ground top, so the wall overlaps the ground.
    batch.draw(scroll.wallRegion, scroll.scrollOffset, scroll.groundTileHeight - GameApp.instance.assets.scale * 20f, scroll.skyWidth, GameApp.instance.assets.screenHeight);
    batch.draw(scroll.wallRegion, scroll.scrollOffset + scroll.skyWidth, scroll.groundTileHeight - GameApp.instance.assets.scale * 20f, scroll.skyWidth, GameApp.instance.assets.screenHeight);
    batch.draw(scroll.wallRegion, scroll.skyWidth * 2f + scroll.scrollOffset, scroll.groundTileHeight - GameApp.instance.assets.scale * 20f, scroll.skyWidth, GameApp.instance.assets.screenHeight);
    batch.draw(scroll.wallRegion, 3f * scroll.skyWidth + scroll.scrollOffset, scroll.groundTileHeight - GameApp.instance.assets.scale * 20f, scroll.skyWidth, GameApp.instance.assets.screenHeight);
    // Three ground tiles sit at y 0, also starting at scrollOffset, and cover the lower edge of
    // the wall.
    batch.draw(scroll.groundRegion, scroll.scrollOffset, 0f, scroll.groundTileWidth, scroll.groundTileHeight);
    batch.draw(scroll.groundRegion, scroll.scrollOffset + scroll.groundTileWidth, 0f, scroll.groundTileWidth, scroll.groundTileHeight);
    batch.draw(scroll.groundRegion, scroll.groundTileWidth * 2f + scroll.scrollOffset, 0f, scroll.groundTileWidth, scroll.groundTileHeight);
    batch.enableBlending();

    // Props draw in a fixed order (windows, pictures, beds, floaters, coins, knights, chests), so
    // later kinds appear on top. Dead entries still in a list are skipped until the next prune.
    for (WindowEntity window : view.world.windows)
      if (window.alive) batch.draw(window.windowRegion, window.position.x, window.position.y, window.width, window.height);

    for (PictureFlyer picture : view.world.pictures) if (picture.alive) batch.draw(picture.picture, picture.position.x, picture.position.y, picture.width, picture.height);
    for (BedEntity bed : view.world.beds) if (bed.alive) batch.draw(bed.bedRegion, bed.position.x, bed.position.y, bed.width, bed.height);
    for (RemFloater floater : view.world.floaters) if (floater.alive) batch.draw(floater.remRegion, floater.position.x, floater.position.y, floater.width, floater.height);
    for (GoldCoin coin : view.world.goldCoins) if (coin.alive) batch.draw(coin.coinRegion, coin.position.x, coin.position.y, coin.width, coin.height);
    for (KnightSprite knight : view.world.knights) if (knight.alive) batch.draw(knight.knightRegion, knight.position.x, knight.position.y, knight.width, knight.height);
    for (ChestEntity chest : view.world.chests) if (chest.alive) batch.draw(chest.chestRegion, chest.position.x, chest.position.y, chest.width, chest.height);
    if (view.world.poisoner != null) if (view.world.poisoner.actor != null) view.world.poisoner.actor.draw(batch);
    if (view.world.bird != null) if (view.world.bird.actor != null) {
      view.world.bird.actor.skeletonRenderer.draw(batch, view.world.bird.actor.skeleton);
      // The skeleton's slots may set another blend function. This resets the batch to plain
      // alpha blending after the skeleton draw, so later sprites do not inherit another blend
      // function.
      batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    }
    // The king is drawn here, under the characters, only when it is not hidden. The hidden case
    // is drawn last, above everything.
    if (view.world.king != null) if (view.world.king.actor != null) if (!view.world.king.hidden) view.world.king.actor.draw(batch);

    // While spawning, the layer order is walker 0, guard, poisoner, bird, player, bomber, tiger,
    // lover, walker 1. Otherwise only walker 1, the player and walker 0 are drawn here.
    if (view.world.player.isSpawning) {
      // An exception here skips only walker 0; the target drawing below still runs.
      try {
        if (view.world.walkers.size() > 0 && view.world.walkers.get(0) != null)
          if (view.world.walkers.get(0).actor != null) view.world.walkers.get(0).actor.draw(batch);
      } catch (Exception e) {}

      if (view.world.guard != null) if (view.world.guard.actor != null) {
        ArrestScene arrestScene = view.world.guard.actor;
        GuardActor guard = arrestScene.state;
        // The guard has three poses. Arrested shows particles plus a still region bobbing by
        // motion.offset times 30. Retreating shows the arrest region at arrest size. Anything else
        // draws the skeleton and then resets the blend function.
        if (guard.alive) {
          if (guard.arrested) {
            arrestScene.particles.draw(batch);
            batch.draw(arrestScene.secondaryRegion, arrestScene.state.position.x, arrestScene.state.position.y - arrestScene.motion.offset * 30f, arrestScene.state.width, arrestScene.state.height);
          } else if (guard.isRetreating) {
            batch.draw(arrestScene.arrestRegion, guard.position.x, guard.position.y - arrestScene.motion.offset * 30f, guard.arrestWidth, guard.arrestHeight);
          } else {
            arrestScene.skeletonRenderer.draw(batch, arrestScene.skeleton);
            batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
          }
        }
      }
      if (view.world.poisoner != null) if (view.world.poisoner.actor != null) view.world.poisoner.actor.draw(batch);
      if (view.world.bird != null) if (view.world.bird.actor != null) {
        view.world.bird.actor.skeletonRenderer.draw(batch, view.world.bird.actor.skeleton);
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
      }
      if (view.world.player.actor != null) view.world.player.actor.render(batch);
      if (view.world.bomber != null) if (view.world.bomber.actor != null) {
        MusicianActor bomberActor = view.world.bomber.actor;
        BomberEnemy bomber = bomberActor.state;
        // The origins are half of each size, so rotation turns about the center. A head 40 wide
        // gets origin x 20.
        float headWidth = bomber.headWidth;
        float headOriginX = headWidth / 2f;
        float headHeight = bomber.headHeight;
        float headOriginY = headHeight / 2f;
        float bodyOriginX = bomber.bombWidth / 2f;
        float bodyOriginY = bomber.bombHeight / 2f;
        // A waiting bomber draws particles and a bobbing body region. A dropping bomber draws head
        // and body as separate rotated regions, with the last draw argument giving the angle.
        // Otherwise the skeleton is drawn.
        if (bomber.alive) {
          if (bomber.waiting) {
            bomberActor.particles.draw(batch);
            batch.draw(bomberActor.bodyRegion, bomberActor.state.position.x, bomberActor.state.position.y - bomberActor.motion.offset * 20f, bomberActor.state.bombWidth, bomberActor.state.bombHeight);
          } else if (bomber.dropping) {
            batch.draw(bomberActor.headRegion, bomber.drawPosition.x, bomber.drawPosition.y, headOriginX, headOriginY, headWidth, headHeight, 1f, 1f, bomber.energy);
            batch.draw(bomberActor.skinRegion, bomberActor.state.position.x, bomberActor.state.position.y, bodyOriginX, bodyOriginY, bomberActor.state.bodyWidth, bomberActor.state.bodyHeight, 1f, 1f, bomberActor.state.ticks);
          } else {
            bomberActor.skeletonRenderer.draw(batch, bomberActor.skeleton);
            batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
          }
        }
      }
      if (view.world.tiger != null) if (view.world.tiger.actor != null) {
        TigerBrain tigerBrain = view.world.tiger.actor;
        Tiger tiger = tigerBrain.state;
        if (tiger.alive) {
          // The tiger has four poses chosen in order: hit, pissing, rushing, then the skeleton.
          // Each is offset by its own bob factor or fixed shift.
          if (tiger.isHit) {
            TextureRegion keyFrame = tigerBrain.hitAnimation.getKeyFrame(tiger.stateTime);
            // The run frame is picked from the tiger's state time and drawn 50 * scale left of its
            // position.
            batch.draw(keyFrame, tigerBrain.state.position.x - GameApp.instance.assets.scale * 50f, tigerBrain.state.position.y - tigerBrain.motion.offset * 20f, tigerBrain.state.hitWidth, tigerBrain.state.hitHeight);
          } else if (tiger.isPissing) {
            batch.draw(tigerBrain.pissRegion, tiger.position.x, tiger.position.y - tigerBrain.motion.offset * 10f, tiger.pissWidth, tiger.pissHeight);
          } else if (tiger.isRushing) {
            batch.draw(tigerBrain.arrestRegion, tiger.position.x, tiger.position.y - GameApp.instance.assets.scale * 20f, tiger.arrestWidth, tiger.arrestHeight);
          } else {
            tigerBrain.skeletonRenderer.draw(batch, tigerBrain.skeleton);
          }
          // The blend reset follows every tiger pose, not only the skeleton pose.
          batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        }
      }
      if (view.world.lover != null) if (view.world.lover.actor != null) {
        LoverController loverController = view.world.lover.actor;
        Lover lover = loverController.state;
        if (lover.alive) {
          // A turned lover shows particles and a bobbing region. A dragged lover shows the hand
          // region. Otherwise the skeleton is drawn, with heart particles beneath it while
          // whispering.
          if (lover.turned) {
            loverController.musicianParticles.draw(batch);
            batch.draw(loverController.whisperRegion, loverController.state.position.x, loverController.state.position.y - loverController.motion.offset * 30f, loverController.state.whisperWidth, loverController.state.whisperHeight);
          } else if (lover.dragged) {
            batch.draw(loverController.handRegion, lover.position.x, lover.position.y - loverController.motion.offset * 50f, lover.arrestWidth, lover.arrestHeight);
          } else {
            if (lover.whispering) {
              loverController.heartParticles.draw(batch);
            }
            loverController.skeletonRenderer.draw(batch, loverController.skeleton);
            batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
          }
        }
      }
      try {
        if (view.world.walkers.size() > 1 && view.world.walkers.get(1) != null)
          if (view.world.walkers.get(1).actor != null) view.world.walkers.get(1).actor.draw(batch);
      } catch (Exception e) {}
    } else {
      try {
        if (view.world.walkers.size() > 1 && view.world.walkers.get(1) != null)
          if (view.world.walkers.get(1).actor != null) view.world.walkers.get(1).actor.draw(batch);
        if (view.world.player.actor != null) view.world.player.actor.render(batch);
        if (view.world.walkers.size() > 0 && view.world.walkers.get(0) != null)
          if (view.world.walkers.get(0).actor != null) view.world.walkers.get(0).actor.draw(batch);
      } catch (Exception e) {}
    }

    // Spinners rotate about their center by their own time value.
    for (SpinningEntity spinner : view.world.spinners)
      if (spinner.alive) batch.draw(spinner.cuctaRegion, spinner.position.x, spinner.position.y, spinner.width / 2f, spinner.height / 2f, spinner.width, spinner.height, 1f, 1f, spinner.time);
    // Drawn after every character, so a hidden king sits above them all.
    if (view.world.king != null) if (view.world.king.actor != null) if (view.world.king.hidden) view.world.king.actor.draw(batch);
    if (view.world.lover != null) if (view.world.lover.whispering) {
      // Particles are drawn only while the lover is whispering. Dead particles are skipped but
      // stay in the list.
      for (Flower flower : (ArrayList<Flower>) view.world.particles) {
        PolygonSpriteBatch particleBatch = GameApp.instance.getBatch();
        if (!flower.alive) continue;
        // The origin is 0,0, so each flower rotates about its lower-left corner.
        particleBatch.draw(flower.currentRegion, flower.position.x, flower.position.y, 0f, 0f, flower.width, flower.height, 1f, 1f, flower.time);
      }
    }

    // The HUD is drawn only in phases 2 and 3.
    if (view.game.phase == 3 || view.game.phase == 2) {
      PolygonSpriteBatch hudBatch = GameApp.instance.getBatch();
      // The level text slides as view.elapsedTime grows. Its left shift is density × elapsedTime ×
      // 120, 110 or 100, halved, with the factor stepping down at 0.8 and 1.1. Its height rises
      // 100 per unit of time. At time 0.5 and density 1, the text sits 30 left of center and 50
      // above middle.
      if (view.game.running && view.elapsedTime >= 1.1f) {
        view.largeFont.draw(hudBatch, "Level " + view.game.round, GameApp.instance.assets.screenWidth / 2f - Gdx.graphics.getDensity() * (view.elapsedTime * 100) / 2f, GameApp.instance.assets.screenHeight / 2f + (view.elapsedTime * 100));
      } else if (view.game.running && view.elapsedTime >= 0.8f) {
        view.largeFont.draw(hudBatch, "Level " + view.game.round, GameApp.instance.assets.screenWidth / 2f - Gdx.graphics.getDensity() * (view.elapsedTime * 110) / 2f, GameApp.instance.assets.screenHeight / 2f + (view.elapsedTime * 100));
      } else if (view.game.running) {
        view.largeFont.draw(hudBatch, "Level " + view.game.round, GameApp.instance.assets.screenWidth / 2f - Gdx.graphics.getDensity() * (view.elapsedTime * 120) / 2f, GameApp.instance.assets.screenHeight / 2f + (view.elapsedTime * 100));
      }
      // The small level tag shows throughout phase 2, but in phase 3 only after round 0. It drifts
      // right and down as time grows.
      if (view.game.phase == 2 || (view.game.phase == 3 && view.game.round > 0)) {
        view.levelFont.draw(hudBatch, "lv" + view.game.round, view.elapsedTime * 10, GameApp.instance.assets.screenHeight - view.elapsedTime * 10);
      }

      if (view.game.phase != 1) {
        // An empty bar is drawn at top center, Tuning.barWidth wide and unitSize tall. The fill
        // drawn over it takes its width directly from fadeTime while spawning, or from charge
        // otherwise; a charge of 120 fills 120 units. A negative charge draws no fill.
        hudBatch.draw(view.emptyBarRegion, GameApp.instance.assets.screenWidth / 2f - Tuning.barWidth / 2f, GameApp.instance.assets.screenHeight - view.unitSize, Tuning.barWidth, view.unitSize);
        if (view.world.player.isSpawning) {
          hudBatch.draw(view.fullBarRedRegion, GameApp.instance.assets.screenWidth / 2f - Tuning.barWidth / 2f, GameApp.instance.assets.screenHeight - view.unitSize, view.game.fadeTime, view.unitSize);
        } else if (view.game.charge >= 0f) {
          hudBatch.draw(view.fullBarRegion, GameApp.instance.assets.screenWidth / 2f - Tuning.barWidth / 2f, GameApp.instance.assets.screenHeight - view.unitSize, view.game.charge, view.unitSize);
        }
      }

      if (view.game.phase == 2 && view.game.tutorialVisible) {
        // The tutorial scales with elapsedTime at 1.5 times its size and stays centered
        // horizontally. A 200×100 region at time 1 draws 300×150, left edge at screen center minus
        // 150, bottom at 75.
        hudBatch.draw(view.tutorialRegion, GameApp.instance.assets.screenWidth / 2f - (view.tutorialRegion.getRegionWidth() * 1.5f * view.elapsedTime) / 2f, (view.tutorialRegion.getRegionHeight() * 1.5f) / 2f, view.elapsedTime * view.tutorialRegion.getRegionWidth() * 1.5f, view.elapsedTime * view.tutorialRegion.getRegionHeight() * 1.5f);
      }
      if (view.game.phase != 1 && view.game.world.player.canMove()) {
        // The seconds counter is shown only while the player can move, and shifts left as time
        // grows.
        view.timeFont.draw(hudBatch, "" + view.game.secondsLeft, GameApp.instance.assets.screenWidth / 2f - view.elapsedTime * 50, GameApp.instance.assets.screenHeight - view.unitSize * 1.7f);
      }
    }

    // The batch must end before the profiler reads its count. Resetting afterward makes each
    // logged figure cover one frame only.
    GameApp.instance.getBatch().end();
    Gdx.app.log("GL_PROFILER", "drawCalls " + view.glProfiler.getDrawCalls());
    view.glProfiler.reset();
  }

  @Override
  public void resume() {
    // Resume only forwards to settings; music stays paused until something else restarts it.
    GameApp.instance.settings.resume();
  }

  /** Called from the Android side (dialogs, ads, billing): the game goes on on its own thread. */
  public void continueGame() {
    // The proceed call is queued to run on the libGDX render thread at the next frame, not on the
    // caller's thread.
    Gdx.app.postRunnable(gameState::proceed);
  }

  @Override
  public void show() {
    // Phase 1 is the menu state, set before the first-launch check so a later launch stays there.
    gameState.phase = 1;
    stage = new Stage();
    background = new Image(GameApp.instance.assets.staticAtlas.findRegion("bg_over"));
    // The flag defaults to true, so with no stored value this is a first launch. It is written
    // back as false and flushed at once, so the next launch takes the menu path.
    if (FlagStore.getBoolean("first_time_launch", true)) {
      Preferences.getInstance().getPreferences().putBoolean("first_time_launch", false).flush();
      gameState.phase = 2;
      // On first launch the screen takes input itself and catches BACK, then schedules music, a
      // tutorial task and a delayed action with delay arguments of 1000, 1500 and 5000.
      Gdx.input.setInputProcessor(this);
      Gdx.input.setCatchKey(Keys.BACK, true);
      Scheduler.schedule(new MusicTask(2), 1000);
      Scheduler.schedule(new FailOrTutorialTask(3, this), 1500);
      Scheduler.schedule(new DelayedAction(1, this), 5000);
    } else {
      GameApp.instance.tracker.showMainMenu();
    }
  }

  public void backToGame() {
    // Input moves to the stage, so this screen's key and touch callbacks stop firing. BACK is
    // released to the system again.
    Gdx.input.setInputProcessor(this.stage);
    gameState.phase = 1;
    stage.addActor(background);
    Gdx.input.setCatchKey(Keys.BACK, false);
    GameApp.instance.tracker.showMainMenu();
  }

  @Override
  public boolean touchDown(int x, int y, int pointer, int button) {
    // Touch down is not handled here; a charge starts elsewhere, and only its release is handled
    // in touchUp.
    return false;
  }

  @Override
  public boolean touchDragged(int screenX, int screenY, int pointer) {
    return false;
  }

  @Override
  public boolean touchUp(int screenX, int screenY, int pointer, int button) {
    // Lifting a touch while the player can move cancels a swing in progress. It zeroes the
    // progress, clears hitReady and empties the track at once.
    try {
      // A null handUpTrack means no swing is under way, so nothing is reset. Any exception, such
      // as a failed cast of the actor's state, is swallowed and the touch ends quietly.
      if (gameState.world.player != null && gameState.world.player.actor != null) {
        if (gameState.world.player.canMove()) {
          KingActor king = gameState.world.player.actor;
          if (king.handUpTrack != null) {
            king.session.charge = 0f;
            ((PlayerActor) king.state).charging = false;
            // Mixing to an empty animation with duration 0 clears the raised-hand track
            // immediately rather than blending it out.
            king.animState.setEmptyAnimation(king.handUpTrack.getTrackIndex(), 0f);
          }
        }
      }
    } catch (Exception e) {}
    return false;
  }

  @Override
  public boolean keyUp(int keycode) {
    return false;
  }

  @Override
  public boolean keyTyped(char character) {
    return false;
  }

  @Override
  public boolean mouseMoved(int screenX, int screenY) {
    return false;
  }

  @Override
  public void resize(int width, int height) {}

  @Override
  public boolean scrolled(float amountX, float amountY) {
    return false;
  }
}
