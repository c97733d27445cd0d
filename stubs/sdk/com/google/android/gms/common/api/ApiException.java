/*
 * Stand-in for Google Play services (com.google.android.gms.common.api), which no registry serves:
 * the exception a failed call's task carries, with its status.
 */
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    private final Status status;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": failed");
        this.status = status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}
