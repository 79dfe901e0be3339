package com.torvevel.permission.other

import android.app.Activity
import android.widget.PopupWindow
import com.torvevel.common.mvvmhelper.base.BaseDialog

/**
 * Closes a dialog or popup window shown over an activity when that activity pauses, so it does
 * not outlive the screen that asked for it.
 */
object WindowLifecycleManager {

    fun bindDialogLifecycle(activity: Activity, dialog: BaseDialog.Builder<*>) {
        object : PermissionLifecycleObserver() {
            override fun onDismissUI() {
                dialog.dismiss()
            }
        }.register(activity)
    }

    fun bindPopupWindowLifecycle(activity: Activity, popupWindow: PopupWindow) {
        object : PermissionLifecycleObserver() {
            override fun onDismissUI() {
                if (popupWindow.isShowing) popupWindow.dismiss()
            }
        }.register(activity)
    }
}
