/*
 * Hosts the editing canvas for one label page. It sizes a PhotoEditorView to the label's
 * millimetre dimensions, places the page's elements on it, and turns them into preview bitmaps,
 * print bitmaps or positioned cover beans. Page data comes from the per-page view model, while
 * edits flow both ways through the activity-scoped LabelEditViewModel: editor gestures are written
 * into it, and its size, selection, table-cell and add, modify, remove and clear flows are
 * collected back and applied to this page's editor. Sizing runs in order: the root's first
 * non-zero layout fixes the editor size and initial zoom, the layout change then yields pixels per
 * millimetre, and only after that are elements added or refreshed.
 */
package com.torvevel.tplprinter.ui.fragment

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.torvevel.common.ext.collectOnCreated
import com.torvevel.common.mvvmhelper.ext.clickNoRepeat
import com.torvevel.common.mvvmhelper.ext.getActivityViewModel
import com.torvevel.common.util.GlideUtils
import com.torvevel.common.view.fragment.BaseFragment
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.bean.CoverBitmapBean
import com.torvevel.printer.bean.PrinterDevices
import com.torvevel.printer.interf.PortCallbackListener
import com.torvevel.tplprinter.app.util.LabelPrintUtils
import com.torvevel.tplprinter.app.util.PhotoEditorHelper
import com.torvevel.tplprinter.databinding.FragmentLabelEditBinding
import com.torvevel.tplprinter.label.LabelEditorManager
import com.torvevel.tplprinter.ui.viewmodel.LabelEditPageViewModel
import com.torvevel.tplprinter.ui.viewmodel.LabelEditViewModel
import com.torvevel.tplprinter.ui.viewmodel.LabelPrintViewModel
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.PhotoEditorView
import ja.burhanrashid52.photoeditor.Text
import ja.burhanrashid52.photoeditor.model.BarcodeElement
import ja.burhanrashid52.photoeditor.model.GraphElement
import ja.burhanrashid52.photoeditor.model.LabelElement
import ja.burhanrashid52.photoeditor.model.LineElement
import ja.burhanrashid52.photoeditor.model.QrCodeElement
import ja.burhanrashid52.photoeditor.model.TableElement
import ja.burhanrashid52.photoeditor.model.TextElement
import ja.burhanrashid52.photoeditor.model.TimeElement
import ja.burhanrashid52.photoeditor.view.SimpleTouchDelegate
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.roundToInt

/**
 * Companion handlers take the fragment as a parameter so they can reach its private editor,
 * binding and flags.
 */
class LabelEditFragment : BaseFragment<LabelEditPageViewModel, FragmentLabelEditBinding>() {
    private lateinit var mPhotoEditor: PhotoEditor
    /**
     * Zoom at which the oversized editor view fits inside the root; it is the reset target, the
     * minimum-zoom base and the rulers' base scale.
     */
    private var mInitScale = 1f
    /**
     * Not saved in the arguments, so it is null until getInstance assigns it; double-tap editing
     * does nothing while it is null.
     */
    private var mEditorManager: LabelEditorManager? = null
    private lateinit var mLabelPrintVM: LabelPrintViewModel
    private lateinit var mLabelEditVM: LabelEditViewModel

    // 首次布局时添加元素，之后只刷新
    private var unInit = true

    // 当前视图中垂直标尺是否已镜像
    private var mRulerMirrored = false

    /**
     * 获取label数据
     * @param degree 打印时的旋转角度
     * @return 返回可以打印的数据，带位置信息
     */
    fun generateCoverBeanList(degree: Float): List<CoverBitmapBean> {
        val graphList = mPhotoEditor.graphicList
        val labelSize = mViewModel.labelSize
        val dpi = PrinterManager.mm2Dot(labelSize.width).toFloat()
        // Print dots per editor pixel. For example, a label width of 400 dots on an 800 px wide
        // editor gives 0.5. The view width is the layout width, so pinch zoom (scaleX) does not
        // change this ratio.
        val editorDpi = dpi / mBind.photoEditorView.width //编辑器的缩放率
        val printAreaSize = mLabelEditVM.printAreaSize
        val previewBitmap: List<CoverBitmapBean> = LabelPrintUtils.createCoverBitmapBeanList(
            graphList,
            labelSize,
            printAreaSize,
            degree,
            editorDpi
        )
        return previewBitmap
    }

    /**
     * 获取预览的Bitmap
     * @return bitmap
     */
    suspend fun generatePreviewBitmap(): Bitmap {
        return mPhotoEditor.generateBitmap()
    }

    /**
     * Uses the same dots-per-editor-pixel ratio as generateCoverBeanList, so element positions and
     * sizes map to the printer's dot grid rather than to the on-screen zoom.
     */
    fun generatePrintBitmap(): Bitmap {
        val graphList = mPhotoEditor.graphicList
        val labelSize = mViewModel.labelSize
        val printAreaSize = mLabelEditVM.printAreaSize
        val dpi = PrinterManager.mm2Dot(labelSize.width).toFloat()
        val editorDpi = dpi / mBind.photoEditorView.width //编辑器的缩放率
        return LabelPrintUtils.getScalePrintBitmap(graphList, labelSize, printAreaSize, editorDpi)
    }

    /**
     * Page index read from the arguments set by getInstance; it falls back to 0 when there are no
     * arguments.
     */
    val position: Int
        get() {
            val arguments = this.arguments
            if (arguments != null) {
                return arguments.getInt(ARGS_POSITION)
            }
            return 0
        }

    /**
     * Every flow is collected against the view lifecycle, so collection ends with the view, and
     * each event is routed to a companion handler together with this fragment.
     */
    override fun initObserver() {
        super.initObserver()
        val curLifecycle = viewLifecycleOwner.lifecycle
        val uiState = mLabelEditVM.uiState
        //监听编辑界面大小，刷新View
        collectOnCreated(uiState.sizeFlow, curLifecycle) { pair: Pair<*, *> -> onSizeChanged(this, pair) }
        //监听当前编辑元素，刷新View
        collectOnCreated(uiState.curElementFlow, curLifecycle) { element: LabelElement? ->
            onCurElementChanged(
                this,
                element
            )
        }
        //监听当前编辑元素中表格的索引，刷新View
        collectOnCreated(uiState.curTableCellPositionFlow, curLifecycle) { index: Int ->
            onTableCellChanged(
                this,
                index
            )
        }

        val event = mLabelEditVM.event
        //下载字体完成
        collectOnCreated(event.downloadTypefaceFinishEvent, curLifecycle) { unit: Unit ->
            onRefreshEvent(this, unit)
        }
        //元素增加
        collectOnCreated(event.addEvent, curLifecycle) { info: LabelEditViewModel.AddEventInfo -> onAddEvent(this, info) }
        //修改
        collectOnCreated(
            event.modifyEvent,
            curLifecycle
        ) { element: LabelElement -> onElementModified(this, element) }
        //移除元素
        collectOnCreated(
            event.removeEvent,
            curLifecycle
        ) { elementId: String -> onElementRemoved(this, elementId) }
        //清除所有元素
        collectOnCreated(
            event.clearEvent,
            curLifecycle
        ) { unit: Unit -> onClearEvent(this, unit) }
    }

    /**
     * Editor sizing needs the root's real size, so it waits for the first global layout in which
     * both dimensions are non-zero.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mBind.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val rootW = mBind.root.width
                val rootH = mBind.root.height
                if (rootW != 0 && rootH != 0) {
                    // The listener is removed once a usable size arrives, so this path sizes the
                    // editor only once; later resizes come through sizeFlow.
                    mBind.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    refreshEditorSize()
                }
            }
        })
        initEditorView()
    }

    override fun initViewModel() {
        super.initViewModel()
        mLabelPrintVM = getActivityViewModel<LabelPrintViewModel>(
            this,
            LabelPrintViewModel::class.java
        )
        // Binds the page view model to the shared editor state and this page's index. It relies on
        // mLabelEditVM, which onViewCreated assigns before base setup runs.
        mViewModel.init(mLabelEditVM, this.position)
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        // The restore button returns the view to its initial zoom and offset and hides itself.
        mBind.restoreLabel.clickNoRepeat {
            resetEditorTransform(
                it
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated because initViewModel and initObserver read this
        // lateinit field.
        mLabelEditVM = getActivityViewModel(this, LabelEditViewModel::class.java)

        // On a restore while the shared view model still reports needLoadSavedGroup, the base
        // setup is skipped, so no editor, listeners or observers are installed for this view.
        if (savedInstanceState != null) {
            if (mLabelEditVM.needLoadSavedGroup()) {
                return
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Advances every serial-number graphic by one step. For example, a start value of 5 with an
     * increment of 2 becomes 7, is redrawn, and is written back to the shared model so the element
     * data matches the display.
     */
    fun updateSerialText() {
        // Graphics with a negative start value or a zero increment are left untouched; the
        // matching graphics are treated as Text views to redraw.
        mPhotoEditor.graphicList
            .filter { it.labelViewData.initiationMass >= 0 && it.labelViewData.incrementalValue != 0 }
            .forEach { graphic ->
                val labelViewData = graphic.labelViewData
                var initiationMass = labelViewData.initiationMass
                val incrementalValue = labelViewData.incrementalValue
                if (incrementalValue != 0) {
                    initiationMass += incrementalValue
                }
                labelViewData.initiationMass = initiationMass
                (graphic as Text).refresh()
                mLabelEditVM.updateTextElementStartValue(labelViewData.uuid, initiationMass)
            }
    }

    private fun initEditorView() {
        mPhotoEditor = PhotoEditor(mBind.photoEditorView)
        // A fresh view has its ruler in the unmirrored position, so the flag is cleared to let
        // fixVerticalRulerDirection mirror it again.
        mRulerMirrored = false
        mPhotoEditor.setOnPhotoEditorListener(object : OnPhotoEditorListener {
            override fun onScale(
                elementId: String,
                oriRect: RectF,
                nowRect: RectF,
                oriTextSize: Float,
                nowTextSize: Float
            ) {
                mLabelEditVM.saveModifyElementLayout(
                    elementId,
                    oriRect,
                    nowRect,
                    oriTextSize,
                    nowTextSize
                )
            }

            override fun onRotate(elementId: String, degree: Float) {
                mLabelEditVM.updateElementDegree(elementId, degree)
            }

            override fun onDoubleTap(elementId: String) {
                val editElement = mLabelEditVM.findElement(elementId)
                if (editElement != null) {
                    showElementEditor(editElement)
                }
            }

            override fun onMove(elementId: String, left: Float, top: Float) {
                mLabelEditVM.updateElementLocation(elementId, left, top)
            }

            override fun onSelectChanged(elementId: String?) {
                mLabelEditVM.selectElement(elementId)
            }

            override fun onRemove(elementId: String) {
                mLabelEditVM.removeElement(elementId)
            }

            override fun onTableCellSelected(tableId: String, position: Int) {
                mLabelEditVM.selectTableCell(tableId, position)
            }
        })

        //监听photoEditorView的宽高，变化时刷新每毫米像素数
        mBind.photoEditorView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            // The last size seen, held in mutable holders because the anonymous listener keeps
            // them across calls. They start at 0, so the first real layout always triggers a
            // refresh.
            var oldWidth = AtomicInteger(0)
            var oldHeight = AtomicInteger(0)

            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                postOnBindAvailable {
                    // Layout passes that keep the same size are ignored, so pixels per millimetre
                    // and the element refresh run only when the editor's size actually changes.
                    if (oldWidth.get() != v.width || oldHeight.get() != v.height) {
                        refreshEditorPxPerMm(v.width, v.height)
                        oldWidth.set(v.width)
                        oldHeight.set(v.height)
                    }
                }
            }
        })

        //缩放或平移后显示还原按钮
        mBind.photoEditorView.setOnPhotoEditorViewScale(object : PhotoEditorView.OnPhotoEditorViewScale {
            override fun onViewTransform(scale: Float, tranX: Float, tranY: Float) {
                // The button shows as soon as zoom or either offset differs from its initial
                // value, and hides again only when all three match.
                mBind.restoreLabel.visibility =
                    if (scale == mInitScale && tranX == mInitialTranX && tranY == mInitialTranY) View.GONE else View.VISIBLE
            }
        })

        val bgPath = mViewModel.bgUrlOrPath
        if (!bgPath.isNullOrEmpty()) {
            GlideUtils.getUrlToBackground(requireContext(), bgPath, mBind.photoEditorView)
        }
        // Deferred so the root has its hit rectangle before the touch delegate is built from it.
        postOnBindAvailable { installTouchDelegate(this) }
        // The print area is read again from the shared view model on every resume and on every
        // printer connect or disconnect.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                refreshPrintArea()
            }
        })
        PrinterManager.addCallbackListener(viewLifecycleOwner.lifecycle, object : PortCallbackListener {
            override fun onSuccess(printerDevices: PrinterDevices?) {
                refreshPrintArea()
            }

            override fun onDisconnect(printerDevices: PrinterDevices?) {
                refreshPrintArea()
            }
        })
    }

    /**
     * Restores the initial scale and translation directly on the view and hides the button; the
     * view parameter is unused.
     */
    private fun resetEditorTransform(view: View) {
        mBind.photoEditorView.setScaleX(mInitScale)
        mBind.photoEditorView.setScaleY(mInitScale)
        mBind.photoEditorView.setTranslationX(mInitialTranX)
        mBind.photoEditorView.setTranslationY(mInitialTranY)
        mBind.restoreLabel.setVisibility(View.GONE)
    }

    /**
     * Neither initial offset is reassigned in this class, so a reset always returns the view to
     * zero translation.
     */
    private var mInitialTranX = 0f

    private var mInitialTranY = 0f

    /**
     * 根据根布局大小和标签尺寸计算编辑器大小及初始缩放
     */
    private fun refreshEditorSize() {
        val rootW = mBind.root.width
        val rootH = mBind.root.height
        if (rootW == 0 || rootH == 0) {
            return
        }

        val params = mBind.photoEditorView.layoutParams as? ViewGroup.MarginLayoutParams
        val leftM = if (params != null) params.leftMargin else 0
        val rightM: Int
        val paramsM = mBind.photoEditorView.layoutParams as? ViewGroup.MarginLayoutParams
        rightM = if (paramsM != null) paramsM.rightMargin else 0

        val topM: Int
        val paramsM1 = mBind.photoEditorView.layoutParams as? ViewGroup.MarginLayoutParams
        topM = if (paramsM1 != null) paramsM1.topMargin else 0

        val bottomM: Int
        val paramsM2 = mBind.photoEditorView.layoutParams as? ViewGroup.MarginLayoutParams
        bottomM = if (paramsM2 != null) paramsM2.bottomMargin else 0

        // Space left for the editor is the root size minus the editor view's own margins; margins
        // count as 0 when the params carry none.
        val targetW = rootW - leftM - rightM
        val targetH = rootH - topM - bottomM

        val cellLSize = mViewModel.labelSize
        val filterW = cellLSize.getWidth()
        val filterH = cellLSize.getHeight()
        // Pixels per millimetre needed to fill the width and the height separately. Taking the
        // larger one makes the editor cover the target in both directions, overflowing in one of
        // them.
        val scaleWidth = targetW.toFloat() / filterW
        val scaleHeight = targetH.toFloat() / filterH
        val maxFitScale = Math.max(scaleWidth, scaleHeight)

        // Example: a 1000x800 target with a 50x30 mm label gives scales of 20 and 26.67, so the
        // editor becomes 1333x800 px.
        val w = (filterW * maxFitScale).roundToInt()
        val h = (filterH * maxFitScale).roundToInt()
        val editParams = mBind.photoEditorView.layoutParams
        // When the size is unchanged no layout change will fire, so pixels per millimetre are
        // refreshed here directly, and the initial zoom keeps its earlier value.
        if (editParams.width == w && editParams.height == h) {
            refreshEditorPxPerMm(w, h)
            return
        }

        editParams.width = w
        editParams.height = h
        mBind.photoEditorView.setLayoutParams(editParams)
        //可用区域相对编辑器大小的比例
        val fitScaleWidth = targetW.toFloat() / w
        val fitScaleHeight = targetH.toFloat() / h
        // The smaller of the two ratios shrinks the oversized view to fit. In the example,
        // 1000/1333 = 0.75 and 800/800 = 1, so the initial zoom is 0.75.
        mInitScale = Math.min(fitScaleWidth, fitScaleHeight)

        // Zoom limits are derived from the fit. In the example the minimum is 0.75 × 2/3 = 0.5 and
        // the maximum is max(0.75, 1) × 4/3 ≈ 1.33.
        mBind.photoEditorView.setScaleParam(
            mInitScale,
            mInitScale * 2f / 3,
            Math.max(fitScaleWidth, fitScaleHeight) * 4 / 3
        )
        mBind.photoEditorView.setScaleX(mInitScale)
        mBind.photoEditorView.setScaleY(mInitScale)

        //刷新ruler
        mBind.HRulerView.setInitScale(mInitScale)
        mBind.VRulerView.setInitScale(mInitScale)
    }

    /**
     * Sets both ruler lengths in whole millimetres from the label size, mirrors the vertical ruler
     * after layout when needed, and passes the print area to the editor.
     */
    private fun refreshEditorViewParams() {
        val labelSize = mViewModel.labelSize
        mBind.HRulerView.setScaleLength(labelSize.width.roundToInt())
        mBind.VRulerView.setScaleLength(labelSize.height.roundToInt())
        postOnBindAvailable { fixVerticalRulerDirection(this) }
        mBind.photoEditorView.setPrintAreaSize(mLabelEditVM.printAreaSize)
    }

    /**
     * 根据编辑器的像素大小计算每毫米像素数，并添加或刷新元素
     */
    private fun refreshEditorPxPerMm(editorW: Int, editorH: Int) {
        val cellLSize = mViewModel.labelSize
        val filterW = cellLSize.getWidth()
        val filterH = cellLSize.getHeight()
        // The editor was sized with one scale for both axes, so these two values differ only by
        // rounding. In the example, 1333/50 ≈ 26.66 and 800/30 ≈ 26.67, and the larger one is
        // kept.
        val wMmPx: Float = editorW / filterW
        val hMmPx: Float = editorH / filterH
        val minPxPerMm = Math.max(wMmPx, hMmPx)
        // The compatibility step runs only before the first element pass, because unInit is
        // cleared only after elements are actually added.
        if (unInit) {
            mViewModel.compatibility(minPxPerMm, mBind.photoEditorView.initScale)
        }

        mLabelEditVM.updatePageInfo(this.position, minPxPerMm)
        mBind.photoEditorView.pxPerMm = minPxPerMm
        //在setPxPerMm之后创建控件
        if (!mLabelEditVM.isDownloadingTypeface) {
            addOrRefresh()
        }
    }

    /**
     * The first successful pass adds every element at its list index. Later passes add any element
     * the current editor does not hold yet and refresh the rest. Elements created after that first
     * pass reach the editor through addEvent instead.
     */
    private fun addOrRefresh() {
        val labelInfo = mViewModel.labelInfo
        val elementList = labelInfo.elementList
        val iterator = elementList.iterator()
        // The position advances for every element, refreshed ones included, so each added element
        // keeps the same index it has in the label's list.
        var pos = 0
        while (iterator.hasNext()) {
            val element = iterator.next()
            if (unInit || !mPhotoEditor.contains(element.uuid)) {
                PhotoEditorHelper.addElement(mPhotoEditor, element, pos, false)
            } else {
                PhotoEditorHelper.refreshElement(mPhotoEditor, element)
            }
            pos++
        }
        if (unInit) {
            unInit = false
        }
    }

    /**
     * 刷新可打印区域
     */
    private fun refreshPrintArea() {
        // Both the visibility flag and the area size are re-applied each time.
        mBind.photoEditorView.setIsShowPrintArea(mLabelEditVM.isShowPrintArea)
        mBind.photoEditorView.setPrintAreaSize(mLabelEditVM.printAreaSize)
    }

    /**
     * Opens the editor panel that matches the element's type. It does nothing without a manager or
     * when the element is none of the listed types.
     */
    private fun showElementEditor(element: LabelElement) {
        val labelEditorManager = mEditorManager
        if (labelEditorManager == null) {
            return
        }
        if (element is TextElement) {
            labelEditorManager.showTextEditor()
        } else if (element is GraphElement) {
            labelEditorManager.showGraphEditor()
        } else if (element is BarcodeElement) {
            labelEditorManager.showBarcodeEditor()
        } else if (element is QrCodeElement) {
            labelEditorManager.showQrcodeEditor()
        } else if (element is LineElement) {
            labelEditorManager.showLineEditor()
        } else if (element is TimeElement) {
            labelEditorManager.showTimeEditor()
        } else if (element is TableElement) {
            labelEditorManager.showTableEditor()
        }
    }

    companion object {
        private const val ARGS_POSITION = "args_Position"

        /**
         * Returns the fragment that the manager already holds for this position, or creates one
         * with the position stored in its arguments. In both cases the editor manager is assigned
         * again, since it does not survive recreation.
         */
        fun getInstance(
            manager: FragmentManager,
            position: Int,
            editorManager: LabelEditorManager
        ): LabelEditFragment {
            val itemLabelPageFragment = manager.fragments
                .firstNotNullOfOrNull { item: Fragment? ->
                    if (item is LabelEditFragment
                        && item.position == position
                    ) {
                        return@firstNotNullOfOrNull item
                    } else {
                        return@firstNotNullOfOrNull null
                    }
                }
                ?: LabelEditFragment().also {
                    val bundle = Bundle()
                    bundle.putInt(ARGS_POSITION, position)
                    it.setArguments(bundle)
                }

            itemLabelPageFragment.mEditorManager = editorManager
            return itemLabelPageFragment
        }

        /**
         * Removal applies on any page whose editor holds that id, not only on the current page.
         */
        @JvmStatic
        private fun onElementRemoved(pageFragment: LabelEditFragment, elementId: String) {
            if (pageFragment.mPhotoEditor.contains(elementId)) {
                pageFragment.mPhotoEditor.removeGraphic(elementId)
            }
        }

        /**
         * Only the current page shows the selection. Every other page is passed null so that it
         * drops any highlight it had.
         */
        private fun onCurElementChanged(
            pageFragment: LabelEditFragment,
            currentElement: LabelElement?
        ) {
            val selectElement =
                if (pageFragment.mViewModel.isCurrentLabel) currentElement else null
            PhotoEditorHelper.selectElement(pageFragment.mPhotoEditor, selectElement)
        }

        /**
         * In a right-to-left layout the ruler's horizontal offset is negated and the ruler is
         * pinned to the end edge. The mRulerMirrored flag stops a second call from negating the
         * offset back; the params must be FrameLayout params.
         */
        @JvmStatic
        private fun fixVerticalRulerDirection(pageFragment: LabelEditFragment) {
            val verticalRuler = pageFragment.mBind.VRulerView
            if (!pageFragment.mRulerMirrored && verticalRuler.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                // 从右向左布局时，镜像平移并贴靠到末端
                pageFragment.mRulerMirrored = true
                verticalRuler.setTranslationX(-verticalRuler.getTranslationX())
                val layoutParams = verticalRuler.layoutParams as FrameLayout.LayoutParams?
                layoutParams!!.gravity = Gravity.END
                verticalRuler.setLayoutParams(layoutParams)
            }
        }

        /**
         * The pair's value is unused. Any size change re-applies rulers and print area first, then
         * recomputes the editor size and zoom.
         */
        private fun onSizeChanged(pageFragment: LabelEditFragment, ignored: Pair<*, *>) {
            pageFragment.refreshEditorViewParams()
            pageFragment.refreshEditorSize()
        }

        /**
         * Clearing affects only the page currently being edited.
         */
        @JvmStatic
        private fun onClearEvent(pageFragment: LabelEditFragment, ignored: Unit) {
            if (pageFragment.mViewModel.isCurrentLabel) {
                PhotoEditorHelper.clearElement(pageFragment.mPhotoEditor)
            }
        }

        /**
         * Non-current pages, and current pages whose selected element is not a table, get a null
         * table and position -1, which clears any cell highlight.
         */
        private fun onTableCellChanged(pageFragment: LabelEditFragment, selectedPosition: Int) {
            var element: TableElement? =
                null
            var position: Int =
                -1
            if (pageFragment.mViewModel.isCurrentLabel) {
                position = selectedPosition
                val curElement = pageFragment.mLabelEditVM.curElement
                if (curElement is TableElement) {
                    element = curElement
                }
            }
            PhotoEditorHelper.selectTableCell(pageFragment.mPhotoEditor, element, position)
        }

        /**
         * Modified elements are redrawn on whichever page holds that id; ids this editor does not
         * hold are ignored.
         */
        @JvmStatic
        private fun onElementModified(pageFragment: LabelEditFragment, newElement: LabelElement) {
            if (pageFragment.mPhotoEditor.contains(newElement.uuid)) {
                PhotoEditorHelper.refreshElement(pageFragment.mPhotoEditor, newElement)
            }
        }

        /**
         * Builds a delegate from the root's hit rectangle, in its parent's coordinates, with the
         * editor view as the target, so the root can route touches it receives to the editor.
         */
        @JvmStatic
        private fun installTouchDelegate(pageFragment: LabelEditFragment) {
            val boundsRect = Rect()
            pageFragment.mBind.root.getHitRect(boundsRect)
            pageFragment.mBind.root.setTouchDelegate(
                SimpleTouchDelegate(
                    boundsRect,
                    pageFragment.mBind.photoEditorView
                )
            )
        }

        /**
         * The event destructures in order as element, target index and the add-to-all flag, and is
         * applied only on the current page.
         */
        @JvmStatic
        private fun onAddEvent(pageFragment: LabelEditFragment, it: LabelEditViewModel.AddEventInfo) {
            val (element, labelIndex, addToAll) = it
            if (pageFragment.mViewModel.isCurrentLabel) {
                PhotoEditorHelper.addElement(pageFragment.mPhotoEditor, element, labelIndex, addToAll)
            }
        }

        /**
         * Runs the same add-or-refresh pass as a size change, so elements skipped during a
         * typeface download are built or redrawn now.
         */
        private fun onRefreshEvent(pageFragment: LabelEditFragment, ignored: Unit) {
            pageFragment.addOrRefresh()
        }
    }
}
