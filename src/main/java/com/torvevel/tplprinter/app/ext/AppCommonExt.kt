/*
 * Extension functions that configure a CustomToolBar's centre title, back navigation, right-hand
 * text and two icons; each returns the same toolbar, so calls can be chained in any order.
 */
package com.torvevel.tplprinter.app.ext

import android.view.View
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.widget.CustomToolBar

/**
 * 标题栏
 */
fun CustomToolBar.initBack(
    titleStr: String = "标题",
    backImg: Int = R.drawable.icon_back,
    onBack: (view: CustomToolBar) -> Unit
): CustomToolBar {
    setCenterTitle(titleStr)
    getBaseToolBar().setNavigationIcon(backImg)
    // Inside this listener, this is still the extended CustomToolBar, so onBack receives the
    // toolbar rather than the clicked navigation view.
    getBaseToolBar().setNavigationOnClickListener {
        onBack.invoke(this)
    }
    return this
}

/**
 * With no argument, the title is set to an empty string.
 */
fun CustomToolBar.updateTitle(titleStr: String = ""): CustomToolBar {
    setCenterTitle(titleStr)
    return this
}

/**
 * 标题点击事件
 */
fun CustomToolBar.titleClick(onClickListener: (view: View) -> Unit): CustomToolBar {
    setCenterTitleClick {
        onClickListener(it)
    }
    return this
}

/**
 * 设置右侧文本
 */
fun CustomToolBar.rightText(text: String): CustomToolBar {
    setRightText(text)
    return this
}

/**
 * 设置右侧点击文本
 */
fun CustomToolBar.rightTextClick(
    text: String,
    onClickListener: (view: View) -> Unit
): CustomToolBar {
    // The caller's lambda is wrapped, so it receives the same View that setRightTextClick passes
    // in.
    setRightTextClick(text) {
        onClickListener(it)
    }
    return this
}

/**
 * 设置图标1及其点击事件
 */
fun CustomToolBar.initIcon1(
    icon: Int,
    onClickListener: (view: View) -> Unit
): CustomToolBar {
    // initIcon1 and initIcon2 differ only in which slot they pass the icon and listener to.
    setIcon1(icon) {
        onClickListener(it)
    }
    return this
}

/**
 * 设置图标2及其点击事件
 */
fun CustomToolBar.initIcon2(
    icon: Int,
    onClickListener: (view: View) -> Unit
): CustomToolBar {
    setIcon2(icon) {
        onClickListener(it)
    }
    return this
}
