/*
 * Wraps the incoming context with LocaleManager before the activity attaches it, and supplies a
 * CustomToolBar as the title bar view.
 */
package com.torvevel.common.view.activity

import android.content.Context
import android.view.View

import androidx.viewbinding.ViewBinding

import com.torvevel.common.mvvmhelper.base.BaseVBActivity
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.util.LocaleManager
import com.torvevel.common.view.widget.CustomToolBar

/**
 * @Package: com.torvevel.common.view.activity
 */
abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVBActivity<VM, VB>() {
    lateinit var mToolbar: CustomToolBar

    override fun attachBaseContext(newBase: Context?) {
        // Only a non-null context goes through LocaleManager; a null context goes to super
        // unchanged.
        if (newBase != null) {
            super.attachBaseContext(LocaleManager.updateContext(newBase))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun getTitleBarView(): View? {
        // mToolbar is set only here, so reading it before the base class asks for the title bar
        // throws.
        mToolbar = CustomToolBar(this)
        return mToolbar
    }
}
