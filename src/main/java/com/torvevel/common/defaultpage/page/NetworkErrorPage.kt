/*
 * Placeholder page for network errors that shows a message and passes refresh taps on to a
 * listener the caller registers.
 */
package com.torvevel.common.defaultpage.page

import android.content.Context
import android.view.View

import com.torvevel.common.databinding.DefaultNetworkErrorBinding
import com.torvevel.common.defaultpage.DefaultPage
import com.torvevel.common.mvvmhelper.ext.setOnclickNoRepeat

/**
 * description: 网络错误
 *
 */
class NetworkErrorPage(context: Context): DefaultPage<DefaultNetworkErrorBinding>(context) {
    private var mOnRefreshClickListener: (() -> Unit)? = null

    override fun onViewCreated(rootView: View) {
        setOnclickNoRepeat(mBind.tvRefresh) {
            // The listener is read when the tap happens, so it may be set before or after the view
            // is created; if none is set, taps do nothing.
            mOnRefreshClickListener?.invoke()
        }
    }

    override fun setMessage(message: String) {
        mBind.tvMessage.text = message
    }

    fun setOnRefreshClickListener(onRefreshListener: () -> Unit) {
        this.mOnRefreshClickListener = onRefreshListener
    }

}
