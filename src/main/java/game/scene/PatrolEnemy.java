/*
 * Tracks one patrolling enemy's flags and position and moves it once per frame in advance. The
 * constructor randomly picks a skin (even odds) and whether the enemy wants a drink (70% chance).
 * It writes the matching thrown and down body regions into the shared BattleScreen instance,
 * creating that instance if absent. advance takes the first matching branch: falling, retreating
 * right, leaving left, pushed left while blocked, walking in to the anchor, snapping to it, or
 * advancing startX while the player does not look back.
 */
package game.scene;

import app.assets.GameWorld;
import app.game.BattleScreen;
import app.dallefen.GameApp;
import util.Tuning;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public final class PatrolEnemy extends AnimatedEntity<PoisonerActor> {
    public boolean retreating;
    public boolean leaving;
    public boolean greeting;
    public boolean alerted;
    public boolean watching;
    public boolean wantsDrink;
    public boolean drinking;
    public boolean blocked;
    public boolean stunned;
    public boolean active;
    public boolean falling;
    public boolean sleeping;
    public float skinWidth;
    public float skinHeight;
    public float drinkWidth;
    public float drinkHeight;
    public float startX;
    public float nextTriggerX;
    public boolean useAltSkin;
    public final float unit;
    /**
     * homeY is static, so it is computed once when the class is first initialised; the game's
     * assets and scale must exist by then.
     */
    public static final float homeY = GameApp.instance.assets.scale * 150f;
    public final float speed;

    public PatrolEnemy(GameWorld world) {
        super(world);
        leaving = false;
        watching = false;
        alerted = false;
        sleeping = false;
        greeting = false;
        drinking = false;
        retreating = false;
        blocked = false;
        stunned = false;
        active = true;
        falling = false;
        unit = GameApp.instance.assets.scale;
        speed = 3f * unit;

        state = PatrolState.WALK;
        scale = 2f * unit;

        // Even odds between the two skins; the choice also decides which body regions BattleScreen
        // shows.
        useAltSkin = MathUtils.randomBoolean();
        wantsDrink = MathUtils.randomBoolean(0.7f);
        // The BattleScreen singleton is created here if needed. Each new PatrolEnemy overwrites
        // its fullBody regions, so the last one built decides them.
        if (BattleScreen.instance == null) {
            BattleScreen.instance = new BattleScreen();
        }
        BattleScreen battleScreen = BattleScreen.instance;
        if (useAltSkin) {
            battleScreen.fullBodyUp = battleScreen.pBodyThrownA;
            battleScreen.fullBodyDown = battleScreen.pBodyDownA;
        } else {
            battleScreen.fullBodyUp = battleScreen.pBodyThrownB;
            battleScreen.fullBodyDown = battleScreen.pBodyDownB;
        }
        skinWidth = GameApp.instance.assets.staticAnimAtlas.findRegion("p_arrest_skin_a").getRegionWidth() * scale;
        skinHeight = GameApp.instance.assets.staticAnimAtlas.findRegion("p_arrest_skin_a").getRegionHeight() * scale;
        drinkWidth = GameApp.instance.assets.staticAnimAtlas.findRegion("p_drink_a").getRegionWidth() * scale;
        drinkHeight = GameApp.instance.assets.staticAnimAtlas.findRegion("p_drink_a").getRegionHeight() * scale;

        // Starts one drink width left of x 0, off screen. startX is still 0, so nextTriggerX lands
        // 100 to 400 units in.
        position = new Vector2(-drinkWidth, homeY);
        nextTriggerX = MathUtils.random(100, 400) * unit + startX;
    }

    public final Vector2 anchorPoint() {
        // x is screenWidth / 3.8; for example, 760 px gives 200, a little further right than the
        // bomber's anchor.
        return new Vector2(GameApp.instance.assets.screenWidth / 3.8f, homeY);
    }


    public enum PatrolState implements AnimationKey {
        WALK("walk", 0), STAND_LOOK("stand_look", 1), HAND_UP("hand_up", 2), GIVE_DRINK("give_drink", 3);

        public String label;

        PatrolState(String label, int trackIndex) {
            this.label = label;
        }

        @Override
        public String getName() {
            return label;
        }
    }

    @Override
    public final void advance(float deltaTime) {
        super.advance(deltaTime);
        float frameScale = GameApp.instance.frameScale;
        if (falling) {
            if (position.x + skinWidth < 0) {
                alive = false;
            }
            // Falling drifts 70 units up and 75 units left per scaled step, until the right edge
            // passes x 0.
            position.y += session.getSpeed() * (unit * 70f) * frameScale;
            position.x -= session.getSpeed() * (unit * 75f) * frameScale;
        } else if (retreating) {
            position.x += session.getSpeed() * speed * frameScale;
            if (position.x > GameApp.instance.assets.screenWidth) {
                alive = false;
            }
        } else if (leaving) {
            position.x -= session.getSpeed() * Walker.walkSpeed * frameScale;
            // With unit 1 and a skinWidth of 60 this ends at x -110. Leaving also asks the session
            // to start a new game, while the blocked branch below ends without doing so.
            if (unit * 50f + (position.x + skinWidth) <= 0) {
                alive = false;
                session.startGame();
            }
        } else if (blocked && world.player.isInteractable()) {
            position.x -= session.getSpeed() * Tuning.walkSpeed * frameScale;
            if (unit * 50f + (position.x + skinWidth) <= 0) {
                alive = false;
            }
        } else if (position.x < anchorPoint().x && !watching && !drinking && !blocked && !world.player.isDefeated) {
            position.x += session.getSpeed() * speed * frameScale;
        } else if (position.x > anchorPoint().x && !retreating) {
            position.x = anchorPoint().x;
        } else if (!world.player.isLookingBack) {
            drinking = false;
            startX += Tuning.walkSpeed * session.getSpeed() * frameScale;
        }
    }
}
