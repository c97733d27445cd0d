/*
 * Simulates a crowd of other players after each match, ranks the player's score against it, and
 * updates the rank dialog one second later. The init block configures Remote Config with a
 * 120-second minimum fetch interval and passes the fetch result to RemoteConfigUpdateListener
 * along with this controller. startMatch reads and writes two preference keys so that a total
 * saved less than ten minutes earlier is reused. The results then pass through ScoreUpdateTask and
 * ScoreUpdateRunnable into the dialog. Otherwise, ResultDelayTask and ViewStateRunnable show the
 * dialog's no-internet label.
 */
package app.dallefen

import app.ui.ActivityAction
import app.util.Preferences
import com.badlogic.gdx.math.MathUtils
import com.lorvelia.murderking.GameActivity
import com.lorvelia.murderking.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.util.Timer
import java.util.concurrent.Executor

class PlayerCountController(mainActivity: GameActivity) {

    val activity: GameActivity = mainActivity

    /**
     * After startMatch, this holds the number of simulated scores at or below score, minus one, so
     * it is -1 when every simulated score is higher.
     */
    var playerCount = 0
    /**
     * One plus the number of simulated scores strictly above score, so ties do not lower the rank.
     */
    var rank = 0
    @JvmField var score = 0
    @JvmField var enabled = false

    /**
     * Keys run from 0 to totalPeople - 1, and the map is cleared and refilled on every enabled
     * startMatch.
     */
    var playerScores = hashMapOf<Int, Int>()
    /** One daemon thread runs every match's update, and it never keeps the process alive. */
    private val timer = Timer(true)

    init {

        val remoteConfig = FirebaseRemoteConfig.getInstance()

        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        settingsBuilder.setMinimumFetchIntervalInSeconds(120L)
        val settings = settingsBuilder.build()

        remoteConfig.setConfigSettingsAsync(settings)

        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        remoteConfig.fetchAndActivate().addOnCompleteListener(RemoteConfigUpdateListener(this, remoteConfig))
    }

    fun startMatch() {

        if (enabled) {


            activity.runOnUiThread(ActivityAction(1, activity))


            Preferences.getInstance()
            val lastOnline = Preferences.getPrefs().getLong("last_online_time", 0)
            Preferences.getInstance()
            val lastTotalPeople =
                Preferences.getPrefs()
                    .getInteger("last_total_players_in_game", 0)

            val currentTime = System.currentTimeMillis()

            // Reuse the stored total with a small variation if it was saved within the last ten minutes
            val totalPeople = if ((currentTime - lastOnline) / 1000 <= 300 * 2 && lastTotalPeople != 0) {
                // For example, with a stored 1500 saved four minutes ago, 1500 / 15 = 100 and the
                // total becomes a random value from 1400 to 1600; for totals below 15 the integer
                // division gives 0 and the total repeats unchanged.
                lastTotalPeople + MathUtils.random(-(lastTotalPeople / 15), lastTotalPeople / 15)
            } else {
                MathUtils.random(800, 12000)
            }

            val now = System.currentTimeMillis()

            Preferences.getInstance()
            val prefs =
                Preferences.getPrefs().putInteger("last_total_players_in_game", totalPeople)

            prefs.flush()

            Preferences.getInstance()
            Preferences.getPrefs().putLong("last_online_time", now).flush()

            playerScores.clear()

            // Random scores for the simulated players
            for (i in 0 until totalPeople) {
                playerScores[i] = MathUtils.random(0, 20)
            }

            // Trace: with score 10 and simulated scores 5, 12 and 10, rank ends at 2 and
            // playerCount at 2, then 1 after the subtraction below.
            playerCount = 0
            rank = 1
            for ((_, value) in playerScores) {
                if (score < value) {
                    rank += 1
                } else if (score >= value) {
                    playerCount += 1
                }
            }

            playerCount -= 1

            val beatenCount = playerCount

            val gameActivity = activity

            // Either branch updates the dialog one second later on the timer's thread.
            if (GameApp.instance.active) {
                timer.schedule(
                    ScoreUpdateTask(
                        gameActivity,
                        score,
                        rank,
                        beatenCount,
                        totalPeople
                    ), 1000
                )
            } else {
                timer.schedule(ResultDelayTask(gameActivity), 1000)
            }
        } else {
                // When the controller is disabled, no result is computed and the tracker is sent
                // to the main menu.
                GameApp.instance.tracker.showMainMenu()
        }
    }

}
