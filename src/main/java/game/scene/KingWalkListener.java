/*
 * Handles the walking king's Spine events and animation completions. Events either remove the
 * weapon attachment or play the hit-ground sound. Each completion draws five chance flags and
 * zeroes them if the player is defeated, then follows up by animation. die leads to a looping
 * laid_down and the exit, get_nude to a looping laid_down_nude with the king hidden, and each sign
 * clears its done flag and either screams or giggles.
 */
package game.scene;

import com.badlogic.gdx.math.MathUtils;
import app.dallefen.GameApp;
import audio.AudioPlayer;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.EventData;

public final class KingWalkListener extends AnimationState.AnimationStateAdapter {
    public KingWalkListener(KingWalk owner, EventData flyBackEvent, EventData hitGroundEvent) {
        this.owner = owner;
        this.flyBackEvent = flyBackEvent;
        this.hitGroundEvent = hitGroundEvent;
    }

    @Override
    public void event(AnimationState.TrackEntry entry, Event event) {
        var data = event.getData();
        if (data == flyBackEvent) {
            // fly_back empties the weapon slot, so the skeleton stops drawing the weapon.
            owner.skeleton.findSlot("weapon").setAttachment(null);
        } else if (data == hitGroundEvent) {
            AudioPlayer.getInstance().play(GameApp.instance.assets.getHitGroundSound(), 1.0f);
        }
    }

    @Override
    public void complete(AnimationState.TrackEntry entry) {
        // These are drawn fresh on every completion, and each flag is true with the chance given;
        // for example, a nose sign screams 70% of the time and a head-up sign 30%.
        boolean playScream30 = MathUtils.randomBoolean(0.3F);
        boolean playScream40 = MathUtils.randomBoolean(0.4F);
        boolean playScream50 = MathUtils.randomBoolean(0.5F);
        boolean playScream60 = MathUtils.randomBoolean(0.6F);
        boolean playScream70 = MathUtils.randomBoolean(0.7F);
        // With player defeated, every sign branch plays the giggle sound instead of screaming.
        if (owner.world.player.isDefeated) {
            playScream30 = false;
            playScream40 = false;
            playScream50 = false;
            playScream60 = false;
            playScream70 = false;
        }

        if (entry.getAnimation() == owner.dieAnim) {
            owner.animState.setAnimation(0, owner.laidDownAnim, true);
            owner.state.setState(King.KingState.LAID_DOWN);
            AudioPlayer.getInstance().play(GameApp.instance.assets.getHitGroundSound(), 1.2f);
            owner.state.laughing = false;
            // exiting lets King.advance scroll him left instead of holding him at the spawn x.
            owner.state.exiting = true;
        } else if (entry.getAnimation() == owner.getNudeAnim) {
            owner.animState.setAnimation(0, owner.laidDownNudeAnim, true);
            owner.skeleton.findSlot("weapon").setAttachment(null);
            // hidden halts distanceWalked, and clearing fleeing lets an exiting king scroll off.
            owner.state.hidden = true;
            owner.state.fleeing = false;
        } else if (entry.getAnimation() == owner.eyeSignAnim) {
            // Only the eye sign also empties track 1, with zero mix time.
            owner.animState.setEmptyAnimation(1, 0.0f);
            owner.state.eyeSignDone = false;
            if (playScream60) {
                // scream returns at once when canScream is false, and then neither a scream nor a
                // giggle plays.
                owner.state.scream();
            } else {
                AudioPlayer.getInstance().playGiggle();
            }
        } else if (entry.getAnimation() == owner.eyeBlinkAnim) {
            owner.state.eyeBlinkDone = false;
            if (playScream60) {
                owner.state.scream();
            } else {
                AudioPlayer.getInstance().playGiggle();
            }
        } else if (entry.getAnimation() == owner.eyeBrownAnim) {
             owner.state.eyeBrownDone = false;
            if (playScream60) {
                owner.state.scream();
            } else {
                AudioPlayer.getInstance().playGiggle();
            }
        } else if (entry.getAnimation() == owner.earSignAnim) {
            owner.state.earSignDone = false;
            if (playScream50) {
                owner.state.scream();
            } else {
                AudioPlayer.getInstance().playGiggle();
            }
        } else if (entry.getAnimation() == owner.headUpAnim) {
            owner.state.headUpDone = false;
            if (playScream30) {
                owner.state.scream();
            } else {
                AudioPlayer.getInstance().playGiggle();
            }
        } else if (entry.getAnimation() == owner.bearSignAnim) {
            owner.state.bearSignDone = false;
            if (playScream40) {
                owner.state.scream();
            } else {
                AudioPlayer.getInstance().playGiggle();
            }
        } else if (entry.getAnimation() == owner.noseSignAnim) {
            owner.state.noseSignDone = false;
            if (playScream70) {
                owner.state.scream();
            } else {
                AudioPlayer.getInstance().playGiggle();
            }
        }

        // Spine fires complete at the end of each loop, so without this check the looping walk
        // would reroll every cycle; looping laid_down entries still reroll.
        if (entry.getAnimation() != owner.walkAnim) {
            owner.state.rollNext();
        }
    }
    public final KingWalk owner;
    public final EventData flyBackEvent;
    public final EventData hitGroundEvent;
}
