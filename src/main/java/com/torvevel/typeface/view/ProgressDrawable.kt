/*
 * Draws a spinner of twelve capsule-shaped spokes around the drawable's centre, and turns it in
 * 30-degree steps while it runs. start registers the drawable as an update listener on an endless
 * ValueAnimator. onAnimationUpdate stores a snapped angle and calls invalidateSelf, and draw
 * rotates the canvas by that angle. The spoke path is built once and reused until the bounds'
 * width or height change.
 */
package com.torvevel.typeface.view

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

class ProgressDrawable : Animatable, ValueAnimator.AnimatorUpdateListener, Drawable() {

    private val mPaint: Paint = Paint()
    private val mPath = Path()
    private var mProgressDegree = 0
    private var mValueAnimator: ValueAnimator?

    private var mWidth = 0
    private var mHeight = 0
    private var mAlpha = 255

    init {
        mPaint.style = Paint.Style.FILL
        mPaint.isAntiAlias = true
        mPaint.color = 0xFFAAAAAA.toInt()
        // Counts from 30 to 3600 linearly over ten seconds and then restarts, so each cycle sweeps
        // 3570 degrees, nearly ten turns.
        mValueAnimator = ValueAnimator.ofInt(30, 3600).apply {
            duration = 10 * 1000L
            interpolator = null
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
    }

    override fun draw(canvas: Canvas) {
        val bound = bounds
        val width = bound.width()
        val height = bound.height()
        // Spoke radius is one 22nd of the width, at least 1. For width 220 it is 10, giving a
        // capsule 20 pixels thick that runs from x 160 to 220.
        val max = (width / 22F).toDouble().coerceAtLeast(1.0).toFloat()
        // Rebuilds only when the size differs from the cached one. Because the cache starts at 0,
        // a first draw with zero width and height leaves the path empty.
        if (mWidth != width ||
            mHeight != height
        ) {
            mPath.reset()
            //draw circle
            mPath.addCircle(
                width - max,
                height / 2F,
                max,
                Path.Direction.CW
            )
            //draw rect
            mPath.addRect(
                width - 5 * max,
                height / 2F - max,
                width - max,
                height / 2F + max,
                Path.Direction.CW
            )
            //draw circle
            mPath.addCircle(width - 5 * max, height / 2f, max, Path.Direction.CW)
            mWidth = width
            mHeight = height
        }
        val degree = mProgressDegree.toFloat()
        val centerX = width / 2F
        val centerY = height / 2F
        val saveCount = canvas.save()
        canvas.rotate(degree, centerX, centerY)
        //draw 12 times
        try {
            for (i in 0 until 12 - 0) {
                // With full alpha the first spoke gets 85 and each later one gets 17 more, so the
                // spokes brighten around the circle. mAlpha scales all of them.
                mPaint.alpha = 17 * (i + 5) * mAlpha / 255
                // Rotations add up inside the saved state, so twelve 30-degree turns space the
                // spokes evenly around the circle. restoreToCount then undoes all of them.
                canvas.rotate(30F, centerX, centerY)
                canvas.drawPath(mPath, mPaint)
            }
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun isRunning(): Boolean {
        return mValueAnimator!!.isRunning
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue
        // Integer division snaps the angle down to a multiple of 30, so 1234 becomes 1230 and the
        // spinner jumps one spoke at a time.
        mProgressDegree = (animatedValue as Int) / 30 * 30
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        mAlpha = alpha
        mPaint.alpha = alpha
        invalidateSelf()
    }

    fun setColor(color: Int) {
        mPaint.color = color
    }

    override fun setColorFilter(cf: ColorFilter?) {
        mPaint.colorFilter = cf
    }

    override fun start() {
        if (!mValueAnimator!!.isRunning) {
            mValueAnimator!!.addUpdateListener(this)
            mValueAnimator!!.start()
        }
    }

    override fun stop() {
        if (mValueAnimator!!.isRunning) {
            mValueAnimator!!.removeAllListeners()
            mValueAnimator!!.removeAllUpdateListeners()
            mValueAnimator!!.cancel()
        }
    }
}
