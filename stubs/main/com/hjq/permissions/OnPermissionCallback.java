// Replacement for XXPermissions (not served by any registry): the result callback of both API generations the app uses.
package com.hjq.permissions;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

/** A request reports onResult (new API), then onGranted if any was granted and onDenied if any was denied (old API). */
public interface OnPermissionCallback {

    default void onResult(List<? extends IPermission> grantedList, List<? extends IPermission> deniedList) {
    }

    default void onGranted(List<String> permissions, boolean allGranted) {
    }

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
