/*
 * Stand-in for the Facebook SDK (com.facebook.login), which no registry serves: logs the user in.
 * The stand-in's login screen grants the permissions asked for at once: the new token becomes the
 * current one and the login result reaches the callback registered, through its callback manager.
 */
package com.facebook.login;

import android.app.Activity;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;

public class LoginManager {
    private static final int LOGIN_REQUEST_CODE = 64206;
    private static LoginManager instance;
    private CallbackManager callbackManager;
    private int logins;

    LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        this.callbackManager = callbackManager;
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            AccessToken token = AccessToken.getCurrentAccessToken();
            if (resultCode == Activity.RESULT_OK && token != null) {
                callback.onSuccess(new LoginResult(token, token.getPermissions(), Collections.emptySet()));
            } else {
                callback.onCancel();
            }
            return true;
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        long sixtyDays = 60L * 24 * 60 * 60 * 1000;
        AccessToken.setCurrentAccessToken(new AccessToken("token." + (++logins), new HashSet<>(permissions),
                new Date(System.currentTimeMillis() + sixtyDays)));
        Log.i("LoginManager", "logged in with " + permissions);
        if (callbackManager != null) {
            // The login result reaches the callback synchronously, inside this call; the real SDK
            // reports it only after the app passes the login activity's result to
            // CallbackManager.onActivityResult.
            callbackManager.onActivityResult(LOGIN_REQUEST_CODE, Activity.RESULT_OK, null);
        }
    }
}
