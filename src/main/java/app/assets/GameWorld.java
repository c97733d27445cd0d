/*
 * Owns the scene of one session: the player, the lists of scrolling props, the optional enemies
 * and the spawn thresholds, all sized by the asset scale copied at construction. reset builds a
 * new player and puts one entity in each prop list; GameSession calls it on restart, and gameOver
 * calls the spawn methods to add single enemies as rounds advance. Each update moves the spinners.
 * While the player is interactable it also scrolls the background and props left by the session
 * speed, marks off-screen entities dead and spawns new props as the player's distance passes each
 * threshold. Flowers in particles fall only while the lover is whispering.
 */
package app.assets;

import com.badlogic.gdx.math.Vector2;

import app.dallefen.GameApp;

import game.scene.BedEntity;
import game.scene.Bird;
import game.scene.BomberEnemy;
import game.scene.GuardActor;
import game.scene.Lover;
import game.scene.PatrolEnemy;
import game.scene.Tiger;
import game.scene.Background;
import game.scene.ChestEntity;
import game.scene.EntityBase;
import game.scene.Flower;
import game.scene.GoldCoin;
import game.scene.King;
import game.scene.KnightSprite;
import game.scene.PictureFlyer;
import game.scene.PlayerActor;
import game.scene.RemFloater;
import game.scene.SpinningEntity;
import game.scene.Walker;
import game.scene.WindowEntity;

import maths.MathUtil;

import util.Tuning;

import java.util.ArrayList;

public final class GameWorld {
    public final float screenWidth;
    public final float scale;
    /**
     * A raw list; update casts it to ArrayList<Flower>, so it must hold only Flower objects.
     */
    public ArrayList particles;
    public GameSession session;
    public PlayerActor player;
    /**
     * True only while the constructor or a restart builds the seed entities; reset sets it false
     * at the end, so props spawned later by update get false.
     */
    public boolean firstRun;
    public GuardActor guard;
    public PatrolEnemy poisoner;
    public Tiger tiger;
    public Bird bird;
    public Lover lover;
    public BomberEnemy bomber;
    public King king;
    public Background scroll;
    public ArrayList<ChestEntity> chests;
    public ArrayList<KnightSprite> knights;
    public ArrayList<GoldCoin> goldCoins;
    public ArrayList<PictureFlyer> pictures;
    public ArrayList<SpinningEntity> spinners;
    public ArrayList<BedEntity> beds;
    public ArrayList<RemFloater> floaters;
    public ArrayList<Walker> walkers;
    public ArrayList<WindowEntity> windows;
    /**
     * Player distance values at which update spawns the next window, bed, floater and picture.
     */
    public float nextWindowAt;
    public float nextBedAt;
    public float nextFloaterAt;
    public float nextPictureAt;
    /** Bonuses to the knife charge. */
    public final Stats stats = new Stats();

    public static final class Stats {
        public float speedBonus;
    }

    /**
     * scale and screenWidth are float copies taken once from the assets; reset runs last, with
     * firstRun true.
     */
    public GameWorld(GameSession session) {
        GameAssets assets = GameApp.instance.assets;
        this.scale = assets.scale;
        this.screenWidth = assets.screenWidth;
        this.particles = new ArrayList<>();
        this.firstRun = true;
        this.session = session;
        this.scroll = new Background();
        this.reset();
    }

    /**
     * True only when every enemy that exists is in its ready state. With no enemies spawned, as
     * right after reset, it returns true.
     */
    public final boolean canInteract() {
        return (this.bomber == null || this.bomber.visible)
                && (this.poisoner == null || this.poisoner.active)
                && (this.tiger == null || this.tiger.isVulnerable)
                && (this.bird == null || this.bird.isActive)
                && (this.lover == null || this.lover.running)
                && (this.guard == null || this.guard.turned);
    }

    /**
     * targetCaught is the session's flag, which gameOver and the session's reset clear.
     */
    public final boolean isBusy() {
        return this.session.targetCaught || this.player.isLeaving || this.player.isFlyingAway;
    }

    /**
     * isStopped and stop both lock on this world, so these two calls never interleave.
     */
    public final synchronized boolean isStopped() {
        return this.player.isDefeated;
    }

    /**
     * phase 4 is set only by GameSession.endGame, so this stays true until a restart or proceed
     * resets the session.
     */
    public final boolean isIdle() {
        return this.player.isLeaving || this.player.caught || this.session.phase == 4;
    }

    /**
     * Rebuilds the player and every entity list. The constructor calls this, so player is never
     * null after construction.
     */
    public final void reset() {
        // The new PlayerActor replaces the old one, so anything still holding the previous player
        // no longer sees the world's player.
        this.player = new PlayerActor(this);
        this.player.velocity = new Vector2(-this.player.speedX, this.player.speedY);
        this.player.distance = 0.0F;
        this.player.loadKnifeLevel();
        this.player.verticalOffset = 0.0F;
        this.player.climbing = false;
        this.player.jumping = false;
        this.player.isFalling = false;
        this.player.sliding = false;
        this.player.ducking = false;
        this.player.isAttacking = false;
        this.player.isBlocking = false;
        this.player.kicking = false;
        this.player.isLookingBack = false;
        this.player.isFrozen = false;
        this.player.isFalling = false;
        this.player.knockedBack = false;
        this.player.isLeaving = false;
        this.player.celebrating = false;
        // New lists rather than clear(), so anyone holding an old list keeps its old contents.
        this.pictures = new ArrayList<>();
        this.knights = new ArrayList<>();
        this.floaters = new ArrayList<>();
        this.windows = new ArrayList<>();
        this.beds = new ArrayList<>();
        this.goldCoins = new ArrayList<>();
        this.chests = new ArrayList<>();
        this.walkers = new ArrayList<>();
        this.spinners = new ArrayList<>();
        // Optional enemies go back to null, so canInteract starts out true and gameOver's spawn
        // calls can add them again.
        this.guard = null;
        this.tiger = null;
        this.poisoner = null;
        this.bird = null;
        this.bomber = null;
        this.lover = null;
        // Thresholds are set after distance is zeroed, so they are plain scaled offsets. The int
        // cast truncates first: scale 1.33 gives nextFloaterAt = (int) 957.6 = 957.
        this.nextBedAt = (float) ((int) (200.0F * this.scale)) + this.player.distance;
        this.nextWindowAt = (float) ((int) (500.0F * this.scale)) + this.player.distance;
        this.nextFloaterAt = (float) ((int) (720.0F * this.scale)) + this.player.distance;
        this.nextPictureAt = (float) ((int) (this.scale * 1200.0F)) + this.player.distance;
        this.king = new King(this);
        KnightSprite knight = new KnightSprite(this, this.firstRun);
        this.knights.add(knight);
        GoldCoin goldCoin = new GoldCoin(this, this.firstRun);
        this.goldCoins.add(goldCoin);
        BedEntity bed = new BedEntity(this, this.firstRun);
        this.beds.add(bed);
        PictureFlyer picture = new PictureFlyer(this, this.firstRun);
        this.pictures.add(picture);
        RemFloater floater = new RemFloater(this, this.firstRun);
        this.floaters.add(floater);
        WindowEntity window = new WindowEntity(this, this.firstRun);
        this.windows.add(window);
        ChestEntity chest = new ChestEntity(this, this.firstRun);
        this.chests.add(chest);
        // Cleared last, so only the seed entities above are built with true.
        this.firstRun = false;
    }

    public final synchronized void stop() {
        this.player.isDefeated = true;
    }

    public final void spawnBoost() {
        this.bomber = new BomberEnemy(this);
    }

    public final void spawnTutorial() {
        this.bird = new Bird(this);
    }

    public final void spawnKing() {
        this.lover = new Lover(this);
    }

    public final void spawnTimer() {
        this.guard = new GuardActor(this);
    }

    /**
     * Caps walkers at two. Only the first walker added to an empty list gets true.
     */
    public final void addHelper() {
        if (this.walkers.size() != 2) {
            Walker walker = new Walker(this, this.walkers.size() == 0);
            this.walkers.add(walker);
        }

    }

    public final void spawnHud() {
        this.poisoner = new PatrolEnemy(this);
    }

    public final void spawnPanel() {
        this.tiger = new Tiger(this);
    }

    /**
     * Entities are only marked dead here; nothing in this method removes them from their lists.
     * Movement from velocity uses delta, while every scroll and drift is speed times a scaled
     * constant times frameScale.
     */
    public final void update(float delta) {
        // Spinners advance on every update, even while the player is not moving.
        for (SpinningEntity spinner : this.spinners) {
            float x = spinner.position.x;
            // Off either screen edge marks the spinner dead; nothing is removed from the list here.
            if (spinner.width + x < 0.0F || x > GameApp.instance.assets.screenWidth) {
                spinner.alive = false;
            }

            if (!spinner.spinning) {
                if (spinner.time < spinner.spinDegrees) {
                    // time rises by getSpeed × spinSpeed × frameScale until it reaches
                    // spinDegrees, then is held there. Example: spinSpeed 4, speed 1, frameScale 1
                    // and spinDegrees 10 give 4, 8, 12, then 10 on the next update.
                    spinner.time = spinner.session.getSpeed() * spinner.spinSpeed * GameApp.instance.frameScale + spinner.time;
                } else {
                    spinner.time = spinner.spinDegrees;
                }

                // At scale 1, speed 1 and frameScale 1 the spinner moves 15 units left and 20 down
                // per update.
                spinner.position.x -= spinner.session.getSpeed() * (GameApp.instance.assets.scale * 15.0F) * GameApp.instance.frameScale;
                spinner.position.y -= spinner.session.getSpeed() * (GameApp.instance.assets.scale * 20.0F) * GameApp.instance.frameScale;
            }

            // Once at or below 140 scaled units the spinner spins, which stops both the time advance
            // and the drift above.
            if (spinner.position.y <= GameApp.instance.assets.scale * 140.0F) {
                spinner.spinning = true;
            }
        }

        if (this.player.isInteractable()) {
            // The background wraps around once it has scrolled a full level width
            this.scroll.scrollOffset -= GameApp.instance.screen.gameState.getSpeed() * Tuning.scrollSpeed * GameApp.instance.frameScale;
            // Example: with levelWidth 1000, an offset of -1001 wraps to 0. A positive offset
            // jumps to -1000 instead, so after this step the offset lies between -levelWidth and
            // 0.
            if (this.scroll.scrollOffset * -1.0F > this.scroll.levelWidth) {
                this.scroll.scrollOffset = 0.0F;
            }

            if (this.scroll.scrollOffset > 0.0F) {
                this.scroll.scrollOffset = -this.scroll.levelWidth;
            }

            for (EntityBase picture : this.pictures) {
                // Pictures, knights, coins and windows apply their own velocity before the shared
                // scroll. Chests, floaters and beds only scroll.
                picture.position.mulAdd(picture.velocity, delta);
                picture.position.x -= picture.session.getSpeed() * Tuning.scrollSpeed * GameApp.instance.frameScale;
                if (picture.position.x + picture.width < 0.0F) {
                    picture.alive = false;
                }
            }

            for (EntityBase knight : this.knights) {
                knight.position.mulAdd(knight.velocity, delta);
                knight.position.x -= knight.session.getSpeed() * Tuning.scrollSpeed * GameApp.instance.frameScale;
                if (knight.position.x + knight.width < 0.0F) {
                    knight.alive = false;
                }
            }

            for (EntityBase goldCoin : this.goldCoins) {
                goldCoin.position.mulAdd(goldCoin.velocity, delta);
                goldCoin.position.x -= goldCoin.session.getSpeed() * Tuning.scrollSpeed * GameApp.instance.frameScale;
                // Coins and chests get an extra 5 scaled units past the left edge before
                // being marked dead.
                if (goldCoin.position.x + goldCoin.width + 5.0F * GameApp.instance.assets.scale < 0.0F) {
                    goldCoin.alive = false;
                }
            }

            for (EntityBase chest : this.chests) {
                chest.position.x -= chest.session.getSpeed() * Tuning.scrollSpeed * GameApp.instance.frameScale;
                if (chest.position.x + chest.width + 5.0F * GameApp.instance.assets.scale < 0.0F) {
                    chest.alive = false;
                }
            }

            for (EntityBase floater : this.floaters) {
                floater.position.x -= floater.session.getSpeed() * Tuning.scrollSpeed * GameApp.instance.frameScale;
                if (floater.position.x + floater.width < 0.0F) {
                    floater.alive = false;
                }
            }

            for (EntityBase window : this.windows) {
                window.position.mulAdd(window.velocity, delta);
                window.position.x -= window.session.getSpeed() * Tuning.scrollSpeed * GameApp.instance.frameScale;
                if (window.position.x + window.width < 0.0F) {
                    window.alive = false;
                }
            }

            for (EntityBase bed : this.beds) {
                bed.position.x -= bed.session.getSpeed() * Tuning.scrollSpeed * GameApp.instance.frameScale;
                if (bed.position.x + bed.width < 0.0F) {
                    bed.alive = false;
                }
            }

            // Each threshold moves on from its own previous value through MathUtil.scaledAdd, not
            // from the current distance, and at most one prop of each kind spawns per update. New
            // props are added only after the loops, because adding to a list during its for-each
            // throws ConcurrentModificationException. Knights, coins, chests and spinners are not
            // spawned here.
            if (this.player.distance >= this.nextWindowAt) {
                WindowEntity window = new WindowEntity(this, this.firstRun);
                this.windows.add(window);
                this.nextWindowAt = MathUtil.scaledAdd(this.scale, 300.0F, this.screenWidth / 2.0F, this.nextWindowAt);
            }

            if (this.player.distance >= this.nextFloaterAt) {
                RemFloater floater = new RemFloater(this, this.firstRun);
                this.floaters.add(floater);
                this.nextFloaterAt = MathUtil.scaledAdd(this.scale, 300.0F, this.screenWidth / 2.0F, this.nextFloaterAt);
            }

            if (this.player.distance >= this.nextPictureAt) {
                PictureFlyer picture = new PictureFlyer(this, this.firstRun);
                this.pictures.add(picture);
                this.nextPictureAt = MathUtil.scaledAdd(this.scale, 300.0F, this.screenWidth / 2.0F, this.nextPictureAt);
            }

            if (this.player.distance >= this.nextBedAt) {
                BedEntity bed = new BedEntity(this, this.firstRun);
                this.beds.add(bed);
                this.nextBedAt = MathUtil.scaledAdd(this.scale, 300.0F, this.screenWidth / 2.0F, this.nextBedAt);
            }
        }

        // When there is no lover, or it is not whispering, flowers are not moved at all.
        if (this.lover != null && this.lover.whispering) {
            for (Flower flower : (ArrayList<Flower>) this.particles) {
                if (flower.isHidden) {
                    // time swings between 0 and swayTimer at 0.5 per frameScale unit, and isHidden
                    // flips at each end. Example: swayTimer 3 and frameScale 1 give six updates
                    // hidden while time rises to 3, then six shown while it falls back to 0.
                    flower.time += GameApp.instance.frameScale * 0.5F;
                } else {
                    flower.time -= GameApp.instance.frameScale * 0.5F;
                }

                if (flower.time >= flower.swayTimer) {
                    flower.isHidden = false;
                } else if (flower.time <= 0.0F) {
                    flower.isHidden = true;
                }

                // Flowers fall by speed × frameScale and are marked dead once their top edge is
                // below y 0.
                flower.position.y -= flower.speed * GameApp.instance.frameScale;
                if (flower.position.y + flower.height < 0.0F) {
                    flower.alive = false;
                }
            }
        }

    }
}
