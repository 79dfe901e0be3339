package com.torvevel.common.mvvmhelper.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.torvevel.common.mvvmhelper.ext.bindingClass
import com.torvevel.common.mvvmhelper.ext.dismissLoadingExt
import com.torvevel.common.mvvmhelper.ext.genericClass
import com.torvevel.common.mvvmhelper.ext.showLoadingExt

/**
 * Base of the app's fragments: inflates the VB named in the subclass's generic arguments, creates
 * its VM, calls initViewModel, initView, initObserver and onBindViewClick once the view exists,
 * and doRequest on the first resume of each view.
 */
abstract class BaseVbFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {
    lateinit var mViewModel: VM
    lateinit var mBind: VB
    lateinit var mActivity: AppCompatActivity

    private var isFirstResume = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isFirstResume = true
        mBind = bindingClass { clazz ->
            @Suppress("UNCHECKED_CAST")
            clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, container, false) as VB
        }
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::mViewModel.isInitialized) {
            @Suppress("UNCHECKED_CAST")
            val vmClass = genericClass(BaseViewModel::class.java) as Class<VM>
            mViewModel = ViewModelProvider(this)[vmClass]
        }
        initViewModel()
        initView(savedInstanceState)
        initObserver()
        onBindViewClick()
    }

    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false
            doRequest()
        }
    }

    open fun initViewModel() {}

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initObserver() {}

    open fun onBindViewClick() {}

    /**
     * Loads the page's data; runs on the first resume after the view is created.
     */
    open fun doRequest() {}

    /**
     * Runs [action] after the pending layout pass, while the view (and so mBind) still exists.
     */
    fun postOnBindAvailable(action: () -> Unit) {
        view?.post { if (view != null) action() }
    }

    fun showLoading(cancelable: Boolean) = mActivity.showLoadingExt("", cancelable)

    fun dismissLoading() = mActivity.dismissLoadingExt()
}
