// Stand-in for XXPermissions com.hjq.permissions.XXPermissions: checks the asked permissions, requests the missing ones through a headless fragment and reports granted / denied.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (permission != null && !this.permissions.contains(permission)) this.permissions.add(permission);
        }
        return this;
    }

    public XXPermissions permission(String[]... permissionGroups) {
        for (String[] group : permissionGroups) permission(group);
        return this;
    }

    /**
     * Unlike XXPermissions, which in debug mode throws when an asked permission is not declared in
     * the manifest, this stub makes no such check.
     */
    public void request(OnPermissionCallback callback) {
        List<String> denied = deniedOf(context, permissions);
        if (denied.isEmpty()) {
            if (callback != null) callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            // Nothing can show the system dialog, so the missing permissions stay refused.
            report(context, null, permissions, callback);
            return;
        }
        PermissionFragment.launch(activity, new ArrayList<>(permissions), callback);
    }

    static boolean isSpecial(String permission) {
        return Permission.MANAGE_EXTERNAL_STORAGE.equals(permission);
    }

    /** Before Android 11 all-files access is the pair of storage permissions it replaced. */
    static List<String> runtimeFormOf(String permission) {
        List<String> runtime = new ArrayList<>();
        if (isSpecial(permission) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            runtime.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            runtime.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            runtime.add(permission);
        }
        return runtime;
    }

    static boolean isGranted(Context context, String permission) {
        boolean granted = true;
        for (String runtime : runtimeFormOf(permission)) {
            if (ContextCompat.checkSelfPermission(context, runtime) != PackageManager.PERMISSION_GRANTED) granted = false;
        }
        if (!granted && isSpecial(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                granted = Environment.isExternalStorageManager();
            } catch (RuntimeException e) {
                // A host without a package manager entry for this app (a JVM test host) cannot say.
                granted = false;
            }
        }
        return granted;
    }

    static List<String> deniedOf(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission)) denied.add(permission);
        }
        return denied;
    }

    /** Tells the callback which of the asked permissions are granted now and which are not. */
    static void report(Context context, Activity activity, List<String> asked, OnPermissionCallback callback) {
        if (callback == null) return;
        List<String> denied = deniedOf(context, asked);
        List<String> granted = new ArrayList<>(asked);
        granted.removeAll(denied);
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) {
            boolean never = false;
            if (activity != null) {
                for (String permission : denied) {
                    for (String runtime : runtimeFormOf(permission)) {
                        if (!isSpecial(runtime) && !activity.shouldShowRequestPermissionRationale(runtime)) never = true;
                    }
                }
            }
            callback.onDenied(denied, never);
        }
    }

    static Intent manageStorageIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        return intent;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
