/*
 * Holds one permission name string constant, built from the app package.
 */
package com.android.awish.thumbcommweal;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.android.awish.thumbcommweal.permission.JPUSH_MESSAGE";
    }
}
