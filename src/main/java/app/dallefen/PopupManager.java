package app.dallefen;

import com.lorvelia.murderking.GameActivity;

import app.dialog.ShareDialog2;

public final class PopupManager implements ShareDialog2.ShareListener {
    public static PopupManager instance;
    public GameActivity activity;
}
