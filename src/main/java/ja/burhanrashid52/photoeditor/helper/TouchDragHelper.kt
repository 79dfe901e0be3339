/*
 * Moves a view with one finger by changing its translation once the finger has travelled farther
 * than the touch slop. onTouchEvent stores the finger position in parent coordinates and the
 * view's translation on ACTION_DOWN. On each ACTION_MOVE it runs the slop test until it passes,
 * then sets the translation from the stored values and calls onDrag. When one of two fingers
 * lifts, the remaining finger becomes the new anchor. Any other action clears the dragging flag.
 */
package ja.burhanrashid52.photoeditor.helper

import android.graphics.PointF
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_POINTER_UP
import android.view.View
import ja.burhanrashid52.photoeditor.utils.GeometryUtil
import ja.burhanrashid52.photoeditor.utils.TouchEventUtil

/**
 * 控制View的拖动事件
 * 1.按下点到当前点的位移与 阈值进行比较 判断是否触发拖动
 * 2.触发拖动后进行位移
 */
class TouchDragHelper(private val onDrag: () -> Unit) {
    
    private val mDownPoint = PointF()
    private var mDownTranX = 0f
    private var mDownTranY = 0f

    /**
     * Once set by a passing slop test, this stays true across later moves until an action outside
     * DOWN, POINTER_UP and MOVE arrives.
     */
    private var mIsDragging = false

    private fun refreshDownData(view: View, event: MotionEvent, index: Int) {
        val (downPointX, downPointY) = TouchEventUtil.getXYOfParent(view, event, index)
        mDownPoint.set(downPointX, downPointY)
        mDownTranX = view.translationX
        mDownTranY = view.translationY
    }

    private fun canDrag(view: View, event: MotionEvent): Boolean {
        // While two or more fingers are down, the test fails, so a drag cannot start.
        if (event.pointerCount > 1) return false
        val (currentX, currentY) = TouchEventUtil.getXYOfParent(view, event, 0)
        val moveDistance = GeometryUtil.calculateDistance(
            mDownPoint.x, mDownPoint.y, currentX, currentY
        )
        return moveDistance > TouchEventUtil.touchSlop
    }

    private fun handleDrag(view: View, event: MotionEvent) {
        if (event.pointerCount > 1) return
        val (currentX, currentY) = TouchEventUtil.getXYOfParent(view, event, 0)
        val dx = currentX - mDownPoint.x
        val dy = currentY - mDownPoint.y
        // The position is computed from the down values, not added step by step. For example, a
        // down translation of 20 and a finger now 15 to the right of its down point gives 35.
        val newTranX = mDownTranX + dx
        val newTranY = mDownTranY + dy
        view.translationX = newTranX
        view.translationY = newTranY
        onDrag.invoke()
    }

    fun onTouchEvent(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            ACTION_DOWN -> {
                refreshDownData(view, event, event.actionIndex)
            }

            ACTION_POINTER_UP -> {
                if (event.pointerCount == 2) {
                    // With two pointers, the one that stays has the other index. Lifting index 0
                    // anchors on index 1.
                    val index = if (event.actionIndex == 0) 1 else 0
                    refreshDownData(view, event, index)
                }
            }

            ACTION_MOVE -> {
                if (!mIsDragging) {
                    mIsDragging = canDrag(view, event)
                }
                if (mIsDragging) {
                    handleDrag(view, event)
                }

            }

            else -> mIsDragging = false
        }
        return mIsDragging
    }
}
