/*
 * Stand-in for Google Play services Tasks (com.google.android.gms.tasks), which no registry serves:
 * the result of an asynchronous call. A task is completed once, at once or later, through its
 * TaskCompletionSource. As with the real default executor, listeners run on the main thread, posted
 * there once the task is complete.
 */
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    Task() {
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public TResult getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // A failed task throws IllegalStateException here, wrapping its exception; the real
            // getResult throws RuntimeExecutionException for a failed task.
            throw new IllegalStateException("Task failed", exception);
        }
        return result;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        if (complete) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        } else {
            listeners.add(listener);
        }
        return this;
    }

    /** The real one drops the listener when the activity stops; here it is kept. */
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(listener);
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                listener.onSuccess(task.getResult());
            }
        });
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                listener.onFailure(exception);
            }
        });
    }

    void complete(TResult result, Exception exception) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.result = result;
        this.exception = exception;
        complete = true;
        List<OnCompleteListener<TResult>> waiting = new ArrayList<>(listeners);
        listeners.clear();
        for (OnCompleteListener<TResult> listener : waiting) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        }
    }
}
