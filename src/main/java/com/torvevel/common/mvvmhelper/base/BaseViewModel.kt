package com.torvevel.common.mvvmhelper.base

import androidx.lifecycle.ViewModel

/**
 * Common parent of the app's view models; the base screens create theirs from this type.
 */
open class BaseViewModel : ViewModel()
