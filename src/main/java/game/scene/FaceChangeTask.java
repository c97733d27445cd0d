/*
 * Runnable that, when run, sets the eye and mouth slot attachments on the given KingActor's
 * skeleton.
 */
package game.scene;

public final class FaceChangeTask implements Runnable {
    public final KingActor target;

    @Override
    public void run() {
        target.skeleton.setAttachment("eye", "eye_07");
        target.skeleton.setAttachment("mouth", "mouth_02");
    }

    public FaceChangeTask(KingActor target) {
        this.target = target;
    }
}
