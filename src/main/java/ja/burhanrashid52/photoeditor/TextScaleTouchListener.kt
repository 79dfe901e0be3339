/*
 * Resizes a text label by dragging a handle and re-fits the font so the text fills the new box. On
 * ACTION_DOWN, refreshTextSizeLimit sets the smallest allowed box and initDownData records the
 * starting pointer, box and font size. On each ACTION_MOVE, adjustViewSize resizes frmBorder and
 * then adjustTextSize searches for the largest font that fits. On ACTION_UP after a drag,
 * onAdjustFinish commits the size and position to labelViewData and reports the change in
 * millimetres and points. The work is split by pointer action and shares the down-state fields and
 * the scratch floatArray.
 */
package ja.burhanrashid52.photoeditor

import android.annotation.SuppressLint
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import ja.burhanrashid52.photoeditor.utils.GeometryUtil

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt

@SuppressLint("ClickableViewAccessibility")
internal class TextScaleTouchListener(
    private val graphicManager: GraphicManager,
    private val text: Text,
    private val viewType: Int
) : View.OnTouchListener {

    /**
     * These getters read through text on every access, so they always reflect the label's current
     * views.
     */
    private val frmBorder: View get() = text.frmBorder
    private val labelViewData: LabelViewData get() = text.labelViewData
    private val rootView: View get() = text.rootView

    //最小尺寸
    private var minWidth = 0
    /**
     * Both are recomputed on every ACTION_DOWN and act as floors for the dragged box in
     * adjustViewSize.
     */
    private var minHeight = 0

    /**
     * Set by the first tracked move so that a plain tap never commits or reports a scale.
     */
    private var hasAdjust = false
    /**
     * Pointer id of the dragging finger; -1 means no pointer is being tracked and moves are
     * ignored.
     */
    private var downId = -1
    private val downEventPoint = PointF()
    private var downFrmBorderRect = Rect()
    private val downLeftTopPoint = PointF()
    private var downTextSize = 0f

    /**
     * Scratch objects reused across events; floatArray is also lent to GeometryUtil, so its
     * contents never outlive a single call.
     */
    private val tempMatrix = Matrix()
    private var floatArray = FloatArray(2)
    /**
     * Held in points, not pixels; a tap without a drag leaves it at the stored size.
     */
    private var autoTextSize = labelViewData.textSize
    private var textView: TextView = rootView.findViewById(R.id.tvPhotoEditorText)

    /**
     * Runs a binary search for the largest pixel size whose text height fits the inner box, then
     * steps down from there until the widest line also fits, and stores the result in points.
     */
    private fun adjustTextSize() {
        val view = rootView
        val parentView = view.parent as PhotoEditorView
        val pxPerMm = parentView.pxPerMm
        if (pxPerMm == 0f) {
            return
        }
        val layoutParams = frmBorder.layoutParams


        val maxWidth = layoutParams.width - frmBorder.paddingLeft - frmBorder.paddingRight
        val maxHeight = layoutParams.height - frmBorder.paddingTop - frmBorder.paddingBottom
        val widthSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.UNSPECIFIED)
        // One point is 1/72 inch, which is about 0.3528 mm, so this converts px/mm into px/pt.
        val pxPerPt = pxPerMm * 0.35277778f

        val minSizePt = 1
        val minSizePx = ceil(minSizePt * pxPerPt).toInt()

        val maxSizePt = 200
        // For example, pxPerMm = 10 gives pxPerPt ≈ 3.528, minSizePx = 4 and maxSizePx = 707; the
        // extra 1 lets 200 pt itself be tested, because high is never tried.
        val maxSizePx = ceil(maxSizePt * pxPerPt).toInt() + 1
        var lastOkSizePx = minSizePx
        var low = lastOkSizePx
        var high = maxSizePx

        // Binary search for the largest size whose height still fits
        while (low < high - 1) {
            // The loop keeps low as a size that fits and high as one that does not, and it ends
            // when they are adjacent.
            val sizePx = (low + high) / 2
            val sizePt = sizePx
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePt.toFloat())
            textView.measure(widthSpec, heightSpec)
            if (textView.layout.height > maxHeight) {
                high = sizePx
            } else {
                low = sizePx
                lastOkSizePx = low
            }
        }
        // Shrink until the widest line fits; falls back to the minimum size
        var ok = minSizePx
        // minSizePx itself is never measured; if no larger size fits the width, ok stays at the
        // minimum.
        for (sizePx in lastOkSizePx downTo minSizePx + 1) {
            val sizePt = sizePx
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePt.toFloat())
            textView.measure(widthSpec, heightSpec)
            val layout = textView.layout

            val lineCount = layout.lineCount
            var textWidth = 0.0f

            for (i in 0 until lineCount) {
                textWidth = max(textWidth, layout.getLineWidth(i))
            }

            if (textWidth <= maxWidth) {
                ok = sizePx
                break
            }
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ok.toFloat())
        // With pxPerMm = 10, ok = 706 px gives about 200.1 pt, which the check below clamps to
        // 200.
        val sizePt = ok / pxPerPt
        autoTextSize = sizePt

        // Whole-pixel sizes can convert to a point size past 200, so the result is clamped.
        if (pxPerPt < 1 || sizePt > maxSizePt) {
            if (sizePt > maxSizePt) {//填满高度大于最大尺寸，尺寸设为最大尺寸
                autoTextSize = maxSizePt.toFloat()
            } else if (ok == minSizePt) {//最小尺寸刚好，如果小于实际最小尺寸，设为实际最小尺寸
                if (sizePt > minSizePt) {
                    autoTextSize = minSizePt.toFloat()
                }
            }
        }
    }

    /**
     * Grows or shrinks the box by the pointer's travel since the down event, never below minWidth
     * × minHeight.
     */
    private fun adjustViewSize(view: View, event: MotionEvent) {
        val eventXYWithRootView = getEventXYWithRootView(view, event)
        val x = eventXYWithRootView.first
        val y = eventXYWithRootView.second

        val xDiff = (x - this.downEventPoint.x).roundToInt()
        val yDiff = (y - this.downEventPoint.y).roundToInt()

        val newWidth = downFrmBorderRect.width() + xDiff
        val newHeight = downFrmBorderRect.height() + yDiff

        var newViewWidth = max(minWidth, newWidth)
        val newViewHeight = max(minHeight, newHeight)

        val layoutParams = frmBorder.layoutParams
        layoutParams.width = newViewWidth
        layoutParams.height = newViewHeight
        frmBorder.layoutParams = layoutParams
        // When the view is unrotated, resizing from the top-left needs no offset; rotation would
        // otherwise swing the corner around the new centre.
        if (rootView.rotation == 0f) {
            return
        }
        // The rotated top-left captured at down time is held fixed, and the result is turned back
        // into a translation relative to frmBorder's layout position.
        val afterRotateTopLeft = GeometryUtil.calculateBeforeTopLeft(
            rotatedLTX = this.downLeftTopPoint.x,
            rotatedLTY = this.downLeftTopPoint.y,
            width = newViewWidth.toFloat(),
            height = newViewHeight.toFloat(),
            degree = rootView.rotation,
            tempPoints = this@TextScaleTouchListener.floatArray
        )
        rootView.translationX = afterRotateTopLeft.first - frmBorder.left
        rootView.translationY = afterRotateTopLeft.second - frmBorder.top
    }

    /**
     * Converts the tracked pointer into the handle's parent coordinates by adding the handle's
     * left and top; the values are copied into the Pair before floatArray is reused.
     */
    private fun getEventXYWithRootView(view: View, event: MotionEvent): Pair<Float, Float> {
        val index = event.findPointerIndex(downId)
        return if (index != -1) {
            floatArray[0] = event.getX(index) + view.left
            floatArray[1] = event.getY(index) + view.top
            Pair(floatArray[0], floatArray[1])
        } else {
            // A missing pointer drops tracking, and the zero pair it returns is never used,
            // because ACTION_MOVE checks the index first.
            downId = -1
            Pair(0f, 0f)
        }
    }

    /**
     * Captures everything a drag measures against: pointer id, start point, box rectangle, rotated
     * top-left and starting font size in points.
     */
    private fun initDownData(view: View, event: MotionEvent) {
        downId = event.getPointerId(event.actionIndex)

        val eventXYWithRootView = getEventXYWithRootView(view, event)
        downEventPoint.set(eventXYWithRootView.first, eventXYWithRootView.second)

        val left = rootView.translationX + frmBorder.left
        val top = rootView.translationY + frmBorder.top
        val leftInt = left.roundToInt()
        val topInt = top.roundToInt()
        downFrmBorderRect.set(
            leftInt,
            topInt,
            leftInt + frmBorder.width,
            topInt + frmBorder.height
        )


        floatArray[0] = left
        floatArray[1] = top
        // The top-left is rotated about the box centre to match the view's on-screen rotation,
        // which is the corner adjustViewSize keeps in place.
        tempMatrix.setRotate(rootView.rotation,
            downFrmBorderRect.centerX().toFloat(),
            downFrmBorderRect.centerY().toFloat()
        )
        tempMatrix.mapPoints(this.floatArray)
        downLeftTopPoint.set(floatArray[0], floatArray[1])

        val parentView = rootView.parent as PhotoEditorView
        val pxPerMm = parentView.pxPerMm
        val pxPerPt = pxPerMm * 0.35277778f
        val downTextSizePx = textView.textSize
        downTextSize = downTextSizePx / pxPerPt

    }

    /**
     * Reposts itself until the TextView has a layout, because the new font size may not have been
     * laid out yet.
     */
    private fun onAdjustFinish() {
        val layout = this.textView.layout
        if (layout == null) {
            val runnable = Runnable { onAdjustFinish() }
            textView.post(runnable)
            return
        }

        labelViewData.textSize = this.autoTextSize
        val layoutParams = frmBorder.layoutParams
        var translationX = rootView.translationX + frmBorder.left
        var translationY = rootView.translationY + frmBorder.top
        var viewWidth = frmBorder.width
        var viewHeight = frmBorder.height
        val layoutHeight = layout.height
        // For viewType 0 the box height snaps to the text height and stays vertically centred; for
        // example, a box of 300 with text 200 moves its top down by 50.
        if (this.viewType == 0) {
            val top = translationY + (viewHeight - layoutHeight) / 2
            translationY = top
            rootView.translationY = top - frmBorder.top
            layoutParams.height = layoutHeight
            frmBorder.layoutParams = layoutParams
            viewHeight = layoutHeight
        }

        labelViewData.translationX = translationX.roundToInt()
        labelViewData.translationY = translationY.roundToInt()
        labelViewData.viewWidth = viewWidth
        labelViewData.viewHeight = viewHeight

        val listener = graphicManager.onPhotoEditorListener
        if (listener != null) {
            val pxPerMm = graphicManager.photoEditorView.pxPerMm
            // Both rectangles are in parent coordinates divided by pxPerMm, so the listener
            // receives millimetres.
            val beforeScale = RectF(downFrmBorderRect.left / pxPerMm,
                downFrmBorderRect.top / pxPerMm,
                downFrmBorderRect.right / pxPerMm,
                downFrmBorderRect.bottom / pxPerMm
            )
            val afterScale = RectF(translationX / pxPerMm,
                translationY / pxPerMm,
                (translationX + viewWidth) / pxPerMm,
                (translationY + viewHeight) / pxPerMm
            )

            listener.onScale(
                elementId = labelViewData.uuid,
                oriRect = beforeScale,
                nowRect = afterScale,
                oriTextSize = downTextSize,
                nowTextSize = autoTextSize
            )
        }
    }

    /**
     * Measures the text at 1 pt to find the smallest box that can hold it, then restores the font
     * size the user had.
     */
    private fun refreshTextSizeLimit() {
        val view = rootView
        val parentView = view.parent as PhotoEditorView
        val pxPerMm = parentView.pxPerMm
        if (pxPerMm == 0f) {
            return
        }
        val downTextSizePx = textView.textSize

        val pxPerPt = pxPerMm * 0.35277778f
        val minSizePt = 1
        val minSizePx = ceil(minSizePt * pxPerPt).toInt()
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, minSizePx.toFloat())
        // Constraining width to 1 forces the narrowest wrapping, so the widest resulting line sets
        // the minimum width.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.AT_MOST)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(1073741823, View.MeasureSpec.UNSPECIFIED)
        textView.measure(widthSpec, heightSpec)
        val layout = textView.layout

        val lineCount = layout.lineCount

        var textWidth = 0.0f

        for (i in 0 until lineCount) {
            textWidth = max(textWidth, layout.getLineWidth(i))
        }

        minWidth = max(labelViewData.minViewWidth, ceil(textWidth).toInt())
        // An unspecified width lets lines run unwrapped, so the last line's bottom gives the
        // minimum height.
        textView.measure(heightSpec, heightSpec)
        val layout2 = textView.layout
        val lineBottom = layout2.getLineBottom(layout2.lineCount - 1)
        minHeight = max(labelViewData.minViewHeight, lineBottom)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, downTextSizePx)
    }

    /**
     * Consumes every event and forwards it to the editor view while this label is selected.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                hasAdjust = false
                // Keeps ancestors from intercepting the drag until ACTION_UP releases it.
                view.parent.requestDisallowInterceptTouchEvent(true)

                refreshTextSizeLimit()
                initDownData(view, event)
            }

            MotionEvent.ACTION_MOVE -> {
                view.parent.requestDisallowInterceptTouchEvent(true)
                // Moves from a pointer other than the tracked one, or after tracking was lost, do
                // nothing.
                if (downId != -1) {
                    if (event.findPointerIndex(downId) != -1) {
                        hasAdjust = true
                        adjustViewSize(view, event)
                        adjustTextSize()
                    } else {
                        downId = -1
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                view.parent.requestDisallowInterceptTouchEvent(false)
                // Only a gesture that actually resized the box commits and reports the new size.
                if (hasAdjust) {
                    onAdjustFinish()
                }
            }
        }

        if (graphicManager.isSelected(rootView)) {
            graphicManager.photoEditorView.onElementTouch(event)
        }
        return true
    }
}
