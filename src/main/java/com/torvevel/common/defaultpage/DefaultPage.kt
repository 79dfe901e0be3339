/*
 * Base class for overlay pages that get their view binding class from bindingClass and inflate it
 * by reflection. Construction inflates the binding, makes the root consume every touch so nothing
 * underneath receives it, then calls onViewCreated. Because this runs in the base initializer, a
 * subclass's own fields are not yet initialized when onViewCreated is called.
 */
package com.torvevel.common.defaultpage

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.torvevel.common.mvvmhelper.ext.bindingClass

@SuppressLint("ClickableViewAccessibility")
abstract class DefaultPage<VB : ViewBinding>(context: Context) {
    val mBind: VB

    // 为该页面外部预留的设置文本的方法
    open fun setMessage(message: String) {
    }

    init {
        val inflater = LayoutInflater.from(context)
        mBind = bindingClass { clazz -> inflateBinding(inflater, clazz) }
        mBind.root.setOnTouchListener { _, _ ->
            // 默认事件拦截
            true
        }
        onViewCreated(mBind.root)
    }

    val rootView: View
        get() = mBind.root


    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(inflater: LayoutInflater, clazz: Class<*>): VB {
        // Calls the binding class's static inflate(LayoutInflater) by reflection; a class without
        // that method throws NoSuchMethodException.
        return clazz.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater) as VB
    }

    open fun onViewCreated(rootView: View) {
    }
}
