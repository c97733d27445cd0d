/*
 * Stand-in for Google Play services (com.google.android.gms.common.api), which no registry serves:
 * the status of a call, a status code (0 or less is success).
 */
package com.google.android.gms.common.api;

public final class Status {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }
}
