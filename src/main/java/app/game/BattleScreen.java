/*
 * Plays a short animated scene: a background, a kicking sprite, a body sprite that flies in and
 * lands, and an optional overlay picked at random. The constructor loads atlas regions and
 * precomputes their scaled sizes. resume() resets every position, rotation and flag, chooses start
 * points from the shared game state, and schedules timed tasks. updateGame() moves the sprites a
 * fixed step per frame once started is true, and plays the ground-hit sound once on landing.
 * render() reads catchKind and stageType again each frame, so it draws the same sprites that
 * updateGame() moves.
 */
package app.game;

import base.BaseScreen;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import app.dallefen.DispatchRunnable;
import app.dallefen.GameApp;

import app.assets.SoundTask;
import app.assets.SwitchTask;

import audio.AudioPlayer;
import util.Scheduler;
import tasks.GameEndTask;
import tasks.SceneSoundTask;
import tasks.SceneStartTask;

/**
 * Cutscene screen shown after a hit. resume() resets and positions the sprites, update() moves
 * them each frame, and render() draws the sprites chosen by catchKind and stageType.
 */
public final class BattleScreen extends BaseScreen {
    /**
     * Copied once from the assets in the constructor. Every size, start point, threshold and
     * per-frame step below is multiplied by it, so the motion keeps the same shape at any screen
     * scale.
     */
    public final float scale;

    public TextureAtlas.AtlasRegion background;
    public TextureAtlas.AtlasRegion aBodyThrown;
    public TextureAtlas.AtlasRegion aBodyDown;
    public TextureAtlas.AtlasRegion bomberDown;
    public TextureAtlas.AtlasRegion sKick;
    public TextureAtlas.AtlasRegion tKick;
    public TextureAtlas.AtlasRegion tiger3;
    public TextureAtlas.AtlasRegion tiger4;
    public TextureAtlas.AtlasRegion cucta;
    public TextureAtlas.AtlasRegion loverBodyDown;
    public TextureAtlas.AtlasRegion loverBodyThrown;
    public TextureAtlas.AtlasRegion pBodyDownA;
    public TextureAtlas.AtlasRegion pBodyThrownA;
    public TextureAtlas.AtlasRegion pBodyDownB;
    public TextureAtlas.AtlasRegion pBodyThrownB;
    public TextureAtlas.AtlasRegion sFallDown0;
    public TextureAtlas.AtlasRegion sFallDown1;
    public TextureAtlas.AtlasRegion sFallDown2;
    public TextureAtlas.AtlasRegion hitDat0;
    public TextureAtlas.AtlasRegion hitDat1;

    public TextureAtlas.AtlasRegion fullBodyUp;
    public TextureAtlas.AtlasRegion fullBodyDown;
    /**
     * Built in resume() only when variant is 3; render() checks it for null before asking for a
     * frame.
     */
    public Animation<TextureRegion> hitAnimation;
    /**
     * Set in resume() by MathUtils.random(1, 3), which includes both ends, so it is always 1, 2 or
     * 3 and selects the overlay drawn in render().
     */
    public int variant;
    /**
     * Grows in updateGame() only while started is true, and is reset to 0 only when variant 3 is
     * chosen, because only the looping hit animation reads it.
     */
    public float animTime;
    /**
     * Drawn horizontal offset for the overlay sprite in variants 1 and 2. It lies in [-300, 300]
     * and is multiplied by scale when drawn.
     */
    public int jitterX;

    /**
     * Drawn sizes in screen units, each being the region's pixel size times scale times a
     * per-sprite factor fixed in the constructor.
     */
    public float loverThrownWidth, loverThrownHeight;
    public float loverDownWidth, loverDownHeight;
    public float pThrownAWidth, pThrownAHeight;
    public float pDownAWidth, pDownAHeight;
    public float cuctaWidth, cuctaHeight;
    public float sFallWidth, sFallHeight;
    public float tiger3Width, tiger3Height;
    public float bomberWidth, bomberHeight;
    public float tiger4Width, tiger4Height;
    public float sKickWidth, sKickHeight;
    public float tKickWidth, tKickHeight;
    public float aBodyThrownWidth, aBodyThrownHeight;
    public float aBodyDownWidth, aBodyDownHeight;
    public float hitWidth, hitHeight;

    // Positions
    public Vector2 defaultPos = new Vector2();
    /**
     * Shared position for catchKind 3 and 4. Case 4 draws a second copy offset from it, so both
     * bodies move together.
     */
    public Vector2 fallPos = new Vector2();
    public Vector2 sKickPos = new Vector2();
    public Vector2 tKickPos = new Vector2();
    public Vector2 hitPos = new Vector2();
    public Vector2 pBodyPos = new Vector2();
    public Vector2 loverPos = new Vector2();
    public Vector2 bomberPos = new Vector2();
    /**
     * Copied from the game state in resume(), so render() keeps the value from the last resume()
     * even if the shared state changes.
     */
    public int stageType;

    /**
     * Rotations in degrees. They are passed to SpriteBatch.draw, which rotates each sprite about
     * the origin given in that call (half its width and height here).
     */
    public float defaultRotation;
    public float fallRotation;
    public float sKickRotation;
    public float tKickRotation;
    public float pBodyRotation = 0;
    public float loverRotation = 0;
    public float bomberRotation = 0;

    /**
     * These flags choose the landed frame in drawFallingBody(). Within this class they are set
     * only in resume(), for catchKind 3 and 4.
     */
    public boolean bodyThrown, bodyDown, bodyGone;
    /**
     * Makes the ground-hit sound play once per resume(), even though the landed branch runs every
     * frame after touchdown.
     */
    public boolean soundPlayed = false;

    public static BattleScreen instance;
    /**
     * Gates updateGame(). It is cleared in resume() and is public so other code can start the
     * motion.
     */
    public boolean started = false;

    /**
     * Needs GameApp.instance.assets to be loaded first. In libGDX, findRegion returns null for an
     * unknown name, and the size lines below would then throw.
     */
    public BattleScreen() {
        super();

        // Read before the size block, which multiplies by it.
        scale = GameApp.instance.assets.scale;

        background = GameApp.instance.assets.staticAtlas.findRegion("jail_bg");
        aBodyThrown = GameApp.instance.assets.staticAnimAtlas.findRegion("a_body_thrown");
        aBodyDown = GameApp.instance.assets.staticAnimAtlas.findRegion("a_body_down");
        bomberDown = GameApp.instance.assets.staticAnimAtlas.findRegion("bomber_down");
        sKick = GameApp.instance.assets.staticAnimAtlas.findRegion("s_kick");
        tKick = GameApp.instance.assets.staticAnimAtlas.findRegion("t_kick");
        tiger3 = GameApp.instance.assets.staticAtlas.findRegion("tiger3");
        tiger4 = GameApp.instance.assets.staticAtlas.findRegion("tiger4");
        cucta = GameApp.instance.assets.staticAtlas.findRegion("cucta");
        loverBodyDown = GameApp.instance.assets.staticAnimAtlas.findRegion("lover_body_down");
        loverBodyThrown = GameApp.instance.assets.staticAnimAtlas.findRegion("lover_body_thrown");
        pBodyDownA = GameApp.instance.assets.staticAnimAtlas.findRegion("p_body_down_a");
        pBodyThrownA = GameApp.instance.assets.staticAnimAtlas.findRegion("p_body_thrown_a");
        pBodyDownB = GameApp.instance.assets.staticAnimAtlas.findRegion("p_body_down_b");
        pBodyThrownB = GameApp.instance.assets.staticAnimAtlas.findRegion("p_body_thrown_b");
        sFallDown0 = GameApp.instance.assets.staticAnimAtlas.findRegion("s_fall_down0");
        sFallDown1 = GameApp.instance.assets.staticAnimAtlas.findRegion("s_fall_down1");
        sFallDown2 = GameApp.instance.assets.staticAnimAtlas.findRegion("s_fall_down2");
        hitDat0 = GameApp.instance.assets.staticAnimAtlas.findRegion("hit_dat0");
        hitDat1 = GameApp.instance.assets.staticAnimAtlas.findRegion("hit_dat1");


        // Worked example: a 100-pixel-wide region at scale 2 gives 100 × 2 × 1.5 = 300 units wide.
        loverThrownWidth = loverBodyThrown.getRegionWidth() * scale * 1.5f;
        loverThrownHeight = loverBodyThrown.getRegionHeight() * scale * 1.5f;
        loverDownWidth = loverBodyDown.getRegionWidth() * scale * 1.5f;
        loverDownHeight = loverBodyDown.getRegionHeight() * scale * 1.5f;
        pThrownAWidth = pBodyThrownA.getRegionWidth() * scale * 1.5f;
        pThrownAHeight = pBodyThrownA.getRegionHeight() * scale * 1.5f;
        pDownAWidth = pBodyDownA.getRegionWidth() * scale * 1.5f;
        pDownAHeight = pBodyDownA.getRegionHeight() * scale * 1.5f;

        // Each sprite has its own enlargement factor (1.3 to 1.8). Changing one resizes only that
        // sprite, not its step sizes or landing threshold.
        cuctaWidth = cucta.getRegionWidth() * scale * 1.8f;
        cuctaHeight = cucta.getRegionHeight() * scale * 1.8f;
        sFallWidth = sFallDown0.getRegionWidth() * scale * 1.6f;
        sFallHeight = sFallDown0.getRegionHeight() * scale * 1.6f;
        tiger3Width = tiger3.getRegionWidth() * scale * 1.3f;
        tiger3Height = tiger3.getRegionHeight() * scale * 1.3f;
        bomberWidth = bomberDown.getRegionWidth() * scale * 1.5f;
        bomberHeight = bomberDown.getRegionHeight() * scale * 1.5f;
        tiger4Width = tiger4.getRegionWidth() * scale * 1.3f;
        tiger4Height = tiger4.getRegionHeight() * scale * 1.3f;
        sKickWidth = sKick.getRegionWidth() * scale * 1.5f;
        sKickHeight = sKick.getRegionHeight() * scale * 1.5f;
        tKickWidth = tKick.getRegionWidth() * scale * 1.5f;
        tKickHeight = tKick.getRegionHeight() * scale * 1.5f;
        aBodyThrownWidth = aBodyThrown.getRegionWidth() * scale * 1.3f;
        aBodyThrownHeight = aBodyThrown.getRegionHeight() * scale * 1.3f;
        // The landed default body uses 1.7, larger than the 1.3 used for its thrown frame.
        aBodyDownWidth = aBodyDown.getRegionWidth() * scale * 1.7f;
        aBodyDownHeight = aBodyDown.getRegionHeight() * scale * 1.7f;
        // Both animation frames are drawn at the size of hitDat0.
        hitWidth = hitDat0.getRegionWidth() * scale * 1.8f;
        hitHeight = hitDat0.getRegionHeight() * scale * 1.8f;

    }

    @Override
    public void updateGame(float deltaTime) {
        // Until started is set, nothing moves and animTime does not advance, so the animated
        // overlay holds its first frame.
        if (!started) return;
        animTime += deltaTime;
        // The non-combo path moves only the default body. In combo mode only catchKind values 3,
        // 4, 5, 7 and 8 move anything; any other count leaves every sprite where resume() placed
        // it.
        if(!GameApp.instance.screen.gameState.targetCaught){
            // Turns 15 × scale degrees per frame while above -360. At scale 1, that is 24 frames
            // from 0 to exactly -360; at other scales the last step can pass -360 by less than one
            // step.
            if (defaultRotation > -360.0f)
                defaultRotation -= 15.0f * scale;

            // Worked example at scale 1: y starts at 500 (set in resume()) and drops 20 per frame,
            // reaching 60 after 22 frames. Meanwhile x gains 50 per frame, 1100 in total.
            if (defaultPos.y > 60.0f * scale) {
                defaultPos.x += 50.0f * scale;
                defaultPos.y -= 20.0f * scale;
            }else if(defaultPos.y <= 60.0f * scale) {
                // The landed branch runs every frame after touchdown; soundPlayed limits the sound
                // to the first of those frames.
                if (!soundPlayed){
                    AudioPlayer.getInstance().play(GameApp.instance.assets.getHitGroundSound(), 1.0f);
                    soundPlayed = true;
                }
            }
            // While the body is airborne, the kicker slides right 55 × scale per frame until x is
            // no longer below -20 × scale. From -400 that takes 7 frames, ending at -15 × scale.
            // After landing, it drifts left 18 × scale per frame and keeps turning.
            if (defaultPos.y > 60.0f * scale) {
                if (sKickPos.x < -20.0f * scale) {
                    sKickPos.x += 55.0f * scale;
                }
            }else if(defaultPos.y <= 60.0f * scale){
                sKickPos.x -= 18.0f * scale;
                sKickRotation -= 8.0f * scale;
            }
        }else {
            // catchKind is read from the shared game state on every frame, not cached in resume();
            // any value without a case leaves all positions unchanged.
            switch (GameApp.instance.screen.gameState.catchKind) {
                case 3:
                    // resume() sets fallRotation to -50, so at +2 per frame the body is upright after
                    // 25 frames.
                    if (fallRotation < 0) fallRotation += 2f;

                    // First a diagonal phase (40 right, 15 down per frame, times scale) until x
                    // reaches 300 × scale, then a straight drop of 15 × scale per frame until y is
                    // no more than 60 × scale. The length of the diagonal phase depends on
                    // sFallWidth, because x starts at -sFallWidth.
                    if (fallPos.x < 300 * scale) {
                        fallPos.x += 40.0f * scale;
                        fallPos.y -= 15.0f * scale;
                    } else if (fallPos.y > 60.0f * scale) {
                        fallPos.y -= 15.0f * scale;
                    } else if(fallPos.y <= 60.0f * scale) {
                        if (!soundPlayed){
                            AudioPlayer.getInstance().play(GameApp.instance.assets.getHitGroundSound(), 1.0f);
                            soundPlayed = true;
                        }
                    }
                    // The kicker is tied to the same landing test as the body, so it turns back on
                    // the frame the body lands.
                    if (fallPos.y > 60.0f * scale) {
                        if (sKickPos.x < -20.0f * scale) {
                            sKickPos.x += 55.0f * scale;
                        }
                    }else if(fallPos.y <= 60.0f * scale){
                        sKickPos.x -= 18.0f * scale;
                        sKickRotation -= 8.0f * scale;
                    }
                    break;
                // Same motion as case 3, but it drives the tKick sprite, which render() draws only
                // for this catchKind.
                case 4:
                    if (fallRotation < 0) fallRotation += 2f;

                    if (fallPos.x < 300 * scale) {
                        fallPos.x += 40.0f * scale;
                        fallPos.y -= 15.0f * scale;
                    } else if (fallPos.y > 60.0f * scale) {
                        fallPos.y -= 15.0f * scale;
                    } else if(fallPos.y <= 60.0f * scale) {
                        if (!soundPlayed){
                            AudioPlayer.getInstance().play(GameApp.instance.assets.getHitGroundSound(), 1.0f);
                            soundPlayed = true;
                        }
                    }
                    if (fallPos.y > 60.0f * scale) {
                        if (tKickPos.x < -20.0f * scale) {
                            tKickPos.x += 55.0f * scale;
                        }
                    }else if(fallPos.y <= 60.0f * scale){
                        tKickPos.x -= 18.0f * scale;
                        tKickRotation -= 8.0f * scale;
                    }
                    break;
                case 5:
                    // Same spin as the default path, 15 × scale per frame until past -360.
                    if (pBodyRotation > -360.0f)
                        pBodyRotation -= 15.0f * scale;

                    // This body lands at 80 × scale, not 60. From 400 × scale at 20 × scale per
                    // frame, that takes 16 frames.
                    if (pBodyPos.y > 80.0f * scale) {
                        pBodyPos.x += 50.0f * scale;
                        pBodyPos.y -= 20.0f * scale;
                    }else if(pBodyPos.y <= 80.0f * scale) {
                        if (!soundPlayed){
                            AudioPlayer.getInstance().play(GameApp.instance.assets.getHitGroundSound(), 1.0f);
                            soundPlayed = true;
                        }
                    }
                    if (pBodyPos.y > 80.0f * scale) {
                        if (sKickPos.x < -20.0f * scale) {
                            sKickPos.x += 55.0f * scale;
                        }
                    }else if(pBodyPos.y <= 80.0f * scale){
                        sKickPos.x -= 18.0f * scale;
                        sKickRotation -= 8.0f * scale;
                    }
                    break;
                case 8:
                    // Same spin, descent and kicker steps as the default path, applied to
                    // loverPos.
                    if (loverRotation > -360.0f)
                        loverRotation -= 15.0f * scale;

                    if (loverPos.y > 60.0f * scale) {
                        loverPos.x += 50.0f * scale;
                        loverPos.y -= 20.0f * scale;
                    }else if(loverPos.y <= 60.0f * scale) {
                        if (!soundPlayed){
                            AudioPlayer.getInstance().play(GameApp.instance.assets.getHitGroundSound(), 1.0f);
                            soundPlayed = true;
                        }
                    }
                    if (loverPos.y > 60.0f * scale) {
                        if (sKickPos.x < -20.0f * scale) {
                            sKickPos.x += 55.0f * scale;
                        }
                    }else if(loverPos.y <= 60.0f * scale){
                        sKickPos.x -= 18.0f * scale;
                        sKickRotation -= 8.0f * scale;
                    }
                    break;
                case 7:
                    // This body stops turning once it passes -180: 12 frames at scale 1.
                    if (bomberRotation > -180.0f)
                        bomberRotation -= 15.0f * scale;

                    // Slower sideways drift (30 × scale) and a lower threshold of 50 × scale. From
                    // 400 at scale 1, y takes 18 frames and ends at 40, because 350 is not a
                    // multiple of 20.
                    if (bomberPos.y > 50.0f * scale) {
                        bomberPos.x += 30.0f * scale;
                        bomberPos.y -= 20.0f * scale;
                    }else if(bomberPos.y <= 50.0f * scale) {
                        if (!soundPlayed){
                            AudioPlayer.getInstance().play(GameApp.instance.assets.getHitGroundSound(), 1.0f);
                            soundPlayed = true;
                        }
                    }
                    if (bomberPos.y > 50.0f * scale) {
                        if (sKickPos.x < -20.0f * scale) {
                            sKickPos.x += 55.0f * scale;
                        }
                    }else if(bomberPos.y <= 50.0f * scale){
                        sKickPos.x -= 18.0f * scale;
                        sKickRotation -= 8.0f * scale;
                    }
                    break;
            }


        }
    }

    @Override
    public void render(float deltaTime) {
        // Draw order sets layering: the background first, then the kicker, then the body, then the
        // overlay, so each later sprite appears on top.
        super.render(deltaTime);

        GameApp.instance.getBatch().begin();
        // The background covers the whole screen, so blending is turned off for it and turned back
        // on before the sprites, which need their transparency.
        GameApp.instance.getBatch().disableBlending();
        GameApp.instance.getBatch().draw(background, 0, 0, GameApp.instance.assets.screenWidth, GameApp.instance.assets.screenHeight);
        GameApp.instance.getBatch().enableBlending();

        // Mirrors resume(): only catchKind 4 positions and moves tKick; every other value uses
        // sKick.
        switch (GameApp.instance.screen.gameState.catchKind){
            case 4:
                GameApp.instance.getBatch().draw(tKick, tKickPos.x, tKickPos.y, tKickWidth / 2, tKickHeight / 2, tKickWidth, tKickHeight, 1, 1, tKickRotation);
                break;
            default:
                GameApp.instance.getBatch().draw(sKick, sKickPos.x, sKickPos.y, sKickWidth / 2, sKickHeight / 2, sKickWidth, sKickHeight, 1, 1, sKickRotation);
                break;
        }

        switch (GameApp.instance.screen.gameState.catchKind){
            case 5:
                // Uses the same 80 × scale threshold as updateGame() case 5, so the sprite swaps
                // to its landed frame on the frame the motion stops. The landed frame is drawn
                // without rotation.
                if (pBodyPos.y > 80.0f * scale) {
                    GameApp.instance.getBatch().draw(fullBodyUp, pBodyPos.x, pBodyPos.y, pThrownAWidth / 2, pThrownAHeight / 2, pThrownAWidth, pThrownAHeight, 1, 1, pBodyRotation);
                } else {
                    GameApp.instance.getBatch().draw(fullBodyDown, pBodyPos.x, pBodyPos.y, pDownAWidth, pDownAHeight);
                }
                break;
            case 8:
                // Same threshold as updateGame() case 8 (60 × scale). The landed frame ignores
                // loverRotation.
                if (loverPos.y > 60.0f * scale) {
                    GameApp.instance.getBatch().draw(loverBodyThrown, loverPos.x, loverPos.y, loverThrownWidth / 2, loverThrownHeight / 2, loverThrownWidth, loverThrownHeight, 1, 1, loverRotation);
                } else {
                    GameApp.instance.getBatch().draw(loverBodyDown, loverPos.x, loverPos.y, loverDownWidth, loverDownHeight);
                }
                break;
            case 7:
                // This body has a single frame, drawn with its rotation both in flight and after
                // landing.
                GameApp.instance.getBatch().draw(bomberDown, bomberPos.x, bomberPos.y, bomberWidth / 2, bomberHeight / 2, bomberWidth, bomberHeight, 1, 1, bomberRotation);
                break;
            case 3:
                drawFallingBody(false);
                break;
            case 4:
                drawFallingBody(true);
                break;
            default:
                if (defaultPos.y > 60.0f * scale) {
                    // Width and height are multiplied by 1.3 again here, so the thrown sprite is
                    // drawn at 1.3 × 1.3 = 1.69 times region size × scale. The origin still uses
                    // the unmultiplied half-sizes.
                    GameApp.instance.getBatch().draw(aBodyThrown, defaultPos.x, defaultPos.y, aBodyThrownWidth / 2, aBodyThrownHeight / 2, aBodyThrownWidth * 1.3f, aBodyThrownHeight * 1.3f, 1, 1, defaultRotation);
                } else {
                    GameApp.instance.getBatch().draw(aBodyDown, defaultPos.x, defaultPos.y, aBodyDownWidth, aBodyDownHeight);
                }
                break;
        }

        // The overlay appears only for stageType 1, 2, 5, 6 or 7, copied from GameSession in
        // resume().
        if(stageType == 1 || stageType == 2 || stageType == 7 ||
                stageType == 6 || stageType == 5)
            switch (variant){
                // Variants 1 and 2 draw a fixed sprite at hitPos, plus a second sprite shifted
                // sideways by jitterX × scale and 20 × scale lower.
                case 1:
                    GameApp.instance.getBatch().draw(tiger3, hitPos.x, hitPos.y, tiger3Width, tiger3Height);
                    GameApp.instance.getBatch().draw(cucta, hitPos.x + jitterX * scale, hitPos.y - 20.0f * scale, cuctaWidth, cuctaHeight);
                    break;
                case 2:
                    GameApp.instance.getBatch().draw(tiger4, hitPos.x, hitPos.y, tiger4Width, tiger4Height);
                    GameApp.instance.getBatch().draw(cucta, hitPos.x + jitterX * scale, hitPos.y - 20.0f * scale, cuctaWidth, cuctaHeight);
                    break;
                case 3:
                    // In LOOP mode at 0.3 per frame, the frame index is (int)(animTime / 0.3) % 2.
                    // For example, animTime 0.7 gives index 2 % 2 = 0, which is hitDat0.
                    if (hitAnimation != null) {
                        TextureRegion frame = hitAnimation.getKeyFrame(animTime);
                        if (frame != null) {
                            // Drawn 150 × scale to the left of hitPos.
                            GameApp.instance.getBatch().draw(frame, hitPos.x - 150.0f * scale, hitPos.y, hitWidth, hitHeight);
                        }
                    }
                    break;
            }

        // Ends the batch opened above, which flushes all queued draws for this frame.
        GameApp.instance.getBatch().end();
    }

    @Override
    public void resume() {
        // Timed tasks are queued with delays of 1000, 2000, 3000 or 3500 in the Scheduler's units.
        // The follow-up task depends on targetCaught, the same flag that picks the motion path in
        // updateGame().
        if (GameApp.instance.screen.gameState.stageType == 1) {
            Scheduler.schedule(new SceneSoundTask(3), 2000);
        }
        if(GameApp.instance.screen.gameState.targetCaught){
            Scheduler.schedule(new SoundTask(1), 3000);
        }else {
            Scheduler.schedule(new GameEndTask(2), 3500);
        }

        // Clearing started freezes updateGame() until something sets it again. The SceneStartTask
        // queued next receives this screen.
        started = false;
        Scheduler.schedule(new SceneStartTask(3, this), 1000);
        // Reset so the ground-hit sound can play again in this run.
        soundPlayed = false;
        stageType = GameApp.instance.screen.gameState.stageType;
        // Fresh vectors start every position at the origin; only the sprites chosen by catchKind
        // below get real start points.
        defaultPos = new Vector2();
        defaultRotation = 0f;
        pBodyRotation = 0f;
        loverRotation = 0f;
        bomberRotation = 0f;
        fallPos = new Vector2();
        sKickPos = new Vector2();
        tKickPos = new Vector2();
        hitPos = new Vector2();
        pBodyPos = new Vector2();
        loverPos = new Vector2();
        bomberPos = new Vector2();
        // Overlay anchor. For example, with screenWidth 800 and scale 1 it is (500, 60).
        hitPos.x = GameApp.instance.assets.screenWidth / 2.0f + 100.0f * scale;
        hitPos.y = 60.0f * scale;
        // Chosen on every resume(). If the result is not 3, hitAnimation keeps its earlier value,
        // but render() reads it only for variant 3.
        variant = MathUtils.random(1, 3);
        if (variant == 3) {
            animTime = 0;
            // Both frames last 0.3, and LOOP repeats them for as long as animTime grows.
            hitAnimation = new Animation<>(0.3f, hitDat0, hitDat1);
            hitAnimation.setPlayMode(Animation.PlayMode.LOOP);
        }
        jitterX = MathUtils.random(-300, 300);

        // The kicker starts off-screen left at (-400, 200)*scale with a 30*scale tilt. Only the
        // sprite that render() draws for this catchKind is set up.
        if(GameApp.instance.screen.gameState.catchKind == 4){
            tKickPos.x = -400.0f * scale;
            tKickPos.y = 200.0f * scale;
            tKickRotation = 30 * scale;
        }else {
            sKickPos.x = -400.0f * scale;
            sKickPos.y = 200.0f * scale;
            sKickRotation = 30 * scale;
        }
        if(GameApp.instance.screen.gameState.catchKind == 4 || GameApp.instance.screen.gameState.catchKind == 3) {
            // Starts the body just past the left edge, with its right side at x = 0 and its top
            // region high above the landing line.
            fallPos.x = -sFallWidth;
            fallPos.y = 400.0f * scale;
            bodyThrown = true;
            bodyDown = false;
            bodyGone = false;
            // Starting tilt. updateGame() turns it back toward 0 by 2 degrees per frame.
            fallRotation = -50;

            // Only the catchKind 3 and 4 path queues these two tasks, and both receive this
            // screen.
            Scheduler.schedule(new SwitchTask(1, this), 1000);
            Scheduler.schedule(new DispatchRunnable(2, this), 2000);
        }else if(GameApp.instance.screen.gameState.catchKind == 5){
            pBodyPos.x = -pThrownAWidth;
            pBodyPos.y = 400.0f * scale;
        }else if(GameApp.instance.screen.gameState.catchKind == 8){
            loverPos.x = -loverThrownWidth;
            loverPos.y = 400.0f * scale;
        }else if(GameApp.instance.screen.gameState.catchKind == 7){
            bomberPos.x = -bomberWidth;
            bomberPos.y = 400.0f * scale;
        }else {
            // aBodyThrownWidth already includes scale, and scale is applied again here. For
            // example, a 40-pixel region at scale 2 gives 40 × 2 × 1.3 = 104, so x = -104 × 2 × 2
            // = -416.
            defaultPos.x = -aBodyThrownWidth * 2 * scale;
            // Starts higher than the other paths (500 instead of 400 × scale), which gives 22
            // descent frames at 20 × scale each.
            defaultPos.y = 500.0f * scale;
        }
    }

    /**
     * Airborne bodies always use sFallDown0 with fallRotation. Once landed, the frame is picked by
     * flag priority: bodyThrown, then bodyDown, then bodyGone. If no flag is set, nothing is
     * drawn. With isDouble, a second copy is drawn offset by (+30, -30)*scale.
     */
    public void drawFallingBody(boolean isDouble){
        // Uses the same 60 × scale landing line as updateGame() cases 3 and 4, so the switch to a
        // landed frame happens on the frame the drop stops.
        if(fallPos.y > 60.0f * scale) {
            GameApp.instance.getBatch().draw(sFallDown0, fallPos.x, fallPos.y, sFallWidth / 2, sFallHeight / 2, sFallWidth, sFallHeight, 1, 1, fallRotation);
        }else if(bodyThrown) {
            GameApp.instance.getBatch().draw(sFallDown0, fallPos.x, fallPos.y, sFallWidth / 2, sFallHeight / 2, sFallWidth, sFallHeight, 1, 1, fallRotation);
        }else if(bodyDown) {
            GameApp.instance.getBatch().draw(sFallDown1, fallPos.x, fallPos.y, sFallWidth / 2, sFallHeight / 2, sFallWidth, sFallHeight, 1, 1, 0);
        }else if(bodyGone){
            GameApp.instance.getBatch().draw(sFallDown2, fallPos.x, fallPos.y, sFallWidth / 2, sFallHeight / 2, sFallWidth, sFallHeight, 1, 1, 0);
        }

        // The second copy repeats the same frame choice shifted (+30, -30) × scale, so both copies
        // always show the same frame.
        if(isDouble) {
            if (fallPos.y > 60.0f * scale) {
                GameApp.instance.getBatch().draw(sFallDown0, fallPos.x + 30.0f * scale, fallPos.y - 30.0f * scale, sFallWidth / 2, sFallHeight / 2, sFallWidth, sFallHeight, 1, 1, fallRotation);
            } else if (bodyThrown) {
                GameApp.instance.getBatch().draw(sFallDown0, fallPos.x + 30.0f * scale, fallPos.y - 30.0f * scale, sFallWidth / 2, sFallHeight / 2, sFallWidth, sFallHeight, 1, 1, fallRotation);
            } else if (bodyDown) {
                GameApp.instance.getBatch().draw(sFallDown1, fallPos.x + 30.0f * scale, fallPos.y - 30.0f * scale, sFallWidth / 2, sFallHeight / 2, sFallWidth, sFallHeight, 1, 1, 0);
            } else if (bodyGone) {
                GameApp.instance.getBatch().draw(sFallDown2, fallPos.x + 30.0f * scale, fallPos.y - 30.0f * scale, sFallWidth / 2, sFallHeight / 2, sFallWidth, sFallHeight, 1, 1, 0);
            }
        }
    }
}
