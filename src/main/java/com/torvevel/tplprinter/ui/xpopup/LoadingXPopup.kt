/*
 * Centered loading popup with an optional cancel button. The setters only store the tips text, the
 * cancel label and the cancel visibility; onCreate applies them once, so they must be set before
 * the popup is first shown. A tap on cancel runs the dismiss listener, if one is set, and then
 * closes the popup.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.content.Context
import android.text.TextUtils
import android.widget.Button
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.torvevel.common.mvvmhelper.ext.visibleOrGone
import com.torvevel.tplprinter.R

class LoadingXPopup(context: Context) : CenterPopupView(context) {
    private lateinit var cancel: Button
    private var mOnDismissLoadingClick: OnDismissLoadingClick? = null

    private var isCancelButtonVisible: Boolean = true

    fun controlCancelButtonVisible(isCancelButtonVisible: Boolean) {
        this.isCancelButtonVisible = isCancelButtonVisible
    }

    fun setOnDismissLoadingClick(onDismissLoadingClick: OnDismissLoadingClick?) {
        mOnDismissLoadingClick = onDismissLoadingClick
    }

    private var loadingTips: String = ""
    private var cancelText: String = ""

    override fun getImplLayoutId(): Int {
        return R.layout.layout_tpl_loading_view
    }

    override fun onCreate() {
        super.onCreate()
        val loadingTips = findViewById<TextView>(R.id.loadingTips)
        // An empty tips string leaves the layout's own text in place; cancelText below follows the
        // same rule.
        if (!TextUtils.isEmpty(this.loadingTips)) {
            loadingTips.text = this.loadingTips
        }

        cancel = findViewById<Button>(R.id.btn_cancel)
        cancel.visibleOrGone(isCancelButtonVisible)

        if (!TextUtils.isEmpty(cancelText)) {
            cancel.text = cancelText
        }

        cancel.setOnClickListener {
            // The listener runs before dismiss is called.
            mOnDismissLoadingClick?.onDismissLoadingClick()
            dismiss()
        }
    }

    fun setCancelBtnText(cancelText: String) {
        this.cancelText = cancelText
    }

    fun setLoadingTips(loadingTips: String) {
        this.loadingTips = loadingTips
    }

    interface OnDismissLoadingClick {
        fun onDismissLoadingClick()
    }
}
