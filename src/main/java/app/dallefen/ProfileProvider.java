/*
 * Implemented by GameActivity, which posts both prompts to the UI thread.
 */
package app.dallefen;

/** The prompts the game asks for after a game: share and rate. */
public interface ProfileProvider {
    void showSharePrompt();

    void showRatePrompt();
}
