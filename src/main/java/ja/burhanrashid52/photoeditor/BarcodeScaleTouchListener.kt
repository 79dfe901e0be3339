/*
 * Resizes a label graphic while the user drags. On down it snapshots the pointer, the frame's
 * layout-space box and its rotated top-left corner. On each move it recomputes a size locked to
 * height = 0.225 × width, clamps it to the label's minimum and, for a rotated view, moves it to a
 * new place. On up it saves position and size into the label data and reports the old and new
 * rectangles in millimetres to the editor listener. All three steps share the down snapshot and
 * the floatArray scratch buffer, so moves depend on a down having filled them first.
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
import kotlin.math.roundToInt

internal class BarcodeScaleTouchListener(
      private val graphicManager: GraphicManager
    , private val graphic: Graphic
) : View.OnTouchListener {
    /**
     * Pointer id captured at down. It is set to MotionEvent.INVALID_POINTER_ID when that pointer
     * leaves the gesture, which stops resizing until the next down.
     */
    private var downId = 0

    // 左上角
    private val downLeftTopPoint = PointF()

    // 手指所點位置
    private var downEventPoint = PointF()

    // frmBorder的使用者實際可見範圍
    private var downFrmBorderRect = Rect()

    // 控件的長寬
    private var downWidth = 0
    private var downHeight = 0
    /**
     * Reused on every down to rotate the top-left corner around the frame centre.
     */
    private val tempMatrix = Matrix()
    /**
     * Scratch buffer shared by getEventXYWithRootView, initDownData and handleSize; each use
     * overwrites it, so values are copied out right after.
     */
    private var floatArray = FloatArray(2)
    /**
     * Adds v's left/top to the event position, giving the point in v's parent's coordinates
     * instead of v's own, which shift whenever v moves.
     */
    private fun getEventXYWithRootView(view: View, event: MotionEvent): Pair<Float, Float> {
        val pointerIndex = event.findPointerIndex(downId)
        //記錄事件在rootView的座標
        floatArray[0] = event.getX(pointerIndex) + view.left
        floatArray[1] = event.getY(pointerIndex) + view.top
        return Pair(floatArray[0], floatArray[1])
    }

    private val rootView: View
        get () {
            return graphic.rootView
        }

    private val frmBorder: View
        get () {
            return graphic.frmBorder
        }

    private val labelViewData: LabelViewData
        get () {
            return graphic.labelViewData
        }

    /**
     * 取得最小尺寸限制
     * @return min x, min y
     */
    private fun getMinSizeLimit(): Pair<Int, Int> {
        // These minimums are compared with the content size in pixels, which excludes frmBorder
        // padding.
        var minX = labelViewData.minViewWidth
        var minY = labelViewData.minViewHeight
        return Pair(minX, minY)
    }

    private fun handleSize(view: View, event: MotionEvent) {
        //手指在rootView的座標位置
        val (rootTouchX, rootTouchY) = getEventXYWithRootView(view, event)
        //手指的移動量
        var dx = rootTouchX - downEventPoint.x
        var dy = rootTouchY - downEventPoint.y
        //換算當前尺寸
        //注意，因不考慮setVisibility造成的可見區域變換
        //所以，判斷可見區域變大或縮小時，採用寬度(+或-)手指移動量的X軸分量（這裡就是dx）
        //這樣雖然在對角線上有些許偏差，但不大
        //忠於顯示範圍，對角線上有偏差不是主要的
        val currentWidth =
            downFrmBorderRect.width() - frmBorder.paddingLeft - frmBorder.paddingRight + dx
        val currentHeight =
            downFrmBorderRect.height() - frmBorder.paddingTop - frmBorder.paddingBottom + dy
        //長寬依固定比例縮放 (高 = 寬 * 0.225)
        var toX = currentWidth
        var toY = currentHeight
        // Keeps the smaller fit. For example, down content 200×45 with dx 40 and dy 0 gives
        // 240×45; 240 × 0.225 = 54 is not below 45, so width becomes 45 / 0.225 = 200 and the size
        // stays put. With dy 20 the height 65 exceeds 54, so the result is 240×54.
        if (currentWidth * 0.225f < currentHeight) {
            //依現在的寬度求高
            toY = currentWidth * 0.225f
        } else {
            //依現在的高度求寬
            toX = currentHeight / 0.225f
        }

        // 驗證是否超過最小限制 這個限制與佈局設定有關
        val (minX, minY) = getMinSizeLimit()
        // Width is checked first, then height, so the height check can override the width fix and
        // raise both sides again.
        if (toX < minX) {
            toX = minX.toFloat()
            toY = minX * 0.225f
        }
        if (toY < minY) {
            toY = minY.toFloat()
            toX = minY / 0.225f
        }
        //修改當前大小
        val params = frmBorder.layoutParams
        // toX/toY are content sizes, so the padding subtracted earlier is added back here.
        params.width = toX.roundToInt() + frmBorder.paddingLeft + frmBorder.paddingRight
        params.height = toY.roundToInt() + frmBorder.paddingTop + frmBorder.paddingBottom
        frmBorder.layoutParams = params
        // 縮放後要重新布置位置
        // 座標永遠是相對Layout, 因此要重新布置位置
        val rotation = rootView.rotation
        // Without rotation the layout keeps the top-left corner fixed, so only the size needs to
        // change.
        if (rotation == 0F) {
            return
        }
        // 相對layout的中心的新左上角位置
        // 因為縮放大小改變，左上角會變遠或變近
        val (toLeftX, toLeftY) = GeometryUtil.calculateBeforeTopLeft(
            downLeftTopPoint.x, downLeftTopPoint.y,
            toX,
            toY,
            rotation,
            floatArray
        )
        // 目標位置重設

        // 結果值直接更改
        rootView.translationX = toLeftX - frmBorder.left
        rootView.translationY = toLeftY - frmBorder.top
    }

    private fun initDownData(view: View, event: MotionEvent) {
        // Tracks the pointer that went down, so later moves ignore other fingers.
        downId = event.getPointerId(event.actionIndex)
        //手指在rootView的座標位置
        val (rootTouchX, rootTouchY) = getEventXYWithRootView(view, event)
        downEventPoint.set(rootTouchX, rootTouchY)

        //控件的左上角(這邊點的座標永遠參考layout)
        val leftTopX = rootView.translationX + frmBorder.left
        val leftTopY = rootView.translationY + frmBorder.top
        //左上角換算
        val x: Int = leftTopX.roundToInt()
        val y: Int = leftTopY.roundToInt()
        //儲存矩形大小
        downFrmBorderRect.set(
            x, y, x + frmBorder.width,
            y + frmBorder.height
        )
        //左上角轉座標
        floatArray[0] = leftTopX
        floatArray[1] = leftTopY

        //求垂直於layout的新左上角位置
        tempMatrix.setRotate(
            rootView.rotation,
            downFrmBorderRect.centerX().toFloat(),
            downFrmBorderRect.centerY().toFloat()
        )
        tempMatrix.mapPoints(floatArray)
        downLeftTopPoint.set(floatArray[0], floatArray[1])
        downWidth = frmBorder.width
        downHeight = frmBorder.height
    }

    /**
     * 此次尺寸變化會不同, 需在拖曳完成後記錄
     */
    private fun recordLabelSize() {
        // 相對layout的左上角位置
        val leftTopX = rootView.translationX + frmBorder.left
        val leftTopY = rootView.translationY + frmBorder.top
        // Position and size are stored in pixels; the listener receives them in millimetres, so
        // with 8 px/mm a left edge of 80 px becomes 10 mm.
        labelViewData.translationX = leftTopX.roundToInt()
        labelViewData.translationY = leftTopY.roundToInt()
        val layoutParams = frmBorder.layoutParams
        labelViewData.viewWidth = layoutParams.width
        labelViewData.viewHeight = layoutParams.height

        val listener = graphicManager.onPhotoEditorListener
        if (listener != null) {
            val pxPerMm = graphicManager.photoEditorView.pxPerMm
            val previousRect = RectF(
                downFrmBorderRect.left / pxPerMm,
                downFrmBorderRect.top / pxPerMm,
                downFrmBorderRect.right / pxPerMm,
                downFrmBorderRect.bottom / pxPerMm
            )
            val newViewRect = RectF(
                leftTopX / pxPerMm,
                leftTopY / pxPerMm,
                (leftTopX + layoutParams.width) / pxPerMm,
                (leftTopY + layoutParams.height) / pxPerMm
            )
            listener.onScale(
                labelViewData.uuid, previousRect, newViewRect
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps the parent from intercepting the drag while it runs; it is released again
                // on up.
                v.parent.requestDisallowInterceptTouchEvent(true)
                initDownData(v, event)
            }
            MotionEvent.ACTION_MOVE -> {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (downId != MotionEvent.INVALID_POINTER_ID) {
                    // If the tracked pointer is missing from the event, resizing stops until a new
                    // down sets downId again.
                    if (event.findPointerIndex(downId) != -1) handleSize(v, event) else downId =
                        MotionEvent.INVALID_POINTER_ID
                }
            }
            MotionEvent.ACTION_UP -> {
                v.parent.requestDisallowInterceptTouchEvent(false)
                // Size is saved only at the end of the drag, so labelViewData is unchanged during
                // moves.
                recordLabelSize()
            }
        }

        // Every event is also forwarded to the editor view, but only while this graphic is
        // selected.
        if (graphicManager.isSelected(rootView))
            graphicManager.photoEditorView.onElementTouch(event)

        // Consuming every event keeps the move and up events coming to this listener after down.
        return true
    }
}
