/*
 * Stand-in for Fabric, which starts crash reporting kits; not served and needs its service.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Object... kits) {
    }
}
