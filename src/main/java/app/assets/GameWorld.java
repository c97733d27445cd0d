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
import game.scene.Window2;

import maths.MathUtil;

import util.Tuning;

import java.util.ArrayList;

/**
 * Owns the player actor and one list per entity type. update scrolls entities left, flags those
 * off-screen and spawns new ones when the player's distance passes per-type thresholds.
 */
public final class GameWorld {
    public final float screenWidth;
    public final float scale;
    public ArrayList particles;
    public GameSession owner;
    public PlayerActor physics;
    public boolean firstRun;
    public GuardActor timer;
    public PatrolEnemy hud;
    public Tiger panel;
    public Bird tutorial;
    public Lover animator;
    public BomberEnemy boost;
    public King overlay;
    public Background scroll;
    public ArrayList<ChestEntity> pickups;
    public ArrayList<KnightSprite> walls;
    public ArrayList<GoldCoin> platforms;
    public ArrayList<PictureFlyer> coins;
    public ArrayList<SpinningEntity> ropes;
    public ArrayList<BedEntity> enemies;
    public ArrayList<RemFloater> spikes;
    public ArrayList<Walker> bonuses;
    public ArrayList<Window2> clouds;
    public float spawnDistA;
    public float spawnDistB;
    public float spawnDistC;
    public float spawnDistD;
    /** Bonuses to the knife charge. */
    public final Stats stats = new Stats();

    public static final class Stats {
        public float speedBonus;
    }

    public GameWorld(GameSession session) {
        GameAssets assets = GameApp.instance.assets;
        this.scale = assets.scale;
        this.screenWidth = assets.screenWidth;
        this.particles = new ArrayList<>();
        this.firstRun = true;
        this.owner = session;
        this.scroll = new Background();
        this.reset();
    }

    /**
     * Null counts as done, so with no optional actors spawned this returns true. Otherwise every
     * present actor must report its flag.
     */
    public final boolean canInteract() {
        return (this.boost == null || this.boost.visible)
                && (this.hud == null || this.hud.active)
                && (this.panel == null || this.panel.isVulnerable)
                && (this.tutorial == null || this.tutorial.isActive)
                && (this.animator == null || this.animator.running)
                && (this.timer == null || this.timer.turned);
    }

    public final boolean isBusy() {
        return this.owner.adShown || this.physics.isLeaving || this.physics.isReturning;
    }

    /**
     * isStopped and stop both lock on this world, so these two calls never interleave.
     */
    public final synchronized boolean isStopped() {
        return this.physics.isDefeated;
    }

    public final boolean isIdle() {
        return this.physics.isLeaving || this.physics.caught || this.owner.phase == 4;
    }

    /**
     * Rebuilds the player and every entity list. The constructor calls this, so physics is never
     * null after construction.
     */
    public final void reset() {
        this.physics = new PlayerActor(this);
        this.physics.velocity = new Vector2(-this.physics.speedX, this.physics.speedY);
        this.physics.distance = 0.0F;
        this.physics.loadKnifeLevel();
        this.physics.verticalOffset = 0.0F;
        this.physics.climbing = false;
        this.physics.jumping = false;
        this.physics.isFalling = false;
        this.physics.sliding = false;
        this.physics.ducking = false;
        this.physics.isAttacking = false;
        this.physics.isBlocking = false;
        this.physics.kicking = false;
        this.physics.isHit = false;
        this.physics.isFrozen = false;
        this.physics.isFalling = false;
        this.physics.knockedBack = false;
        this.physics.isLeaving = false;
        this.physics.celebrating = false;
        this.coins = new ArrayList<>();
        this.walls = new ArrayList<>();
        this.spikes = new ArrayList<>();
        this.clouds = new ArrayList<>();
        this.enemies = new ArrayList<>();
        this.platforms = new ArrayList<>();
        this.pickups = new ArrayList<>();
        this.bonuses = new ArrayList<>();
        this.ropes = new ArrayList<>();
        this.timer = null;
        this.panel = null;
        this.hud = null;
        this.tutorial = null;
        this.boost = null;
        this.animator = null;
        // Thresholds are set after distance is zeroed, so they are plain scaled offsets. The int
        // cast truncates first: scale 1.33 gives spawnDistC = (int) 957.6 = 957.
        this.spawnDistB = (float) ((int) (200.0F * this.scale)) + this.physics.distance;
        this.spawnDistA = (float) ((int) (500.0F * this.scale)) + this.physics.distance;
        this.spawnDistC = (float) ((int) (720.0F * this.scale)) + this.physics.distance;
        this.spawnDistD = (float) ((int) (this.scale * 1200.0F)) + this.physics.distance;
        // Initial entities take the current firstRun value, so callers wanting first-run entities
        // set firstRun before calling reset.
        this.overlay = new King(this);
        KnightSprite wall = new KnightSprite(this, this.firstRun);
        this.walls.add(wall);
        GoldCoin platform = new GoldCoin(this, this.firstRun);
        this.platforms.add(platform);
        BedEntity enemy = new BedEntity(this, this.firstRun);
        this.enemies.add(enemy);
        PictureFlyer coin = new PictureFlyer(this, this.firstRun);
        this.coins.add(coin);
        RemFloater spike = new RemFloater(this, this.firstRun);
        this.spikes.add(spike);
        Window2 cloud = new Window2(this, this.firstRun);
        this.clouds.add(cloud);
        ChestEntity pickup = new ChestEntity(this, this.firstRun);
        this.pickups.add(pickup);
        // Cleared after the initial spawns, so later spawns and resets pass false unless a caller
        // sets it again.
        this.firstRun = false;
    }

    public final synchronized void stop() {
        this.physics.isDefeated = true;
    }

    public final void spawnBoost() {
        this.boost = new BomberEnemy(this);
    }

    public final void spawnTutorial() {
        this.tutorial = new Bird(this);
    }

    public final void spawnKing() {
        this.animator = new Lover(this);
    }

    public final void spawnTimer() {
        this.timer = new GuardActor(this);
    }

    /**
     * Caps bonuses at two. Only the first walker added to an empty list gets true.
     */
    public final void addHelper() {
        if (this.bonuses.size() != 2) {
            Walker walker = new Walker(this, this.bonuses.size() == 0);
            this.bonuses.add(walker);
        }

    }

    public final void spawnHud() {
        this.hud = new PatrolEnemy(this);
    }

    public final void spawnPanel() {
        this.panel = new Tiger(this);
    }

    public final void update(float delta) {
        // Ropes advance on every update, even while the player is not moving.
        for (SpinningEntity rope : this.ropes) {
            float x = rope.position.x;
            // Off either screen edge marks the rope dead; nothing is removed from the list here.
            if (rope.width + x < 0.0F || x > GameApp.instance.assets.screenWidth) {
                rope.alive = false;
            }

            if (!rope.spinning) {
                // time climbs toward spinDegrees and is clamped there, scaled by stage speed and
                // frame scale.
                if (rope.time < rope.spinDegrees) {
                    rope.time = rope.stage.getSpeed() * rope.spinSpeed * GameApp.instance.frameScale + rope.time;
                } else {
                    rope.time = rope.spinDegrees;
                }

                rope.position.x -= rope.stage.getSpeed() * (GameApp.instance.assets.scale * 15.0F) * GameApp.instance.frameScale;
                rope.position.y -= rope.stage.getSpeed() * (GameApp.instance.assets.scale * 20.0F) * GameApp.instance.frameScale;
            }

            // Once at or below 140 scaled units the rope spins, which stops both the time advance
            // and the drift above.
            if (rope.position.y <= GameApp.instance.assets.scale * 140.0F) {
                rope.spinning = true;
            }
        }

        if (this.physics.isInteractable()) {
            // The background wraps around once it has scrolled a full level width
            this.scroll.scrollOffset -= GameApp.instance.screen.gameState.getSpeed() * Tuning.scrollSpeed * GameApp.instance.frameScale;
            if (this.scroll.scrollOffset * -1.0F > this.scroll.levelWidth) {
                this.scroll.scrollOffset = 0.0F;
            }

            // A positive offset jumps to the far end, so the offset stays within [-levelWidth, 0]
            // in either scroll direction.
            if (this.scroll.scrollOffset > 0.0F) {
                this.scroll.scrollOffset = -this.scroll.levelWidth;
            }

            for (EntityBase coin : this.coins) {
                // Coins, walls, platforms and clouds apply their own velocity before the shared
                // scroll. Pickups, spikes and enemies only scroll.
                coin.position.mulAdd(coin.velocity, delta);
                coin.position.x -= coin.stage.getSpeed() * Tuning.scrollSpeed * GameApp.instance.frameScale;
                if (coin.position.x + coin.width < 0.0F) {
                    coin.alive = false;
                }
            }

            for (EntityBase wall : this.walls) {
                wall.position.mulAdd(wall.velocity, delta);
                wall.position.x -= wall.stage.getSpeed() * Tuning.scrollSpeed * GameApp.instance.frameScale;
                if (wall.position.x + wall.width < 0.0F) {
                    wall.alive = false;
                }
            }

            for (EntityBase platform : this.platforms) {
                platform.position.mulAdd(platform.velocity, delta);
                platform.position.x -= platform.stage.getSpeed() * Tuning.scrollSpeed * GameApp.instance.frameScale;
                // Platforms and pickups get an extra 5 scaled units past the left edge before
                // being marked dead.
                if (platform.position.x + platform.width + 5.0F * GameApp.instance.assets.scale < 0.0F) {
                    platform.alive = false;
                }
            }

            for (EntityBase pickup : this.pickups) {
                pickup.position.x -= pickup.stage.getSpeed() * Tuning.scrollSpeed * GameApp.instance.frameScale;
                if (pickup.position.x + pickup.width + 5.0F * GameApp.instance.assets.scale < 0.0F) {
                    pickup.alive = false;
                }
            }

            for (EntityBase spike : this.spikes) {
                spike.position.x -= spike.stage.getSpeed() * Tuning.scrollSpeed * GameApp.instance.frameScale;
                if (spike.position.x + spike.width < 0.0F) {
                    spike.alive = false;
                }
            }

            for (EntityBase cloud : this.clouds) {
                cloud.position.mulAdd(cloud.velocity, delta);
                cloud.position.x -= cloud.stage.getSpeed() * Tuning.scrollSpeed * GameApp.instance.frameScale;
                if (cloud.position.x + cloud.width < 0.0F) {
                    cloud.alive = false;
                }
            }

            for (EntityBase enemy : this.enemies) {
                enemy.position.x -= enemy.stage.getSpeed() * Tuning.scrollSpeed * GameApp.instance.frameScale;
                if (enemy.position.x + enemy.width < 0.0F) {
                    enemy.alive = false;
                }
            }

            // Each type spawns at most once per update, even if distance has jumped past several
            // steps. The next threshold is derived from the current one.
            if (this.physics.distance >= this.spawnDistA) {
                Window2 cloud = new Window2(this, this.firstRun);
                this.clouds.add(cloud);
                this.spawnDistA = MathUtil.scaledAdd(this.scale, 300.0F, this.screenWidth / 2.0F, this.spawnDistA);
            }

            if (this.physics.distance >= this.spawnDistC) {
                RemFloater spike = new RemFloater(this, this.firstRun);
                this.spikes.add(spike);
                this.spawnDistC = MathUtil.scaledAdd(this.scale, 300.0F, this.screenWidth / 2.0F, this.spawnDistC);
            }

            if (this.physics.distance >= this.spawnDistD) {
                PictureFlyer coin = new PictureFlyer(this, this.firstRun);
                this.coins.add(coin);
                this.spawnDistD = MathUtil.scaledAdd(this.scale, 300.0F, this.screenWidth / 2.0F, this.spawnDistD);
            }

            if (this.physics.distance >= this.spawnDistB) {
                BedEntity enemy = new BedEntity(this, this.firstRun);
                this.enemies.add(enemy);
                this.spawnDistB = MathUtil.scaledAdd(this.scale, 300.0F, this.screenWidth / 2.0F, this.spawnDistB);
            }
        }

        // Flowers move only while the king actor is whispering. The cast assumes particles holds
        // only Flower objects; anything else throws ClassCastException.
        if (this.animator != null && this.animator.whispering) {
            for (Flower flower : (ArrayList<Flower>) this.particles) {
                // time oscillates between 0 and swayTimer: hidden flowers count up and turn
                // visible at swayTimer, visible ones count down and hide at 0.
                if (flower.isHidden) {
                    flower.time += GameApp.instance.frameScale * 0.5F;
                } else {
                    flower.time -= GameApp.instance.frameScale * 0.5F;
                }

                if (flower.time >= flower.swayTimer) {
                    flower.isHidden = false;
                } else if (flower.time <= 0.0F) {
                    flower.isHidden = true;
                }

                flower.position.y -= flower.speed * GameApp.instance.frameScale;
                if (flower.position.y + flower.height < 0.0F) {
                    flower.alive = false;
                }
            }
        }

    }
}
