/*
 * Runs one frame of game logic for the on-screen characters. It turns a held touch into a charge
 * that grows toward a kill, and it steps the Spine skeletons of every entity the world holds,
 * reacting to their state flags. The constructor sizes the shared fonts by the asset scale, sets
 * up the camera and atlas regions, and installs a monochrome shader on the app's batch.
 * update(delta) handles input through touchInput first and then walks the entities in a fixed
 * order. It reads and writes state shared with GameSession (phase, charge, fadeTime) and with the
 * entity objects. Each entity's view actor is created on the first frame the entity is seen and is
 * only stepped from the next frame on.
 */
package app.assets;

import kotlin.jvm.internal.Intrinsics;

import util.FrameStep;

import app.dallefen.GameApp;
import app.util.Preferences;
import app.util.Vibrator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.profiling.GLProfiler;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.FloatArray;

import game.scene.Actor;
import game.scene.AnimatedEntity;
import game.scene.ArrestScene;
import game.scene.Bird;
import game.scene.BomberEnemy;
import game.scene.EntityBase;
import game.scene.FaceChangeTask;
import game.scene.GuardActor;
import game.scene.KingActor;
import game.scene.KingGhost;
import game.scene.King;
import game.scene.KingWalk;
import game.scene.Lover;
import game.scene.LoverController;
import game.scene.MusicianActor;
import game.scene.PatrolEnemy;
import game.scene.PlayerActor;
import game.scene.PoisonerActor;
import game.scene.PlayFlySoundTask;
import game.scene.Tiger;
import game.scene.TigerBrain;
import game.scene.Walker;
import game.scene.WalkerActor;

import audio.AudioPlayer;

import util.Scheduler;
import util.Tuning;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;
import game.scene.WeaponNames;


/**
 * Holds the per-frame rendering and animation context: the scale derived from the assets, the
 * fonts and regions taken from them, and the session and world whose entities update() drives.
 */
public final class GameRenderer {
    public float shakeX;
    public float shakeY;
    public float scale;
    /**
     * Field initializers run in textual order, so this line sets scale from the assets before
     * shakeStep below reads it. With an asset scale of 1.5, unitSize is 30 and shakeStep is 9.
     */
    public final float unitSize = (scale = GameApp.instance.assets.scale) * 20.0F;
    /**
     * libGDX's GLProfiler counts GL calls and texture bindings once enabled; the constructor
     * switches it on for this renderer's whole lifetime.
     */
    public GLProfiler glProfiler = new GLProfiler(Gdx.graphics);
    public float shakeStep = scale * 6.0F;
    public float elapsedTime = 0.0F;
    /** The knife level that killed the old king, and the grey of the hurt screen. */
    public int weapon;
    public float grayAmount;
    /**
     * Set once in the constructor, together with world, which is read from this session at that
     * moment.
     */
    public GameSession game;
    public GameWorld world;
    /**
     * Built around this renderer; update() reads its pressTime, baseSpeed, world and renderer back
     * through it, so the layer and the renderer must point at the same session.
     */
    public Layer touchInput;
    /**
     * Sized to the screen in the constructor, so one world unit equals one pixel at construction.
     */
    public OrthographicCamera camera;
    public TextureAtlas atlas;
    public TextureAtlas.AtlasRegion emptyBarRegion;
    public TextureAtlas.AtlasRegion fullBarRegion;
    public TextureAtlas.AtlasRegion fullBarRedRegion;
    public TextureAtlas.AtlasRegion tutorialRegion;
    public BitmapFont largeFont;
    public BitmapFont timeFont;
    public BitmapFont levelFont;
    public ShaderProgram monochromeShader;

    /**
     * Needs GameApp.instance.assets already loaded: each font it reads must be non-null, or
     * construction stops with an exception naming that font. The font scales it sets are written
     * into the shared BitmapFont data, so any other code drawing with these fonts sees the same
     * sizes.
     */
    public GameRenderer(GameSession gameSession) {
        game = gameSession;
        world = gameSession.world;
        touchInput = new Layer(this);
        glProfiler.enable();
        camera = new OrthographicCamera();
        // With yDown false, y grows upward from the bottom-left corner, as the libGDX default.
        camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        atlas = GameApp.instance.assets.staticAtlas;
        new FloatArray(32);
        emptyBarRegion = atlas.findRegion("empty_bar");
        fullBarRegion = atlas.findRegion("full_bar");
        fullBarRedRegion = atlas.findRegion("full_bar_red");
        tutorialRegion = atlas.findRegion("tutorial");
        float currentScale = scale;
        float defaultScale = 1.0F;
        // A zero asset scale is replaced by 1 here so the font sizes below never collapse to zero;
        // unitSize and shakeStep were computed by the field initializers before this point and
        // keep the original value.
        if (currentScale == 0.0F) {
            scale = 1.0F;
        }
        // Fonts are loaded lazily; a missing one is reported by its property name.
        BitmapFont font40 = GameApp.instance.assets.font40;
        // Kotlin's Intrinsics.throwUninitializedPropertyAccessException always throws, so the
        // following throw null is never reached and only ends the branch for the compiler's flow
        // analysis.
        if (font40 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("font40");
            throw null;
        }
        largeFont = font40;
        // largeFont and assets.font40 are the same object, so this scale applies everywhere font40
        // is drawn; with scale 1.5 it becomes 2.7.
        font40.getData().setScale(scale * 1.8F);
        BitmapFont fontTime = GameApp.instance.assets.fontTime;
        if (fontTime == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fontTime");
            throw null;
        }
        timeFont = fontTime;
        // The time font is scaled relative to a 1.5 asset scale: scale 1.5 gives 1.0 and scale 3
        // gives 2.0. A zero quotient falls back to 1, as the scale itself did above.
        float additionalScale = scale / 1.5F;
        float timeScale = additionalScale != 0.0F ? additionalScale : defaultScale;
        fontTime.getData().setScale(timeScale);
        GameAssets assets = GameApp.instance.assets;
        // fontArial is checked before fontLevel, so if both are missing the exception names
        // fontArial.
        if (assets.fontArial == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fontArial");
            throw null;
        }
        BitmapFont fontLevel = assets.fontLevel;
        if (fontLevel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fontLevel");
            throw null;
        }
        levelFont = fontLevel;
        // With scale 1.5 the level font gets 1.95 and, below, the Arial font gets 1.8.
        fontLevel.getData().setScale(scale * 1.3F);
        BitmapFont fontArial = GameApp.instance.assets.fontArial;
        if (fontArial == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fontArial");
            throw null;
        }
        fontArial.getData().setScale(scale * 1.2F);
        // The shader is read from the internal shaders folder and set on the app-wide batch, so
        // every later draw through that batch uses it until another shader is set.
        monochromeShader = new ShaderProgram(Gdx.files.internal("shaders/monochrome.vs"), Gdx.files.internal("shaders/monochrome.fs"));
        GameApp.instance.getBatch().setShader(monochromeShader);
    }

    /**
     * Runs once per frame. First it turns the touch state into charge, sounds and animation
     * changes. Then it steps, in this order, the player, tiger, walking king, bird, poisoner,
     * lover, bomber, guard and each walker. A null entity is skipped. An entity with no view gets
     * one created and is not animated until the next call.
     */
    public final void update(float delta) {
        Layer input = touchInput;
        // Dereferences the layer, so a null touchInput fails here before any state changes.
        input.getClass();
        // frameScale multiplies every per-frame increment below, so charge and pressTime grow by
        // frameScale times their step on each frame.
        float frameScale = GameApp.instance.frameScale;
        // The "Level N" title and the first launch's tutorial picture move with the time they show.
        if (game.running || game.tutorialVisible) elapsedTime += delta;
        // Gdx.input.isTouched() stays true for every frame a finger or mouse button is down, so
        // the whole block below runs once per frame of a press.
        if (Gdx.input.isTouched()) {
            GameSession session = input.renderer.game;
            int phase = session.phase;
            // Phase 5 ignores touches. Phase 1 resets the timer and phase 2 moves to phase 3, each
            // on every touched frame. Every other phase value reaches the charge logic below.
            if (phase != 5) {
                if (phase == 1) {
                    session.resetTimer();
                } else if (phase == 2) {
                    session.phase = 3;
                } else {
                    PlayerActor player;
                    // A release resets input.pressTime to 1, and every touched frame below adds
                    // baseSpeed * frameScale to it. The value is therefore exactly 1 only on the
                    // first frame of a press, so the swing sound plays once per press. With
                    // baseSpeed 0.1 and frameScale 1, the second frame already sees 1.1.
                    if (input.pressTime == 1.0F && (player = input.world.player).interactable) {
                        // Knife level 1 plays the whoosh and every other level the knife sound,
                        // both at half volume and only on the first frame of a press.
                        if (player.knifeLevel == 1) {
                            AudioPlayer audio = AudioPlayer.getInstance();
                            Sound whoosh = GameApp.instance.assets.getWhooshSound();

                            audio.getClass();
                            AudioPlayer.play(whoosh, 0.5F);
                        } else {
                            AudioPlayer audio = AudioPlayer.getInstance();
                            Sound knife = GameApp.instance.assets.getKnifeSound();

                            audio.getClass();
                            AudioPlayer.play(knife, 0.5F);
                        }
                        // The charging flag is what lets the hand-up animation start further down
                        // in this method.
                        input.world.player.charging = true;
                        float pressTime = input.pressTime;
                        input.pressTime = input.baseSpeed * frameScale + pressTime;
                    } else {
                        GameWorld world = input.world;
                        PlayerActor hero = world.player;

                        // The look-back reaction needs the player spawning and not yet looking
                        // back, a world that is neither stopped nor idle, and fadeTime above zero.
                        // It then sets isLookingBack, which keeps this branch from firing again
                        // while that flag stays true.
                        if (hero.isSpawning && !hero.isLookingBack && !world.isStopped()
                                && !input.world.isIdle() && input.renderer.game.fadeTime > 0.0F) {
                            // pressTime also advances here, so the first-frame test above fails
                            // for the rest of this press.
                            float pressTime = input.pressTime;
                            input.pressTime = input.baseSpeed * frameScale + pressTime;
                            AudioPlayer.getInstance().playSignal();
                            KingActor kingActor = (KingActor) input.world.player.actor;

                            // MathUtils.randomBoolean picks each of the two look-back animations
                            // with equal chance.
                            if (MathUtils.randomBoolean()) {
                                kingActor.spareAnimation = GameApp.instance.assets.getAssWalkSkl().findAnimation("eye_back");
                            } else {
                                kingActor.spareAnimation = GameApp.instance.assets.getAssWalkSkl().findAnimation("eye_back2");
                            }
                            PlayerActor looker = (PlayerActor) kingActor.state;
                            looker.setState(PlayerActor.State.EYE_BACK);
                            looker.isLookingBack = true;

                            // Track 9 sits above the lower tracks, so this pose is applied over
                            // whatever body animation plays there. Ending it at its own duration
                            // makes it play exactly one pass.
                            AnimationState.TrackEntry track = kingActor.animState.setAnimation(9, kingActor.spareAnimation, false);
                            // Playback speeds up with the round. Round 5 gives a time scale of
                            // 1.5. With a track time of 0 the pose starts from its first frame.
                            track.setTimeScale(kingActor.session.round / 10.0F + 1.0F);
                            track.setTrackTime(0.0F);
                            track.setAnimationEnd(kingActor.spareAnimation.getDuration());
                        }
                    }
                    PlayerActor holder = input.world.player;

                    // A charge below ten times baseSpeed jumps straight to 100, so each charge
                    // starts from 100 and never from zero. With baseSpeed 0.1 the threshold is 1,
                    // and a release resets the charge to 0, so the first armed frame of a press
                    // always makes this jump.
                    if (holder.interactable) {
                        GameSession current = input.renderer.game;
                        float charge = current.charge;
                        float baseSpeed = input.baseSpeed;
                        // charge < 1 with baseSpeed 0.1 covers both the 0 left by a release and
                        // any small leftover value.
                        if (charge < baseSpeed * 10.0F) {
                            current.charge = 100.0F;
                        } else {
                            // The bar is split into three bands with their own step factors: below
                            // barWidth/1.4, below barWidth/1.2, and below barWidth. With a bar
                            // width of 700 the limits are 500 and about 583.3. Each step is
                            // (speedBonus/10 + getSpeed() * baseSpeed * factor) * frameScale.
                            // Knife levels other than 3, 4 and 5 all take the last, slowest factor
                            // of each band.
                            float barWidth = Tuning.barWidth;
                            // The charge grows faster with a better knife and slows down near the limit.
                            if (charge < barWidth / 1.4F) {
                                int knifeLevel = holder.knifeLevel;
                                if (knifeLevel == 5) {
                                    // With getSpeed() 1, baseSpeed 0.1, speedBonus 0 and
                                    // frameScale 1, a level 5 knife adds 0.52 per frame in this
                                    // band against 0.32 for the default factor.
                                    float step = current.getSpeed() * (baseSpeed * 5.2F);
                                    current.charge = (input.world.stats.speedBonus / 10.0F + step) * frameScale + charge;
                                } else if (knifeLevel == 4) {
                                    float step = current.getSpeed() * (baseSpeed * 4.0F);
                                    current.charge = (input.world.stats.speedBonus / 10.0F + step) * frameScale + charge;
                                } else if (knifeLevel == 3) {
                                    float step = current.getSpeed() * (baseSpeed * 3.6F);
                                    current.charge = (input.world.stats.speedBonus / 10.0F + step) * frameScale + charge;
                                } else {
                                    float step = current.getSpeed() * (baseSpeed * 3.2F);
                                    current.charge = (input.world.stats.speedBonus / 10.0F + step) * frameScale + charge;
                                }
                            } else if (charge < barWidth / 1.2F) {
                                int knifeLevel = holder.knifeLevel;
                                if (knifeLevel == 5) {
                                    float step = current.getSpeed() * (baseSpeed * 2.2F);
                                    current.charge = (input.world.stats.speedBonus / 10.0F + step) * frameScale + charge;
                                } else if (knifeLevel == 4) {
                                    float step = current.getSpeed() * (baseSpeed * 2.1F);
                                    current.charge = (input.world.stats.speedBonus / 10.0F + step) * frameScale + charge;
                                } else if (knifeLevel == 3) {
                                    float step = current.getSpeed() * (baseSpeed * 2.0F);
                                    current.charge = (input.world.stats.speedBonus / 10.0F + step) * frameScale + charge;
                                } else {
                                    float step = current.getSpeed() * (baseSpeed * 1.9F);
                                    current.charge = (input.world.stats.speedBonus / 10.0F + step) * frameScale + charge;
                                }
                            } else if (charge < barWidth) {
                                // In the last band the step is computed by FrameStep.advance from
                                // the session, a factor of 1.3 down to 1.0 times baseSpeed,
                                // frameScale and the current charge.
                                int knifeLevel = holder.knifeLevel;
                                if (knifeLevel == 5) {
                                    current.charge = FrameStep.advance(current, baseSpeed * 1.3F, frameScale, charge);
                                } else if (knifeLevel == 4) {
                                    current.charge = FrameStep.advance(current, baseSpeed * 1.2F, frameScale, charge);
                                } else if (knifeLevel == 3) {
                                    current.charge = FrameStep.advance(current, baseSpeed * 1.1F, frameScale, charge);
                                } else {
                                    current.charge = FrameStep.advance(current, baseSpeed * 1.0F, frameScale, charge);
                                }
                            } else if (charge >= barWidth) {
                                // The charge is reset before the kill plays, so the next charge
                                // starts from the beginning.
                                current.charge = 0.0F;
                                KingActor kingActor = (KingActor) holder.actor;
                                // The kill face is set at once through the eye and mouth slots,
                                // before the kill animation starts.
                                kingActor.skeleton.setAttachment("eye", "eye_03");
                                kingActor.skeleton.setAttachment("mouth", "mouth_06");

                                int killLevel = ((PlayerActor) kingActor.state).knifeLevel;
                                // A level 1 kill plays the whoosh at full volume and the stick
                                // animation from its first frame. Any higher level puts its weapon
                                // attachment in the ban_tay_sau slot and plays the knife
                                // animation. In both cases track 1 is emptied with no mix, so a
                                // hand-up pose started there stops at once, and track 0 runs at
                                // double speed.
                                if (killLevel == 1) {
                                    AudioPlayer audio = AudioPlayer.getInstance();
                                    Sound whoosh = GameApp.instance.assets.getWhooshSound();

                                    audio.getClass();
                                    AudioPlayer.play(whoosh, 1.0F);
                                    kingActor.animState.setEmptyAnimation(1, 0.0F);

                                    AnimationState.TrackEntry track = kingActor.animState.setAnimation(0, kingActor.killByStickAnimation, false);

                                    track.setTrackTime(0.0F);
                                    track.setTimeScale(2.0F);
                                } else {
                                    kingActor.skeleton.setAttachment("ban_tay_sau", WeaponNames.nameOf(killLevel));
                                    kingActor.animState.setEmptyAnimation(1, 0.0F);

                                    kingActor.animState.setAnimation(0, kingActor.killByKnifeAnimation, false).setTimeScale(2.0F);
                                }
                                AudioPlayer.getInstance().playSignal();

                                PlayerActor killer = (PlayerActor) kingActor.state;
                                killer.setState(PlayerActor.State.KILL_BY_KNIFE);

                                // The lifetime kill count is read with a default of 0, so the
                                // first kill stores 1. It is flushed on every kill so the count is
                                // written out straight away.
                                int totalKilled = Preferences.getPrefs().getInteger("total_king_killed", 0) + 1;
                                Preferences.getPrefs().putInteger("total_king_killed", totalKilled).flush();

                                // The knife level is recorded both on the world's king and on this
                                // renderer's weapon field, and charging is cleared so the hand-up
                                // test below cannot fire on this kill frame.
                                killer.killed = true;
                                killer.world.king.weapon = killer.knifeLevel;
                                kingActor.context.weapon = ((PlayerActor) kingActor.state).knifeLevel;
                                input.world.player.charging = false;
                            }
                        }
                    }
                }
            }
        } else {
            // Runs on every untouched frame and in every phase, phase 5 included, so charge and
            // pressTime are back at their start values before any new press.
            input.renderer.game.charge = 0.0F;
            input.pressTime = 1.0F;
        }
        PlayerActor playerActor = this.world.player;
        if (playerActor != null) {
            Actor playerView = playerActor.actor;
            if (playerView == null) {
                // The player's view is a KingActor built around this renderer. Code above casts
                // player.actor to KingActor, so it relies on this view already existing.
                playerActor.actor = new KingActor(this, playerActor);
            } else {
                KingActor kingActor = (KingActor) playerView;
                AnimatedEntity animatedEntity = kingActor.state;
                if (animatedEntity != null) {
                    // A caught player's skeleton is frozen: its animation, pose and x stop
                    // updating. Attachments, the caught reaction and the particles below still
                    // run.
                    if (!((PlayerActor) animatedEntity).caught) {
                        kingActor.animState.update(delta);
                        kingActor.animState.apply(kingActor.skeleton);
                        kingActor.skeleton.updateWorldTransform();
                        // Only x follows the player's position; the skeleton's y is not touched
                        // here.
                        kingActor.skeleton.setX(((PlayerActor) kingActor.state).position.x);
                    }
                    // When the player reports a weapon change, the ban_tay_sau slot shows the
                    // attachment named for the current knife level.
                    if (((PlayerActor) kingActor.state).needsWeaponUpdate()) {
                        int knifeLevel = ((PlayerActor) kingActor.state).knifeLevel;
                        kingActor.skeleton.setAttachment("ban_tay_sau", WeaponNames.nameOf(knifeLevel));
                    }
                    PlayerActor raiser = (PlayerActor) kingActor.state;
                    // The hand-up animation starts only on a frame where the charge equals
                    // exactly 100, the value written when a charge begins. The next charging frame
                    // adds to it, so within one charge the animation is set once. This depends on
                    // exact float equality with that constant.
                    if (raiser.charging && !raiser.caught && kingActor.session.charge == 100.0F) {
                        // The hand-up plays on track 1 at three quarters speed, and its entry is
                        // stored so other code can reach this track.
                        AnimationState.TrackEntry track = kingActor.animState.setAnimation(1, kingActor.handUpAnim, false);
                        kingActor.handUpTrack = track;
                        track.setTimeScale(0.75F);
                        track.setTrackTime(0.0F);
                    }
                    PlayerActor state = (PlayerActor) kingActor.state;
                    boolean caught = state.caught;
                    // caughtHandled makes this reaction run once per catch. It sets the caught
                    // face, schedules FaceChangeTask after 1000 scheduler units, stops the music,
                    // plays the catch sound at full volume and vibrates for 100.
                    if (caught && !state.caughtHandled) {
                        kingActor.skeleton.setAttachment("eye", "eye_02");
                        kingActor.skeleton.setAttachment("mouth", "mouth_05");
                        ((PlayerActor) kingActor.state).caughtHandled = true;
                        Scheduler.schedule(new FaceChangeTask(kingActor), 1000L);
                        AudioPlayer.getInstance().stopMusic();
                        AudioPlayer audio = AudioPlayer.getInstance();
                        Sound catchSound = GameApp.instance.assets.getCatchSound();
                        audio.getClass();
                        AudioPlayer.play(catchSound, 1.0F);
                        Vibrator.vibrate(100);
                    } else if (state.isChasing && state.isLookingBack) {
                        GameRenderer renderer = kingActor.context;
                        GameSession session = renderer.game;
                        float fadeTime = session.fadeTime;
                        if (fadeTime > 0.0F && !kingActor.session.targetCaught) {
                            session.fadeTime = fadeTime - renderer.scale;
                        }
                    } else {
                        King king = kingActor.session.world.king;
                        // caught is tested again because a caught player whose catch was already
                        // handled falls through to this branch.
                        if (king != null && king.screaming && !caught) {
                            // whistled keeps the whistle to one play per player, while the whisper
                            // animation below is set on every frame this branch runs.
                            if (!state.whistled) {
                                AudioPlayer audio = AudioPlayer.getInstance();
                                Sound whistle = GameApp.instance.assets.getHuytsaoSound();
                                audio.getClass();
                                AudioPlayer.play(whistle, 0.5F);
                                ((PlayerActor) kingActor.state).whistled = true;
                            }
                            PlayerActor whisperer = (PlayerActor) kingActor.state;
                            whisperer.whispering = true;
                            // A level 1 player whispers with the stick variant and any other level
                            // with the plain one; both loop on track 0.
                            if (whisperer.knifeLevel == 1) {
                                kingActor.animState.setAnimation(0, kingActor.whisperStickAnimation, true);
                            } else {
                                kingActor.animState.setAnimation(0, kingActor.whisperAnimation, true);
                            }
                            int knifeLevel = ((PlayerActor) kingActor.state).knifeLevel;
                            kingActor.skeleton.setAttachment("ban_tay_sau", WeaponNames.nameOf(knifeLevel));
                        }
                    }
                    // The three particle effects are placed at one third of the player's width
                    // past its x, on groundY, and advanced by delta on every frame. They move even
                    // while the skeleton is frozen.
                    ParticleEffect musicianEffect = kingActor.musicianParticles;
                    PlayerActor musicianSource = (PlayerActor) kingActor.state;
                    float musicianX = musicianSource.position.x;
                    musicianEffect.setPosition(musicianSource.width / 3.0F + musicianX, musicianSource.groundY);
                    kingActor.musicianParticles.update(delta);
                    ParticleEffect poisonEffect = kingActor.poisonParticles;
                    PlayerActor poisonSource = (PlayerActor) kingActor.state;
                    float poisonX = poisonSource.position.x;
                    poisonEffect.setPosition(poisonSource.width / 3.0F + poisonX, poisonSource.groundY);
                    kingActor.poisonParticles.update(delta);
                    ParticleEffect heartEffect = kingActor.heartParticles;
                    PlayerActor heartSource = (PlayerActor) kingActor.state;
                    float heartX = heartSource.position.x;
                    heartEffect.setPosition(heartSource.width / 3.0F + heartX, heartSource.groundY);
                    kingActor.heartParticles.update(delta);
                }
            }
        }
        Tiger tiger = this.world.tiger;
        if (tiger != null) {
            Actor tigerView = tiger.actor;
            if (tigerView == null) {
                // Tiger views are TigerBrain instances and start stepping on the following frame.
                tiger.actor = new TigerBrain(this, tiger);
            } else {
                TigerBrain tigerBrain = (TigerBrain) tigerView;
                // A caught tiger stops animating. Otherwise its skeleton follows both x and y of
                // its position, unlike the player's.
                if (!((Tiger) tigerBrain.state).isCaught) {
                    tigerBrain.animState.update(delta);
                    tigerBrain.animState.apply(tigerBrain.skeleton);
                    tigerBrain.skeleton.updateWorldTransform();
                    Skeleton tigerSkeleton = tigerBrain.skeleton;
                    Vector2 position = ((Tiger) tigerBrain.state).position;
                    tigerSkeleton.setX(position.x);
                    tigerSkeleton.setY(position.y);
                    Tiger jumper;
                    // When the world is busy and the tiger is not already chasing, killing or hit,
                    // its hand-up track 2 is emptied and the jump plays once on track 4 at 1.2
                    // speed. Setting isChasing keeps this branch from repeating, and
                    // PlayFlySoundTask runs after a delay of 400.
                    if (tigerBrain.world.isBusy() && !(jumper = (Tiger) tigerBrain.state).isChasing && !jumper.isKilling && !jumper.isHit) {
                        tigerBrain.animState.setEmptyAnimation(2, 0.0F);
                        AnimationState animState = tigerBrain.animState;
                        Tiger.TigerState jump = Tiger.TigerState.JUMP;
                        AnimationState.TrackEntry jumpTrack = animState.setAnimation(4, tigerBrain.jumpAnim, false);
                        jumpTrack.setTimeScale(1.2F);
                        jumpTrack.setTrackTime(0.0F);
                        Tiger jumping = (Tiger) tigerBrain.state;
                        jumping.setState(jump);
                        jumping.isChasing = true;
                        jumping.isDancing = false;
                        jumping.isKilling = false;
                        Scheduler.schedule(new PlayFlySoundTask(), 400L);
                    } else {
                        Tiger watcher = (Tiger) tigerBrain.state;
                        PlayerActor target = watcher.world.player;
                        // The tiger reacts when
                        // the player is acting or hiding and the tiger is not stunned, killing,
                        // done or busy.
                        if (!(!target.isLookingBack && !target.isStanding || watcher.isStunned || watcher.isKilling || watcher.isKillDone || watcher.isBusy())) {
                            ((Tiger) tigerBrain.state).isDancing = false;
                            AnimationState.TrackEntry handUpTrack = tigerBrain.handUpTrack;
                            if (handUpTrack != null) {
                                // The hand pose fades out over 0.2 seconds before a new action is
                                // chosen.
                                tigerBrain.animState.setEmptyAnimation(handUpTrack.getTrackIndex(), 0.2F);
                            }
                            tigerBrain.chooseAction();
                        } else if (tigerBrain.world.canInteract()) {
                            Tiger dancer = (Tiger) tigerBrain.state;
                            if (dancer.spawnX >= dancer.triggerX && !dancer.isBusy() && !dancer.isKillDone && !dancer.isDancing && !dancer.isCaught && !dancer.isChasing) {
                                float handUpSpeed = tigerBrain.session.round / 10.0F + 0.8F;
                                Tiger raising = (Tiger) tigerBrain.state;
                                raising.setState(Tiger.TigerState.HAND_UP);
                                raising.isDancing = true;
                                AudioPlayer audio = AudioPlayer.getInstance();
                                Sound whoosh = GameApp.instance.assets.getWhooshSound();
                                audio.getClass();
                                AudioPlayer.play(whoosh, 0.6F);
                                AnimationState.TrackEntry handUp = tigerBrain.animState.setAnimation(2, tigerBrain.handUpAnim, false);
                                tigerBrain.handUpTrack = handUp;
                                handUp.setTrackTime(0.0F);
                                handUp.setTimeScale(handUpSpeed);
                            }
                        }
                    }
                }
            }
        }
        King walkingKing = this.world.king;
        if (walkingKing != null) {
            Actor kingView = walkingKing.actor;
            if (kingView == null) {
                // The walking king's view is a KingWalk. While the king screams the skeleton is
                // frozen and none of the signs below can start.
                walkingKing.actor = new KingWalk(this, walkingKing);
            } else {
                KingWalk kingWalk = (KingWalk) kingView;
                AnimatedEntity animatedEntity = kingWalk.state;
                if (animatedEntity != null && !((King) animatedEntity).screaming) {
                    kingWalk.animState.update(delta);
                    kingWalk.animState.apply(kingWalk.skeleton);
                    kingWalk.skeleton.updateWorldTransform();
                    Skeleton walkSkeleton = kingWalk.skeleton;
                    King king = (King) kingWalk.state;
                    walkSkeleton.setX(king.position.x);
                    // variant picks one sign, each played once on track 1 when distanceWalked
                    // reaches nextSpawnX. Each has its own done flag so it cannot repeat. Variant
                    // values outside 1 to 7 play no sign, and variant 7 sets no animation end on
                    // its track.
                    int variant = king.variant;
                    if (variant == 4) {
                        if (king.distanceWalked >= king.nextSpawnX && !king.headUpDone) {
                            king.headUpDone = true;
                            AnimationState.TrackEntry headUp = kingWalk.animState.setAnimation(1, kingWalk.headUpAnim, false);
                            headUp.setTrackTime(0.0F);
                            headUp.setAnimationEnd(kingWalk.headUpAnim.getDuration());
                            AudioPlayer.getInstance().playSignal();
                        }
                    } else if (variant == 5) {
                        if (king.distanceWalked >= king.nextSpawnX && !king.noseSignDone) {
                            king.noseSignDone = true;
                            AnimationState.TrackEntry noseSign = kingWalk.animState.setAnimation(1, kingWalk.noseSignAnim, false);
                            noseSign.setTrackTime(0.0F);
                            noseSign.setAnimationEnd(kingWalk.noseSignAnim.getDuration());
                            AudioPlayer.getInstance().playSignal();
                        }
                    } else if (variant == 1) {
                        if (king.distanceWalked >= king.nextSpawnX && !king.eyeSignDone) {
                            AnimationState.TrackEntry eyeSign = kingWalk.animState.setAnimation(1, kingWalk.eyeSignAnim, false);
                            eyeSign.setTrackTime(0.0F);
                            eyeSign.setAnimationEnd(kingWalk.eyeSignAnim.getDuration());
                            ((King) kingWalk.state).eyeSignDone = true;
                            AudioPlayer.getInstance().playSignal();
                        }
                    } else if (variant == 2) {
                        if (king.distanceWalked >= king.nextSpawnX && !king.eyeBlinkDone) {
                            AnimationState.TrackEntry eyeBlink = kingWalk.animState.setAnimation(1, kingWalk.eyeBlinkAnim, false);
                            eyeBlink.setTrackTime(0.0F);
                            eyeBlink.setAnimationEnd(kingWalk.eyeBlinkAnim.getDuration());
                            ((King) kingWalk.state).eyeBlinkDone = true;
                            AudioPlayer.getInstance().playSignal();
                        }
                    } else if (variant == 3) {
                        if (king.distanceWalked >= king.nextSpawnX && !king.eyeBrownDone) {
                            AnimationState.TrackEntry eyeBrown = kingWalk.animState.setAnimation(1, kingWalk.eyeBrownAnim, false);
                            eyeBrown.setTrackTime(0.0F);
                            eyeBrown.setAnimationEnd(kingWalk.eyeBrownAnim.getDuration());
                            ((King) kingWalk.state).eyeBrownDone = true;
                            AudioPlayer.getInstance().playSignal();
                        }
                    } else if (variant == 6) {
                        if (king.distanceWalked >= king.nextSpawnX && !king.bearSignDone) {
                            AnimationState.TrackEntry bearSign = kingWalk.animState.setAnimation(1, kingWalk.bearSignAnim, false);
                            bearSign.setTrackTime(0.0F);
                            bearSign.setAnimationEnd(kingWalk.bearSignAnim.getDuration());
                            ((King) kingWalk.state).bearSignDone = true;
                            AudioPlayer.getInstance().playSignal();
                        }
                    } else if (variant == 7 && king.distanceWalked >= king.nextSpawnX && !king.earSignDone) {
                        kingWalk.animState.setAnimation(1, kingWalk.earSignAnim, false).setTrackTime(0.0F);
                        ((King) kingWalk.state).earSignDone = true;
                        AudioPlayer.getInstance().playSignal();
                    }
                }
            }
        }
        Bird bird = this.world.bird;
        if (bird != null) {
            Actor birdView = bird.actor;
            if (birdView == null) {
                // Bird views are KingGhost instances. A bird marked done keeps its last pose.
                bird.actor = new KingGhost(this, bird);
            } else {
                KingGhost kingGhost = (KingGhost) birdView;
                if (!((Bird) kingGhost.state).isDone) {
                    kingGhost.animState.update(delta);
                    kingGhost.animState.apply(kingGhost.skeleton);
                    kingGhost.skeleton.updateWorldTransform();
                    Skeleton birdSkeleton = kingGhost.skeleton;
                    Bird flyer = (Bird) kingGhost.state;
                    Vector2 position = flyer.position;
                    birdSkeleton.setX(position.x);
                    birdSkeleton.setY(position.y);
                    // When the player looks back and the bird is neither attacking nor hiding, the
                    // bird starts disappearing. Its hand-up track is rewound and emptied, and the
                    // hide animation plays on track 1 at twice frameScale, so 2.0 when frameScale
                    // is 1.
                    if (flyer.world.player.isLookingBack && !flyer.isAttacking && !flyer.isHiding) {
                        if (!flyer.isHiding) {
                            flyer.playDisappear();
                            AnimationState.TrackEntry entry = kingGhost.handUpTrack;
                            if (entry != null) {
                                entry.setTrackTime(0.0F);
                                kingGhost.animState.setEmptyAnimation(entry.getTrackIndex(), 0.0F);
                            }
                            kingGhost.animState.setAnimation(1, kingGhost.hideAnim, false).setTimeScale(GameApp.instance.frameScale * 2.0F);
                        }
                    } else if (flyer.offsetX >= flyer.nextTargetX && !flyer.isReady && !flyer.isKilling && !flyer.isHiding && kingGhost.world.canInteract()) {
                        Bird raising = (Bird) kingGhost.state;
                        raising.setState(Bird.BirdState.HAND_UP);
                        raising.isKilling = true;
                        AudioPlayer audio = AudioPlayer.getInstance();
                        Sound whoosh = GameApp.instance.assets.getWhooshSound();
                        audio.getClass();
                        AudioPlayer.play(whoosh, 0.6F);
                        AnimationState.TrackEntry handUp = kingGhost.animState.setAnimation(1, kingGhost.handUpAnim, false);
                        kingGhost.handUpTrack = handUp;
                        handUp.setTrackTime(0.0F);
                        handUp.setTimeScale(1.0F);
                    }
                }
            }
        }
        PatrolEnemy patrolEnemy = this.world.poisoner;
        if (patrolEnemy != null) {
            Actor poisonerView = patrolEnemy.actor;
            if (poisonerView == null) {
                patrolEnemy.actor = new PoisonerActor(this, patrolEnemy);
            } else {
                PoisonerActor poisoner = (PoisonerActor) poisonerView;
                // A watching poisoner is frozen. The four reactions below are exclusive and tried
                // in order, so a busy world always takes the first one.
                if (!((PatrolEnemy) poisoner.state).watching) {
                    poisoner.animState.update(delta);
                    poisoner.animState.apply(poisoner.skeleton);
                    poisoner.skeleton.updateWorldTransform();
                    poisoner.skeleton.setX(((PatrolEnemy) poisoner.state).position.x);
                    // retreating makes this run once: track 3 is emptied, with any exception from
                    // that call ignored, and the walk loops on track 0.
                    if (poisoner.world.isBusy() && !((PatrolEnemy) poisoner.state).alerted && !((PatrolEnemy) poisoner.state).retreating) {
                        ((PatrolEnemy) poisoner.state).retreating = true;
                        try {
                            poisoner.animState.setEmptyAnimation(3, 0.0F);
                        } catch (Exception unused) {
                        }
                        poisoner.animState.setAnimation(0, poisoner.walkAnim, true);
                    } else if (poisoner.world.isStopped() && poisoner.handUpTrack != null) {
                        poisoner.animState.setEmptyAnimation(poisoner.handUpTrack.getTrackIndex(), 0.0F);
                    } else if (!(!((PatrolEnemy) poisoner.state).world.player.isLookingBack || ((PatrolEnemy) poisoner.state).sleeping || ((PatrolEnemy) poisoner.state).stunned || ((PatrolEnemy) poisoner.state).drinking)) {
                        AnimationState.TrackEntry handUpTrack = poisoner.handUpTrack;
                        if (handUpTrack != null && handUpTrack.getAnimation() != null) {
                            handUpTrack.setTrackTime(0.0F);
                            poisoner.animState.setEmptyAnimation(handUpTrack.getTrackIndex(), 0.0F);
                        }
                        ((PatrolEnemy) poisoner.state).greeting = false;
                        ((PatrolEnemy) poisoner.state).drinking = true;
                        PatrolEnemy drinker = (PatrolEnemy) poisoner.state;
                        float startX = drinker.startX;
                        drinker.nextTriggerX = MathUtils.random(100, 400) * drinker.unit + startX;
                    } else if (poisoner.world.canInteract() && ((PatrolEnemy) poisoner.state).startX >= ((PatrolEnemy) poisoner.state).nextTriggerX && !((PatrolEnemy) poisoner.state).stunned && !((PatrolEnemy) poisoner.state).world.player.isLookingBack && !((PatrolEnemy) poisoner.state).world.player.isDefeated && !((PatrolEnemy) poisoner.state).world.player.isInspecting && !((PatrolEnemy) poisoner.state).drinking && !((PatrolEnemy) poisoner.state).greeting) {
                        // Hand-up speed grows by 0.1 per round, so round 1 plays at 1.0 on track
                        // 2.
                        float handUpSpeed = poisoner.session.round / 10.0F + 0.9F;
                        ((PatrolEnemy) poisoner.state).setState(PatrolEnemy.PatrolState.HAND_UP);
                        ((PatrolEnemy) poisoner.state).greeting = true;
                        AudioPlayer audio = AudioPlayer.getInstance();
                        Sound whoosh = GameApp.instance.assets.getWhooshSound();
                        audio.getClass();
                        AudioPlayer.play(whoosh, 1.0F);
                        AnimationState.TrackEntry handUp = poisoner.animState.setAnimation(2, poisoner.handUpAnim, false);
                        poisoner.handUpTrack = handUp;
                        handUp.setTimeScale(handUpSpeed);
                        handUp.setTrackTime(0.0F);
                    }
                }
            }
        }
        Lover lover = this.world.lover;
        if (lover != null) {
            Actor loverView = lover.actor;
            if (loverView == null) {
                // Lover, bomber and guard views are created here and then run their own per-frame
                // update with delta.
                lover.actor = new LoverController(this, lover);
            } else {
                ((LoverController) loverView).update(delta);
            }
        }
        BomberEnemy bomberEnemy = this.world.bomber;
        if (bomberEnemy != null) {
            Actor bomberView = bomberEnemy.actor;
            if (bomberView == null) {
                bomberEnemy.actor = new MusicianActor(this, bomberEnemy);
            } else {
                ((MusicianActor) bomberView).update(delta);
            }
        }
        GuardActor guardActor = this.world.guard;
        if (guardActor != null) {
            Actor guardView = guardActor.actor;
            if (guardView == null) {
                guardActor.actor = new ArrestScene(this, guardActor);
            } else {
                ((ArrestScene) guardView).updateScene(delta);
            }
        }
        // Every walker is visited on every frame. A new walker only gets its view, and an
        // invisible one is skipped entirely.
        for (Walker walker : this.world.walkers) {
            Actor walkerView = walker.actor;
            if (walkerView == null) {
                walker.actor = new WalkerActor(this, walker);
                continue;
            }
            WalkerActor walkerActor = (WalkerActor) walkerView;
            if (!((Walker) walkerActor.state).visible) {
                continue;
            }
            walkerActor.animState.update(delta);
            walkerActor.animState.apply(walkerActor.skeleton);
            walkerActor.skeleton.updateWorldTransform();
            walkerActor.skeleton.setX(((Walker) walkerActor.state).position.x);
            // Each walker drives a second, flipped skeleton with its own animation state. It is
            // stepped with the same delta and placed at position.x plus offsetX plus 100 times the
            // asset scale, which is 150 further right when the scale is 1.5.
            walkerActor.flippedState.update(delta);
            walkerActor.flippedState.apply(walkerActor.flippedSkeleton);
            walkerActor.flippedSkeleton.updateWorldTransform();
            Skeleton trailSkeleton = walkerActor.flippedSkeleton;
            Walker walking = (Walker) walkerActor.state;
            float trailX = walking.position.x + walking.offsetX;
            trailSkeleton.setX(GameApp.instance.assets.scale * 100.0F + trailX);
        }
    }
}
