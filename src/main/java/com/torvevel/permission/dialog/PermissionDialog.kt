/*
 * Builds a dialog that explains a permission request, with a title, body text and cancel and
 * confirm buttons, and tells an optional listener which button was tapped. In init it loads the
 * layout, sets the bottom animation style, turns cancelling off and attaches clicks to both
 * buttons. The setters return the builder, so calls can be chained.
 */
package com.torvevel.permission.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.torvevel.common.mvvmhelper.action.AnimAction
import com.torvevel.common.mvvmhelper.base.BaseDialog
import com.torvevel.permission.R

class PermissionDialog {

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context) {

        private var listener: OnDescriptionListener? = null

        /**
         * Each view is looked up by id on first access, so this only works after setContentView in
         * init has run; a null view makes its setter do nothing.
         */
        private val tvTitle: TextView? by lazy { findViewById<TextView>(R.id.title) }
        private val tvContent: TextView? by lazy { findViewById<TextView>(R.id.content) }
        private val cancel: TextView? by lazy { findViewById<TextView>(R.id.cancel) }
        private val confirm: TextView? by lazy { findViewById<TextView>(R.id.confirm) }

        init {
            setContentView(R.layout.premission_descrtion_dialog)
            setAnimStyle(AnimAction.ANIM_BOTTOM)
            setCancelable(false)
            // This must follow setContentView, because reading cancel and confirm here runs their
            // lazy lookups.
            setOnClickListener(cancel, confirm)
        }

        /**
         * 设置标题
         */
        fun setTitle(title: String?) = apply {
            tvTitle?.text = title
        }

        /**
         * 设置内容
         */
        fun setContent(content: String?) = apply {
            tvContent?.text = content
        }

        /**
         * 设置确定按钮文本
         */
        fun setConfirmText(confirmText: String?) = apply {
            confirm?.text = confirmText
        }

        /**
         * 设置监听器
         */
        fun setDescriptionListener(listener: OnDescriptionListener?) = apply {
            this.listener = listener
        }

        /**
         * The dialog closes before the listener hears of the tap; a click on any other view only
         * closes it, and so does a tap when no listener is set.
         */
        override fun onClick(view: View) {
            dismiss()
            when (view) {
                cancel -> {
                    listener?.onCancel()
                }
                confirm -> {
                    listener?.onConfirm()
                }
            }
        }
    }

    /**
     * Both methods have empty default bodies, so an implementer overrides only the ones it needs.
     */
    interface OnDescriptionListener {

        /**
         * 点击确定
         */
        fun onConfirm() {}

        /**
         * 点击取消
         */
        fun onCancel() {}
    }
}
