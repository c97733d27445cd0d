/*
 * Stand-in for Google Play services Tasks (com.google.android.gms.tasks), which no registry serves:
 * the listener a task calls with its result once it succeeds.
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
