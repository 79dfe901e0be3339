/*
 * A FrameLayout that inflates a custom toolbar layout into itself and keeps references to its
 * Toolbar, centered title, right-hand text and two icons. Every constructor calls initViews, so
 * the setters work from construction on. The setters then change text, colors, icon backgrounds
 * and click listeners on those cached views. The icons and the right text are only made visible by
 * the setters that also take a listener.
 */
package com.torvevel.tplprinter.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.torvevel.tplprinter.R
import com.torvevel.common.mvvmhelper.ext.visible

class CustomToolBar : FrameLayout {

    /**
     * Assigned once in initViews; lateinit is safe to read because every constructor runs
     * initViews first.
     */
    private lateinit var toolBarTitle: AppCompatTextView
    private lateinit var toolBar: Toolbar
    /**
     * Public, so callers can also change this view directly, not only through the setters below.
     */
    lateinit var rightText: AppCompatTextView
    private lateinit var icon1: AppCompatImageView
    private lateinit var icon2: AppCompatImageView


    constructor(context: Context) : super(context) {
        initViews(context)
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context)

    }



    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        // Inflating with this as root attaches the layout to this FrameLayout, so the lookups
        // below search the inflated children.
        var view = LayoutInflater.from(context).inflate(R.layout.toolbar_layout_custom, this)
        toolBar = view.findViewById(R.id.toolBar)
        // Clears the Toolbar's built-in title so the only title text comes from toolbarTitle.
        toolBar.title = ""
        toolBarTitle = view.findViewById(R.id.toolbarTitle)
        rightText = view.findViewById(R.id.rightText)
        icon1 = view.findViewById(R.id.icon1)
        icon2 = view.findViewById(R.id.icon2)
    }

    fun setCenterTitle(titleStr: String) {
        toolBarTitle.text = titleStr
    }

    fun setCenterTitleClick(listener: OnClickListener) {
        toolBarTitle.setOnClickListener(listener)
    }

    /**
     * 设置右边图标的背景，点击监听
     */
    fun setIcon1(iconResId: Int, listener: OnClickListener) {
        // Shows the icon before styling it, so calling this setter is what makes the icon appear.
        icon1.visible()
        icon1.setBackgroundResource(iconResId)
        icon1.setOnClickListener(listener)
    }

    /**
     * 设置右边图标的背景，点击监听
     */
    fun setIcon2(iconResId: Int, listener: OnClickListener) {
        icon2.visible()
        icon2.setBackgroundResource(iconResId)
        icon2.setOnClickListener(listener)
    }


    /**
     * 设置右边文字的内容
     */
    fun setRightText(rightStr: String) {
        // Only changes the text and leaves visibility as it is, unlike setRightTextClick.
        rightText.text = rightStr
    }

    /**
     * 显示右边文字，设置内容和点击监听
     */
    fun setRightTextClick(content: String, listener: OnClickListener) {
        rightText.visible()
        rightText.text = content
        rightText.setOnClickListener(listener)
    }

    /**
     * Overload that resolves a string resource id through the view's context.
     */
    fun setCenterTitle(titleResId: Int) {
        toolBarTitle.text = context.getString(titleResId)
    }


    /**
     * Exposes the inner Toolbar for settings these setters do not cover.
     */
    fun getBaseToolBar(): Toolbar {
        return toolBar
    }

    fun setCenterTitleColor(@ColorInt colorResId: Int) {
        toolBarTitle.setTextColor(colorResId)
    }

    /**
     * Colors the inner Toolbar, not this FrameLayout.
     */
    fun setToolbarBackGround(@ColorInt colorResId: Int) {
        toolBar.setBackgroundColor(colorResId)
    }

}
