/*
 * Implemented by GameActivity; there, saveScore submits only while a sign-in manager exists.
 */
package app.dallefen;

/** The game services the game reports to: best level, achievements, first play. */
public interface ConfigProvider {
    void saveScore(int score);

    void unlockAchievement(String id);

    void onFirstPlay();
}
