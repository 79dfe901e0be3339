/*
 * Shows XPopup attach lists anchored to a view and as wide as it. Each overload forwards XPopup's
 * show and dismiss hooks to caller lambdas and passes only the chosen item's index to
 * onSelectListener. The second overload also sets a fixed popup height and turns off the
 * status-bar shadow, focus request and background shadow, while covering the soft input.
 */
package com.torvevel.common.util

import android.content.Context
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

object DialogUtils {
    /**
     * 依附于 view 弹出列表，宽度与 view 一致
     */
    fun showAttachXPopup(
        context: Context,
        view: View,
        arrayOf: Array<String>,
        beforeDismiss: () -> Unit = {},
        beforeShow: () -> Unit = {},
        onSelectListener: (Int) -> Unit = {}
    ) {
        // The width is read from view.width at call time, so a view that has not been laid out yet
        // gives 0. maxHeight caps the list at 500, and the item text given to the select listener
        // is dropped in favour of its position.
        XPopup.Builder(context)
            .atView(view)
            .popupWidth(view.width)
            .maxHeight(500)
            .setPopupCallback(object : SimpleCallback() {
                // Forwards XPopup's beforeDismiss to the caller lambda, which does nothing by
                // default.
                override fun beforeDismiss(popupView: BasePopupView) {
                    beforeDismiss.invoke()
                }

                override fun beforeShow(popupView: BasePopupView) {
                    beforeShow.invoke()
                }
            })
            .asAttachList(
                arrayOf, intArrayOf(),
                { position, _ -> onSelectListener.invoke(position) },
                0, 0
            )
            .show()
    }

    /**
     * 使用主内容组件当前的宽度
     */
    fun showAttachXPopup(
        context: Context,
        view: View,
        arrayOf: Array<String>,
        popupHeight: Int,
        beforeDismiss: () -> Unit = {},
        beforeShow: () -> Unit = {},
        onSelectListener: (Int) -> Unit = {}
    ) {
        // Both popupHeight and maxHeight 500 are set on the same builder; how the two combine is
        // left to XPopup.
        XPopup.Builder(context)
            .atView(view)
            .popupWidth(view.width)
            .maxHeight(500)
            .popupHeight(popupHeight)
            .hasStatusBarShadow(false)
            .isRequestFocus(false)
            .isCoverSoftInput(true)
            .hasShadowBg(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun beforeDismiss(popupView: BasePopupView) {
                    beforeDismiss.invoke()
                }

                override fun beforeShow(popupView: BasePopupView) {
                    beforeShow.invoke()
                }
            })
            .asAttachList(
                arrayOf, intArrayOf(),
                { position, _ -> onSelectListener.invoke(position) },
                0, 0
            )
            .show()
    }
}
