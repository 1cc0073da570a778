// Stand-in for the Pushy SDK's device credentials (me.pushy:sdk): the device token and its auth key.
package me.pushy.sdk.model;

public class PushyDeviceCredentials {
    public String token;
    public String authKey;

    public PushyDeviceCredentials(String token, String authKey) {
        this.token = token;
        this.authKey = authKey;
    }
}
