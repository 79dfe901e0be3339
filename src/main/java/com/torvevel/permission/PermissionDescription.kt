/*
 * Shows a popup at the top of the screen that explains a permission request while the system
 * request is in progress, by implementing the OnPermissionDescription hooks of the permissions
 * library. onRequestPermissionStart schedules the popup 350 ms later on the main looper, tagged
 * with mHandlerToken. onRequestPermissionEnd removes any show still pending under that token and
 * dismisses a shown popup, so a request that ends within 350 ms never shows it. The single
 * PopupWindow is kept in mPermissionPopupWindow, and its title and message come from
 * PermissionConverter.
 */
package com.torvevel.permission

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.hjq.permissions.OnPermissionDescription
import com.hjq.permissions.permission.base.IPermission
import com.torvevel.permission.other.WindowLifecycleManager

class PermissionDescription : OnPermissionDescription {

    /**
     * The popup currently shown, or null; it is set only after showAtLocation succeeds.
     */
    private var mPermissionPopupWindow: PopupWindow? = null

    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Tags the delayed show so that removeCallbacksAndMessages cancels only the posts carrying
     * this token.
     */
    private val mHandlerToken = Any()


    override fun askWhetherRequestPermission(
        activity: Activity,
        requestList: List<IPermission>,
        continueRequestRunnable: Runnable,
        breakRequestRunnable: Runnable
    ) {
        // There is no confirmation step: the request proceeds at once, and breakRequestRunnable is
        // never run.
        continueRequestRunnable.run()
    }

    override fun onRequestPermissionStart(
        activity: Activity,
        requestList: List<IPermission>
    ) {
        // 延迟显示权限说明弹窗
        val delayMillis = 350L
        // Posting with mHandlerToken lets onRequestPermissionEnd cancel the show. The target time
        // is on the uptime clock, e.g. an uptime of 10000 ms plus 350 gives 10350 ms.
        handler.postAtTime(
            {
                showPopupWindow(activity, requestList)
            }, mHandlerToken,
            SystemClock.uptimeMillis() + delayMillis
        )
    }

    override fun onRequestPermissionEnd(
        activity: Activity,
        requestList: List<IPermission>
    ) {
        handler.removeCallbacksAndMessages(mHandlerToken)
        dismissPopupWindow()
    }

    private fun generatePermissionTitle(
        context: Activity,
        requestList: List<IPermission>
    ): String {
        return PermissionConverter.getTitleByPermissions(context,requestList)
    }
    private fun generatePermissionDescription(
        context: Activity,
        requestList: List<IPermission>
    ): String {
        return PermissionConverter.getDescriptionsByPermissions(context,requestList)
    }

    private fun showPopupWindow(activity: Activity, requestList: List<IPermission>) {

        // Dismisses any earlier popup first so a new request does not stack a second window over
        // it.
        if (mPermissionPopupWindow != null) {
            dismissPopupWindow()
        }
        // The delayed run can arrive after the activity has begun finishing, and no window is
        // attached to it then.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        // The decor view supplies layout params for inflation (attachToRoot is false) and is the
        // anchor view for showAtLocation.
        val contentView = activity.window.decorView as ViewGroup

        // PopupWindow的布局
        val popupView = LayoutInflater.from(activity)
            .inflate(
                R.layout.permission_description_popup,
                contentView,
                false
            )

        val popupWindow = PopupWindow(activity)
        popupWindow.contentView = popupView
        popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.animationStyle = android.R.style.Animation_Dialog
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isTouchable = true
        popupWindow.isOutsideTouchable = true


        popupWindow.contentView
            .findViewById<TextView>(R.id.tv_permission_description_title)
            .text = generatePermissionTitle(activity, requestList)

        popupWindow.contentView
            .findViewById<TextView>(R.id.tv_permission_description_message)
            .text = generatePermissionDescription(activity, requestList)
        // 显示 PopupWindow
        popupWindow.showAtLocation(contentView, Gravity.TOP, 0, 0)

        mPermissionPopupWindow = popupWindow

        //PopupWindows生命周期绑定
        WindowLifecycleManager.bindPopupWindowLifecycle(activity, mPermissionPopupWindow!!)
    }


    private fun dismissPopupWindow() {
        if (mPermissionPopupWindow == null) {
            return
        }
        if (mPermissionPopupWindow!!.isShowing) {
            mPermissionPopupWindow!!.dismiss()
            mPermissionPopupWindow = null
        }
    }
}
