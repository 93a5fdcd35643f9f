// Stand-in for XXPermissions com.hjq.permissions.OnPermissionCallback.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** The permissions granted; all is true when every asked permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** The permissions refused; never is true when the system will no longer ask for one of them. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
