/*
 * Picks the title and description text for a permission request from the first permission, in list
 * order, that is the camera permission or belongs to the "nearby_devices_group" group. Both
 * methods return an empty string when no permission matches or the list is empty.
 */
package com.torvevel.permission

import android.Manifest
import android.content.Context
import com.hjq.permissions.permission.base.IPermission

object PermissionConverter {

    fun getTitleByPermissions(context: Context, permissions: List<IPermission>): String {
        for (permission in permissions) {
            // Order decides the result: for a list of a nearby-devices permission followed by
            // CAMERA, the nearby-devices strings are returned.
            if (permission.permissionName == Manifest.permission.CAMERA) {
                return context.getString(R.string.text_Permission)
            }
            if (permission.getPermissionGroup(context) == "nearby_devices_group") {
                return context.getString(R.string.text_permission_application)
            }
        }
        return ""
    }

    fun getDescriptionsByPermissions(context: Context, permissions: List<IPermission>): String {
        for (permission in permissions) {
            if (permission.permissionName == Manifest.permission.CAMERA) {
                return context.getString(R.string.text_access)
            }
            if (permission.getPermissionGroup(context) == "nearby_devices_group") {
                return context.getString(R.string.text_blue_print_connect_permissions)
            }
        }
        return ""
    }
}
