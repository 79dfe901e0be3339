/*
 * Pinch-scales a view about the midpoint of two fingers and lets that midpoint carry the view
 * along. When a second finger lands, or a third lifts leaving two, refreshDownData stores the
 * start scale, finger distance, midpoint and the view's drawn bounds in parent coordinates. Each
 * two-finger move sets scale to start scale times the distance ratio, clamped to the limits. It
 * then maps the stored bounds through that relative scale and the midpoint shift, and sets the
 * translation so the view's centre lands on the mapped centre. Only scaleX is read, and scaleY is
 * always set equal to it.
 */
package ja.burhanrashid52.photoeditor.helper

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_POINTER_DOWN
import android.view.MotionEvent.ACTION_POINTER_UP
import android.view.View
import ja.burhanrashid52.photoeditor.utils.GeometryUtil
import ja.burhanrashid52.photoeditor.utils.TouchEventUtil

class TouchScaleHelper(private val onScale: () -> Unit) {
    private var mMinScale: Float = 0.5f  // 最小缩放比例
    private var mMaxScale: Float = 3.0f // 最大缩放比例

    private var downScale = 1f
    private var downDistance = 0f
    private val downRect = RectF()
    private val downCenterPoint = PointF()
    private val tempMatrix = Matrix()
    private val tempRect = RectF()

    private fun refreshDownData(view: View, event: MotionEvent, indexA: Int, indexB: Int) {
        if (event.pointerCount < 2) return
        downScale = view.scaleX
        val (x0, y0) = TouchEventUtil.getXYOfParent(view, event, indexA)
        val (x1, y1) = TouchEventUtil.getXYOfParent(view, event, indexB)
        // 记录中点
        downCenterPoint.set((x0 + x1) / 2, (y0 + y1) / 2)
        downDistance = GeometryUtil.calculateDistance(x0, y0, x1, y1)
        // 记录 down 点击时的实际区域
        downRect.set(
            view.left.toFloat(),
            view.top.toFloat(),
            view.right.toFloat(),
            view.bottom.toFloat()
        )
        // Turns the layout rectangle into the drawn one, scaled about its own centre and then
        // translated, as for a view pivoting at its centre.
        tempMatrix.setScale(downScale, downScale, downRect.centerX(), downRect.centerY())
        tempMatrix.postTranslate(view.translationX, view.translationY)
        tempMatrix.mapRect(downRect)
    }

    private fun handleScale(view: View, event: MotionEvent) {
        val (x0, y0) = TouchEventUtil.getXYOfParent(view, event, 0)
        val (x1, y1) = TouchEventUtil.getXYOfParent(view, event, 1)
        val currentDistance = GeometryUtil.calculateDistance(x0, y0, x1, y1)
        val distanceRatio = currentDistance / downDistance
        var scale = downScale * distanceRatio
        // Example: start scale 1.2 with fingers going from 100 to 300 apart gives 2.4. Going to
        // 400 apart gives 4.8, which is clamped to 3.0.
        scale = maxOf(mMinScale, minOf(scale, mMaxScale))
        // downRect already includes downScale, so it is mapped only by the change since down.
        val relative = scale / downScale

        view.scaleX = scale
        view.scaleY = scale

        val dx = (x0 + x1) / 2f - downCenterPoint.x
        val dy = (y0 + y1) / 2f - downCenterPoint.y

        tempRect.set(downRect)
        tempMatrix.setScale(relative, relative, downCenterPoint.x, downCenterPoint.y)
        tempMatrix.postTranslate(dx, dy)
        tempMatrix.mapRect(tempRect)

        // Subtracting the untranslated layout centre (left plus half the width) leaves the
        // translation that puts the view's centre on the mapped centre.
        view.translationX = tempRect.centerX() - view.width / 2f - view.left
        view.translationY = tempRect.centerY() - view.height / 2f - view.top
        onScale.invoke()
    }

    fun onTouchEvent(view: View, event: MotionEvent): Boolean {
        var consumed = false
        when (event.actionMasked) {
            ACTION_POINTER_DOWN -> {
                if (event.pointerCount == 2) {
                    consumed = true
                    refreshDownData(view, event, 0, 1)
                }
            }

            ACTION_MOVE -> {
                if (event.pointerCount == 2) {
                    consumed = true
                    handleScale(view, event)
                }
            }

            ACTION_POINTER_UP -> {
                if (event.pointerCount == 3) {
                    consumed = true
                    val indexA = if (event.actionIndex == 0) 1 else 0
                    // These are the two pointers that remain. Lifting 0 keeps 1 and 2, lifting 1
                    // keeps 0 and 2, and lifting 2 keeps 0 and 1.
                    val indexB = if (event.actionIndex == 2) 1 else 2
                    refreshDownData(view, event, indexA, indexB)
                }
            }
        }
        // This is true only for events handled while exactly two fingers are involved.
        return consumed
    }

    fun setScaleLimit(minScale: Float, maxScale: Float) {
        this.mMinScale = minScale
        this.mMaxScale = maxScale
    }
}
