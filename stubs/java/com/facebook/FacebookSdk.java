/*
 * Stand-in for the Facebook SDK's FacebookSdk (facebook-core), whose set-up talks to Facebook's
 * service. The stand-in sign-in needs no set-up.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    public static void sdkInitialize(Context applicationContext) {
    }
}
