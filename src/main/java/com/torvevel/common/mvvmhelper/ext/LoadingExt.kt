package com.torvevel.common.mvvmhelper.ext

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import com.torvevel.common.databinding.LayoutLoadingViewBinding

/**
 * The one loading dialog on screen, owned by the activity that showed it.
 */
private var loadingDialog: Dialog? = null

/**
 * Shows the loading dialog over this activity, replacing one that is already up; an empty message
 * keeps the dialog's own text.
 */
fun Activity.showLoadingExt(message: String = "", cancelable: Boolean = true) {
    if (isFinishing || isDestroyed) return
    loadingDialog?.dismiss()
    val binding = LayoutLoadingViewBinding.inflate(layoutInflater)
    if (message.isNotEmpty()) binding.loadingTips.text = message
    loadingDialog = Dialog(this).apply {
        setOwnerActivity(this@showLoadingExt)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(cancelable)
        setCanceledOnTouchOutside(false)
        setOnDismissListener { if (loadingDialog === this) loadingDialog = null }
        show()
    }
}

/**
 * Closes the loading dialog if this activity showed it.
 */
fun Activity.dismissLoadingExt() {
    val dialog = loadingDialog ?: return
    if (dialog.ownerActivity === this) {
        loadingDialog = null
        if (dialog.isShowing) dialog.dismiss()
    }
}

@JvmName("dismissLoadingExtOf")
fun dismissLoadingExt(activity: Activity) = activity.dismissLoadingExt()
