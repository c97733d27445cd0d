package app.assets;

import app.dallefen.GameApp;

/**
 * Holds a renderer's world and a starting pressTime; baseSpeed is read once, at construction.
 */
public final class Layer {
    public final GameRenderer renderer;
    public final GameWorld world;
    public float pressTime;
    public final float baseSpeed;

    public Layer(GameRenderer renderer) {
        this.renderer = renderer;
        this.world = renderer.game.world;
        this.pressTime = 1.0F;
        // Copied when the layer is built, so later changes to the asset scale are not picked up.
        this.baseSpeed = GameApp.instance.assets.scale;
    }
}
