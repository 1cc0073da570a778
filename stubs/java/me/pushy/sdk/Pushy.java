// Stand-in for the Pushy SDK (me.pushy:sdk), which is not served and registers a device with Pushy's servers.
// This one answers as a registered device with a device token issued at the first request.
package me.pushy.sdk;

import android.content.Context;

import java.util.UUID;

import me.pushy.sdk.model.PushyDeviceCredentials;

public class Pushy {
    protected static PushyDeviceCredentials credentials;

    public static synchronized PushyDeviceCredentials getDeviceCredentials(Context context) {
        if (credentials == null) {
            credentials = new PushyDeviceCredentials("pushy-" + UUID.randomUUID().toString().replace("-", ""), "");
        }
        return credentials;
    }
}
