/*
 * An image view that draws dashed accent-coloured guide lines along its four edges while it is
 * being dragged. showLines, from TplLabelInterface, reads each touch event: a move turns the lines
 * on, and a lift or cancel turns them off and makes the paint transparent. onDraw then draws each
 * line from minus to plus the screen width or height, so the lines reach beyond the view's own
 * bounds.
 */
package ja.burhanrashid52.photoeditor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.torvevel.common.util.AndroidUtils
import ja.burhanrashid52.photoeditor.R
import ja.burhanrashid52.photoeditor.Util

class TplLabelImage @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context!!, attrs, defStyleAttr), TplLabelInterface {
    private var showLine = false
    private val paint = Paint()
    private val lineColor = resources.getColor(R.color.color_accent, null)
    private var screenWidth = 0f
    private var screenHeight = 0f

    init {
        // Screen size is read once at construction and not updated afterwards.
        screenWidth = AndroidUtils.getScreenWidth().toFloat()
        screenHeight = AndroidUtils.getScreenHeight().toFloat()
        initPaint()
    }

    private fun initPaint() {
        paint.color = lineColor
        paint.isAntiAlias = true
        paint.strokeWidth = Util.dp2px(context, 1f).toFloat()
        paint.style = Paint.Style.STROKE
        // Dashes of 10px drawn with 20px gaps.
        paint.pathEffect = DashPathEffect(floatArrayOf(10f, 20f), 0f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Guards against a zero screen size, which would make the guide lines zero length.
        if (screenWidth > 0 && screenHeight > 0) {
            if (showLine) {
                canvas.drawLine(0f, -screenHeight, 0f, screenHeight, paint)
                canvas.drawLine(width.toFloat(), -screenHeight, width.toFloat(), screenHeight, paint)
                canvas.drawLine(-screenWidth, 0f, screenWidth, 0f, paint)
                canvas.drawLine(-screenWidth, height.toFloat(), screenWidth, height.toFloat(), paint)
            }
        }
    }

    override fun showLines(event: MotionEvent) {
        // Matches the raw action, so only MOVE shows the lines and only UP or CANCEL hides them; other
        // actions just redraw.
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                showLine = true
                paint.color = lineColor
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                showLine = false
                // Making the paint transparent as well as clearing showLine means a draw still in
                // flight leaves no visible line.
                paint.color = Color.TRANSPARENT
            }
        }
        invalidate()
    }
}
