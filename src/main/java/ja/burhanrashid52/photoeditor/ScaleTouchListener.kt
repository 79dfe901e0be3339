/*
 * Resizes a graphic's border frame while a handle is dragged, either freely or keeping the frame's
 * starting aspect ratio. On ACTION_DOWN it records a snapshot: the pointer position, the frame
 * rectangle offset by the root's translation, and that rectangle's top-left corner rotated by the
 * root's rotation. Each move sizes the frame from the drag distance against that snapshot. On a
 * rotated root it also recomputes the root translation from the recorded corner. On ACTION_UP it
 * writes the final position and size into the label data and reports the old and new rectangles,
 * in millimetres, to the editor listener. Moves rely on the snapshot, so they only make sense
 * after a down event.
 */
package ja.burhanrashid52.photoeditor

import android.annotation.SuppressLint
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import ja.burhanrashid52.photoeditor.utils.GeometryUtil
import kotlin.math.max
import kotlin.math.roundToInt

class ScaleTouchListener(
    private val graphicManager: GraphicManager,
    private val graphic: Graphic,
    private val scaleType: ScaleType
) : View.OnTouchListener {

    enum class ScaleType {
        RATIO, FREE
    }

    /**
     * Id of the pointer that started the drag; set to -1 once that pointer leaves the event, which
     * stops resizing until the next down.
     */
    private var downId = 0

    // 按下时触摸事件的位置
    private val downEventPoint = PointF()

    // view的边框的数据
    private val downFrmBorderRect = Rect()

    // view旋转后的左上角的位置
    private val downLeftTopPoint = PointF()
    /**
     * Scratch objects reused on every event so that moves allocate no matrix or array; floatArray
     * is also the output buffer handed to GeometryUtil.
     */
    private val tempMatrix = Matrix()
    private val floatArray = FloatArray(2)

    private val frmBorder: View
        get() = graphic.frmBorder
    private val labelViewData: LabelViewData
        get() = graphic.labelViewData

    /**
     * Smallest width and height in pixels, read fresh from the label data on each access.
     */
    private val minSizeLimit: Pair<Int, Int>
        get() {
            val minWidthPx = labelViewData.minViewWidth
            val minHeightPx = labelViewData.minViewHeight
            return minWidthPx to minHeightPx
        }

    private val rootView: View
        get() = graphic.rootView


    // 计算当前事件在父布局中的x、y坐标
    private fun getEventXYWithRootView(view: View,event: MotionEvent): Pair<Float, Float> {
        // The position is taken from the tracked pointer, not from index 0. Adding view.left and
        // view.top turns view-local coordinates into coordinates of the view's parent.
        val actionIndex = event.findPointerIndex(downId)
        floatArray[0] = event.getX(actionIndex) + view.left
        floatArray[1] = event.getY(actionIndex) + view.top
        return floatArray[0] to floatArray[1]
    }

    @Suppress("NAME_SHADOWING")
    private fun handleSize(view: View, event: MotionEvent, isLockRatio: Boolean) {
        val (x, y) = getEventXYWithRootView(view, event)
        // The size comes from the total offset since the down event, not from the last move, so
        // rounding errors do not build up over many moves.
        val xDiff = (x - downEventPoint.x).roundToInt()
        val yDiff = (y - downEventPoint.y).roundToInt()

        var targetWidth = xDiff + downFrmBorderRect.width()
        var targetHeight = yDiff + downFrmBorderRect.height()

        val (minWidth, minHeight) = minSizeLimit
        // Clamping happens before the ratio lock, so a locked frame never drops below either
        // minimum.
        targetWidth = max(minWidth, targetWidth)
        targetHeight = max(minHeight, targetHeight)

        if (isLockRatio) {
            val wRatio = targetWidth.toFloat() / downFrmBorderRect.width()
            val hRatio = targetHeight.toFloat() / downFrmBorderRect.height()
            // Using the larger ratio lets the dominant axis drive the size. Example: start 100x50,
            // target 120x55 gives ratios 1.2 and 1.1, so the frame becomes 120x60.
            val ratio = max(wRatio, hRatio)

            targetWidth = (ratio * downFrmBorderRect.width()).roundToInt()
            targetHeight = (ratio * downFrmBorderRect.height()).roundToInt()
        }

        val layoutParams = frmBorder.layoutParams
        layoutParams.width = targetWidth
        layoutParams.height = targetHeight
        frmBorder.layoutParams = layoutParams

        // With no rotation the frame grows from its fixed top-left, so the translation needs no
        // change.
        if (rootView.rotation == 0f) {
            return
        }

        val (x0, y0) = GeometryUtil.calculateBeforeTopLeft(
            downLeftTopPoint.x,
            downLeftTopPoint.y,
            targetWidth.toFloat(),
            targetHeight.toFloat(),
            rootView.rotation,
            floatArray
        )
        // Chooses the translation so that frmBorder.left plus translationX lands on the unrotated
        // top-left computed from the recorded rotated corner and the new size.
        rootView.translationX = x0 - frmBorder.left
        rootView.translationY = y0 - frmBorder.top
    }

    private fun initDownData(view: View, event: MotionEvent) {
        downId = event.getPointerId(event.actionIndex)

        val (x, y) = getEventXYWithRootView(view, event)
        downEventPoint.set(x, y)

        // The position includes the root translation, matching how handleSize and recordLabelSize
        // read the frame position.
        val offsetLeft = rootView.translationX + frmBorder.left
        val offsetTop = rootView.translationY + frmBorder.top
        val left = offsetLeft.roundToInt()
        val top = offsetTop.roundToInt()
        downFrmBorderRect.set(
            left,
            top,
            left + frmBorder.width,
            top + frmBorder.height
        )
        floatArray[0] = offsetLeft
        floatArray[1] = offsetTop
        // Rotating about the rectangle's centre gives the on-screen top-left corner as it appears
        // under the root's rotation.
        tempMatrix.setRotate(
            rootView.rotation,
            downFrmBorderRect.centerX().toFloat(),
            downFrmBorderRect.centerY().toFloat()
        )
        tempMatrix.mapPoints(floatArray)
        downLeftTopPoint.set(floatArray[0], floatArray[1])

    }

    private fun recordLabelSize() {
        val offsetLeft = rootView.translationX + frmBorder.left
        val offsetTop = rootView.translationY + frmBorder.top

        // Saves the rounded position and the layout size so that the label data matches what was
        // drawn.
        labelViewData.translationX = offsetLeft.roundToInt()
        labelViewData.translationY = offsetTop.roundToInt()

        val layoutParams = frmBorder.layoutParams
        labelViewData.viewWidth = layoutParams.width
        labelViewData.viewHeight = layoutParams.height

        // Both rectangles are divided by pxPerMm. The first is the frame as recorded at the down
        // event; the second is the frame after resizing.
        graphicManager.onPhotoEditorListener?.onScale(
            labelViewData.uuid,
            RectF(
                downFrmBorderRect.left / graphicManager.photoEditorView.pxPerMm,
                downFrmBorderRect.top / graphicManager.photoEditorView.pxPerMm,
                downFrmBorderRect.right / graphicManager.photoEditorView.pxPerMm,
                downFrmBorderRect.bottom / graphicManager.photoEditorView.pxPerMm
            ),
            RectF(
                offsetLeft / graphicManager.photoEditorView.pxPerMm,
                offsetTop / graphicManager.photoEditorView.pxPerMm,
                (offsetLeft + layoutParams.width) / graphicManager.photoEditorView.pxPerMm,
                (offsetTop + layoutParams.height) / graphicManager.photoEditorView.pxPerMm
            )
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Compares event.action directly, so only these three actions change the resize state. All
        // events still reach the forwarding and the true return below.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps the parent from taking over the gesture while the handle is being dragged;
                // the request is released again on ACTION_UP.
                view.parent.requestDisallowInterceptTouchEvent(true)
                initDownData(view, event)
            }

            MotionEvent.ACTION_MOVE -> {
                view.parent.requestDisallowInterceptTouchEvent(true)
                if (downId != -1) {
                    if (event.findPointerIndex(downId) == -1) {
                        downId = -1
                    } else {
                        when (scaleType) {
                            ScaleType.RATIO -> handleSize(view, event, true)
                            ScaleType.FREE -> handleSize(view, event, false)
                        }
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                view.parent.requestDisallowInterceptTouchEvent(false)
                recordLabelSize()
            }

        }

        // Forwards the event to the editor view only while this graphic's root is the selected
        // one.
        if (graphicManager.isSelected(rootView)) {
            graphicManager.photoEditorView.onElementTouch(event)
        }

        // Always consumes the event, so this view keeps receiving the rest of the gesture.
        return true
    }

}
