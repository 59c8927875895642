/*
 * Keeps the ad settings as mutable static fields that the whole app shares, plus a network check.
 * The fields stay empty or false until something assigns them, and SoundActivity reads ADS_TYPE
 * when it builds its list.
 */
package com.dalridex.hiphopbeatssoundsringtone;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Ad settings that SplashScreen fetches from _URL: the system property ads.url, else this machine.
 */
public class Constant {

    /**
     * Read once, when the class loads, so setting the property later changes nothing;
     * SplashScreenTest assigns the field directly instead.
     */
    public static String _URL = System.getProperty("ads.url", "http://localhost:8089/");

    public static boolean ADS_STATUS;
    /**
     * Starting at "" rather than null keeps the equals calls in SoundActivity from throwing before
     * any settings arrive.
     */
    public static String ADS_TYPE = "";

    public static String ADS_ADMOB_BANNER_ID = "";
    public static String ADS_ADMOB_FULLSCREEN_ID = "";
    public static String ADS_ADMOB_NATIVE_ID = "";

    public static String ADS_FACEBOOK_BANNER_ID = "";
    public static String ADS_FACEBOOK_FULLSCREEN_ID = "";
    public static String ADS_FACEBOOK_NATIVE_ID = "";

    public static String PRICACY_POLICY_URL = "";
    public static String GOOGLE_DEVELOPER_URL = "";
    public static String SAMSUNG_DEVELOPER_URL = "";

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as offline.
        return info != null && info.isConnected();
    }
}
