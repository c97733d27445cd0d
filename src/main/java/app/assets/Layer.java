package app.assets;

import app.dallefen.GameApp;

/**
 * Holds a renderer's world and a starting scale; baseSpeed is read once, at construction.
 */
public final class Layer {
    public final GameRenderer owner;
    /** The same renderer, under the name the renderer reads it by. */
    public final GameRenderer renderer;
    public final GameWorld world;
    public float scale;
    public final float baseSpeed;

    public Layer(GameRenderer renderer) {
        this.owner = renderer;
        this.renderer = renderer;
        this.world = renderer.game.world;
        this.scale = 1.0F;
        // Copied when the layer is built, so later changes to the asset scale are not picked up.
        this.baseSpeed = GameApp.instance.assets.scale;
    }
}
