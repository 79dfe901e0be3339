/*
 * Placeholder page shown while loading. setMessage writes the given text into the bound message
 * view and replaces any earlier text.
 */
package com.torvevel.common.defaultpage.page

import android.content.Context

import com.torvevel.common.databinding.DefaultLoadingBinding
import com.torvevel.common.defaultpage.DefaultPage

/**
 * description: 页面加载图
 *
 */
class LoadingPage(context: Context): DefaultPage<DefaultLoadingBinding>(context) {
    override fun setMessage(message: String) {
        mBind.tvMessage.text = message
    }
}
