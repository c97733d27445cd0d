/*
 * Implemented by VideoResultCallback. There, pause only blocks full-screen ads, and resume also
 * reloads any missing ad.
 */
package app.dallefen;

/** The ad manager as the game sees it. */
public interface SettingsProvider {
    void pause();

    void resume();

    /** Offers to continue the round after a rewarded video. */
    void playAdNow();

    /** Shows an interstitial between games. */
    void scheduleAd();
}
