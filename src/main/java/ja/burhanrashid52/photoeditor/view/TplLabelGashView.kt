/*
 * Draws one stroked or filled shape filling the view: a horizontal line, a circle, a rounded
 * rectangle or an oval. setData sets the shape code, stroke width, corner radius, fill style and
 * optional dash pattern, then requests a redraw. onDraw picks the drawing method by shape code,
 * and each method caps the stroke width against the view size before drawing.
 */
package ja.burhanrashid52.photoeditor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.max
import kotlin.math.min

class TplLabelGashView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 0 line, 1 circle, 2 rounded rectangle, 3 oval; any other value draws nothing.
     */
    private var mGashType = 0

    private var mStrokeWidth: Float = 0.toFloat()

    private var mCornerRadius: Float = 0.toFloat()

    private val mPaint: Paint = Paint()

    init {
        mPaint.color = Color.BLACK
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = mStrokeWidth
    }

    private fun drawCircular(canvas: Canvas) {
        val size = min(width, height)
        mPaint.strokeWidth = min(mStrokeWidth, size / 2.0f)
        // 避免线条太细不显示
        mPaint.strokeWidth = max(1f, mPaint.strokeWidth)
        val cx = width / 2.0f
        val cy = height / 2.0f
        // Pulls the stroke's outer edge one pixel inside the shorter side: in a 100×60 view with a
        // 10px stroke, the radius is 30 − 5 − 1 = 24.
        val radius = min(cx, cy) - mPaint.strokeWidth / 2 - 1
        canvas.drawCircle(cx, cy, radius, mPaint)
    }

    private fun drawLine(canvas: Canvas) {
        // The line runs across the full width at mid-height, so its stroke may be as thick as the
        // view is tall.
        mPaint.strokeWidth = min(mStrokeWidth, height.toFloat())
        val y = height / 2.0f
        canvas.drawLine(0f, y, width.toFloat(), y, mPaint)
    }

    private fun drawOval(canvas: Canvas) {
        val size = min(width, height)
        mPaint.strokeWidth = min(mStrokeWidth, size / 2.0f)
        // rectF reads the paint's stroke width, so it has to be read after the width is set on the
        // line above.
        canvas.drawOval(rectF, mPaint)
    }

    private fun drawRectangle(canvas: Canvas) {
        val size = min(width, height)
        mPaint.strokeWidth = min(mStrokeWidth, size / 2.0f)
        canvas.drawRoundRect(rectF, mCornerRadius, mCornerRadius, mPaint)
    }

    private val rectF: RectF
        get() {
            val rectF = RectF()
            // Insets every side by half the stroke plus one pixel so the stroke stays inside the
            // view.
            val distance = 1 + mPaint.strokeWidth / 2
            rectF.set(distance, distance, width - distance, height - distance)
            return rectF
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        when (mGashType) {
            0 -> drawLine(canvas)
            1 -> drawCircular(canvas)
            2 -> drawRectangle(canvas)
            3 -> drawOval(canvas)
        }
    }

    fun setData(
        gashType: Int,
        strokeWidth: Float,
        cornerRadius: Float,
        dashIntervals: FloatArray?,
        isFill: Boolean
    ) {
        this.mGashType = gashType
        this.mStrokeWidth = strokeWidth
        this.mCornerRadius = cornerRadius
        mPaint.style = if (isFill) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE

        // An array with fewer than two entries cannot form an on/off pair, so the stroke is drawn
        // solid.
        if (dashIntervals == null || dashIntervals.size < 2) {
            mPaint.pathEffect = null
        } else {
            val pathEffect = DashPathEffect(dashIntervals, 0f)
            mPaint.pathEffect = pathEffect
        }
        invalidate()
    }
}
