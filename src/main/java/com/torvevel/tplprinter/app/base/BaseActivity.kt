/*
 * Base for view-binding activities that swaps in the context from LanguageUtils.getNewLocalContext
 * and supplies a shared title bar. getTitleBarView inflates the bar and keeps its CustomToolBar in
 * mToolbar, which initImmersionBar then paints white and makes immersive.
 */
package com.torvevel.tplprinter.app.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.util.LanguageUtils
import com.torvevel.tplprinter.app.widget.CustomToolBar
import me.hgj.mvvmhelper.base.BaseVBActivity
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.immersive

abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVBActivity<VM, VB>() {

    lateinit var mToolbar: CustomToolBar

    override fun attachBaseContext(newBase: Context?) {
        newBase?.let {
            super.attachBaseContext(LanguageUtils.getNewLocalContext(it))
        } ?: run {
            // A null base is passed on unchanged, because there is no context to rebuild.
            super.attachBaseContext(newBase)
        }
    }

    override fun getTitleBarView(): View {
        val titleBarView = LayoutInflater.from(this).inflate(R.layout.layout_titlebar_view, null)
        mToolbar = titleBarView.findViewById(R.id.customToolBar)
        return titleBarView
    }

    /**
     * Reading mToolbar before getTitleBarView has assigned it throws
     * UninitializedPropertyAccessException, so this depends on that call order.
     */
    override fun initImmersionBar() {
        //设置共同沉浸式样式
        if (showToolBar()) {
            mToolbar.setBackgroundResource(R.color.white)
            immersive(this, mToolbar, showToolBarDark())
        }
    }
}
