/*
 * Represents one editable label on the editor: it inflates a layout, keeps the view in step with
 * its LabelViewData, and wires the close, rotation and scale handles to touch listeners chosen by
 * viewType. The init block runs initData, initView, setUpView, setupRemoveView and refresh in that
 * order, so viewType is known before any handle is wired. Subclass overrides of setUpView and
 * refresh run during this superclass init, before the subclass's own property initializers.
 * GraphicManager drives selection, and select and cancelSelect toggle the border drawable and
 * handle visibility.
 */
package ja.burhanrashid52.photoeditor

import android.annotation.SuppressLint
import android.graphics.PointF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import com.torvevel.common.mvvmhelper.base.appContext
import com.torvevel.common.mvvmhelper.ext.setLayoutParamsSize
import com.torvevel.common.mvvmhelper.ext.setMargin
import ja.burhanrashid52.photoeditor.utils.GeometryUtil
import ja.burhanrashid52.photoeditor.utils.TouchEventUtil
import kotlin.math.roundToInt

@SuppressLint("ClickableViewAccessibility")
abstract class Graphic(
    val photoEditorView: PhotoEditorView,
    val photoEditor: PhotoEditor,
    val layoutId: Int,
    var labelViewData: LabelViewData
) {

    companion object {
        /**
         * Read once when the companion is first used; this is the handle size in pixels before it
         * is divided by the editor's initial scale.
         */
        val CORNER_SIZE: Int = appContext.resources.getDimension(R.dimen.dp_20).toInt()
    }

    /**
     * Copied from labelViewData only in initData; replaceData does not update it, so handle wiring
     * keeps the type the graphic was built with.
     */
    var viewType: Int = 0

    private lateinit var imgClose: AppCompatImageView
    /**
     * These handles are nullable so a layout may omit them; every use goes through a safe call.
     */
    private var imgRotation: AppCompatImageView? = null
    private var gashView: View? = null
    var imgScale: AppCompatImageView? = null
    lateinit var frmBorder: View

    lateinit var rootView: View

    /**
     * Shared by every graphic of the same PhotoEditor, which is how selection and removal reach
     * the editor.
     */
    val graphicManager: GraphicManager = photoEditor.graphicManager

    init {
        initData()
        initView()
        setUpView(rootView)
        setupRemoveView()
        refresh()
    }

    /**
     * A double tap is forwarded to the listener only when this graphic is selected and the
     * subclass onDoubleTap did not consume it by returning true.
     */
    private fun buildGestureController(): MultiTouchListener.OnGestureControl {
        return object : MultiTouchListener.OnGestureControl {
            override fun onDoubleTap() {
                graphicManager.onPhotoEditorListener?.run {
                    if (graphicManager.isSelected(rootView) && !this@Graphic.onDoubleTap()) {
                        onDoubleTap(labelViewData.uuid)
                    }
                }
            }

            override fun onLongClick() {
                updateView(rootView)
            }
        }

    }

    private fun graphicTouch(
        view: ImageView,
        scaleType: ScaleTouchListener.ScaleType
    ) {
        view.setOnTouchListener(
            ScaleTouchListener(
                graphicManager,
                this@Graphic,
                scaleType
            )
        )
    }

    private fun initData() {
        viewType = labelViewData.viewType
    }

    private fun initView() {
        // A zero id would make inflation fail, so it is rejected up front with a clear message.
        if (layoutId == 0) {
            throw UnsupportedOperationException("Layout id cannot be zero. Please define a layout")
        }
        // Inflated with no parent; the root is attached later by GraphicManager.addGraphic.
        rootView = LayoutInflater.from(photoEditorView.context).inflate(layoutId, null)
        labelViewData.view = rootView
        frmBorder = rootView.findViewById(R.id.frmBorder)
        gashView = rootView.findViewById(R.id.gashView)
        imgClose = rootView.findViewById(R.id.imgClose)
        imgRotation = rootView.findViewById(R.id.imgRotation)
        imgScale = rootView.findViewById(R.id.imgRatioScale)

        refreshCornerSize()

        // Only these view types can be rotated
        if (viewType == 0 || viewType == 1 || viewType == 4 || viewType == 10) {
            imgRotation?.run {
                setOnTouchListener(RotationTouchListener(graphicManager, this@Graphic))
            }
        }
        // Types 0 and 6 get no scale listener; 1, 2 and 4 keep the aspect ratio, 3 uses the
        // barcode listener, and every other type scales freely.
        when (viewType) {
            0, 6 -> {}
            1, 2, 4 -> {
                scaleImageview()
            }
            3 -> {
                scaleBarcodeView()
            }
            else -> {
                scaleView()
            }
        }
    }

    private fun refreshCornerSize() {
        // Keeps handles the same on-screen size whatever the editor's zoom: with CORNER_SIZE 40
        // and initScale 2.0, handles are 20 px and frmBorder gets a margin of 10.
        val tempSize = (CORNER_SIZE / photoEditorView.initScale).roundToInt()
        setMargin(frmBorder, tempSize / 2)
        arrayOf(imgClose, imgRotation, imgScale).forEach { imageView ->
            imageView?.setLayoutParamsSize(tempSize, tempSize)
        }
    }

    private fun removeClick() {
        graphicManager.removeGraphic(this@Graphic)
        // Checked after removal because removeGraphic does not clear selectedGraphic, so selection
        // must be cleared here explicitly.
        if (graphicManager.isSelected(rootView)) {
            photoEditor.select(null)
        }
    }

    private fun scaleBarcodeView() {
        imgScale?.setOnTouchListener(BarcodeScaleTouchListener(graphicManager, this@Graphic))
    }

    private fun scaleImageview() {
        imgScale?.run {
            graphicTouch(this, ScaleTouchListener.ScaleType.RATIO)
        }
    }

    private fun scaleView() {
        imgScale?.run {
            graphicTouch(this, ScaleTouchListener.ScaleType.FREE)
        }
    }

    private fun setupRemoveView() {
        rootView.tag = viewType
        // Hand-made click detection: removal fires on ACTION_UP only if the finger stayed within
        // touchSlop of the down point, and any other action such as a cancel or a second pointer
        // voids the click. With touchSlop 8, a 10 px drag removes nothing. Returning true consumes
        // every event of the gesture.
        imgClose.setOnTouchListener(object : View.OnTouchListener {
            private val downPoint = PointF()
            private val touchSlop = TouchEventUtil.touchSlop
            private var canBeClick = false

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        canBeClick = true
                        downPoint.set(event.rawX, event.rawY)
                    }
                    MotionEvent.ACTION_MOVE -> if (canBeClick) {
                        canBeClick = GeometryUtil.calculateDistance(
                            downPoint.x, downPoint.y, event.rawX, event.rawY
                        ) < touchSlop
                    }
                    MotionEvent.ACTION_UP -> {
                        if (canBeClick) {
                            // The up position is checked again because the finger can move between
                            // the last ACTION_MOVE and the release.
                            canBeClick = GeometryUtil.calculateDistance(
                                downPoint.x, downPoint.y, event.rawX, event.rawY
                            ) < touchSlop
                        }
                        if (canBeClick) {
                            removeClick()
                            canBeClick = false
                        }
                    }
                    else -> {
                        canBeClick = false
                    }
                }
                return true
            }
        })
    }

    /**
     * Subclasses return true to handle a double tap themselves and keep it from reaching the
     * listener.
     */
    open fun onDoubleTap(): Boolean {
        return false
    }

    open fun setUpView(rootView: View) {}

    /**
     * Data coordinates describe the border, not the root: with translationX 100 and a left margin
     * of 10, rootView moves to 90 so the border's left edge lands at 100. Width and height go to
     * frmBorder, while rotation applies to the whole root, handles included.
     */
    open fun refresh() {
        refreshCornerSize()
        val data = labelViewData
        val (left, top) = frmBorderLeftTop
        rootView.run {
            translationX = data.translationX.toFloat() - left
            translationY = data.translationY.toFloat() - top
        }
        val layoutParams = frmBorder.layoutParams
        layoutParams.width = data.viewWidth
        layoutParams.height = data.viewHeight
        frmBorder.layoutParams = layoutParams
        rootView.rotation = data.rotation
    }

    open fun updateView(view: View) {}

    val frmBorderLeftTop: Pair<Int, Int>
        get() {
            // The cast relies on frmBorder's parent giving it MarginLayoutParams.
            val params = frmBorder.layoutParams as ViewGroup.MarginLayoutParams
            return params.leftMargin to params.topMargin
        }

    open fun cancelSelect() {
        frmBorder.foreground = null
        arrayOf(imgClose, imgRotation, imgScale).forEach { imageView ->
            imageView?.visibility = View.GONE
        }
    }

    fun replaceData(labelViewData: LabelViewData) {
        // The new data object receives the view reference before it replaces the old one, so the
        // data always points at the live view.
        labelViewData.view = rootView
        this.labelViewData = labelViewData
        refresh()
    }

    fun select() {
        frmBorder.foreground = ResourcesCompat.getDrawable(
            rootView.resources,
            R.drawable.label_border,
            null
        )
        imgRotation?.run {
            visibility = if (viewType == 0 || viewType == 1 || viewType == 4 || viewType == 10) View.VISIBLE else View.GONE
        }

        arrayOf(imgClose, imgScale).forEach { imageView ->
            imageView?.visibility = View.VISIBLE
        }
    }

    fun setMultiTouchListener(
        multiTouchListener: MultiTouchListener
    ) {
        // The gesture control is set first so it is in place before any touch can reach the
        // listener.
        multiTouchListener.setOnGestureControl(buildGestureController())
        rootView.setOnTouchListener(multiTouchListener)
    }

}
