// Replacement for XXPermissions (not served by any registry): the result callback the app implements.
package com.hjq.permissions;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

/** A request reports what was granted and what was denied. */
public interface OnPermissionCallback {

    default void onResult(List<? extends IPermission> grantedList, List<? extends IPermission> deniedList) {
    }
}
