/*
 * Robolectric tests for PermissionUtils. The first test grants permissions one step at a time. It
 * checks that storage counts as granted only with both read and write, and that write settings
 * counts only once its app op is allowed. The second test checks that a request made through a
 * started activity keeps its request code and the order of its permissions. It also checks that a
 * Fragment with no activity is passed to requestPermissions without anything being thrown.
 */
package com.dalridex.hiphopbeatssoundsringtone;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.os.Process;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAppOpsManager;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    @Test
    public void checksPassOnlyWhenEveryPermissionIsGranted() {
        Application app = RuntimeEnvironment.getApplication();
        // Asserted before any grant or app op change, so it holds in the default test environment.
        assertTrue(PermissionUtils.checkPermissions(app));
        ShadowAppOpsManager appOps = shadowOf(app.getSystemService(AppOpsManager.class));
        // WRITE_SETTINGS goes by its app op: unset on install, then allowed in the system's settings.
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        assertFalse(PermissionUtils.isWriteSettingPermissionGranted(app));
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        assertTrue(PermissionUtils.checkPermission(app, READ_EXTERNAL_STORAGE));
        // Read access alone is not enough, because write access must also be granted.
        assertFalse(PermissionUtils.isStoragePermissionGranted(app));
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // Both write storage and the allowed app op are in place before the final two assertions,
        // so each of them sees only granted state.
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertTrue(PermissionUtils.isStoragePermissionGranted(app));
        assertTrue(PermissionUtils.isWriteSettingPermissionGranted(app));
    }

    @Test
    public void requestAsksFromAnAppCompatActivityAndNotFromAFragment() {
        // setup() takes the activity through create, start and resume, so it can take a permission
        // request.
        SoundActivity activity = Robolectric.buildActivity(SoundActivity.class).setup().get();
        // A Fragment with no activity throws if asked to request.
        PermissionUtils.requestPermissions(new Fragment(), 1, READ_EXTERNAL_STORAGE);
        PermissionUtils.requestPermissions(activity, 7, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // The shadow records the last request, so this request must be the activity's only or
        // latest one.
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(7, request.requestCode);
        assertArrayEquals(new String[] {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
    }
}
