/*
 * Requests system permissions for a Permission value through XXPermissions. The public method maps
 * the enum to a list and passes it to the private overload. That overload attaches a
 * PermissionInterceptor holding the caller's callback and a PermissionDescription, then sends the
 * request. Here onGranted fires only when nothing was denied.
 */
package com.torvevel.permission.helper

import android.content.Context
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.permission.base.IPermission
import com.torvevel.permission.PermissionDescription
import com.torvevel.permission.PermissionInterceptor
import com.torvevel.permission.enums.Permission
import com.torvevel.permission.other.PermissionCallback

object PermissionX {
    /**
     * 通用权限申请，由外部决定申请哪一个权限
     */
    fun requestPermission(context: Context, permission: Permission, callback: PermissionCallback? = null) {
        requestPermission(context, getPermissions(permission), callback)
    }

    private fun requestPermission(context: Context, permissions: List<IPermission>, callback: PermissionCallback? = null) {
        XXPermissions.with(context).permissions(permissions).interceptor(PermissionInterceptor(callback)).description(PermissionDescription()).request(object : OnPermissionCallback {
            override fun onResult(grantedList: MutableList<out IPermission>, deniedList: MutableList<out IPermission>) {
                // Example: for BLUETOOTH with scan granted and connect denied, deniedList holds
                // one item, so onGranted is not called from here.
                if (deniedList.isEmpty()) {
                    callback?.onGranted()
                }
            }
        })
    }

    /**
     * The when covers every enum constant, so adding a constant forces a new branch. BLUETOOTH
     * asks for the scan and connect permissions together.
     */
    private fun getPermissions(permission: Permission): List<IPermission> {
        return when (permission) {
            Permission.CAMERA -> {
                arrayListOf(PermissionLists.getCameraPermission())
            }
            Permission.BLUETOOTH -> {
                arrayListOf(PermissionLists.getBluetoothScanPermission(), PermissionLists.getBluetoothConnectPermission())
            }
        }
    }
}
