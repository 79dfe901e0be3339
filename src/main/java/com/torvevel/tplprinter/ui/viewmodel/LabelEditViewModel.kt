/*
 * Backs the label editing page by holding a LabelGroup and editing the elements of the label
 * picked by mLabelPositionFlow. UI state goes out through StateFlows and one-off changes through
 * SharedFlows. Edits are usually routed through UndoManager, which also receives this view model.
 * init must run first, because mLabelGroup and mUndoManager are lateinit. A group that has only a
 * saveId is loaded on the IO dispatcher, and then its fonts and bitmaps are checked; pages later
 * report their px-per-mm through updatePageInfo, and waitInitPageFinish polls until every page has
 * done so.
 */
package com.torvevel.tplprinter.ui.viewmodel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.util.SizeF
import androidx.lifecycle.viewModelScope
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.base.appContext
import com.torvevel.common.mvvmhelper.ext.screenWidth
import com.torvevel.common.util.GlideUtils
import com.torvevel.common.util.LocaleManager
import com.torvevel.network.util.NetworkUtil
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.utils.DeviceUtil
import com.torvevel.tplprinter.label.UndoManager
import com.torvevel.tplprinter.label.repository.LabelRepository
import com.torvevel.tplprinter.ui.fragment.LabelEditFragment
import com.torvevel.typeface.TypefaceDownloader
import com.torvevel.typeface.TypefaceFileManager
import com.tpl.imageprocessingmanager.ImageProcessingManager
import ja.burhanrashid52.photoeditor.model.BorderElement
import ja.burhanrashid52.photoeditor.model.ImageElement
import ja.burhanrashid52.photoeditor.model.LabelElement
import ja.burhanrashid52.photoeditor.model.LabelGroup
import ja.burhanrashid52.photoeditor.model.LabelInfo
import ja.burhanrashid52.photoeditor.model.MaterialElement
import ja.burhanrashid52.photoeditor.model.TextElement
import ja.burhanrashid52.photoeditor.model.TimeElement
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LabelEditViewModel : BaseViewModel() {

    /**
     * The companion field outlives any single view model instance. init sets it only when the
     * group has labels, and only onQuitEdit clears it, so a recovering init picks up the same
     * group object with its unsaved edits.
     */
    companion object {
        /**
         * 正在编辑的标签组，重建编辑页时用于恢复
         */
        internal var sSaveLabelGroup: LabelGroup? = null
    }

    internal val mLabelRepository by lazy { LabelRepository.getInstance() }
    /**
     * Counts typeface downloads still in flight. checkTypeface raises and lowers it, and
     * isDownloadingTypeface reads it.
     */
    private var mTypefaceDownloadCount = AtomicInteger(0)

    internal lateinit var mLabelGroup: LabelGroup

    /**
     * 标签编辑页的px_per_mm
     */
    internal lateinit var mEditPagePxPerMmArray: Array<Float?>

    /**
     * init creates a new manager each time, so undo history never carries over a re-init.
     */
    internal lateinit var mUndoManager: UndoManager
    /**
     * True from the start of loadSavedGroup until its coroutine has emitted the finish event.
     */
    private var mIsLoadingSavedGroup = false

    /**
     * Width and height of the label; it stays at 1f to 1f until init or updateNameAndSize sets
     * real values.
     */
    internal val mSizeFlow = MutableStateFlow(1f to 1f)

    // 当前显示标签的位置
    internal val mLabelPositionFlow = MutableStateFlow(0)

    // 撤销重做按钮是否可点击
    internal val mUndoRedoFlow = MutableStateFlow(false to false)

    // 当前选中元素
    internal val mCurElementFlow = MutableStateFlow<LabelElement?>(null)

    // 当前选中表格的哪个单元格
    internal val mCurTableCellPositionFlow = MutableStateFlow(-1)

    /**
     * Exposes the same flow instances, typed as read-only StateFlow.
     */
    val uiState = UiState(
        mSizeFlow,
        mLabelPositionFlow,
        mUndoRedoFlow,
        mCurElementFlow,
        mCurTableCellPositionFlow
    )

    /**
     * These shared flows have no replay or buffer, so an emit suspends until current collectors
     * take the value, and a value emitted while nothing collects is dropped.
     */
    private var mLoadSavedGroupFinishEvent = MutableSharedFlow<Unit>()
    private var mDownloadTypefaceFinishEvent = MutableSharedFlow<Unit>()
    private var mAddEvent = MutableSharedFlow<AddEventInfo>()
    /**
     * Carries the live element instance, whereas add events from addElement carry a deep copy.
     */
    internal var mModifyEvent = MutableSharedFlow<LabelElement>()
    private var mRemoveEvent = MutableSharedFlow<String>()
    private var mClearEvent = MutableSharedFlow<Unit>()

    val event = Event(
        mLoadSavedGroupFinishEvent,
        mDownloadTypefaceFinishEvent,
        mAddEvent,
        mModifyEvent,
        mRemoveEvent,
        mClearEvent
    )

    /**
     * True when the group refers to a saved record whose labels have not been loaded yet.
     */
    fun needLoadSavedGroup() = mLabelGroup.saveId > 0 && mLabelGroup.labelInfos.isEmpty()

    val isLoadingSavedGroup get() = mIsLoadingSavedGroup

    /**
     * 重绘标签编辑页时，用于重置LabelGroup
     */
    fun init(labelGroup: LabelGroup, isRecover: Boolean) {
        // A recovering init with a stored group ignores the labelGroup argument and reuses the
        // stored instance.
        if (isRecover && sSaveLabelGroup != null) {
            mLabelGroup = sSaveLabelGroup!!
        } else {
            mLabelGroup = labelGroup
        }

        mUndoManager = UndoManager(this)

        // Only a group that already has labels is stored for recovery and gets its page array and
        // size set here.
        if (mLabelGroup.labelInfos.isNotEmpty()) {
            sSaveLabelGroup = mLabelGroup
            // One px-per-mm slot per page, all null at first; isInitPageFinish stays false until
            // updatePageInfo has filled every slot.
            mEditPagePxPerMmArray = arrayOfNulls(pageCount)
            val field = mLabelGroup.labelInfos[0]
            mSizeFlow.value = field.width to field.height
            // On a first open, missing fonts may be downloaded again; on recovery, checkTypeface
            // clears their names instead.
            checkElement(!isRecover)
        } else if (mLabelGroup.saveId > 0) {
            // Asynchronous: the caller must wait for loadSavedGroupFinishEvent or check
            // isLoadingSavedGroup before relying on the labels.
            loadSavedGroup()
        }
    }

    fun onQuitEdit() {
        sSaveLabelGroup = null
    }

    private fun loadSavedGroup() {
        mIsLoadingSavedGroup = true

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                loadSavedLabelGroup()
            }

            // Runs back on viewModelScope's main dispatcher once the IO load returns; false means
            // missing fonts are cleared, not downloaded.
            checkElement(false)
            mLoadSavedGroupFinishEvent.emit(Unit)
            // Cleared only after emit returns, that is, after current collectors have received the
            // event.
            mIsLoadingSavedGroup = false
        }
    }

    /**
     * Walks every element of every label. Text elements get a font check, and image, material and
     * border elements get a bitmap reload whose result is stored on the element and announced
     * through mModifyEvent.
     */
    private fun checkElement(downloadTypeface: Boolean) {
        for (info in mLabelGroup.labelInfos) {
            for (element in info.elementList) {
                when (element) {
                    is TextElement ->
                        checkTypeface(element, downloadTypeface)

                    is ImageElement ->
                        checkBitmap(
                            element.bitmap,
                            element.urlOrPath
                        ) {
                            element.bitmap = it
                            viewModelScope.launch {
                                mModifyEvent.emit(element)
                            }
                        }

                    is MaterialElement ->
                        checkBitmap(element.bitmap, element.urlOrPath) { bitmap ->
                            viewModelScope.launch {
                                element.bitmap = bitmap
                                mModifyEvent.emit(element)
                            }
                        }

                    is BorderElement ->
                        checkBitmap(element.bitmap, element.urlOrPath) { bitmap ->
                            viewModelScope.launch {
                                element.bitmap = bitmap
                                mModifyEvent.emit(element)
                            }
                        }
                }
            }
        }
    }

    /**
     * Loads only when there is no usable bitmap, meaning null or recycled, and a source is given.
     * If the load yields null, the callback is skipped and the element keeps what it had.
     */
    private fun checkBitmap(
        bitmap: Bitmap?,
        urlOrPath: String?,
        function: (Bitmap) -> Unit
    ) {
        if ((bitmap == null || bitmap.isRecycled) && urlOrPath != null) {
            // The limit is an area in pixels: a 1080 px wide screen allows up to 1080 × 1080 =
            // 1,166,400 pixels.
            val maxSize = screenWidth * screenWidth
            GlideUtils.loadToBitmapLimitArea(
                appContext,
                urlOrPath,
                maxSize
            ) {
                if (it != null) {
                    function(it)
                }
            }
        }
    }

    /**
     * Acts only when a name is set and its file is missing. If reDownload is true, a URL is
     * present and the network is up, the font is downloaded; otherwise the name is cleared.
     */
    private fun checkTypeface(textElement: TextElement, reDownload: Boolean) {
        val typefaceName = textElement.typefaceName
        if (!typefaceName.isNullOrEmpty() && !TypefaceFileManager.existsFile(typefaceName)) {
            if (reDownload && !textElement.typefaceUrl.isNullOrEmpty() && NetworkUtil.isNetworkAvailable()) {
                // 本地不存在字体文件，重新下载
                viewModelScope.launch {
                    // Incremented inside the coroutine, so isDownloadingTypeface may read 0 until
                    // the launched block has started.
                    mTypefaceDownloadCount.incrementAndGet()
                    val typefaceName = TypefaceDownloader.download(
                        textElement.typefaceUrl!!,
                        textElement.typefaceName!!,
                        15000L
                    ).first
                    // A null name from the download result counts as failure, and both name and
                    // URL are cleared so the element stops pointing at that font.
                    if (typefaceName == null) {
                        // 下载失败，重置为空
                        textElement.typefaceName = null
                        textElement.typefaceUrl = null
                    }
                    // The event fires only when the last running download ends: with two downloads
                    // it fires on the second decrement, 1 then 0.
                    if (mTypefaceDownloadCount.decrementAndGet() == 0) {
                        mDownloadTypefaceFinishEvent.emit(Unit)
                    }
                }
            } else {
                // Runs when a re-download is not allowed or not possible, so the element keeps no
                // reference to a missing font file.
                textElement.typefaceName = null
            }
        }
    }

    /**
     * Fragments are matched to labels by index, so there must be no more fragments than labels.
     * Each bitmap is also stored as that label's preview.
     */
    suspend fun generatePreview(fragments: List<LabelEditFragment>): List<Bitmap> {
        val labelInfos = mLabelGroup.labelInfos
        val previewBitmap = fragments.mapIndexed { index, fragment ->
            fragment.generatePreviewBitmap().apply {
                labelInfos[index].preview = this
            }
        }

        return previewBitmap
    }

    // region updateXxx
    fun updateNameAndSize(name: String, width: Float, height: Float) {
        if (mLabelGroup.name != name)
            mLabelGroup.name = name

        // The size is pushed to every label, and the flow is updated, only when it differs from
        // the current value, so repeated calls with the same size do nothing.
        if (!(mSizeFlow.value.first == width && mSizeFlow.value.second == height)) {
            mLabelGroup.labelInfos.forEach {
                it.width = width
                it.height = height
            }

            mSizeFlow.value = width to height
        }
    }

    /**
     * Called by each page once it knows its scale; the position must be within pageCount.
     */
    fun updatePageInfo(position: Int, pxPerMm: Float) {
        mEditPagePxPerMmArray[position] = pxPerMm
    }

    /**
     * Searches only the current label and records the move through the undo manager as a
     * modification of the element at its index.
     */
    fun updateElementLocation(elementId: String, left: Float, top: Float) {
        curLabel.elementList.forEachIndexed { index, ele ->
            if (ele.uuid == elementId)
                mUndoManager.pushModify(ele, index) {
                    ele.left = left
                    ele.top = top
                }
        }
    }

    fun updateElementDegree(elementId: String, degree: Float) {
        curLabel.elementList.forEachIndexed { index, ele ->
            if (ele.uuid == elementId)
                mUndoManager.pushModify(ele, index) {
                    ele.degree = degree
                }
        }
    }

    /**
     * Searches all labels and stops at the first text element with that id. The change is applied
     * directly and not recorded for undo.
     */
    fun updateTextElementStartValue(elementId: String, startValue: Int) {
        for (info in mLabelGroup.labelInfos) {
            val ele = info.elementList.find {
                it.uuid == elementId && it is TextElement
            } as TextElement?

            if (ele != null) {
                ele.startValue = startValue
                break
            }
        }
    }
    // endregion

    // region getXxx

    val labelGroup get() = mLabelGroup

    val groupName get() = mLabelGroup.name
    /**
     * Gives 0 for an empty group and 1 for a batch group; otherwise it gives colCount.
     */
    val pageCount: Int
        get() = when {
            mLabelGroup.labelInfos.isEmpty() -> 0
            mLabelGroup.isBatch -> 1
            else -> mLabelGroup.colCount
        }

    /**
     * Throws if the position is outside labelInfos.
     */
    val curLabel get() = mLabelGroup.labelInfos[mLabelPositionFlow.value]

    val curLabelSize get() = curLabel.width to curLabel.height

    val curPxPerMm get() = mEditPagePxPerMmArray[mLabelPositionFlow.value]

    /**
     * The group must have labels and every page must have reported its scale; this is what
     * waitInitPageFinish polls.
     */
    val isInitPageFinish: Boolean
        get() = mLabelGroup.labelInfos.isNotEmpty() && !mEditPagePxPerMmArray.contains(null)

    fun hasEmptyLabel(): Boolean = mLabelGroup.labelInfos.any { it.elementList.isEmpty() }

    val isShowPrintArea: Boolean
        get() = PrinterManager.isConnected()

    /**
     * 打印区域大小，考虑自动间距的影响
     */
    val printAreaSize: SizeF
        get() {
            // The sizes are in millimetres. Example: a 50 × 30 label with a connected printer and
            // a maximum of 48 gives 48 × 28 on either printer branch; with no printer it stays 50
            // × 30.
            val labelSize = curLabelSize
            var w = labelSize.first
            var h = labelSize.second
            val maxPrintWH = DeviceUtil.getMaxPrintWidthMm()

            // 已连接打印机时减去间距，并限制在最大打印宽度内
            if (PrinterManager.isConnected()) {
                // On TP1xx devices the maximum print width caps the height; on other devices it
                // caps the width.
                if (DeviceUtil.isTP1xx()) {
                    w -= 2f
                    h = min(h - 2f, maxPrintWH)
                } else {
                    w = min(w - 2f, maxPrintWH)
                    h -= 2f
                }
            }

            return SizeF(w, h)
        }

    /**
     * A startValue of -1 marks a text element without a serial number.
     */
    fun hasSerial(): Boolean = mLabelGroup.labelInfos.any { label ->
        label.elementList.any { it is TextElement && it.startValue != -1 }
    }

    fun isCurrentLabel(position: Int) = position == mLabelPositionFlow.value

    fun findElement(elementId: String): LabelElement? =
        curLabel.elementList.find { it.uuid == elementId }

    val isDownloadingTypeface get() = mTypefaceDownloadCount.get() > 0

    val isEmptyLabel get() = mLabelGroup.labelInfos[mLabelPositionFlow.value].elementList.isEmpty()

    val curTableCellPosition get() = mCurTableCellPositionFlow.value

    val curElement get() = mCurElementFlow.value
    // endregion

    // region add&&delete&&modify
    fun addElement(element: LabelElement, index: Int? = null, isNew: Boolean = true) {
        // Works on the current label's live list.
        val list = curLabel.elementList
        if (isNew) {
            // A new element is placed below the last element in the list, or at the top of the
            // print area if the list is empty.
            locateByAnchor(list.lastOrNull(), element)
        }

        var atIndex = index ?: list.size
        val isBorder = element is BorderElement

        // Borders go before the first non-border element, keeping all borders at the front. For
        // [Border, Text, Image] the index is 1, and any passed index is ignored. If the list has
        // only borders or is empty, the border is appended.
        if (isBorder) {
            // 边框添加到最后一个边框元素的下一个位置
            val firstIndex = list.indexOfFirst { it !is BorderElement }
            if (firstIndex != -1)
                atIndex = firstIndex
        }

        list.add(atIndex, element)

        viewModelScope.launch {
            // Listeners get a deep copy, while the list and the undo manager keep the original
            // instance.
            mAddEvent.emit(AddEventInfo(element.deepCopy(), atIndex, isNew))
        }

        // 添加边框不可撤销
        if (isNew && !isBorder) {
            // Border additions and elements restored with isNew false are not recorded for undo.
            mUndoManager.pushAdd(element, atIndex)
        }
    }

    /**
     * Does nothing if the id is not in the current label; the index is taken before removal so
     * undo can put the element back in place.
     */
    fun removeElement(elementId: String, isPushUndo: Boolean = true) {
        findElement(elementId)?.let {
            val elements = curLabel.elementList
            val index = elements.indexOf(it)

            elements.remove(it)

            // Removing the selected element also clears the selection and any selected table cell.
            if (mCurElementFlow.value == it) {
                mCurElementFlow.value = null
                cancelSelectTableCell()
            }

            viewModelScope.launch {
                mRemoveEvent.emit(elementId)
            }

            if (isPushUndo) {
                mUndoManager.pushRemove(it, index)
            }
        }
    }

    /**
     * 同时同步到撤销管理器
     */
    fun modifyElement(
        element: LabelElement,
        isPushUndo: Boolean = true,
        modifyAction: () -> Unit
    ) {
        val list = curLabel.elementList

        // Without undo, the action runs at once. Then any other object with the same uuid in the
        // list is replaced by this instance, so an edited copy takes the place of the one it was
        // made from.
        if (!isPushUndo) {
            modifyAction.invoke()

            val index = list.indexOfFirst { it.uuid == element.uuid && it !== element }
            if (index != -1) {
                list[index] = element
            }
        } else {
            // Matched by equality; the undo manager receives the element, its index and the action
            // to apply.
            val i = list.indexOf(element)

            mUndoManager.pushModify(element, i, modifyAction)
        }

        viewModelScope.launch {
            mModifyEvent.emit(element)
        }
    }

    /**
     * Records an addition for an element that is already in the list, at its current index.
     */
    fun saveAddElement(element: LabelElement) {
        val index = curLabel.elementList.indexOf(element)
        mUndoManager.pushAdd(element, index)
    }

    fun clearElement(isPushUndo: Boolean = true) {
        // The list is copied before clearing so that pushClear keeps the removed elements in their
        // old order.
        val removeList = curLabel.elementList.toList()
        curLabel.elementList.clear()

        if (mCurElementFlow.value != null) {
            mCurElementFlow.value = null
            cancelSelectTableCell()
        }

        viewModelScope.launch {
            mClearEvent.emit(Unit)
        }

        if (isPushUndo)
            mUndoManager.pushClear(removeList)
    }

    /**
     * 将元素布局（位置、大小、字号）的修改记录到撤销管理器
     */
    fun saveModifyElementLayout(
        elementId: String,
        oriRect: RectF,
        nowRect: RectF,
        oriTextSize: Float,
        nowTextSize: Float
    ) {
        // Each matching element is first reset to its original rectangle and text size, so it is
        // in its pre-edit state when handed to pushModify, and the closure carries the post-edit
        // values.
        for ((index, element) in curLabel.elementList.withIndex()) {
            if (element.uuid == elementId) {
                // 设置原始值，下面要推送至撤销管理器
                element.left = oriRect.left
                element.top = oriRect.top
                element.width = oriRect.width()
                element.height = oriRect.height()

                // Text and time elements are checked separately because each must be smart-cast to
                // reach its own textSize.
                if (element is TextElement) {
                    element.textSize = oriTextSize
                } else if (element is TimeElement) {
                    element.textSize = oriTextSize
                }

                mUndoManager.pushModify(element, index) {
                    element.left = nowRect.left
                    element.top = nowRect.top
                    element.width = nowRect.width()
                    element.height = nowRect.height()

                    if (element is TextElement) {
                        element.textSize = nowTextSize
                    } else if (element is TimeElement) {
                        element.textSize = nowTextSize
                    }
                }
            }
        }
    }
    // endregion

    fun selectElement(elementId: String?) {
        // A null or unknown id clears the selection.
        mCurElementFlow.value = curLabel.elementList.find { it.uuid == elementId }
    }

    fun selectTableCell(tableId: String, position: Int) {
        // A cell is selected only if its table is the selected element.
        if (tableId == mCurElementFlow.value?.uuid) {
            mCurTableCellPositionFlow.value = position
        }
    }

    fun cancelSelectTableCell() {
        mCurTableCellPositionFlow.value = -1
    }

    fun undo() {
        mUndoManager.undo()
    }

    fun redo() {
        mUndoManager.redo()
    }

    fun changeUndoRedoEnable(canUndo: Boolean, canRedo: Boolean) {
        mUndoRedoFlow.value = canUndo to canRedo
    }

    /**
     * The copy gets a new uuid and is placed below the original. It follows the same border
     * ordering as addElement, but unlike addElement it is always recorded for undo, borders
     * included. Listeners receive the live copy, not a further deep copy.
     */
    fun copy() {
        val element = curElement ?: return

        val copyElement = element.deepCopy()
        copyElement.uuid = UUID.randomUUID().toString()
        locateByAnchor(element, copyElement)

        val list = curLabel.elementList
        var atIndex = list.size

        if (element is BorderElement) {
            // 边框添加到最后一个边框元素的下一个位置
            val firstIndex = list.indexOfFirst { it !is BorderElement }
            if (firstIndex != -1)
                atIndex = firstIndex
        }

        list.add(atIndex, copyElement)
        viewModelScope.launch {
            mAddEvent.emit(AddEventInfo(copyElement, atIndex, true))
        }
        mUndoManager.pushAdd(copyElement, atIndex)
    }

    /**
     * Stops at the first label. Switching clears the selection and tells the undo manager which
     * label is now current.
     */
    fun switchToLastLabel() {
        if (mLabelPositionFlow.value > 0) {
            mLabelPositionFlow.value--
            selectElement(null)

            mUndoManager.syncLabelPosition(mLabelPositionFlow.value)
        }
    }

    fun switchToNextLabel() {
        // The upper bound is colCount - 1, not pageCount.
        if (mLabelPositionFlow.value < mLabelGroup.colCount - 1) {
            mLabelPositionFlow.value++
            selectElement(null)

            mUndoManager.syncLabelPosition(mLabelPositionFlow.value)
        }
    }

    /**
     * Picks the processing step by app language, then draws src onto a new ARGB_8888 bitmap of the
     * same size and returns that new bitmap.
     */
    suspend fun processBitmapByLanguage(src: Bitmap): Bitmap {
        // 日文环境填充内部透明区域，其他语言镂空白色
        if (LocaleManager.getLanguage() == "ja-JP") {
            ImageProcessingManager.fillInnerTransparent(src)
        } else {
            ImageProcessingManager.hollowOutWhite(src)
        }

        val bitmap = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawBitmap(src, 0f, 0f, null)
        return bitmap
    }

    /**
     * Polls every 50 ms and returns only once isInitPageFinish is true, which never happens while
     * the group has no labels.
     */
    suspend fun waitInitPageFinish() {
        while (!isInitPageFinish) {
            delay(50L)
        }
    }

    /**
     * Places the element directly below the anchor, but keeps it inside the print area. The
     * offsets are the half margins between the label and the print area.
     */
    private fun locateByAnchor(anchor: LabelElement?, element: LabelElement) {
        val label = curLabel
        val printArea = printAreaSize
        // 避免元素写在打印区域外
        val offsetX = (label.width - printArea.width) / 2
        val offsetY = (label.height - printArea.height) / 2

        var x: Float
        var y: Float

        when {
            element is BorderElement -> {
                x = (label.width - element.width) / 2
                y = (label.height - element.height) / 2
            }

            anchor == null || anchor is BorderElement -> {
                x = (label.width - element.width) / 2
                y = offsetY
            }

            else -> {
                x = anchor.left
                y = anchor.top + anchor.height

                // Example: label 50 × 30, print area 48 × 28, so both offsets are 1. An anchor at
                // top 3 with height 10 gives y = 13. An element 20 high would end at 33, which is
                // past 29, so it is centered horizontally and moved to y = 1.
                if (x < offsetX || x + element.width > offsetX + printArea.width || y < offsetY ||
                    y + element.height > offsetY + printArea.height
                ) {
                    x = (label.width - element.width) / 2
                    y = (label.height - printArea.height) / 2
                }
            }
        }

        element.left = x
        element.top = y
    }

    // region alignment
    fun leftAlign() {
        // The target edge is areaX when set, else the print-area margin. With no printer connected
        // and no areaX, it is 0.
        curElement?.let {
            val areaX = curLabel.areaX
            var x = if (areaX != null) {
                areaX
            } else {
                (curLabelSize.first - printAreaSize.width) / 2
            }

            x = if (isShowPrintArea || areaX != null) {
                x
            } else {
                0f
            }

            // This corrects for rotation about the center. A 20 × 10 element at 90° gives a
            // difference of 10 − 20 = −10, so left becomes x − 5, which makes the visible edge
            // land on x.
            if (it.degree != 0f) {
                x += calculateRotateDiff(it) / 2
            }

            // Nothing is recorded or emitted if the element is already in place.
            if (it.left == x)
                return

            val i = curLabel.elementList.indexOf(it)
            mUndoManager.pushModify(it, i) {
                it.left = x
            }
            viewModelScope.launch {
                mModifyEvent.emit(it)
            }
        }
    }

    fun centerAlign() {
        curElement?.let {
            val label = curLabel
            val areaX = label.areaX
            val x: Float
            val y: Float

            // Centers horizontally within the area when areaX is set, otherwise within the label;
            // it always centers vertically on the label height.
            if (areaX != null) {
                x = areaX + ((label.areaWidth ?: 0f) - it.width) / 2
            } else {
                x = (label.width - it.width) / 2
            }

            y = (label.height - it.height) / 2

            if (it.left == x && it.top == y)
                return

            val i = curLabel.elementList.indexOf(it)
            mUndoManager.pushModify(
                it,
                i
            ) {
                it.left = x
                it.top = y
            }
            viewModelScope.launch {
                mModifyEvent.emit(it)
            }
        }
    }

    fun rightAlign() {
        curElement?.let {
            val label = curLabel
            val areaX = label.areaX
            val x: Float

            // x is the right margin. With areaX 5 and areaWidth 30 on a 50-wide label, x = 15, the
            // right edge is 35, and a 20-wide element gets left 15.
            if (areaX != null) {
                x = label.width - areaX - (label.areaWidth ?: 0f)
            } else {
                x = (curLabelSize.first - printAreaSize.width) / 2
            }

            // With no printer and no areaX the right edge is the label width, so a 20-wide element
            // on a 50-wide label gets left 30.
            val sourceX = label.width - (if (isShowPrintArea || areaX != null) {
                x
            } else {
                0f
            })
            var afterX = sourceX - it.width

            if (it.degree != 0f) {
                val w = calculateRotateDiff(it)
                afterX -= w / 2
            }

            if (it.left == afterX)
                return

            val i = curLabel.elementList.indexOf(it)
            mUndoManager.pushModify(
                it,
                i
            ) {
                it.left = afterX
            }
            viewModelScope.launch {
                mModifyEvent.emit(it)
            }
        }
    }

    /**
     * Rotates the rectangle about the origin and takes its axis-aligned bounds. The width change
     * does not depend on position: at 90° it equals height minus width.
     */
    private fun calculateRotateDiff(element: LabelElement): Float {
        val rect = RectF(
            element.left, element.top,
            element.left + element.width,
            element.top + element.height
        )
        Matrix().let {
            it.setRotate(element.degree)
            it.mapRect(rect)
        }
        return rect.width() - element.width
    }

    // endregion

    // region rotate
    fun rotate() {
        // Snaps the degree to the next quarter turn: 100 becomes 180 and 300 becomes 0. Anything
        // below 90 or from 360 upward, including negative values, becomes 90.
        val element = curElement ?: return
        val sourceDegree = element.degree

        mUndoManager.pushModify(
            element,
            curLabel.elementList.indexOf(element)
        ) {
            // 旋转到下一个90度的位置
            element.degree = when {
                sourceDegree >= 90f && sourceDegree < 180f -> 180f
                sourceDegree >= 180f && sourceDegree < 270f -> 270f
                sourceDegree >= 270f && sourceDegree < 360f -> 0f
                else -> 90f
            }
        }
        viewModelScope.launch {
            mModifyEvent.emit(element)
        }
    }

    // endregion

    // region dataClass
    data class UiState(
        val sizeFlow: StateFlow<Pair<Float, Float>>,
        val labelPositionFlow: StateFlow<Int>,
        val undoRedoFlow: StateFlow<Pair<Boolean, Boolean>>,
        val curElementFlow: StateFlow<LabelElement?>,
        val curTableCellPositionFlow: StateFlow<Int>
    )

    /**
     * index is where the element was inserted, and isNew tells listeners whether it is a fresh
     * addition or a restoration.
     */
    data class AddEventInfo(
        val element: LabelElement,
        val index: Int,
        val isNew: Boolean
    )

    /**
     * Read-only views of the event flows, in the same order as the private fields.
     */
    data class Event(
        val loadSavedGroupFinishEvent: SharedFlow<Unit>,
        val downloadTypefaceFinishEvent: SharedFlow<Unit>,
        val addEvent: SharedFlow<AddEventInfo>,
        val modifyEvent: SharedFlow<LabelElement>,
        val removeEvent: SharedFlow<String>,
        val clearEvent: SharedFlow<Unit>
    )
    // endregion
}
