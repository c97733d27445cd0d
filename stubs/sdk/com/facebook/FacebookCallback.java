/*
 * Stand-in for the Facebook SDK (com.facebook), which no registry serves: told how a login or a
 * share ended.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
