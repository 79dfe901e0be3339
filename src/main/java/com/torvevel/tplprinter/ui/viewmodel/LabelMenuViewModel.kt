/*
 * Builds new label elements for the label editor and hands each one to the shared
 * LabelEditViewModel through addElement. Every add method launches in viewModelScope and returns
 * without adding while the edit model is still loading a saved group. Sizes come from the current
 * label size, scaled down to two thirds and floored at getMinSize. Border, image and material
 * elements load their bitmap on Dispatchers.IO and fit it inside a box while keeping the bitmap's
 * aspect ratio. Text and date-time elements get their height by measuring a TplLabelTextView. init
 * must run before any add method.
 */
package com.torvevel.tplprinter.ui.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.viewModelScope
import com.google.zxing.BarcodeFormat
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.screenHeight
import com.torvevel.common.mvvmhelper.ext.screenWidth
import com.torvevel.common.util.GlideUtils
import com.torvevel.tplprinter.app.util.LabelBarcodeUtil
import ja.burhanrashid52.photoeditor.model.BarcodeElement
import ja.burhanrashid52.photoeditor.model.BorderElement
import ja.burhanrashid52.photoeditor.model.GraphElement
import ja.burhanrashid52.photoeditor.model.ImageElement
import ja.burhanrashid52.photoeditor.model.LineElement
import ja.burhanrashid52.photoeditor.model.MaterialElement
import ja.burhanrashid52.photoeditor.model.QrCodeElement
import ja.burhanrashid52.photoeditor.model.TableElement
import ja.burhanrashid52.photoeditor.model.TextElement
import ja.burhanrashid52.photoeditor.model.TimeElement
import ja.burhanrashid52.photoeditor.view.TplLabelTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 标签编辑菜单ViewModel
 */
class LabelMenuViewModel : BaseViewModel() {

    /**
     * With a 60×40 label, the default element box is 40×26.67, in the same unit as curLabelSize.
     */
    companion object{
        /**
         * 默认元素宽高占标签宽高的比例
         */
        const val DEFAULT_ELEMENT_SIZE_RATIO = 2f / 3f
    }

    /**
     * Assigned only by init; any add coroutine that runs before init throws
     * UninitializedPropertyAccessException when it reads this.
     */
    private lateinit var mLabelEditVM: LabelEditViewModel

    /**
     * 按照图片比例计算控件显示尺寸
     */
    private fun calculateSizeByBitmap(defaultW: Float, defaultH: Float, bitmap: Bitmap?) : Pair<Float, Float> {
        var scale: Float
        var width: Float = defaultW
        var height: Float = defaultH
        if(bitmap != null){
            val scaleW=defaultW/bitmap.width
            val scaleH=defaultH/bitmap.height
            // The smaller of the two scales makes the bitmap fit inside the default box with its
            // aspect ratio kept. Example: a 40×26.67 box and a 200×100 bitmap give scaleW 0.2 and
            // scaleH 0.267, so scale 0.2 and a result of 40×20. A null bitmap returns the defaults
            // unchanged.
            scale=if(scaleW<scaleH) scaleW else scaleH
            width=bitmap.width*scale
            height=bitmap.height*scale
            val minSize = getMinSize()
            // 如果缩放后的尺寸小于最小尺寸，则按最小宽高缩放
            if(width < minSize || height < minSize){
                // The larger scale lifts the shorter side up to minSize, so the result can grow
                // beyond the default box. Example: a 1000×10 bitmap first scales to 40×0.4, which
                // is below 1. Then scale = max(0.001, 0.1) = 0.1, and the result is 100×1.
                scale = Math.max(minSize / bitmap.width, minSize / bitmap.height)
                width=bitmap.width*scale
                height=bitmap.height*scale
            }
        }
        return Pair(width, height)
    }

    /**
     * 计算元素默认大小（宽、高）
     * - 返回值在0和标签宽、高之间
     * - 默认宽高是标签宽高的66.7%
     */
    private fun getDefaultSize(): Pair<Float, Float>{
        val labelSize = mLabelEditVM.curLabelSize
        return Pair(labelSize.first * DEFAULT_ELEMENT_SIZE_RATIO, labelSize.second * DEFAULT_ELEMENT_SIZE_RATIO)
    }

    /**
     * 获取最小元素尺寸（宽、高）
     */
    private fun getMinSize(): Float{
        // Fixed at 1 in label units. Every add method floors its widths and heights with this
        // value.
        return 1f
    }

    /// <summary>
    /// 添加条形码元素到当前标签预览
    /// </summary>
    fun addBarcode(format: BarcodeFormat? = null, content: String? = null) = viewModelScope.launch {
        // Drops the request while a saved group is loading. The same guard opens every add method.
        if(mLabelEditVM.isLoadingSavedGroup)
            return@launch

        val (defaultW, defaultH) = getDefaultSize()
        val minSize = getMinSize()
        var width = max(minSize, defaultW)
        var height = max(minSize, defaultH)
        val element = BarcodeElement()
        // 传参时判断是否在支持的类型列表中
        if(format != null && LabelBarcodeUtil.getBarcodeFormatList().contains(format)){
            element.format = format.name
        }
        if(content != null && content.isNotEmpty()){
            element.content = content
        }
        // The two branches below always leave height equal to exactly 22.5% of width. Example: a
        // default of 40×26.67 gives 40×0.225 = 9, which is not above 26.67, so height becomes 9. A
        // default of 66.67×6.67 gives 15, which is above 6.67, so width shrinks to 6.67 / 0.225 ≈
        // 29.6.
        val maxExtRatio = 22.5f / 100f
        // 高度不能超过宽度的 22.5%
        if (width * maxExtRatio > height) {
            width = height / maxExtRatio
        } else {
            height = width * maxExtRatio
        }
        element.width = width
        element.height = height
        mLabelEditVM.addElement(element)
    }

    fun addBorder(context: Context, borderUrl: String)  = viewModelScope.launch(Dispatchers.IO) {
        if(mLabelEditVM.isLoadingSavedGroup)
            return@launch

        // A border is sized from the print area, not from the two-thirds default.
        val printAreaSize = mLabelEditVM.printAreaSize
        var width = printAreaSize.width
        var height = printAreaSize.height
        val (labelW, labelH) = mLabelEditVM.curLabelSize
        // This compares floats exactly, so it only fires when the print area matches the label
        // size. In that case 2 is taken off each side.
        if(width == labelW && height == labelH){
            // 当前打印区域和标签宽高相同时，宽高各减去2
            width -= 2
            height -= 2
        }
        // screenHeight is passed as the size limit for loading the bitmap. The call returns null
        // when loading fails.
        var mBitmap: Bitmap? = GlideUtils.getUrlToBitmap(context, borderUrl, screenHeight)
        mBitmap?.also {
            // Only a loaded bitmap is passed through processBitmapByLanguage, and the result
            // replaces the original.
            mBitmap = mLabelEditVM.processBitmapByLanguage(it)
        }
        val element = BorderElement().apply {
            this.urlOrPath = borderUrl
            this.bitmap = mBitmap
            // The bitmap is fitted into the print area. If the bitmap is null, the element takes
            // the full print-area size.
            val (w, h) = calculateSizeByBitmap(width, height, mBitmap)
            this.width = w
            this.height = h
        }
        mLabelEditVM.addElement(element)
    }

    fun addDateTime(context: Context)  = viewModelScope.launch {
        if(mLabelEditVM.isLoadingSavedGroup)
            return@launch

        val minSize = getMinSize()
        // Only the width is used, since height is derived from measuring the text.
        val (width) = getDefaultSize()
        val finalWidth = max(minSize, width)
        val element = TimeElement().apply {
            this.width = finalWidth
        }
        val textView = TplLabelTextView(context)
        // Falls back to 1000 px per unit when the edit model has no scale yet.
        val curPxPerMm = mLabelEditVM.curPxPerMm ?: 1000f
        textView.applyTimeElement(element, curPxPerMm)
        // The unclamped default width is converted to pixels for an exact-width measure, with
        // height left unspecified. Example: width 40 at 8 px per unit gives 320 px. A measured
        // height of 48 px then becomes 48 / 8 = 6 units, floored at 1.
        val widthDp = (width * curPxPerMm).roundToInt()
        textView.measure(View.MeasureSpec.makeMeasureSpec(widthDp, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        element.height = max(minSize, textView.measuredHeight / curPxPerMm)
        mLabelEditVM.addElement(element)
    }

    fun addGraph() = viewModelScope.launch {
        if(mLabelEditVM.isLoadingSavedGroup)
            return@launch

        val (defaultW, defaultH) = getDefaultSize()
        // Graph elements are square, using the shorter default side. For a 60×40 label that is
        // 26.67.
        val size = max(getMinSize(), min(defaultW, defaultH))
        val element = GraphElement().apply {
            this.width = size
            this.height = size
        }
        mLabelEditVM.addElement(element)
    }

    fun addImage(context: Context, path: String)  = viewModelScope.launch(Dispatchers.IO) {
        if(mLabelEditVM.isLoadingSavedGroup)
            return@launch

        // 加载图片，限制最大加载面积为屏幕宽度的平方
        val area = screenWidth * screenWidth
        val mBitmap: Bitmap? = GlideUtils.getToBitmapLimitArea(context, path, area)
        val element = ImageElement().apply {
            this.urlOrPath = path
            this.bitmap = mBitmap
            val (defaultW, defaultH) = getDefaultSize()
            val (w, h) = calculateSizeByBitmap(defaultW, defaultH, mBitmap)
            this.width = w
            this.height = h
        }
        mLabelEditVM.addElement(element)
    }

    fun addLine()  = viewModelScope.launch {
        if(mLabelEditVM.isLoadingSavedGroup)
            return@launch

        val (defaultW, defaultH) = getDefaultSize()
        val minSize = getMinSize()
        val width = max(minSize, defaultW)
        // Line elements take the full two-thirds default box in both directions.
        val height = max(minSize, defaultH)
        val element = LineElement().apply {
            this.width = width
            this.height = height
        }
        mLabelEditVM.addElement(element)
    }

    fun addMaterial(context: Context, url: String) = viewModelScope.launch(Dispatchers.IO) {
        if(mLabelEditVM.isLoadingSavedGroup)
            return@launch

        // 加载图片，限制最大加载面积为屏幕宽度的平方
        val area = screenWidth * screenWidth
        // Loads the bitmap like addImage, but also passes it through processBitmapByLanguage, as
        // addBorder does.
        var mBitmap: Bitmap? = GlideUtils.getToBitmapLimitArea(context, url, area)
        mBitmap?.also {
            mBitmap = mLabelEditVM.processBitmapByLanguage(it)
        }
        val element = MaterialElement().apply {
            this.urlOrPath = url
            this.bitmap = mBitmap
            val (defaultW, defaultH) = getDefaultSize()
            val (w, h) = calculateSizeByBitmap(defaultW, defaultH, mBitmap)
            this.width = w
            this.height = h
        }
        mLabelEditVM.addElement(element)
    }

    /// <summary>
    /// 添加二维码元素
    /// </summary>
    fun addQrcode(format: BarcodeFormat? = null, content: String? = null) : Job {
        return viewModelScope.launch {
            if(mLabelEditVM.isLoadingSavedGroup)
                return@launch

            val (defaultW, defaultH) = getDefaultSize()
            // QR codes are square, and only formats in the QR code list are accepted.
            val size = max(getMinSize(), min(defaultW, defaultH))
            val element = QrCodeElement()
            // 传参时判断是否在支持的类型列表中
            if(format != null && LabelBarcodeUtil.getQrCodeFormatList().contains(format)){
                element.format = format.name
            }
            if(content != null && content.isNotEmpty()){
                element.content = content
            }
            element.width = size
            element.height = size
            mLabelEditVM.addElement(element)
        }
    }

    /**
     * 添加表格元素
     */
    fun addTable()  = viewModelScope.launch {
        if(mLabelEditVM.isLoadingSavedGroup)
            return@launch

        val (defaultW, defaultH) = getDefaultSize()
        val minSize = getMinSize()
        val element = TableElement()
        // 默认宽高：线宽 + 列数 * 10 / 行数 * 5
        element.width =
            element.lineWidth + element.colCount * 10f
        element.height =
            element.lineWidth + element.rowCount * 5f
        val width = min(element.width, defaultW)
        val height = min(element.height, defaultH)
        element.width = max(minSize, width)
        element.height = max(minSize, height)
        mLabelEditVM.addElement(element)
    }

    fun addText(context: Context) = viewModelScope.launch {
        if(mLabelEditVM.isLoadingSavedGroup)
            return@launch

        val minSize = getMinSize()
        val (width) = getDefaultSize()
        val finalWidth = max(minSize, width)
        val element = TextElement().apply {
            this.width = finalWidth
        }
        val textView = TplLabelTextView(context)
        val curPxPerMm = mLabelEditVM.curPxPerMm ?: 1000f
        textView.applyTextElement(element, curPxPerMm)
        // Unlike addDateTime, this measures at the clamped element width, so a default width below
        // 1 is measured as 1.
        val widthDp = (element.width * curPxPerMm).roundToInt()
        textView.measure(View.MeasureSpec.makeMeasureSpec(widthDp, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        element.height = max(minSize, textView.measuredHeight / curPxPerMm)
        mLabelEditVM.addElement(element)
    }

    /**
     * Must be called with the editor's view model before any add method runs.
     */
    fun init(editViewModel: LabelEditViewModel) {
        mLabelEditVM = editViewModel
    }

}
