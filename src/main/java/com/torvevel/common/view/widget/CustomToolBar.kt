/*
 * Title bar view that inflates a fixed layout into itself and offers fluent setters for a title, a
 * subtitle, right-hand text, two icons and a back icon on the inner Toolbar. Every setter returns
 * the same instance, so calls can be chained once the constructor returns. The view references are
 * bound in init during construction. The back icon is also kept in cachedNavigationIcon: initBack
 * fills it, and setNavigationIconVisible uses it to hide and restore the icon.
 */
package com.torvevel.common.view.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.torvevel.common.R
import com.torvevel.common.mvvmhelper.ext.visible
import com.torvevel.common.mvvmhelper.ext.visibleOrGone

/**
 * @Package: com.torvevel.common.view.widget
 */
class CustomToolBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var toolBar: Toolbar
    private lateinit var toolBarTitle: AppCompatTextView
    private lateinit var subTitle: AppCompatTextView
    private lateinit var rightText: AppCompatTextView
    private lateinit var icon1: AppCompatImageView
    private lateinit var icon2: AppCompatImageView

    /**
     * This runs before cachedNavigationIcon below is initialised, because Kotlin runs initialisers
     * in declaration order. init(context) must not write that field, or the null initialiser would
     * overwrite it.
     */
    init {
        init(context)
    }

    /**
     * Last known back icon, kept so the icon can be put back after setNavigationIconVisible(false)
     * has removed it from the Toolbar.
     */
    private var cachedNavigationIcon: Drawable? = null

    /**
     * 副标题
     */
    fun setSubTitle(titleStr: String): CustomToolBar {
        // A String argument resolves to this overload, which installs no movement method, unlike
        // the CharSequence one.
        subTitle.visible()
        subTitle.text = titleStr
        return this
    }

    /**
     * 副标题
     */
    fun setSubTitle(titleStr: CharSequence): CustomToolBar {
        subTitle.visible()
        subTitle.text = titleStr
        // LinkMovementMethod lets ClickableSpan ranges in spanned text receive taps; without it,
        // links are drawn but do nothing.
        subTitle.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    /**
     * 副标题
     */
    fun setSubTitle(titleResId: Int): CustomToolBar {
        subTitle.visible()
        // A missing resource id makes getString throw Resources.NotFoundException.
        subTitle.text = context.getString(titleResId)
        return this
    }

    /**
     * 标题
     */
    fun setTitle(titleStr: String): CustomToolBar {
        toolBarTitle.text = titleStr
        return this
    }

    /**
     * 标题
     */
    fun setTitle(titleStr: CharSequence): CustomToolBar {
        toolBarTitle.text = titleStr
        // As with the subtitle, this is the only title setter that makes spans clickable.
        toolBarTitle.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    fun setTitle(titleResId: Int): CustomToolBar {
        toolBarTitle.text = context.getString(titleResId)
        return this
    }

    private fun init(context: Context) {
        // Inflating with this as root attaches the layout's views under this FrameLayout, so the
        // lookups below search that inflated tree.
        val view = LayoutInflater.from(context).inflate(R.layout.toolbar_layout_custom, this)
        toolBar = view.findViewById(R.id.toolBar)
        //清空 Toolbar 自带的标题
        toolBar.title = ""
        toolBarTitle = view.findViewById(R.id.toolbarTitle)
        // The title's direction follows the locale, whereas the refresh header and the edit text
        // widget force left-to-right.
        toolBarTitle.textDirection=TEXT_DIRECTION_LOCALE
        subTitle = view.findViewById(R.id.toolbarSubTitle)
        rightText = view.findViewById(R.id.tv_right_text)
        icon1 = view.findViewById(R.id.iv_icon1)
        icon2 = view.findViewById(R.id.icon2)
    }

    /**
     * init back view
     *
     * @param titleStr
     * @param backImg
     * @return
     */
    fun initBack(
        titleStr: String = "标题",
        backImg: Int = R.drawable.icon_back,
        onBack: ((CustomToolBar) -> Unit),
    ): CustomToolBar {
        // titleStr falls back to a fixed placeholder when the caller passes only onBack.
        setTitle(titleStr)
        // Auto-mirroring flips the icon in right-to-left layouts. If getDrawable returns null, the
        // navigation icon is cleared and the cache holds null.
        cachedNavigationIcon = ContextCompat.getDrawable(context, backImg)
            ?.also {
                it.isAutoMirrored = true
            }
        toolBar.navigationIcon = cachedNavigationIcon
        // The callback receives this CustomToolBar, not the clicked view, so the caller can chain
        // more setters from inside it.
        toolBar.setNavigationOnClickListener { onBack.invoke(this) }
        return this
    }

    fun setBackground(colorResId: Int): CustomToolBar {
        // Only the inner Toolbar is painted, not this FrameLayout.
        toolBar.setBackgroundColor(colorResId)
        return this
    }

    /**
     * 设置 ToolBar 左侧图标
     * @param iconResId Int
     * @param listener OnClickListener
     * @return CustomToolBar
     */
    fun setIcon1(iconResId: Int, listener: OnClickListener): CustomToolBar {
        icon1.visible()
        // The icon is set as the view background, so it is stretched to the view's bounds rather
        // than drawn as image content.
        icon1.setBackgroundResource(iconResId)
        icon1.setOnClickListener(listener)
        return this
    }

    /**
     * 设置 ToolBar 右侧图标
     * @param iconResId Int
     * @param listener OnClickListener
     * @return CustomToolBar
     */
    fun setIcon2(iconResId: Int, listener: OnClickListener): CustomToolBar {
        icon2.visible()
        icon2.setBackgroundResource(iconResId)
        icon2.setOnClickListener(listener)
        return this
    }

    /**
     * 设置导航图标的显示和隐藏，隐藏时缓存当前图标，显示时重新设置图标
     * @param visible Boolean
     * @return CustomToolBar
     */
    fun setNavigationIconVisible(visible: Boolean): CustomToolBar {
        // Showing prefers the Toolbar's current icon and falls back to the cache. Hiding stores
        // the current icon only when it is non-null, so a second hide keeps the cache. Example:
        // after initBack, false caches the arrow and clears it, false again keeps that cache, and
        // true puts the arrow back. If neither icon exists, showing does nothing.
        if (visible) {
            (toolBar.navigationIcon ?: cachedNavigationIcon)?.let {
                it.isAutoMirrored = true
                toolBar.navigationIcon = it
            }
        } else {
            cachedNavigationIcon = toolBar.navigationIcon ?: cachedNavigationIcon
            toolBar.navigationIcon = null
        }
        return this
    }



    /**
     * 设置右边文本
     * @param rightStr String
     * @return CustomToolBar
     */
    fun setRightText(rightStr: String): CustomToolBar {
        // Only the text changes. Unlike setRightTextClick, this does not make the view visible.
        rightText.text = rightStr
        return this
    }

    /**
     * 设置右边文字的点击事件
     * @param content 右边文本的值
     * @param listener 点击事件
     * @return CustomToolBar
     */
    fun setRightTextClick(content: String, listener: OnClickListener): CustomToolBar {
        rightText.visible()
        rightText.text = content
        rightText.setOnClickListener(listener)
        return this
    }

    /**
     * 设置右边文字的大小
     * @param unit Int
     * @param size Float
     * @return CustomToolBar
     */
    fun setRightTextSize(unit: Int, size: Float): CustomToolBar {
        // unit is a TypedValue COMPLEX_UNIT_* constant, for example COMPLEX_UNIT_SP with size 14f.
        rightText.setTextSize(unit, size)
        return this
    }

    fun setRightTextVisible(visible: Boolean): CustomToolBar {
        rightText.visibleOrGone(visible)
        return this
    }

    /**
     * 设置单行显示
     * @param isSingleLine Boolean
     * @return CustomToolBar
     */
    fun setSingleLine(isSingleLine: Boolean): CustomToolBar {
        // This affects only the title, not the subtitle or the right-hand text.
        toolBarTitle.setSingleLine(isSingleLine)
        return this
    }

    /**
     * 设置 副标题文字大小 dp
     * @param textSize Float
     * @return CustomToolBar
     */
    fun setSubTitleTextSize(textSize: Float): CustomToolBar {
        // The textSize property setter reads the value as sp, so it scales with the user's font
        // size setting.
        subTitle.textSize = textSize
        return this
    }

    /**
     * 设置 副标题 文字大小 px
     * @param textSizePx Float
     * @return CustomToolBar
     */
    fun setSubTitleTextSizePx(textSizePx: Float): CustomToolBar {
        // Pixel units skip density and font scaling, so the size is the same number of pixels on
        // every screen.
        subTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
        return this
    }

    /**
     * title 点击事件
     * @param listener OnClickListener
     * @return CustomToolBar
     */
    fun setTitleClick(listener: OnClickListener): CustomToolBar {
        toolBarTitle.setOnClickListener(listener)
        return this
    }

    /**
     * 设置 title 文字颜色
     * @param colorResId Int
     * @return CustomToolBar
     */
    fun setTitleColor(colorResId: Int): CustomToolBar {
        toolBarTitle.setTextColor(colorResId)
        return this
    }

    /**
     * 设置 标题文字大小 dp
     * @param textSize Float
     * @return CustomToolBar
     */
    fun setTitleTextSize(textSize: Float): CustomToolBar {
        // Read as sp, as in setSubTitleTextSize.
        toolBarTitle.textSize = textSize
        return this
    }

    /**
     * 设置 标题 文字大小 px
     * @param textSizePx Float
     * @return CustomToolBar
     */
    fun setTitleTextSizePx(textSizePx: Float): CustomToolBar {
        toolBarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
        return this
    }

}
