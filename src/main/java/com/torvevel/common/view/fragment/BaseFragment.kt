/*
 * Declares a fragment base that adds nothing to BaseVbFragment and keeps its type bounds.
 */
package com.torvevel.common.view.fragment

import androidx.viewbinding.ViewBinding

import com.torvevel.common.mvvmhelper.base.BaseVbFragment
import com.torvevel.common.mvvmhelper.base.BaseViewModel

abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding> : BaseVbFragment<VM, VB>()
