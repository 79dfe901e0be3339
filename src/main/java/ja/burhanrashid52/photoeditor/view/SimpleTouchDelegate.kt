package ja.burhanrashid52.photoeditor.view

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import ja.burhanrashid52.photoeditor.utils.TouchEventUtil

/**
 * Hands every touch that reaches the delegating parent on to [delegateView], in the delegate's
 * own coordinates, so the editor can be dragged and zoomed from anywhere in its page.
 */
class SimpleTouchDelegate(bounds: Rect, private val delegateView: View) : TouchDelegate(bounds, delegateView) {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return TouchEventUtil.dispatchTransformedEvent(delegateView, event)
    }
}
