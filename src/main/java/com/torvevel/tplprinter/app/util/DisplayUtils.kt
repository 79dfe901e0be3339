/*
 * Reads screen and navigation bar sizes from the application context's resources, in physical
 * pixels; only the content-area height needs an Activity.
 */
package com.torvevel.tplprinter.app.util

import android.app.Activity
import android.view.View
import com.torvevel.common.mvvmhelper.base.getAppContext

object DisplayUtils {



    /**
     * 获取屏幕宽度
     */
    fun getScreenWidth(): Int {
        val displayMetrics = getAppContext().resources.displayMetrics
        val density = displayMetrics.density
        return displayMetrics.widthPixels
    }


    /**
     * 获取到屏幕的高度
     */
    fun getScreenHeight(): Int {
        val displayMetrics = getAppContext().resources.displayMetrics
        val density = displayMetrics.density
        return displayMetrics.heightPixels
    }


    /**
     * 获取内容区域（android.R.id.content）的高度
     */
    fun getContentViewHeight(activity: Activity): Int {
        val contentViewById: View = activity.findViewById(android.R.id.content)
        // Height is 0 until the content view has been laid out, so call this after layout.
        return contentViewById.height
    }


    /**
     * 得到底部虚拟按键的高度
     */
    fun getNavigationBarHeight(): Int {
        val resources = getAppContext().resources
        val resourcesId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        var result = 0
        // getIdentifier returns 0 when the platform defines no such dimen, leaving the result at
        // 0.
        if (resourcesId > 0) {
            result = resources.getDimensionPixelSize(resourcesId)
        }
        return result
    }


}
