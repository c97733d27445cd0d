/*
 * Stand-in for the User Messaging Platform consent SDK (com.google.android.ump), which no registry
 * serves: a consent update or form error. Updates and forms here always succeed, so none is made.
 */
package com.google.android.ump;

public final class FormError {
    private FormError() {
    }
}
