/*
 * Forwards a confirmed single tap, one not followed by a second tap, to the callback and then
 * returns the default onSingleTapUp result.
 */
package ja.burhanrashid52.photoeditor

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * 自定义 单击 事件
 */
class PhotoEditorImageViewListener(
    private val onSingleTapUpCallback: OnSingleTapUpCallback
) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        onSingleTapUpCallback.onSingleTapUp()
        return onSingleTapUp(e)
    }

    interface OnSingleTapUpCallback {
        fun onSingleTapUp()
    }

}
