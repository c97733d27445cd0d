/*
 * Stand-in for the Facebook SDK (com.facebook.share.widget), which no registry serves: the share
 * dialog. The stand-in's dialog posts at once: the result, with a new post id, reaches the callback
 * registered, through its callback manager.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog {
    private static final int SHARE_REQUEST_CODE = 64207;
    private static int posts;
    private CallbackManager callbackManager;

    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        this.callbackManager = callbackManager;
        ((CallbackManagerImpl) callbackManager).registerCallback(SHARE_REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(new Sharer.Result(data == null ? null : data.getStringExtra("postId")));
            } else {
                callback.onCancel();
            }
            return true;
        });
    }

    public void show(ShareContent content) {
        Log.i("ShareDialog", "shared " + content.getContentUrl());
        if (callbackManager != null) {
            // The post id is made up and the result delivered inside show; the real dialog reports
            // only after the app forwards the activity result.
            Intent data = new Intent().putExtra("postId", "post." + (++posts));
            callbackManager.onActivityResult(SHARE_REQUEST_CODE, Activity.RESULT_OK, data);
        }
    }
}
