package app.dallefen;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Success listener that ignores its result.
 */
public final class VoidCallback implements OnSuccessListener<Void> {
    private final Session target;

    public VoidCallback(Session target) {
        this.target = target;
    }

    /**
     * Void results can only be null, so there is nothing to pass on.
     */
    @Override
    public final void onSuccess(Void value) {
        // The result is not used.
    }
}
