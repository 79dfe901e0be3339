// Replacement for XXPermissions (not served by any registry): a permission as the app's new-API code reads it.
package com.hjq.permissions.permission.base;

import android.content.Context;
import android.os.Parcelable;

public interface IPermission extends Parcelable {

    /** The Android permission name, e.g. android.permission.CAMERA. */
    String getPermissionName();

    /** The group it is asked and explained with, e.g. "nearby_devices_group" for the Bluetooth permissions. */
    String getPermissionGroup(Context context);
}
