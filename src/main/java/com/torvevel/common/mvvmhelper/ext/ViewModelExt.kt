package com.torvevel.common.mvvmhelper.ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The view model of the given class scoped to this owner (activity or fragment).
 */
fun <VM : ViewModel> ViewModelStoreOwner.getViewModel(clazz: Class<VM>): VM = ViewModelProvider(this)[clazz]

@JvmName("getViewModelOf")
fun <VM : ViewModel> getViewModel(owner: ViewModelStoreOwner, clazz: Class<VM>): VM = owner.getViewModel(clazz)

/**
 * The view model of the given class scoped to the fragment's activity, shared with the activity
 * and its other fragments.
 */
fun <VM : ViewModel> Fragment.getActivityViewModel(clazz: Class<VM>): VM = requireActivity().getViewModel(clazz)

inline fun <reified VM : ViewModel> Fragment.getActivityViewModel(): VM = getActivityViewModel(VM::class.java)

@JvmName("getActivityViewModelOf")
fun <VM : ViewModel> getActivityViewModel(fragment: Fragment, clazz: Class<VM>): VM = fragment.getActivityViewModel(clazz)
