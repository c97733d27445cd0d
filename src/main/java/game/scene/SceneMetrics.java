/*
 * Copies the asset scale once, when this class initializes; later changes to that scale are not
 * seen here.
 */
package game.scene;

import app.dallefen.GameApp;

/** The asset scale the player's sprites are placed with. */
public final class SceneMetrics {
    public static final float unitScale = GameApp.instance.assets.scale;
}
