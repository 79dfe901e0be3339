/*
 * Shows a center dialog with a title, content and confirm and cancel buttons. The setters only
 * store text, colours and listeners and return this for chaining. onCreate copies these values
 * into the views when the popup is built, so the setters must be called before the popup is shown.
 * Both buttons go through onClick, which runs the matching listener and then dismisses the popup.
 * The second constructor uses a custom layout, which must contain the same view ids.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.torvevel.tplprinter.R

class CommonCenterPopupView(context: Context) : CenterPopupView(context), View.OnClickListener {
    private var title: CharSequence? = null
    private var content: CharSequence? = null
    private var confirmText: CharSequence? = null
    private var cancelText: CharSequence? = null
    /**
     * 0 means keep the layout's own colour, so a colour whose int value is 0 cannot be applied.
     */
    private var confirmTextColor = 0
    private var cancelTextColor = 0
    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var tvConfirm: TextView
    private lateinit var tvCancel: TextView
    private var confirmListener: OnConfirmListener? = null
    private var cancelListener: OnCancelListener? = null

    /**
     * getImplLayoutId reads bindLayoutId, so the id is set before addInnerContent inflates the
     * content.
     */
    constructor(context: Context, bindLayoutId: Int) : this(context) {
        this.bindLayoutId = bindLayoutId
        addInnerContent()
    }

    override fun onCreate() {
        super.onCreate()

        tvTitle = findViewById(R.id.tv_title)
        // A null or empty value keeps the text from the layout; the same rule applies to the other
        // three texts.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.text = title
        }

        tvContent = findViewById(R.id.tv_content)
        if (!TextUtils.isEmpty(content)) {
            tvContent.text = content
        }

        tvCancel = findViewById(R.id.tv_cancel)
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.text = cancelText
        }
        if (cancelTextColor != 0) {
            tvCancel.setTextColor(cancelTextColor)
        }
        tvCancel.setOnClickListener(this)


        tvConfirm = findViewById(R.id.tv_confirm)
        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm.text = confirmText
        }
        if (confirmTextColor != 0) {
            tvConfirm.setTextColor(confirmTextColor)
        }
        tvConfirm.setOnClickListener(this)

        applyTheme()
    }

    /**
     * Takes effect only if called before onCreate; later calls do not update the visible views.
     */
    fun setContent(content: CharSequence): CommonCenterPopupView {
        this.content = content
        return this
    }

    fun setTitle(title: CharSequence): CommonCenterPopupView {
        this.title = title
        return this
    }

    fun setConfirmText(confirmText: CharSequence): CommonCenterPopupView {
        this.confirmText = confirmText
        return this
    }

    fun setCancelText(cancelText: CharSequence): CommonCenterPopupView {
        this.cancelText = cancelText
        return this
    }

    fun setCancelTextColor(cancelTextColor: Int): CommonCenterPopupView {
        this.cancelTextColor = cancelTextColor
        return this
    }

    fun setConfirmColor(confirmColor: Int): CommonCenterPopupView {
        this.confirmTextColor = confirmColor
        return this
    }

    fun setListener(
        confirmListener: OnConfirmListener?, cancelListener: OnCancelListener?
    ): CommonCenterPopupView {
        this.cancelListener = cancelListener
        this.confirmListener = confirmListener
        return this
    }

    override fun getImplLayoutId(): Int {
        // 0 means no custom layout was given, so the default one is used.
        return if (bindLayoutId != 0) {
            bindLayoutId
        } else {
            R.layout.xpopup_common_center
        }
    }

    override fun onClick(v: View?) {
        // Views are matched by identity. A null listener skips the callback, and any click
        // dismisses the popup after the callback has run.
        if (v === tvCancel) {
            cancelListener?.onCancel()
        } else if (v === tvConfirm) {
            confirmListener?.onConfirm()
        }
        dismiss()
    }

}
