package com.torvevel.common.mvvmhelper.net

/**
 * What the loading dialog shows; an empty message keeps the dialog's own text.
 */
data class LoadingDialogEntity(var msg: String = "")
