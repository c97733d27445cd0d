/*
 * Stand-in for Google Play services Tasks (com.google.android.gms.tasks), which no registry serves:
 * the listener a task calls with its exception once it fails.
 */
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
