/*
 * Placeholder page for empty data. setMessage writes the caller's text into the message view held
 * by the base page's binding.
 */
package com.torvevel.common.defaultpage.page

import android.content.Context

import com.torvevel.common.databinding.DefaultDataEmptyBinding
import com.torvevel.common.defaultpage.DefaultPage

/**
 * description: 页面为空展示
 *
 */
class DataEmptyPage(context: Context): DefaultPage<DefaultDataEmptyBinding>(context) {
    override fun setMessage(message: String) {
        mBind.tvMessage.text = message
    }
}
