/*
 * Stand-in for Google Play services Tasks (com.google.android.gms.tasks), which no registry serves:
 * the listener a task calls once it is complete, successful or not.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
