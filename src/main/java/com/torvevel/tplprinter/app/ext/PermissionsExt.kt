/*
 * Wraps runtime permission requests for two screens in XXPermissions calls that pass a reason
 * string to PermissionInterceptor. The Bluetooth request picks its permissions by SDK level and
 * turns each outcome into positiveAction or negativeAction, with a confirm popup that can open the
 * settings page after a permanent denial. The camera request is skipped when its permissions are
 * already held. On denial it either opens settings or finishes the activity, depending on whether
 * the denial was permanent both before and after asking.
 */
package com.torvevel.tplprinter.app.ext

import android.os.Build
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.ui.activity.BlueConnectActivity
import com.torvevel.tplprinter.ui.activity.TakePhotoActivity
import com.torvevel.tplprinter.ui.permission.PermissionInterceptor

/**
 * @Description 申请蓝牙权限
 * @Param positiveAction 同意权限时回调
 * @Param negativeAction 拒绝权限时回调
 */
fun BlueConnectActivity.requestBluePermissions(
    positiveAction: () -> Unit = {},
    negativeAction: () -> Unit = {}
) {
    // 根据系统版本选择需要申请的权限
    val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // Android 12+ (API 31)
        arrayOf(
            Permission.BLUETOOTH_SCAN,   // 蓝牙扫描权限
            Permission.BLUETOOTH_CONNECT  // 蓝牙连接权限
        )
    } else {
        // Android 11及以下 (API < 31)
        arrayOf(
            Permission.ACCESS_FINE_LOCATION // 位置权限 (替代蓝牙扫描)
        )
    }

    XXPermissions.with(this).permission(permissions)
        .interceptor(PermissionInterceptor(getString(R.string.text_request_bluetooth_reason)))
        .request(object : OnPermissionCallback {

            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                // A partial grant counts as failure, for example SCAN allowed but CONNECT refused
                // on API 31+, so only negativeAction runs.
                if (!allGranted) {
                    XLog.d("获取部分权限成功，但部分权限未正常授予 >>>>>>>>>>>>")
                    negativeAction()
                    return
                }
                positiveAction()
            }

            override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                XLog.d("被拒绝的权限${permissions} >>>>>>>>>>>>>>")
                // Here the system dialog will not be shown again, so the user is offered the
                // settings page through a popup instead.
                if (doNotAskAgain) {
                    // Stays false only when the popup closes without either button being pressed.
                    var negativeDone = false
                    XPopup.Builder(this@requestBluePermissions)
                        .setPopupCallback(object : SimpleCallback() {
                            // This runs whenever the popup closes, and calls negativeAction only
                            // when the button callbacks below have not already done so.
                            override fun onDismiss(popupView: BasePopupView?) {
                                super.onDismiss(popupView)
                                if (!negativeDone) negativeAction()
                            }
                        }).asConfirm(
                            getString(R.string.text_prompt),
                            getString(R.string.text_blue_print_connect_permissions),
                            getString(R.string.text_cancel),
                            getString(R.string.text_confirm), {
                                // Even on confirm, the caller is told the request failed before
                                // settings open. A grant made there is not reported through these
                                // callbacks.
                                negativeDone = true
                                negativeAction()
                                XXPermissions.startPermissionActivity(this@requestBluePermissions, permissions)
                            }, {
                                negativeDone = true
                                negativeAction()
                            }, false
                        ).show()
                } else {
                    XLog.d("获取权限失败 >>>>>>>>>>>>>>>>>>")
                    negativeAction()
                }
            }
        })
}

/**
 * @Description 申请摄像头权限
 * @Param positiveAction 同意权限时回调
 */
fun TakePhotoActivity.requestPermissions(
    positiveAction: () -> Unit = {}
) {
    // Nothing is requested while the activity is finishing.
    if (!isFinishing) {
        val permissions = arrayListOf(
            Permission.CAMERA,
            Permission.READ_MEDIA_IMAGES,
            Permission.WRITE_EXTERNAL_STORAGE
        )
        // With all three already granted, positiveAction runs at once and no request is made.
        if (XXPermissions.isGranted(this, permissions)) {
            positiveAction()
        } else {
            // 申请前是否已被永久拒绝
            val before = XXPermissions.isDoNotAskAgainPermissions(this, permissions)
            XXPermissions.with(this)
                .interceptor(PermissionInterceptor(getString(R.string.text_accesphoto)))
                .permission(permissions)
                .request(object : OnPermissionCallback {

                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        // A partial grant runs nothing in this method.
                        if (allGranted) positiveAction()
                    }

                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        // Settings open only if the permissions were permanently denied before
                        // this request and still are. A first refusal, even one that sets
                        // do-not-ask-again now, closes the activity.
                        if (before && doNotAskAgain) {
                            XXPermissions.startPermissionActivity(this@requestPermissions, permissions)
                        } else {
                            finish()
                        }
                    }
                })
        }
    }
}
