/*
 * Routes every touch gesture to one child picked when the gesture's first finger goes down. On
 * that down event the children are scanned from the top of the drawing order, and the first
 * visible child that is not the frmBorder view and passes TouchEventUtil.isAnyPointerInView is
 * kept in mCurrentView. Later events go to that child through
 * TouchEventUtil.dispatchTransformedEvent until the next down. With no match, the normal
 * FrameLayout dispatch runs.
 */
package ja.burhanrashid52.photoeditor.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import ja.burhanrashid52.photoeditor.R
import ja.burhanrashid52.photoeditor.utils.TouchEventUtil

class TouchFrameLayout : FrameLayout {
    /**
     * Kept across the whole gesture and cleared only at the next first-finger down, so MOVE and UP
     * events reach the child chosen at DOWN.
     */
    private var mCurrentView: View? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // 找到子View作为触摸操作点
        if ((event.action and event.actionMasked) == MotionEvent.ACTION_DOWN) {
            //刷新位置
            mCurrentView = null
            // Later children are drawn above earlier ones, so scanning from the last index finds
            // the topmost hit first.
            var i = childCount - 1
            while(i >= 0){
                val touchedView = getChildAt(i)
                //选中最上层的触摸控件
                if(touchedView != null && touchedView.id != R.id.frmBorder && touchedView.visibility == VISIBLE) {
                    if (TouchEventUtil.isAnyPointerInView(touchedView, event)) {
                        mCurrentView = touchedView
                        break
                    }
                }
                i--
            }
        }

        return if (mCurrentView != null) {
            TouchEventUtil.dispatchTransformedEvent(mCurrentView!!, event)
        } else super.dispatchTouchEvent(event)
    }
}
