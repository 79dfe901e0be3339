package com.torvevel.common.mvvmhelper.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.torvevel.common.databinding.ActivityBaseBinding
import com.torvevel.common.mvvmhelper.ext.bindingClass
import com.torvevel.common.mvvmhelper.ext.dismissLoadingExt
import com.torvevel.common.mvvmhelper.ext.genericClass
import com.torvevel.common.mvvmhelper.ext.showLoadingExt
import com.torvevel.common.mvvmhelper.net.LoadingDialogEntity

/**
 * Base of the app's screens: inflates the VB named in the subclass's generic arguments below an
 * optional title bar, creates its VM, then calls initViewModel, initView, initObserver and
 * onBindViewClick in that order.
 */
abstract class BaseVBActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {
    lateinit var mViewModel: VM
    lateinit var mBind: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = bindingClass { clazz ->
            @Suppress("UNCHECKED_CAST")
            clazz.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
        }
        val baseBinding = ActivityBaseBinding.inflate(layoutInflater)
        if (showToolBar()) {
            getTitleBarView()?.let { baseBinding.baseRootView.addView(it, 0) }
        }
        baseBinding.baseContentView.addView(mBind.root)
        setContentView(baseBinding.root)

        @Suppress("UNCHECKED_CAST")
        val vmClass = genericClass(BaseViewModel::class.java) as Class<VM>
        mViewModel = ViewModelProvider(this)[vmClass]
        initViewModel(savedInstanceState)
        initView(savedInstanceState)
        initObserver()
        onBindViewClick()
    }

    open fun initViewModel(savedInstanceState: Bundle?) {}

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initObserver() {}

    open fun onBindViewClick() {}

    /**
     * Whether the view from getTitleBarView is put above the content.
     */
    open fun showToolBar(): Boolean = true

    open fun getTitleBarView(): View? = null

    /**
     * Shows the loading dialog; cancelable lets Back close it.
     */
    fun showLoading(cancelable: Boolean) = showLoadingExt("", cancelable)

    fun showLoading(message: String, cancelable: Boolean = true) = showLoadingExt(message, cancelable)

    fun showLoading(entity: LoadingDialogEntity, cancelable: Boolean = true) = showLoadingExt(entity.msg, cancelable)

    fun dismissLoading() = dismissLoadingExt()

    override fun onDestroy() {
        dismissLoading()
        super.onDestroy()
    }
}
