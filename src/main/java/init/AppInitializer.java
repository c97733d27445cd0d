/*
 * Holds a shared instance slot and an initialize hook whose body does nothing.
 */
package init;

/** The game's one-time start-up hook, run by GameApp.create once the assets and screen exist. */
public final class AppInitializer {
    public static AppInitializer instance;

    public static void initialize() {
    }
}
