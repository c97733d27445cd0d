/*
 * Lazily creates one shared FacebookManager and hands it out from getInstance. Its activity,
 * callback manager, share dialog and login flag are public fields for callers to set; they start
 * as null and false.
 */
package app.dallefen;

import com.facebook.CallbackManager;
import com.facebook.share.widget.ShareDialog;
import com.lorvelia.murderking.GameActivity;

import java.util.Arrays;
import java.util.List;

public final class FacebookManager {
    public static FacebookManager instance;
    /**
     * Arrays.asList gives a fixed-size list, so calling add or remove on it throws.
     */
    public static final List<String> readPermissions = Arrays.asList("public_profile");
    public GameActivity activity;
    public CallbackManager callbackManager;
    public ShareDialog shareDialog;
    public boolean loggedIn = false;

    public static FacebookManager getInstance() {
        if (instance == null) {
            instance = new FacebookManager();
        }
        return instance;
    }

}
