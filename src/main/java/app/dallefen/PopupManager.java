/*
 * Shared holder of the activity, passed by ShowPopupTask as the rate-dialog listener.
 */
package app.dallefen;

import com.lorvelia.murderking.GameActivity;

import app.dialog.FacebookShareDialog;

public final class PopupManager implements FacebookShareDialog.ShareListener {
    public static PopupManager instance;
    public GameActivity activity;
}
