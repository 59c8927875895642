// Stand-in for the Facebook Audience Network SDK's AdSettings: registering a test device does nothing.
package com.facebook.ads;

public class AdSettings {

    /**
     * Does nothing here, unlike the SDK, where the registered device is served test ads.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
