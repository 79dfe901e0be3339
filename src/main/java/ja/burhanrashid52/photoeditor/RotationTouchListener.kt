/*
 * Rotates a graphic's root view while a handle view is dragged around the graphic's center, then
 * saves and reports the final angle. On down it records the tracked pointer, the current rotation
 * and the touch's starting angle around the center. Each move sets the rotation to that starting
 * rotation plus the angle swept since. On up the rotation is copied into the label data and passed
 * to the editor listener.
 */
package ja.burhanrashid52.photoeditor

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2

@SuppressLint("ClickableViewAccessibility")
internal class RotationTouchListener(
    private val graphicManager: GraphicManager,
    private val graphic: Graphic
) : View.OnTouchListener {
    private var downId = 0
    private var lastX = 0f
    private var lastY = 0f
    private var angleStart = 0f
    private var rotationAngle = 0f
    private var initialRotate = 0f
    private val floatArray = FloatArray(2)

    private val labelViewData: LabelViewData
        get() = graphic.labelViewData

    private val rootView: View
        get() = graphic.rootView

    private fun handleRotate(v: View, event: MotionEvent, centerX: Float, centerY: Float) {
        val (rotateEventX, rotateEventY) = getEventXYWithEditorView(v, event)
        // atan2 returns radians in -π..π, turned into degrees and shifted into 0..360; a point
        // straight above the center gives -90, which becomes 270.
        rotationAngle = (atan2(rotateEventY - centerY, rotateEventX - centerX) / Math.PI * 180.0f).toFloat()
        if (rotationAngle < 0) {
            rotationAngle += 360f
        }

        // Start rotation plus swept angle: initial 10, start 45, now 90 gives 55; the remainder
        // keeps the result between -360 and 360.
        var alpha = initialRotate + rotationAngle - angleStart
        alpha %= 360
        rootView.rotation = alpha

        lastX = rotateEventX
        lastY = rotateEventY
    }

    private fun recordLabelSize() {
        val alpha = rootView.rotation
        labelViewData.rotation = alpha
        graphicManager.onPhotoEditorListener?.let {
            it.onRotate(labelViewData.uuid, alpha)
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val rootX = rootView.x
        val rootY = rootView.y
        // Center in the parent's coordinates, since x and y include translation.
        val centerX = rootX + rootView.width / 2.0f
        val centerY = rootY + rootView.height / 2.0f
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops ancestors from taking over the drag while rotating.
                v.parent.requestDisallowInterceptTouchEvent(true)
                val pointerId = event.getPointerId(event.actionIndex)
                downId = pointerId
                val (eventX, eventY) = getEventXYWithEditorView(v, event)
                lastX = eventX
                lastY = eventY
                initialRotate = rootView.rotation
                angleStart = (atan2(eventY - centerY, eventX - centerX) / Math.PI * 180.0f).toFloat()
            }
            MotionEvent.ACTION_MOVE -> {
                v.parent.requestDisallowInterceptTouchEvent(true)
                val pointerId = downId

                if (pointerId != MotionEvent.INVALID_POINTER_ID) {
                    val pointerIndexMove = event.findPointerIndex(pointerId)
                    if (pointerIndexMove != -1) {
                        handleRotate(v, event, centerX, centerY)
                    } else {
                        // The tracked pointer has left the event, so later moves are ignored until
                        // the next down.
                        downId = MotionEvent.INVALID_POINTER_ID
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                v.parent.requestDisallowInterceptTouchEvent(false)
                recordLabelSize()
            }
        }

        // Every event reaches the editor view, but only while this graphic is selected.
        if (graphicManager.isSelected(rootView)) {
            graphicManager.photoEditorView.onElementTouch(event)
        }
        return true
    }

    private fun getEventXYWithEditorView(v: View, event: MotionEvent): Pair<Float, Float> {
        val pointerIndexMove = event.findPointerIndex(downId)
        // Adding the handle's left and top moves the touch point into its parent's coordinates
        // before the root view's matrix maps it.
        floatArray[0] = event.getX(pointerIndexMove) + v.left
        floatArray[1] = event.getY(pointerIndexMove) + v.top
        rootView.matrix.mapPoints(floatArray)
        return Pair(floatArray[0], floatArray[1])
    }
}
