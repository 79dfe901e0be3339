package com.torvevel.common.mvvmhelper.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes

/**
 * A dialog without title or frame, made and shown by a BaseDialog.Builder subclass.
 */
class BaseDialog(context: Context) : Dialog(context) {

    /**
     * Collects a dialog's content, placement and behaviour; subclasses set their layout in init
     * and get the clicks of the views passed to setOnClickListener in onClick.
     */
    @Suppress("UNCHECKED_CAST")
    open class Builder<B : Builder<B>>(val context: Context) : View.OnClickListener {
        /** The dialog, once create or show has made it. */
        var dialog: BaseDialog? = null
            private set

        private var contentView: View? = null
        private var animStyle = 0
        private var gravity = Gravity.CENTER
        private var cancelable = true
        private var canceledOnTouchOutside = true

        fun setContentView(@LayoutRes id: Int): B =
            setContentView(LayoutInflater.from(context).inflate(id, FrameLayout(context), false))

        fun setContentView(view: View): B {
            contentView = view
            return this as B
        }

        fun <V : View> findViewById(@IdRes id: Int): V? = contentView?.findViewById(id)

        /** Window animation style, e.g. AnimAction.ANIM_BOTTOM. */
        fun setAnimStyle(@StyleRes id: Int): B {
            animStyle = id
            dialog?.window?.setWindowAnimations(id)
            return this as B
        }

        fun setGravity(gravity: Int): B {
            this.gravity = gravity
            dialog?.window?.setGravity(gravity)
            return this as B
        }

        /** Whether Back (and, unless set otherwise, a touch outside) closes the dialog. */
        fun setCancelable(cancelable: Boolean): B {
            this.cancelable = cancelable
            dialog?.setCancelable(cancelable)
            return this as B
        }

        fun setCanceledOnTouchOutside(cancel: Boolean): B {
            canceledOnTouchOutside = cancel
            dialog?.setCanceledOnTouchOutside(cancel)
            return this as B
        }

        /** Sends the clicks of these views to onClick. */
        fun setOnClickListener(vararg views: View?): B {
            views.forEach { it?.setOnClickListener(this) }
            return this as B
        }

        override fun onClick(view: View) {}

        fun create(): BaseDialog {
            dialog?.let { return it }
            val view = contentView ?: throw IllegalStateException("setContentView was not called")
            // Read before setContentView, which gives the view match-parent params.
            val width = view.layoutParams?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT
            return BaseDialog(context).also { dialog ->
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(view)
                dialog.setCancelable(cancelable)
                dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside)
                dialog.window?.let { window ->
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    window.setGravity(gravity)
                    if (animStyle != 0) window.setWindowAnimations(animStyle)
                    window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                this.dialog = dialog
            }
        }

        /** Makes the dialog if needed and shows it, unless its activity is closing. */
        fun show(): BaseDialog {
            val dialog = create()
            val activity = context as? Activity
            if (activity == null || !(activity.isFinishing || activity.isDestroyed)) dialog.show()
            return dialog
        }

        fun dismiss() {
            dialog?.dismiss()
        }

        fun getString(@StringRes id: Int): String = context.getString(id)

        fun startActivity(intent: Intent) {
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
