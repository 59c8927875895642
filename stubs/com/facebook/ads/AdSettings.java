// Stand-in for the Facebook Audience Network SDK's AdSettings, which no registry here serves.
// An ad service is not rebuilt: registering a test device does nothing.
package com.facebook.ads;

public class AdSettings {

    public static void addTestDevice(String deviceIdHash) {
    }
}
