/*
 * Handles the end of a permission request by first reporting the result to the caller's callback.
 * When any permission was denied, it also shows a dialog that offers to open the system permission
 * settings. Confirming opens the settings screen for the denied permissions and, on return,
 * rechecks every permission in requestList. Cancelling reports the result again and calls
 * permissionCallback.onDenied. The optional permissionCallback is also told when the user comes
 * back from settings with permissions still denied.
 */
package com.torvevel.permission

import android.Manifest
import android.app.Activity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionInterceptor
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.base.IPermission
import com.torvevel.permission.dialog.PermissionDialog
import com.torvevel.permission.other.PermissionCallback
import com.torvevel.permission.other.WindowLifecycleManager

class PermissionInterceptor(val permissionCallback: PermissionCallback?) :
    OnPermissionInterceptor {

    public override fun onRequestPermissionEnd(
        activity: Activity, skipRequest: Boolean,
        requestList: List<IPermission>,
        grantedList: List<IPermission>,
        deniedList: List<IPermission>,
        callback: OnPermissionCallback?
    ) {

        // The result is delivered before the denied check, so callers are informed even when
        // everything was granted and no dialog follows.
        callback?.onResult(grantedList, deniedList)
        if (deniedList.isEmpty()) {
            return
        }

        // 当拒绝权限申请的时候，弹出一个授权对话框提醒用户手动打开
        showSettingDialog(
            activity,
            requestList,
            grantedList,
            deniedList,
            callback,
            generatePermissionHint(activity, deniedList)
        )
    }

    private fun showSettingDialog(
        activity: Activity, requestList: List<IPermission>, grantedList: List<IPermission>,
        deniedList: List<IPermission>,
        callback: OnPermissionCallback?,
        permissionHint: String
    ) {
        // The request can end after the activity has begun finishing. No dialog is shown then, so
        // neither listener branch ever runs.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        val permissionDialog = PermissionDialog.Builder(activity)
            .setTitle(activity.getString(R.string.text_permission_application))
            .setContent(permissionHint)
            .setConfirmText(activity.getString(R.string.text_Settings))
            .setDescriptionListener(object : PermissionDialog.OnDescriptionListener {
                override fun onConfirm() {
                    startPermissionActivity(activity, deniedList, requestList, callback)
                }

                override fun onCancel() {
                    // Passes the granted and denied lists from the original request to callback,
                    // then notifies permissionCallback.
                    callback?.onResult(grantedList, deniedList)
                    permissionCallback?.onDenied()

                }
            })

        permissionDialog.show()
        // 对话框生命周期绑定
        WindowLifecycleManager.bindDialogLifecycle(activity, permissionDialog)


    }

    /**
     * 跳转到权限设置界面
     */
    private fun startPermissionActivity(
        activity: Activity,
        deniedList: List<IPermission>,
        requestList: List<IPermission>,
        callback: OnPermissionCallback?,
    ) {
        // The lists given to onResult here are not used. Permission state is read again for all of
        // requestList once the user returns from settings.
        XXPermissions.startPermissionActivity(activity, deniedList, object : OnPermissionCallback {
            override fun onResult(
                grantedList: List<IPermission>,
                deniedList: List<IPermission>
            ) {
                val popupWindow = permissionCallback
                //跳转权限界面后重新检查权限
                val allGrantedPermissions =
                    XXPermissions.getDeniedPermissions(activity, requestList)
                // Only when nothing in requestList is denied any more is callback told, with
                // requestList as granted and an empty denied list. For example, CAMERA denied and
                // then enabled in settings reports [CAMERA] and [].
                if (allGrantedPermissions.isEmpty()) {
                    callback?.onResult(requestList, allGrantedPermissions)
                } else {
                    // When permissions are still denied after settings, callback is not called
                    // again; only permissionCallback's onOpenSettingsActivity is.
                    popupWindow?.onOpenSettingsActivity()
                }
            }
        })
    }

    private fun generatePermissionHint(
        context: Activity,
        deniedList: List<IPermission>
    ): String {
        // Uses the same matching as PermissionConverter's description text: the first camera or
        // nearby-devices group permission in deniedList picks the hint, and an empty string is
        // returned when none matches.
        for (permission in deniedList) {
            // 按相机权限和附近设备权限组给出提示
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
