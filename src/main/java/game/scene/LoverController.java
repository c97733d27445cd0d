package game.scene;

import app.assets.GameRenderer;
import app.audio.AudioPlayer;
import app.dallefen.GameApp;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;

/**
 * Drives the lover's skeleton and particles. Each frame it decides whether the lover escapes,
 * reacts to a hit or raises a hand.
 */
public final class LoverController extends Actor<Lover> {

    public TextureAtlas.AtlasRegion handRegion;
    public TextureAtlas.AtlasRegion whisperRegion;
    public q2.a_2 runAnim;
    public q2.a_2 handUpAnim;
    public q2.a_2 hugAnim;
    public q2.a_2 standHugAnim;
    public q2.a_2 standLookAnim;
    public q2.a_2 standLookSmileAnim;
    public ParticleEffect musicianParticles;
    public ParticleEffect heartParticles;
    public q2.b_2.f handUpTrack;

    public LoverController(GameRenderer world, Lover state) {
        super(world, state);
        handRegion = GameApp.instance.assets.staticAnimAtlas.findRegion("lover_arrest");
        whisperRegion = GameApp.instance.assets.staticAnimAtlas.findRegion("l_whisper");
        skeleton = new q2.n_2(GameApp.instance.assets.getLoverSkl());
        skeleton.m = state.position.x;
        skeleton.n = state.position.y;
        skeleton.d();
        skeleton.l = skeleton.k_3 = state.scale;
        skeleton.c("head", "head1");
        this.animState = new q2.b_2(GameApp.instance.assets.getSoldierStateData());
        runAnim =  GameApp.instance.assets.getLoverSkl().a("run");
        handUpAnim =  GameApp.instance.assets.getLoverSkl().a("hand_up");
        hugAnim =  GameApp.instance.assets.getLoverSkl().a("hug");
        standHugAnim =  GameApp.instance.assets.getLoverSkl().a("stand_hug");
        standLookAnim =  GameApp.instance.assets.getLoverSkl().a("stand_look");
        standLookSmileAnim =  GameApp.instance.assets.getLoverSkl().a("stand_look_smile");
        animState.j(0, runAnim, true).o = 1.2f;


        q2.i_2 shakeHand = GameApp.instance.assets.getLoverSkl().c("shake_hand");
        q2.i_2 endShakeHand = GameApp.instance.assets.getLoverSkl().c("end_shake_hand");
        q2.i_2 hug = GameApp.instance.assets.getLoverSkl().c("hug");

        // The listener compares the event objects looked up here by reference, so these exact
        // instances must be passed.
        animState.b(new LoverAnimListener(this, shakeHand, endShakeHand, hug));
        musicianParticles = new ParticleEffect();
        musicianParticles.load(Gdx.files.internal("particles/musician.p"), GameApp.instance.assets.staticAtlas);
        musicianParticles.start();

        heartParticles = new ParticleEffect();
        heartParticles.load(Gdx.files.internal("particles/lover_heart.p"), GameApp.instance.assets.staticAtlas);
        heartParticles.start();

    }

    public void update(float delta) {
        // An arrested lover freezes: neither the animation nor the particles advance.
        if (state.arrested) return;
        animState.n(delta);
        animState.c(skeleton);
        skeleton.j();
        skeleton.m = state.position.x;
        skeleton.n = state.position.y;

        // Musician particles follow the skeleton. With a whisperWidth of 150, they sit 100 to its
        // right.
        musicianParticles.setPosition(skeleton.m + state.whisperWidth / 1.5f , skeleton.n + state.whisperHeight);
        musicianParticles.update(delta);
        heartParticles.setPosition(state.position.x + state.whisperWidth , state.whisperHeight + 80 * game.uiScale);
        heartParticles.update(delta);

        // The return keeps the later branches from starting another animation in the same frame.
        if (stage.isBusy() && !state.escaping && !state.whispering) {
            state.setState(Lover.LoverState.STAND_SAD);
            state.escaping = true;
            state.hugged = false;
            animState.l(0.0F, 1);
            animState.j(0, standLookAnim, false);
            return;
        }

        // Setting escaping makes this branch run only once, and it also blocks every branch below.
        if (!state.escaping && stage.physics.isStanding) {
            state.setState(Lover.LoverState.STAND_SAD);
            state.escaping = true;
            state.hugged = false;

            animState.l(0.0F, 1);
            animState.l(0.0F, 0);
            animState.j(0, standLookSmileAnim, false);


        } else  if (state.world.physics.isHit && !state.standing && !state.escaping && !state.turned) {
            // handUpTrack stays null until the first hand-up, so the reset is skipped before then.
            if (handUpTrack != null && handUpTrack.a != null) {
                handUpTrack.k = 0;
                animState.l(0.0F, handUpTrack.e);
            }
            state.turned = true;
            state.hugged = false;

            AudioPlayer.getInstance().playSound(GameApp.instance.assets.getHuytsaoSound(), 0.5f);
            // spawnX is the drift the lover must reach before the next hand-up. For example, 200 *
            // 2 + 50 gives 450.
            state.spawnX = MathUtils.random(100, 400) * state.scale4 + state.drift;
        } else if (stage.canInteract()) {
            boolean canTurn = state.drift >= state.spawnX
                    && !state.turned
                    && !state.stage.world.physics.isHit
                    && !state.stage.world.physics.isDefeated
                    && !state.stage.world.physics.isInspecting
                    && !state.hugged
                    && !state.escaping
                    && !state.whispering
                    && !state.arrested;
            if (canTurn) {
                // Speed grows with the round: round 0 gives 0.6 and round 4 gives 1.0. Division by
                // 10f keeps the fraction.
                float throwSpeed = world.round / 10f + 0.6f;
                state.setState(Lover.LoverState.HAND_UP);
                // With hugged set, canTurn stays false until something clears it, so the hand goes
                // up once.
                state.hugged = true;
                AudioPlayer.getInstance().playSound(GameApp.instance.assets.getWhooshSound(), 1f);
                handUpTrack = animState.j(1, handUpAnim, false);
                handUpTrack.o = throwSpeed;
                handUpTrack.k = 0;
            }
        }
    }
}
