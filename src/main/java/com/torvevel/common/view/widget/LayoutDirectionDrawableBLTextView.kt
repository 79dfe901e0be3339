/*
 * Extends the gravity-aligned text view so its compound drawables take the view's layout direction
 * and are mirrored per side when right-to-left. Per-side flags come from XML attributes,
 * defaulting to mirroring start and end but not top and bottom. Setters change the flags and
 * invalidate, and onDraw applies the layout direction and flags to each present drawable just
 * before drawing, so drawables replaced at any time pick them up on the next frame.
 */
package com.torvevel.common.view.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.torvevel.common.R

/**
 * 自动处理RTL文字图标
 */
open class LayoutDirectionDrawableBLTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) : GravityAlignBLTextView(context, attrs, defStyleAttr) {

    /**
     * Start and end default to mirrored, top and bottom to unmirrored; these values are also the
     * fallbacks when an attribute is absent.
     */
    private var mIsStartAuto = true
    private var mIsEndAuto = true
    private var mIsTopAuto = false
    private var mIsBottomAuto = false

    init {
        context.obtainStyledAttributes(attrs, R.styleable.LayoutDirectionDrawableBLTextView, 0, 0).apply {
            mIsStartAuto = getBoolean(R.styleable.LayoutDirectionDrawableBLTextView_startAutoMirrored, mIsStartAuto)
            mIsTopAuto = getBoolean(R.styleable.LayoutDirectionDrawableBLTextView_topAutoMirrored, mIsTopAuto)
            mIsEndAuto = getBoolean(R.styleable.LayoutDirectionDrawableBLTextView_endAutoMirrored, mIsEndAuto)
            mIsBottomAuto = getBoolean(R.styleable.LayoutDirectionDrawableBLTextView_bottomAutoMirrored, mIsBottomAuto)

            // Returns the TypedArray once all four flags are read.
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {

        // Each drawable gets the view's layout direction so an auto-mirrored one knows whether to
        // flip; null slots are skipped.
        compoundDrawablesRelative.forEach { drawable ->
            drawable?.let { drawable.setLayoutDirection(layoutDirection) }
        }

        // The indices follow the start, top, end, bottom order of compoundDrawablesRelative.
        compoundDrawablesRelative[DRAWABLE_START]?.let { it.isAutoMirrored = mIsStartAuto }
        compoundDrawablesRelative[DRAWABLE_TOP]?.let { it.isAutoMirrored = mIsTopAuto }
        compoundDrawablesRelative[DRAWABLE_END]?.let { it.isAutoMirrored = mIsEndAuto }
        compoundDrawablesRelative[DRAWABLE_BOTTOM]?.let { it.isAutoMirrored = mIsBottomAuto }

        // Flags are applied before super.onDraw so this frame already uses them.
        super.onDraw(canvas)
    }

    /**
     * invalidate forces onDraw, which is where the flag reaches the drawable.
     */
    fun setStartAuto(isAuto: Boolean) {
        mIsStartAuto = isAuto
        invalidate()
    }

    fun setTopAuto(isAuto: Boolean) {
        mIsTopAuto = isAuto
        invalidate()
    }

    fun setEndAuto(isAuto: Boolean) {
        mIsEndAuto = isAuto
        invalidate()
    }

    fun setBottomAuto(isAuto: Boolean) {
        mIsBottomAuto = isAuto
        invalidate()
    }

    /**
     * Sets both start and end, e.g. false stops side icons flipping in RTL.
     */
    fun setHorAuto(isAuto: Boolean) {
        mIsStartAuto = isAuto
        mIsEndAuto = isAuto
        invalidate()
    }

    /**
     * Sets both top and bottom together.
     */
    fun setVerAuto(isAuto: Boolean) {
        mIsTopAuto = isAuto
        mIsBottomAuto = isAuto
        invalidate()
    }

    companion object {
        private const val DRAWABLE_START = 0
        private const val DRAWABLE_TOP = 1
        private const val DRAWABLE_END = 2
        private const val DRAWABLE_BOTTOM = 3
    }
}
