// Part of the XXPermissions stand-in: a headless fragment that asks the system for the missing permissions (all-files access through its settings page) and reports the outcome.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {

    private static final int REQUEST_RUNTIME = 0x401;
    private static final int REQUEST_SPECIAL = 0x402;

    private ArrayList<String> asked;
    private OnPermissionCallback callback;
    private boolean started;

    static void launch(Activity activity, ArrayList<String> asked, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.asked = asked;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (started || asked == null) return;
        started = true;
        Activity activity = getActivity();
        for (String permission : XXPermissions.deniedOf(activity, asked)) {
            if (XXPermissions.isSpecial(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Intent intent = XXPermissions.manageStorageIntent(activity);
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    startActivityForResult(intent, REQUEST_SPECIAL);
                    return;
                }
            }
        }
        requestRuntime();
    }

    private void requestRuntime() {
        List<String> runtime = new ArrayList<>();
        for (String permission : XXPermissions.deniedOf(getActivity(), asked)) {
            for (String form : XXPermissions.runtimeFormOf(permission)) {
                if (!XXPermissions.isSpecial(form) && !runtime.contains(form)) runtime.add(form);
            }
        }
        if (runtime.isEmpty()) {
            finish();
        } else {
            requestPermissions(runtime.toArray(new String[0]), REQUEST_RUNTIME);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SPECIAL) requestRuntime();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_RUNTIME) finish();
    }

    private void finish() {
        Activity activity = getActivity();
        if (activity == null) return;
        OnPermissionCallback target = callback;
        callback = null;
        activity.getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        XXPermissions.report(activity, activity, asked, target);
    }
}
