/*
 * Static helpers that check runtime permissions against a Context and start permission requests
 * from an activity. The storage check builds on the multi-permission check, which calls the
 * single-permission check once for each name.
 */
package com.dalridex.hiphopbeatssoundsringtone;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

public class PermissionUtils {

    /**
     * The private constructor keeps the class usable only through its static methods.
     */
    private PermissionUtils() {

    }

    /**
     * Returns true only if every given permission is granted.
     */

    public static boolean checkPermissions(Context context, String... permissions) {
        // Stops at the first denied permission; with no permissions given the loop is skipped and
        // the result is true.
        for (String permission : permissions) {
            if (!checkPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isStoragePermissionGranted(Context context) {
        return checkPermissions(context,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean isWriteSettingPermissionGranted(Context context) {
        // Below API 23, WRITE_SETTINGS is checked like any manifest permission; from API 23 on,
        // Settings.System.canWrite decides instead.
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M
                ? checkPermission(context, android.Manifest.permission.WRITE_SETTINGS)
                : android.provider.Settings.System.canWrite(context);
    }

    public static void requestPermissions(Object object, int requestCode, String... pemissions) {

        // A request is made only for an AppCompatActivity; for any other object, null included,
        // nothing is requested and so no result callback follows.
        if (object instanceof Fragment) {
            // Fragments are not handled here.
        } else if (object instanceof AppCompatActivity) {
            ActivityCompat.requestPermissions((AppCompatActivity) object, pemissions, requestCode);
        }
    }
}
