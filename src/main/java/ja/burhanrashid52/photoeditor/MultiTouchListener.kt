/*
 * Drags one graphic element on the editor with a single finger and reports where it ends up.
 * onTouch feeds every event to a gesture detector for double taps and long presses. ACTION_DOWN
 * records the start positions, ACTION_MOVE moves the element through viewTranslation, and
 * ACTION_UP calls takeTranslation to send the move to the listener. Moving and reporting happen
 * only while the GraphicManager reports this graphic as selected.
 */
package ja.burhanrashid52.photoeditor

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.roundToInt

class MultiTouchListener(private val mPhotoEditorView: PhotoEditorView,
                         private val mGraphicManager: GraphicManager,
                         private val mGraphic: Graphic,
                         private val mOnPhotoEditorListener: OnPhotoEditorListener?) : View.OnTouchListener {

    private val mGestureDetector = GestureDetector(GestureListener())
    private var initialTouchX = 0f
    private var initialTouchY = 0f
    private var initialViewX = 0f
    private var initialViewY = 0f
    private var initialParentX = 0f
    private var initialParentY = 0f
    private var mPrevRawX = 0f
    private var mPrevRawY = 0f

    /**
     * A release within 5 raw pixels of the press on both axes counts as a tap and reports nothing.
     * Otherwise the stored translation is sent in millimetres: translationX 118 with pxPerMm 11.8
     * is sent as 10.
     */
    private fun takeTranslation(event: MotionEvent) {
        val x1 = event.rawX
        val y1 = event.rawY

        val diffx = Math.abs(x1 - mPrevRawX)
        val diffy = Math.abs(y1 - mPrevRawY)
        if(diffx < 5 && diffy < 5) return

        mGraphic.labelViewData.let {
            mOnPhotoEditorListener?.onMove(it.uuid,
                it.translationX / mPhotoEditorView.pxPerMm,
                it.translationY / mPhotoEditorView.pxPerMm)
        }
    }

    /**
     * dx and dy are offsets from the press position in view units. The label data stores the new
     * position plus the frmBorderLeftTop offset, rounded to whole pixels.
     */
    private fun viewTranslation(dx: Float, dy: Float) {
        val newX = initialViewX + dx
        val newY = initialViewY + dy
        val left_top = mGraphic.frmBorderLeftTop
        mGraphic.rootView.translationX = newX
        mGraphic.rootView.translationY = newY
        mGraphic.labelViewData.translationX = (newX + left_top.first).roundToInt()
        mGraphic.labelViewData.translationY = (newY + left_top.second).roundToInt()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        mGestureDetector.onTouchEvent(event)
        // Events with two or more pointers are not consumed and skip dragging, though the gesture
        // detector has already seen them.
        if (event.pointerCount >= 2) return false
        val action = event.action
        val x = event.rawX
        val y = event.rawY
        when (action and event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stops the parent from intercepting the drag; the block is lifted again on
                // ACTION_UP and ACTION_CANCEL.
                view.parent.requestDisallowInterceptTouchEvent(true)
                mPhotoEditorView.updateViewScale()
                mPrevRawX = x
                mPrevRawY = y
                initialParentX = mPhotoEditorView.translationX
                initialParentY = mPhotoEditorView.translationY
                initialViewX = view.translationX
                initialViewY = view.translationY
                initialTouchX = x
                initialTouchY = y
            }
            MotionEvent.ACTION_UP -> {
                mPhotoEditorView.updateViewScale()
                view.parent.requestDisallowInterceptTouchEvent(false)
                if (mGraphicManager.isSelected(mGraphic)) takeTranslation(event)
            }
            MotionEvent.ACTION_CANCEL -> view.parent.requestDisallowInterceptTouchEvent(false)
            MotionEvent.ACTION_MOVE -> {
                mPhotoEditorView.updateViewScale()
                val dx = x - initialTouchX
                val dy = y - initialTouchY
                view.parent.requestDisallowInterceptTouchEvent(true)
                if (mGraphicManager.isSelected(mGraphic)) {
                    // Raw coordinates are screen pixels, so the offset is divided by the editor's
                    // scale: at scaleX 2, a 100 px finger move shifts the element 50 units.
                    val scale = mPhotoEditorView.scaleX
                    viewTranslation(dx / scale, dy / scale)
                }
            }
        }
        // While this graphic is selected, every event, including down and up, is also passed to
        // the editor view.
        if (mGraphicManager.isSelected(mGraphic)) mPhotoEditorView.onElementTouch(event)
        return true
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            return super.onDown(e)
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            mOnGestureControl?.onDoubleTap()
            return super.onDoubleTap(e)
        }

        override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
            mOnGestureControl?.onLongClick()
        }
    }

    private var mOnGestureControl: OnGestureControl? = null

    fun setOnGestureControl(onGestureControl: OnGestureControl?) {
        mOnGestureControl = onGestureControl
    }

    interface OnGestureControl {
        fun onDoubleTap()
        fun onLongClick()
    }
}
