package app.dallefen;

import com.badlogic.gdx.Gdx;

import app.assets.GameAssets;
import app.game.BaseGame;
import app.game.GameScreen;
import init.AppInitializer;
import transition.ScreenTransition;

/**
 * Root application: creates the assets and the game screen, and derives a frame
 * scale from the measured frame rate.
 */
public final class GameApp extends BaseGame {

    /** The most recently constructed application. */
    public static GameApp instance;
    /**
     * Stays zero until the first render that measures a rate inside one of the listed bands.
     */
    public float frameScale = 0;
    public GameScreen screen;
    public GameAssets assets;
    public ConfigProvider config;
    public SettingsProvider settings;
    public ProfileProvider profile;
    public EventTracker tracker;
    public boolean started;

    public boolean active;

    public GameApp(ConfigProvider config, SettingsProvider settings, ProfileProvider profile, EventTracker tracker) {
        this.config = config;
        this.settings = settings;
        this.profile = profile;
        this.tracker = tracker;
        this.started = false;
        this.active = true;
        // Each new application replaces this, so static readers always see the newest one.
        GameApp.instance = this;
    }

    @Override
    public void create() {
        // Create the assets and the game screen.
        super.create();
        this.assets = new GameAssets();

        this.screen = new GameScreen();

        // Switch to the game screen through the shared transition.
        ScreenTransition.shared.duration = 1.0f;
        // Created lazily so a repeated create reuses the existing initializer.
        if (AppInitializer.instance == null) AppInitializer.instance = new AppInitializer();
        AppInitializer.initialize();
        // The next screen is shown, sized and rendered once before the transition starts, so its
        // first frame is ready.
        this.nextScreen = this.screen;
        nextScreen.show();
        nextScreen.resize(width, height);
        nextScreen.render(0.0f);
        // The outgoing screen, if any, is paused before the transition takes over.
        if (currentScreen != null) currentScreen.pause();
        transition = ScreenTransition.shared;
        // Starting at zero lets the transition run its full one-second duration.
        transitionProgress = 0.0f;
    }

    @Override
    public void render() {
        // Rates between bands, such as 75 FPS, keep the previous value. At 120 FPS the scale is
        // 0.5, and at 144 FPS it is about 0.417.
        super.render();

        // Frame scale relative to 60 FPS, picked for the common refresh rates
        if (Gdx.graphics.getFramesPerSecond() < 62)
            frameScale = 1;
        else if (Gdx.graphics.getFramesPerSecond() > 88 && Gdx.graphics.getFramesPerSecond() < 92)
            frameScale = 1.0f / 1.5f;
        else if (Gdx.graphics.getFramesPerSecond() > 118 && Gdx.graphics.getFramesPerSecond() < 122)
            frameScale = 1.0f / 2.0f;
        else if (Gdx.graphics.getFramesPerSecond() > 140 && Gdx.graphics.getFramesPerSecond() < 146)
            frameScale = 1.0f / 2.4f;
        else if (Gdx.graphics.getFramesPerSecond() > 163 && Gdx.graphics.getFramesPerSecond() < 167)
            frameScale = 0.35928145f;
        else if (Gdx.graphics.getFramesPerSecond() > 178 && Gdx.graphics.getFramesPerSecond() < 182)
            frameScale = 1.0f / 3.0f;
        Gdx.app.log("FPS", Gdx.graphics.getFramesPerSecond() + "");
    }
}
