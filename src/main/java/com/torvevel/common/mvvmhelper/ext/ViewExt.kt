package com.torvevel.common.mvvmhelper.ext

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.TextViewCompat

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.visibleOrGone(flag: Boolean) {
    visibility = if (flag) View.VISIBLE else View.GONE
}

fun View.visibleOrInvisible(flag: Boolean) {
    visibility = if (flag) View.VISIBLE else View.INVISIBLE
}

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

fun visibleViews(vararg views: View?) {
    views.forEach { it?.visible() }
}

fun goneViews(vararg views: View?) {
    views.forEach { it?.gone() }
}

/**
 * Time of the last click that was let through, shared by all views so that two quick taps on
 * different buttons don't both run.
 */
private var lastClickTime = 0L

/**
 * Runs action on click, unless the previous accepted click was less than interval ms ago.
 */
fun View.clickNoRepeat(interval: Long = 500, action: (view: View) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (lastClickTime != 0L && now - lastClickTime < interval) return@setOnClickListener
        lastClickTime = now
        action(it)
    }
}

fun setOnclickNoRepeat(vararg views: View?, interval: Long = 500, action: (view: View) -> Unit) {
    views.forEach { it?.clickNoRepeat(interval, action) }
}

@JvmName("setOnclickNoRepeatArray")
fun setOnclickNoRepeat(views: Array<out View?>, interval: Long = 500, action: (view: View) -> Unit) {
    views.forEach { it?.clickNoRepeat(interval, action) }
}

@JvmName("setOnclickNoRepeatOn")
fun Array<out View?>.setOnclickNoRepeat(interval: Long = 500, action: (view: View) -> Unit) {
    forEach { it?.clickNoRepeat(interval, action) }
}

fun setOnclick(vararg views: View?, onClick: (view: View) -> Unit) {
    views.forEach { view -> view?.setOnClickListener { onClick(it) } }
}

fun View.setPaddingTop(top: Int) {
    setPadding(paddingLeft, top, paddingRight, paddingBottom)
}

/**
 * Moves the view's content below the status bar by adding its height to the top padding.
 */
fun View.statusPadding() {
    setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom)
}

/**
 * Gives the view the same margin on all four sides; a view without margin params is left as is.
 */
fun setMargin(view: View?, margin: Int) {
    val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(margin, margin, margin, margin)
    view.layoutParams = params
}

fun View.setLayoutParamsSize(width: Int, height: Int) {
    layoutParams = (layoutParams ?: ViewGroup.LayoutParams(width, height)).also {
        it.width = width
        it.height = height
    }
}

/**
 * Tints the compound drawables of the text view with one colour.
 */
fun TextView.setTextViewDrawableTint(color: Int) {
    TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(color))
}

fun EditText.getContent(): String = text.toString()

val TextView.content: String
    get() = text.toString()
