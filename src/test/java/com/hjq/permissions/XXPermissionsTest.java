/*
 * Checks a two-permission request in which one permission is already granted. Only the ungranted
 * permission is sent to the system. Answering it produces two callbacks: onGranted with the
 * granted list and allGranted false, then onDenied with the refused one. Once both are granted, a
 * second request reports one full grant without a new system request. Each callback is logged as a
 * string, so order and arguments are compared as one list.
 */
package com.hjq.permissions;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XXPermissionsTest {
    private final List<String> calls = new ArrayList<>();
    private final OnPermissionCallback callback = new OnPermissionCallback() {
        @Override
        public void onGranted(List<String> permissions, boolean allGranted) {
            calls.add("granted " + permissions + " " + allGranted);
        }

        @Override
        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
            calls.add("denied " + permissions + " " + doNotAskAgain);
        }
    };

    @Test
    public void onlyMissingPermissionsAreAskedForAndEachAnswerReachesItsCallback() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(RECORD_AUDIO);
        // With the rationale flag true for CAMERA, the denial below is not permanent, so
        // doNotAskAgain comes back false.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);

        XXPermissions.with(activity).permission(CAMERA, RECORD_AUDIO).request(callback);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{CAMERA}, asked.requestedPermissions);
        // Robolectric only records the request, so the answer is passed to the activity directly
        // with the recorded request code.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of("granted [" + RECORD_AUDIO + "] false", "denied [" + CAMERA + "] false"), calls);

        calls.clear();
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        XXPermissions.with(activity).permission(CAMERA, RECORD_AUDIO).request(callback);
        assertEquals(List.of("granted [" + CAMERA + ", " + RECORD_AUDIO + "] true"), calls);
        // The last recorded request is still the first one, which shows the second call never
        // reached the system.
        assertEquals(asked, shadowOf(activity).getLastRequestedPermission());
    }
}
