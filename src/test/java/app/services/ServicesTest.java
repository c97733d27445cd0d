/*
 * Shared steps for the services tests on top of GameTest: opening the leaderboard and achievements
 * picker, answering the Google sign-in screen, counting events and losing round 1 on purpose. The
 * @After method clears static and remote config state that would otherwise carry over from one
 * test to the next in the same process.
 */
package app.services;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import app.GameTest;
import app.dialog.LeaderAchieveDialog;

import static org.robolectric.Shadows.shadowOf;

/** Base of the services' tests: the sign-in, Facebook login and remote config they set are undone after each. */
public abstract class ServicesTest extends GameTest {
    @After
    public void signOut() throws Exception {
        // The Google sign-in account is kept in a static field, so reflection nulls it and the
        // next test starts signed out.
        java.lang.reflect.Field account = GoogleSignIn.class.getDeclaredField("lastSignedInAccount");
        account.setAccessible(true);
        account.set(null, null);
        AccessToken.setCurrentAccessToken(null);
        FirebaseRemoteConfig.setServerValueForTest("show_user_rank", null);
    }

    /** Clicks a button of the leaderboard and achievements picker; gives the activity started for a result, if any. */
    protected ShadowActivity.IntentForResult pick(String button) {
        LeaderAchieveDialog picker = new LeaderAchieveDialog(device.activity);
        picker.show();
        device.click(button);
        picker.dismiss();
        // Only one started activity is taken per call, so each pick reads the intent its own click
        // started, or null if the click started none.
        return shadowOf(device.activity).getNextStartedActivityForResult();
    }

    /** The account picker of the sign-in screen answers: the player picked, or none (null). */
    protected void answer(ShadowActivity.IntentForResult signIn, String player) {
        Intent data = new Intent();
        // With no account extra the result still comes back as RESULT_OK; the missing account is
        // what makes it a failed sign-in.
        if (player != null) data.putExtra("googleSignInAccount", player);
        shadowOf(device.activity).receiveResult(signIn.intent, Activity.RESULT_OK, data);
        // One frame lets the game react to the result before the test checks it.
        device.frames(1);
    }

    protected void signIn(String player) {
        answer(pick("img_leader_board"), player);
    }

    protected long count(List<String> events, String event) {
        // Events must match exactly, and each repeat of an event is counted.
        return events.stream().filter(event::equals).count();
    }

    /** Plays round 1 until the 60 s countdown runs out and the player is caught, then until the condition holds. */
    protected boolean loseRoundOne(java.util.function.BooleanSupplier until) {
        device.hold(640, 360, 1);
        device.frames(30);
        // Moving the start back 61 s puts the 60 s countdown one second past its end.
        session().startMillis -= 61_000;
        // Gives up after 900 frames; the result tells whether the condition held.
        return playUntil(900, until);
    }
}
