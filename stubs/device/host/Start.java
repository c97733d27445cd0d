/*
 * The start (host and device stand-in, test and start class path only): runs GameActivity in
 * Robolectric on the device stand-in and plays it by a script, printing what the program shows.
 *
 * Script words (from the arguments, or from a file given as "-f FILE"):
 *   frames N        play N frames (60 a second)
 *   hold X Y N      touch the game at X, Y for N frames, then let go
 *   tap X Y         touch for one frame
 *   click ID        click the view with that id name (the top dialog first)
 *   back            the BACK key
 *   push T B [IMG]  a push message with title T, text B (use _ for spaces) and picture URL IMG
 *   notification    tap the newest notification
 *   home, return    the app leaves the screen; it comes back
 *   launch [K=V]    close the app and start it again (saved preferences stay), with the launch
 *                   extra K (+ for spaces) = V if given
 *   screenshot F    save the Android views on screen as the PNG file F
 *   state           print the game's state
 *   config K=V      the value that remote config's server sends for K from the app's next fetch on
 *   player NAME     the device holds NAME as signed in to Play Games for this game before
 * Without a script it plays 10 seconds, at a phone's pace of 60 frames a real second. Game
 * coordinates run 0..1280 by 0..720.
 */
package host;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import com.badlogic.gdx.math.MathUtils;

import app.assets.GameSession;
import app.dallefen.GameApp;

public final class Start {

    public static void main(String[] args) throws Exception {
        // Maven hands the whole script over as one argument.
        List<String> words = Arrays.asList(String.join(" ", args).trim().split("\\s+"));
        if (words.size() == 2 && words.get(0).equals("-f")) {
            words = Arrays.asList(new String(Files.readAllBytes(Paths.get(words.get(1)))).trim().split("\\s+"));
        }
        if (words.isEmpty() || words.get(0).isEmpty()) words = Arrays.asList("frames", "600");
        System.setProperty("start.script", String.join(" ", words).trim());
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(failure -> System.out.println("failed: " + failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static final class Run {
        @Test
        public void play() throws Exception {
            // The game's random numbers start from one seed, so that a script plays the same each run.
            MathUtils.random.setSeed(1);
            Device.phonePace = true;
            Device device = Device.start();
            print("started", device);
            String[] w = System.getProperty("start.script").trim().split("\\s+");
            for (int i = 0; i < w.length; i++) {
                String word = w[i];
                switch (word) {
                    case "frames":
                        device.frames(Integer.parseInt(w[++i]));
                        break;
                    case "hold":
                        device.hold(Float.parseFloat(w[++i]), Float.parseFloat(w[++i]), Integer.parseInt(w[++i]));
                        break;
                    case "tap":
                        device.hold(Float.parseFloat(w[++i]), Float.parseFloat(w[++i]), 1);
                        break;
                    case "click":
                        device.click(w[++i]);
                        break;
                    case "back":
                        device.back();
                        break;
                    case "push":
                        String title = w[++i].replace('_', ' ');
                        String body = w[++i].replace('_', ' ');
                        String image = i + 1 < w.length && w[i + 1].contains("://") ? w[++i] : null;
                        device.push(title, body, image);
                        break;
                    case "notification":
                        device.tapNotification();
                        break;
                    case "home":
                        device.leave();
                        break;
                    case "return":
                        device.comeBack();
                        break;
                    case "launch":
                        Intent launch = new Intent(Intent.ACTION_MAIN);
                        if (i + 1 < w.length && w[i + 1].contains("=")) {
                            String[] extra = w[++i].replace('+', ' ').split("=", 2);
                            if (extra[1].equals("true") || extra[1].equals("false")) launch.putExtra(extra[0], Boolean.parseBoolean(extra[1]));
                            else launch.putExtra(extra[0], extra[1]);
                        }
                        device.close();
                        device = Device.start(launch);
                        break;
                    case "screenshot":
                        device.screenshot(w[++i]);
                        break;
                    case "state":
                        GameSession s = GameApp.instance.screen.gameState;
                        device.events.add("state: phase " + s.phase + ", round " + s.round + ", level " + s.stageType
                                + ", caught " + GameApp.instance.screen.gameState.world.player.caught
                                + ", king mode " + s.world.player.isSpawning + ", player x " + (int) s.world.player.position.x
                                + ", charge " + (int) s.charge + ", time " + s.secondsLeft + "s"
                                + (s.world.king == null ? "" : ", old king x " + (int) s.world.king.position.x
                                        + (s.world.king.screaming ? " looking back" : "")));
                        break;
                    case "config":
                        String[] value = w[++i].replace('+', ' ').split("=", 2);
                        FirebaseRemoteConfig.setServerValueForTest(value[0], value[1]);
                        break;
                    case "player":
                        // What the stand-in keeps after the sign-in screen named this player.
                        GoogleSignIn.getSignedInAccountFromIntent(new Intent().putExtra("googleSignInAccount", w[++i]));
                        break;
                    default:
                        device.events.add("unknown word " + word);
                }
                print(word, device);
            }
        }

        private static void print(String step, Device device) {
            for (String event : device.report()) System.out.println("[" + step + "] " + event);
            for (Intent opened; (opened = Shadows.shadowOf(device.activity).getNextStartedActivity()) != null; ) {
                System.out.println("[" + step + "] opened " + opened.getAction() + " " + opened.getData());
            }
        }
    }
}
