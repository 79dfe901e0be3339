package com.torvevel.common.mvvmhelper.action

/**
 * Window animation styles for BaseDialog.Builder.setAnimStyle.
 */
object AnimAction {
    /** Slides in from and out to the bottom edge. */
    const val ANIM_BOTTOM = android.R.style.Animation_InputMethod
}
