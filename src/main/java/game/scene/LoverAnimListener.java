/*
 * Reacts to Spine timeline events and animation completions for the lover that a LoverController
 * drives. It reads and writes the controller's Lover state, the session and the world's player.
 * Timeline events toggle standing and running, or flag a pending hug on the player. The ends of
 * hand_up and hug decide what happens next: resuming the run, starting the hug sequence with
 * flowers, wedding sounds and a scheduled LegendOrWeddingTask, or turning the lover away. The
 * hand_up branches clear the track of handUpTrack, which is the entry the controller stored when
 * it started hand_up.
 */
package game.scene;

import tasks.LegendOrWeddingTask;
import app.assets.GameWorld;
import audio.AudioPlayer;
import app.dallefen.GameApp;
import util.Scheduler;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.EventData;

public final class LoverAnimListener extends AnimationState.AnimationStateAdapter {
    public final LoverController controller;
    public final EventData shakeHand;
    public final EventData endShakeHand;
    public final EventData hug;

    public LoverAnimListener(LoverController controller, EventData shakeHand, EventData endShakeHand, EventData hug) {
        this.controller = controller;
        this.shakeHand = shakeHand;
        this.endShakeHand = endShakeHand;
        this.hug = hug;
    }

    @Override
    public void event(AnimationState.TrackEntry entry, Event event) {
        Lover state = controller.state;
        // Once the lover is arrested, or while targetCaught is set, shake-hand and hug events change no
        // state.
        if (state.arrested || controller.session.targetCaught) return;
        // Events are matched by identity against the EventData the controller looked up from the
        // lover skeleton data.
        if (event.getData() == shakeHand) {
            state.standing = true;
        } else if (event.getData() == endShakeHand) {
            state.standing = false;
            state.running = false;
        } else if (event.getData() == hug) {
            // The hug event only flags the player; it changes no lover state.
            controller.world.player.isHugPending = true;
        }
    }

    @Override
    public void complete(AnimationState.TrackEntry entry) {

        // This branch is taken only while targetCaught is set and the lover is not arrested. Otherwise
        // a finished hand_up falls through to the later handUpAnim branch.
        if (entry.getAnimation() == controller.handUpAnim && !controller.state.arrested && controller.session.targetCaught) {
            // Track 1 is where hand_up plays; clearing it and setting running sends the lover back
            // to running, turned.
            controller.animState.setEmptyAnimation(1, 0.0F);
            controller.state.standing = false;
            controller.state.turned = true;
            controller.state.hugged = false;
            controller.state.running = true;
        } else if (entry.getAnimation() == controller.hugAnim) {

            GameWorld world = controller.world;
            // Old particles are dropped before 300 to 500 Flower particles are added
            // (MathUtils.random bounds are inclusive).
            world.particles.clear();
            int count = MathUtils.random(300, 500);
            for (int i = 0; i < count; i++) {
                Flower flower = new Flower(world);
                world.particles.add(flower);
            }

            // stand_hug loops on track 0 at 1.2x speed, replacing the finished hug.
            controller.animState.setAnimation(0, controller.standHugAnim, true).setTimeScale(1.2f);

            // One of the two wedding sounds is picked, with even odds.
            if (MathUtils.randomBoolean()) {
                AudioPlayer.getInstance().play(GameApp.instance.assets.assets.get("sounds/wedding1.mp3", Sound.class), 1.5f);
            } else {
                AudioPlayer.getInstance().play(GameApp.instance.assets.assets.get("sounds/wedding2.mp3", Sound.class), 1.5f);
            }
            AudioPlayer.getInstance().play(GameApp.instance.assets.assets.get("sounds/clapping.mp3", Sound.class), 0.5f);

            // The follow-up task with code 3 runs 5000 ms after the hug ends.
            Scheduler.schedule(new LegendOrWeddingTask(3, controller), 5000L);
        } else if (entry.getAnimation() == controller.handUpAnim && !controller.world.player.isLookingBack) {
            // If the world is not already stopped, it is stopped and the hug starts on track 0
            // with track 1 cleared. whispering is set so that LoverController.update does not
            // switch to STAND_SAD while the world is busy.
            if (!controller.world.isStopped()) {
                controller.world.stop();
                controller.state.setState(Lover.LoverState.HUG);
                controller.state.hugged = false;
                controller.state.whispering = true;
                AudioPlayer.getInstance().stopAll();
                AudioPlayer.getInstance().play(GameApp.instance.assets.assets.get("sounds/hehe.mp3", Sound.class), 0.5f);
                // The surprise sound follows 500 ms after the hehe sound.
                Scheduler.schedule(new SurpriseSoundTask(), 500L);
                controller.animState.setEmptyAnimation(1, 0.0F);
                controller.animState.setAnimation(0, controller.hugAnim, false);
                controller.world.player.isInspecting = true;

            } else {
                // The world was already stopped, so hand_up is faded out and the lover runs on.
                controller.animState.setEmptyAnimation(controller.handUpTrack.getTrackIndex(), 0.0F);
                controller.state.hugged = false;
                controller.state.standing = false;
                controller.state.running = true;
            }
        } else if (entry.getAnimation() == controller.handUpAnim) {
            // Only reached while the player is looking back, because the branch above took every
            // other hand_up completion.
            if (controller.world.player.isLookingBack) {
                controller.state.turned = true;
                controller.state.hugged = false;

                AudioPlayer.getInstance().play(GameApp.instance.assets.getHuytsaoSound(), 0.5f);
                // The next hand_up waits until drift passes spawnX; for example, with unit 1,
                // drift 1000 and a roll of 250, spawnX is 1250.
                controller.state.spawnX = MathUtils.random(100, 400) * controller.state.unit + controller.state.drift;
                controller.animState.setEmptyAnimation(controller.handUpTrack.getTrackIndex(), 0.0F);
            }
        }
    }
}
