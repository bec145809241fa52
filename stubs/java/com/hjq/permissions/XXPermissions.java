// Stand-in for XXPermissions (JitPack only, not served): runtime permission requests over the framework's own.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {
    private static final AtomicInteger nextKey = new AtomicInteger();
    private static boolean checkMode;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    /** When on, a request for a permission the manifest does not declare throws. Off by default. */
    public static void setCheckMode(boolean checkMode) {
        XXPermissions.checkMode = checkMode;
    }

    /** Opens the app's system settings page, where the user can grant what was refused for good. */
    public static void startPermissionActivity(Context context, String[] permissions) {
        // The permissions argument is ignored and every call opens the app's details page, while
        // XXPermissions opens a permission's own settings page for special permissions such as the
        // overlay window.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * Asks for the permissions not yet granted. Without an activity to ask from, those count as
     * denied. The callback gets the granted ones, then the denied ones, each only if there are any.
     */
    public void request(OnPermissionCallback callback) {
        if (checkMode) {
            checkDeclared();
        }
        String[] wanted = permissions.toArray(new String[0]);
        List<String> missing = new ArrayList<>();
        for (String permission : wanted) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        Activity activity = findActivity(context);
        if (missing.isEmpty() || !(activity instanceof ComponentActivity)) {
            deliver(activity, wanted, missing, callback);
            return;
        }
        ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
        // Special permissions such as the overlay window or all-files access go through the
        // ordinary runtime request here, while XXPermissions sends the user to their settings
        // pages.
        ActivityResultLauncher<String[]> launcher = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "xxpermissions#" + nextKey.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    holder[0].unregister();
                    List<String> denied = new ArrayList<>();
                    for (String permission : missing) {
                        if (!Boolean.TRUE.equals(result.get(permission))) {
                            denied.add(permission);
                        }
                    }
                    deliver(activity, wanted, denied, callback);
                });
        holder[0] = launcher;
        launcher.launch(missing.toArray(new String[0]));
    }

    private static void deliver(Activity activity, String[] wanted, List<String> denied, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>(Arrays.asList(wanted));
        granted.removeAll(denied);
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            // After a refusal the system stops offering a rationale only for a permission it will not ask again.
            boolean doNotAskAgain = false;
            for (String permission : denied) {
                doNotAskAgain |= activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
            callback.onDenied(Collections.unmodifiableList(denied), doNotAskAgain);
        }
    }

    private void checkDeclared() {
        List<String> declared;
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            declared = info.requestedPermissions == null ? Collections.emptyList() : Arrays.asList(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        for (String permission : permissions) {
            if (!declared.contains(permission)) {
                throw new IllegalStateException(permission + " is not declared in the manifest");
            }
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
