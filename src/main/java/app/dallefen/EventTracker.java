/*
 * Implemented by GameActivity, which opens each offer as a dialog on the UI thread and sets
 * offerPending.
 */
package app.dallefen;

/** The Android side of the game's flow: offers after a game, the game's end and the main menu. */
public interface EventTracker {
    void showDragonKnifeOffer();

    void showNoAdsOffer();

    void showLegendaryModeOffer();

    void showBundleOffer();

    void onGameEnd();

    /** Shows the main menu (and its ads) over the game. */
    void showMainMenu();
}
