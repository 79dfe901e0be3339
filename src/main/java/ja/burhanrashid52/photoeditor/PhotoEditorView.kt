/*
 * Hosts the editor's graphic views in a frame and splits touch input between them and the canvas
 * itself. On each ACTION_DOWN, findTouchGraphic records the top-most graphic under a pointer and
 * the top-most selected one. dispatchTouchEvent turns a short tap into a selection change and
 * forwards single-pointer streams straight to the selected graphic. All other input reaches
 * onTouchEvent, where the drag and scale helpers pan or zoom the view and report it through
 * OnPhotoEditorViewScale. Drawing adds a dashed print-area outline and guide lines around a
 * graphic while it is moved. generateBitmap exports the content clipped to the print area;
 * setPhotoEditor must be called before any touch arrives.
 */
package ja.burhanrashid52.photoeditor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.util.SizeF
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.torvevel.common.util.AndroidUtils
import ja.burhanrashid52.photoeditor.helper.TouchDragHelper
import ja.burhanrashid52.photoeditor.helper.TouchScaleHelper
import ja.burhanrashid52.photoeditor.utils.GeometryUtil
import ja.burhanrashid52.photoeditor.utils.TouchEventUtil
import kotlin.math.min

class PhotoEditorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Dashed outline of the print area; setScaleParam divides its stroke and dash lengths by
     * initScale.
     */
    private val printAreaLinePaint = Paint()
    /**
     * Float.MAX_VALUE until setPrintAreaSize is called, so the area in pixels exceeds any view
     * size: onDraw then traces the view's edges and generateBitmap clips to the whole view.
     */
    private var printAreaWidthMm = Float.MAX_VALUE
    private var printAreaHeightMm = Float.MAX_VALUE

    /**
     * True from ACTION_DOWN until a pointer leaves the touch slop or any action other than MOVE or
     * UP arrives, so multi-touch never counts as a tap.
     */
    private var mCanBeClick = false
    /**
     * Top-most graphic under any pointer at the last down; the candidate selected on a tap.
     */
    private var mFirstTouchGraphic: Graphic? = null
    /**
     * Top-most selected graphic under a pointer; while set, single-pointer events go to it
     * directly, and it is cleared on UP or CANCEL.
     */
    private var mActualTouchGraphic: Graphic? = null
    /**
     * Whether the previous event went to mActualTouchGraphic, so a change in pointer count can
     * open or close that graphic's stream with a synthetic DOWN or UP.
     */
    private var isDispatchToActual = false

    /**
     * Raw screen coordinates, so the slop check does not shift when the view itself is panned or
     * scaled.
     */
    private val mClickDownPoint = PointF()

    /**
     * Read by findTouchGraphic and the tap handling; a touch before setPhotoEditor throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var photoEditor: PhotoEditor

    /**
     * Converts the print area's millimetres into view pixels.
     */
    var pxPerMm: Float = 1f
      set(value) {
          field = value
          if (isShowPrintArea) {
              invalidate()
          }
      }
    /**
     * Stroke widths, dash lengths and guide-line lengths are divided by this value, so when the
     * view is scaled by initScale they appear at their dp size on screen.
     */
    var initScale = 1f
        private set

    private var isShowPrintArea = false
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    /**
     * Set only while generateBitmap draws, so onDraw leaves the print-area outline out of the
     * export.
     */
    private var isGeneratingBitmap: Boolean = false
    private val tempMatrix = Matrix()

    /**
     * Twice the screen height; guide lines run from minus to plus this length (over initScale),
     * far enough to cross the whole content.
     */
    private var guidesLineLength = 0f
    private val guidesPaint = Paint()
    private val guidesRect = RectF()

    /**
     * Both helpers call updateViewScale back, so the listener hears about every drag and pinch.
     */
    private val mTouchDragHelper: TouchDragHelper by lazy {
        TouchDragHelper { updateViewScale() }
    }
    private val mTouchScaleHelper: TouchScaleHelper by lazy {
        TouchScaleHelper { updateViewScale() }
    }

    init {
        val resources = context.resources
        printAreaLinePaint.color = Color.RED
        printAreaLinePaint.strokeWidth = resources.getDimension(R.dimen.dp_1)
        printAreaLinePaint.style = Paint.Style.STROKE
        printAreaLinePaint.pathEffect = DashPathEffect(
            floatArrayOf(
                resources.getDimension(R.dimen.dp_3),
                resources.getDimension(R.dimen.dp_1)
            ), 0f
        )
        guidesLineLength = AndroidUtils.getScreenHeight() * 2f
        guidesPaint.color = resources.getColor(R.color.color_accent, null)
        guidesPaint.isAntiAlias = true
        guidesPaint.strokeWidth = Util.dp2px(context, 1f).toFloat()
        guidesPaint.style = Paint.Style.STROKE
        guidesPaint.pathEffect = DashPathEffect(
            floatArrayOf(
                10f, 20f
            ), 0f
        )
    }

    fun setPhotoEditor(photoEditor: PhotoEditor) {
        this.photoEditor = photoEditor
    }

    fun setIsShowPrintArea(isDrawPrintArea: Boolean) {
        isShowPrintArea = isDrawPrintArea
    }

    /**
     * Walks the list from its end, so the first hit is the last entry under a pointer; any pointer
     * counts, not just the one that went down.
     */
    private fun findTouchGraphic(event: MotionEvent) {
        val list = photoEditor.graphicList
        if (list.isEmpty()) return
        mFirstTouchGraphic = null
        mActualTouchGraphic = null
        var i = list.size
        while (i-- > 0) {
            val graphic = list[i]
            if (!TouchEventUtil.isAnyPointerInView(graphic.rootView, event)) continue
            if (mFirstTouchGraphic == null) {
                mFirstTouchGraphic = graphic
            }
            // The selected graphic may lie below an unselected one, so both references are kept.
            if (mActualTouchGraphic == null && photoEditor.graphicManager.isSelected(graphic)) {
                mActualTouchGraphic = graphic
            }
        }
    }

    /**
     * Runs after the children are drawn so the guides overlay them, and only while onElementTouch
     * reports a move.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (!isGraphicTouch) return
        val graphic = mActualTouchGraphic ?: return
        val view = graphic.rootView
        // Layout bounds plus translation, inset on each side by frmBorder's offset inside the
        // root; e.g. bounds 100,50,300,150 with translationX 10 and frmBorder at 8,8 give
        // 118,58,302,142.
        guidesRect.set(view.left.toFloat(), view.top.toFloat(), view.right.toFloat(), view.bottom.toFloat())
        guidesRect.offset(view.translationX, view.translationY)
        val frmBorder = view.findViewById<View>(R.id.frmBorder)
        guidesRect.inset(frmBorder.left.toFloat(), frmBorder.top.toFloat())
        // Rotating the rectangle about its centre and mapping it yields the axis-aligned box
        // around the rotated border, which the guides then follow.
        tempMatrix.setRotate(view.rotation, guidesRect.centerX(), guidesRect.centerY())
        tempMatrix.mapRect(guidesRect)
        run {
            var n = guidesRect.top
            // Horizontal guides at the box's top and bottom edges.
            canvas.drawLine(-guidesLineLength / initScale, n, guidesLineLength / initScale, n, guidesPaint)
            n = guidesRect.bottom
            canvas.drawLine(-guidesLineLength / initScale, n, guidesLineLength / initScale, n, guidesPaint)
        }
        run {
            var n = guidesRect.left
            // Vertical guides at its left and right edges.
            canvas.drawLine(n, -guidesLineLength / initScale, n, guidesLineLength / initScale, guidesPaint)
            n = guidesRect.right
            canvas.drawLine(n, -guidesLineLength / initScale, n, guidesLineLength / initScale, guidesPaint)
        }
    }

    /**
     * Toggled by onElementTouch; gates the guides in dispatchDraw.
     */
    private var isGraphicTouch = false
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // A tap that stays within the touch slop selects the top-most graphic under the finger
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                findTouchGraphic(ev)
                mCanBeClick = true
                mClickDownPoint.set(ev.rawX, ev.rawY)
            }
            // Still within the slop means a tap: nothing under the finger clears the selection,
            // and an unselected graphic becomes selected; tapping an already selected graphic
            // falls through to normal dispatch.
            MotionEvent.ACTION_UP -> {
                if (mCanBeClick) {
                    mCanBeClick = GeometryUtil.calculateDistance(
                        mClickDownPoint.x, mClickDownPoint.y,
                        ev.rawX, ev.rawY
                    ) < TouchEventUtil.touchSlop
                    if (mCanBeClick) {
                        mCanBeClick = false
                        val manager = photoEditor.graphicManager
                        val firstTouchGraphic = mFirstTouchGraphic
                        if (firstTouchGraphic == null) {
                            photoEditor.cancelSelect()
                            return true
                        } else if (!manager.isSelected(firstTouchGraphic)) {
                            // Another graphic was receiving this stream, so it gets a CANCEL copy
                            // to end its gesture before the selection moves; the copy is recycled
                            // after use.
                            if (mFirstTouchGraphic != mActualTouchGraphic && mActualTouchGraphic != null) {
                                val copy = MotionEvent.obtain(ev)
                                copy.action = MotionEvent.ACTION_CANCEL
                                TouchEventUtil.dispatchTransformedEvent(mActualTouchGraphic!!.rootView, copy)
                                copy.recycle()
                                mActualTouchGraphic = null
                            }
                            photoEditor.select(mFirstTouchGraphic)
                            mFirstTouchGraphic = null
                            return true
                        }
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (mCanBeClick) {
                    mCanBeClick = GeometryUtil.calculateDistance(
                        mClickDownPoint.x, mClickDownPoint.y,
                        ev.rawX, ev.rawY
                    ) < TouchEventUtil.touchSlop
                }
            }
            else -> {
                mCanBeClick = false
            }
        }
        // A gesture that is no longer a tap must not select anything on its final UP.
        if (!mCanBeClick) {
            mFirstTouchGraphic = null
        }
        // With no selected graphic under the finger, FrameLayout handles the event, and
        // onInterceptTouchEvent sends it to onTouchEvent for panning and zooming.
        if (mActualTouchGraphic == null) {
            return super.dispatchTouchEvent(ev)
        }
        val isSingleTouch = ev.pointerCount < 2
        val ret: Boolean
        if (isSingleTouch) {
            // The graphic missed the start of this single-pointer run (a second finger was just
            // lifted), so it gets a synthetic DOWN first; e.g. lift one of two fingers and the
            // next MOVE arrives here.
            if (!isDispatchToActual && ev.actionMasked != MotionEvent.ACTION_DOWN) {
                TouchEventUtil.dispatchTransformedEvent(mActualTouchGraphic!!.rootView, ev, MotionEvent.ACTION_DOWN)
            }
            ret = TouchEventUtil.dispatchTransformedEvent(mActualTouchGraphic!!.rootView, ev)
        } else {
            // A second finger went down, so the graphic's stream is closed with a synthetic UP and
            // the pinch goes to the view's own helpers.
            if (isDispatchToActual) {
                TouchEventUtil.dispatchTransformedEvent(mActualTouchGraphic!!.rootView, ev, MotionEvent.ACTION_UP)
            }
            ret = super.dispatchTouchEvent(ev)
        }
        isDispatchToActual = isSingleTouch
        // Masking with actionMasked leaves the masked action, so pointer-index bits never hide UP
        // or CANCEL.
        val action = ev.action and ev.actionMasked
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mActualTouchGraphic = null
        }
        return ret
    }

    /**
     * Renders at the view's width and height; draw(canvas) uses the view's own coordinates, so its
     * scaleX and translation are left out.
     */
    fun generateBitmap(): Bitmap {
        val background = background
        val bgTintList = backgroundTintList
        val bgTintMode = backgroundTintMode
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bitmap ->
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            try {
                // The background is painted unclipped, then detached so draw() does not paint it
                // again inside the clip.
                background?.let {
                    it.setBounds(0, 0, width, height)
                    it.setTintList(bgTintList)
                    it.setTintMode(bgTintMode)
                    it.draw(canvas)
                }
                this.background = null
                backgroundTintList = null
                backgroundTintMode = null
                // Print area centred in the view, capped at the view size; e.g. width 1000, 100 mm
                // at 8 px/mm gives pw 800, left 100, right 900.
                var pw = min((printAreaWidthMm * pxPerMm).toInt(), width)
                var ph = min((printAreaHeightMm * pxPerMm).toInt(), height)
                val left = (width - pw) / 2f
                val top = (height - ph) / 2f
                val right = width - left
                val bottom = height - top
                val saveCount = canvas.save()
                canvas.clipRect(left, top, right, bottom)
                try {
                    isGeneratingBitmap = true
                    draw(canvas)
                    isGeneratingBitmap = false
                } finally {
                    canvas.restoreToCount(saveCount)
                }
            } finally {
                backgroundTintMode = bgTintMode
                backgroundTintList = bgTintList
                this.background = background
            }
        }
        return bitmap
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isGeneratingBitmap && isShowPrintArea) {
            val width = width.toFloat()
            val height = height.toFloat()
            // Half the leftover width centres the outline; when the area fills the view, half the
            // stroke width keeps the line inside. Here "bottom" holds the smaller y and "top" the
            // larger.
            var left = if (printAreaWidthMm * pxPerMm < width) width - printAreaWidthMm * pxPerMm else printAreaLinePaint.strokeWidth
            var bottom = if (printAreaHeightMm * pxPerMm < height) height - printAreaHeightMm * pxPerMm else printAreaLinePaint.strokeWidth
            left /= 2
            bottom /= 2
            val right = width - left
            val top = height - bottom
            canvas.drawLine(left, bottom, right, bottom, printAreaLinePaint)
            canvas.drawLine(left, top, right, top, printAreaLinePaint)
            canvas.drawLine(left, bottom, left, top, printAreaLinePaint)
            canvas.drawLine(right, bottom, right, top, printAreaLinePaint)
        }
    }

    /**
     * MOVE turns the guides on and UP or CANCEL turns them off, while other actions keep the
     * state; it redraws when either the old or new state is on, so guides are also erased once.
     */
    fun onElementTouch(event: MotionEvent) {
        var touch = isGraphicTouch
        when (event.action) {
            MotionEvent.ACTION_MOVE -> touch = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> touch = false
            else -> {}
        }
        if (isGraphicTouch || touch) {
            invalidate()
        }
        isGraphicTouch = touch
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.action and ev.actionMasked
        if (action == MotionEvent.ACTION_DOWN) {
            // Repeats the hit test, because interception is decided before dispatch reaches the
            // children.
            findTouchGraphic(ev)
        }
        // Every case where dispatchTouchEvent falls back to super returns true here, so children
        // never get events through the normal path, only by direct forwarding.
        if (mActualTouchGraphic != null && ev.pointerCount < 2) {
            return super.onInterceptTouchEvent(ev)
        }
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Graphics are measured with UNSPECIFIED so they keep their natural size whatever the
            // frame's size; only the child tagged "rulerView" is measured by the frame.
            if (child.tag != "rulerView") {
                child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Both helpers see every event, so a drag and a pinch can work in one gesture; returning
        // true keeps the stream coming.
        mTouchDragHelper.onTouchEvent(this, event)
        mTouchScaleHelper.onTouchEvent(this, event)
        return true
    }

    private var mOnPhotoEditorViewScale: OnPhotoEditorViewScale? = null
    fun setOnPhotoEditorViewScale(onPhotoEditorViewScale: OnPhotoEditorViewScale?) {
        mOnPhotoEditorViewScale = onPhotoEditorViewScale
    }

    fun setPrintAreaSize(printAreaSize: SizeF) {
        // Redraws only when the size actually changes and the outline is shown.
        if (printAreaWidthMm != printAreaSize.width || printAreaHeightMm != printAreaSize.height) {
            printAreaWidthMm = printAreaSize.width
            printAreaHeightMm = printAreaSize.height
            if (isShowPrintArea) {
                invalidate()
            }
        }
    }

    /**
     * E.g. initScale 2 with dp_1 at 3 px gives a 1.5 px stroke, which appears 3 px once the view
     * is scaled by 2.
     */
    fun setScaleParam(initScale: Float, minScale: Float, maxScale: Float) {
        this.initScale = initScale
        mTouchScaleHelper.setScaleLimit(minScale, maxScale)
        val resources = context.resources
        printAreaLinePaint.strokeWidth = resources.getDimension(R.dimen.dp_1) / initScale
        printAreaLinePaint.pathEffect = DashPathEffect(
            floatArrayOf(
                resources.getDimension(R.dimen.dp_3) / initScale,
                resources.getDimension(R.dimen.dp_1) / initScale
            ), 0f
        )
        if (isShowPrintArea) invalidate()
        guidesPaint.strokeWidth = resources.getDimension(R.dimen.dp_1) / initScale
        guidesPaint.pathEffect = DashPathEffect(
            floatArrayOf(
                10f / initScale, 20 / initScale
            ), 0f
        )
    }

    /**
     * Direct changes to scaleX reach the listener too, not only those made by the helpers.
     */
    override fun setScaleX(scaleX: Float) {
        super.setScaleX(scaleX)
        updateViewScale()
    }

    fun updateViewScale() {
        // Reports scaleX alone as the scale.
        mOnPhotoEditorViewScale?.onViewTransform(scaleX, translationX, translationY)
    }

    fun interface OnPhotoEditorViewScale {
        fun onViewTransform(scale: Float, tranX: Float, tranY: Float)
    }

}
