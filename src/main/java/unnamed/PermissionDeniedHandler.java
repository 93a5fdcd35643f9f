package unnamed;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * The library's own handling of a refusal, for callbacks that add nothing to it (what
 * OnPermissionCallback.super.onDenied does inside a callback).
 */
public class PermissionDeniedHandler {

    public static void handleDenied(OnPermissionCallback callback, List<String> permissions, boolean never) {
        // A callback that overrides nothing but onGranted runs the interface's default onDenied.
        new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
            }
        }.onDenied(permissions, never);
    }
}
