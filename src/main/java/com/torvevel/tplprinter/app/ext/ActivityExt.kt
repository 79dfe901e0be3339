/*
 * Activity helpers for locale-fixed string formatting, transition overrides that use the API 34
 * call when available, MenuCommandXPopup menus shown through XPopup, and a layout listener that
 * hides a view while the soft keyboard appears open. Both menu extensions route into
 * showMenuXPopup and differ only in the item text direction they pass.
 */
package com.torvevel.tplprinter.app.ext

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.StringRes
import com.lxj.xpopup.XPopup
import com.torvevel.tplprinter.app.data.bean.MenuBean
import com.torvevel.tplprinter.ui.xpopup.MenuCommandXPopup
import java.util.Locale

/**
 * 扩展：获取美国语言环境的字符串
 */
fun Activity.getStringByUS(@StringRes resId: Int, vararg formatArgs: Any): String {
    // Locale.US fixes number formatting, so 1.5 stays 1.5 rather than 1,5, while the template
    // still comes from the current resources.
    return String.format(Locale.US, getString(resId), *formatArgs)
}

/**
 * 扩展：转场动画扩展
 */
fun Activity.overridePendingTransitionCompat(
    enterAnim: Int,
    exitAnim: Int,
    isOpen: Boolean? = null,
) {
    if (Build.VERSION.SDK_INT >= 34) {
        // On API 34 and later, true or false selects the open or close transition, and null keeps
        // the older per-call override.
        when (isOpen) {
            true -> overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, enterAnim, exitAnim)
            false -> overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, enterAnim, exitAnim)
            null -> @Suppress("DEPRECATION") overridePendingTransition(enterAnim, exitAnim)
        }
    } else {
        @Suppress("DEPRECATION") overridePendingTransition(enterAnim, exitAnim)
    }
}

fun Activity.showLtrMenuDialog(
    checkPosition: Int = 0,
    printModeList: List<MenuBean>,
    onSelected: (Int) -> Unit = {},
) {
    showMenuXPopup(
        activity = this,
        checkPosition = checkPosition,
        printModeList = printModeList,
        itemTextDirection = View.TEXT_DIRECTION_LTR,
        onSelected = onSelected,
    )
}

fun Activity.showMenuDialog(
    checkPosition: Int = 0,
    printModeList: List<MenuBean>,
    itemTextDirection: Int? = null,
    onSelected: (Int) -> Unit = {},
) {
    showMenuXPopup(
        activity = this,
        checkPosition = checkPosition,
        printModeList = printModeList,
        itemTextDirection = itemTextDirection,
        onSelected = onSelected,
    )
}

fun showMenuXPopup(
    activity: Activity,
    checkPosition: Int,
    printModeList: List<MenuBean>,
    itemTextDirection: Int? = null,
    onSelected: (Int) -> Unit,
) {
    // Returns early for a finishing activity, so no popup is attached to a window that is going
    // away.
    if (activity.isFinishing) return
    val popup = MenuCommandXPopup(
        activity,
        checkPosition,
        printModeList,
        itemTextDirection,
    )
    popup.setOnMenuClick(
        object : MenuCommandXPopup.OnMenuClick {
            override fun onSelect(position: Int) {
                onSelected(position)
            }
        },
    )
    XPopup.Builder(activity)
        .enableDrag(false)
        .hasNavigationBar(true)
        .asCustom(popup)
        .show()
}

fun Activity.softKeyboard(activity: Activity, showHideView: View) {
    val rootView = activity.window.decorView
    rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        // Holds the root height from the previous layout pass, where -1 means no pass has happened
        // yet.
        private var screenHeight = -1

        override fun onGlobalLayout() {
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            // 获取当前屏幕的高度，也就是根布局的高度 - 视图可见的高度 （这个差就是键盘占的高度）
            val heightDiff =
                rootView.rootView.height.toDouble() - rect.bottom
            // A hidden area larger than 15% of the last root height counts as the keyboard; for
            // example, height 2000 and bottom 1200 give a diff of 800, which is above 300, so the
            // view hides. On the first pass the threshold is -0.15, so any diff passes, but the -1
            // guard leaves the view untouched.
            if (heightDiff > screenHeight * 0.15) {
                if (screenHeight != -1) {
                    showHideView.visibility = View.GONE
                }
            } else {
                // Shows the view whenever the hidden area is at or below the threshold.
                showHideView.visibility = View.VISIBLE
            }

            //记录屏幕高度
            screenHeight = rootView.rootView.height
        }
    })
}
