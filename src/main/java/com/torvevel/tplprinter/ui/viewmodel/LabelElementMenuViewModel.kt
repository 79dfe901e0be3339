/*
 * Builds new label elements (barcode, date and time, graph, image, line, material icon, QR code,
 * table, text), sizes each from the current label size and passes it to
 * LabelEditViewModel.addElement. It also loads material icon types and icon lists from
 * MaterialRepository into LiveData. init must run before any add call, because getDefaultSize and
 * addElement both read the lateinit mLabelEditVM, and an unset lateinit throws. Text and date
 * elements get their height by measuring a TplLabelTextView. Images on Android 10 and later fall
 * back to a MediaStore lookup when a DCIM path cannot be loaded directly.
 */
package com.torvevel.tplprinter.ui.viewmodel

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.zxing.BarcodeFormat
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.util.BitmapUtils
import com.torvevel.common.util.GlideUtils
import com.torvevel.tplprinter.app.data.repository.MaterialRepository
import com.torvevel.tplprinter.app.data.response.MaterialInfo
import com.torvevel.tplprinter.app.data.response.MaterialTypeInfo
import com.torvevel.tplprinter.app.util.LabelBarcodeUtil
import ja.burhanrashid52.photoeditor.model.BarcodeElement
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
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 标签对象 菜单
 */
class LabelElementMenuViewModel : BaseViewModel() {

    /**
     * 编辑ViewModel
     */
    private lateinit var mLabelEditVM: LabelEditViewModel

    /**
     * Mutable backing holders; the UI sees them only through the read-only getters below, and only
     * the query methods write to them.
     */
    private val mTypeListLD = MutableLiveData<List<MaterialTypeInfo>>()
    private val mIconListLD = MutableLiveData<List<MaterialInfo>>()

    val iconListLD: LiveData<List<MaterialInfo>>
        get() = mIconListLD
    // 图标类型列表
    val typeListLD: LiveData<List<MaterialTypeInfo>>
        get() = mTypeListLD

    companion object {
        /**
         * 默认控件尺寸相对于标签尺寸的宽度比例
         */
        const val DEFAULT_ELEMENT_SIZE_RATIO = 0.6666667f
    }

    /**
     * 默认控件尺寸
     */
    private fun getDefaultSize(): Pair<Float, Float> {
        // Both sides scale by the same ratio, so a 60×40 label gives a default box of about
        // 40×26.67.
        val (labelWidth, labelHeight) = mLabelEditVM.curLabelSize
        return Pair(
            labelWidth * LabelElementMenuViewModel.DEFAULT_ELEMENT_SIZE_RATIO,
            labelHeight * LabelElementMenuViewModel.DEFAULT_ELEMENT_SIZE_RATIO
        )
    }

    /**
     * 添加条形码
     */
    fun addBarcode(
        format: BarcodeFormat? = null,
        content: String? = null,
    ) = viewModelScope.launch {
        // Declared var because the barcode branch may shrink or grow the width to fit the height
        // rules.
        var (defaultWidth, defaultHeight) = getDefaultSize()

        val createElement = BarcodeElement().apply {
            // The format is set only when it appears in the supported barcode list; otherwise the
            // element keeps its own default format.
            if (LabelBarcodeUtil.getBarcodeFormatList().contains(format)) {
                this.format = format!!.name
            }

            // Null or empty content leaves the element's default content in place.
            if (!content.isNullOrEmpty()) {
                this.content = content
            }

            // 条码高度为宽度的 0.225 倍，高度不能大于默认高度
            var barcodeHeight = defaultWidth * 0.225f
            // If the label is short, the height is capped and the width is derived back from it;
            // for example, a 60×10 label gives a default of 40×6.67, and 40 × 0.225 = 9 exceeds
            // 6.67, so the width becomes 6.67 / 0.225 ≈ 29.6 and the height 6.67.
            if (barcodeHeight > defaultHeight) {
                defaultWidth = defaultHeight / 0.225f
                barcodeHeight = defaultHeight
            }
            // 最小宽度 8
            val minWidth = 8f
            // The minimum width is applied after the height cap, so on a very small label the
            // barcode can end up larger than the default box; a label 9 wide gives a default width
            // of 6, which becomes 8 × 1.8.
            if (defaultWidth < minWidth) {
                barcodeHeight = minWidth * 0.225f
                defaultWidth = minWidth
            }
            this.width = defaultWidth
            this.height = barcodeHeight
        }

        mLabelEditVM.addElement(createElement)
    }

    /**
     * 添加日期时间
     */
    fun addDateTime(
        context: Context,
    ) = viewModelScope.launch {
        // Only the width comes from the default size; the height is measured from the rendered
        // text below.
        val (defaultWidth, _) = getDefaultSize()

        val createElement = TimeElement().apply {
            this.width = defaultWidth
        }

        // 显示日期时间的控件
        val labelTextView = TplLabelTextView(context)
        // 时间控件显示信息
        labelTextView.applyTimeElement(createElement, 1000f)
        // 日期时间控件宽度msp
        val goalWidth = (defaultWidth * 1000f).roundToInt()

        // The view is measured at 1000 times the element size, so fractional label units become
        // whole pixels; a width of 40 becomes exactly 40000 px, and the height is left free to
        // wrap the content.
        labelTextView.measure(
            View.MeasureSpec.makeMeasureSpec(goalWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.UNSPECIFIED,
        )
        // Dividing by the same factor of 1000 turns the measured pixel height back into label
        // units.
        createElement.height = labelTextView.measuredHeight / 1000f
        mLabelEditVM.addElement(createElement)
    }

    /**
     * 添加图形
     */
    fun addGraph() = viewModelScope.launch {
        val (defaultWidth, defaultHeight) = getDefaultSize()

        val createElement = GraphElement().apply {
            // Uses the shorter default side, so the graph is always square and fits inside the
            // default box.
            val size = min(defaultWidth, defaultHeight)
            this.width = size
            this.height = size
        }

        mLabelEditVM.addElement(createElement)
    }

    /**
     * 加载图片，优先按路径加载，加载不到再从系统相册加载。
     * Android 10+ 的分区存储下，DCIM/ 图片需通过 MediaStore 查询。
     */
    private fun loadBitmapWithScopedStorageFallback(
        context: Context,
        urlOrPath: String,
    ): Pair<Bitmap?, String> {
        // The first attempt loads the string as given, as a URL or a file path.
        val bitmap = GlideUtils.getUrlToBitmap(context, urlOrPath)
        if (bitmap != null) {
            return Pair(bitmap, urlOrPath)
        }
        // Before Android 10 there is no MediaStore fallback, so a failed load returns a null
        // bitmap with the original key.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return Pair(null, urlOrPath)
        }
        // The second value of the pair is the key the element stores; once the path resolves to a
        // MediaStore entry, it becomes the content URI string even if decoding then fails.
        val uri = resolveImageUriFromDcimPath(context, urlOrPath) ?: return Pair(null, urlOrPath)
        val bmp = BitmapUtils.getMutableBitmapFromUriOptimized(context, uri, 200, 200)
            ?: return Pair(null, uri.toString())
        return Pair(bmp, uri.toString())
    }

    /**
     * Maps an absolute DCIM file path to a MediaStore image URI; for example,
     * "/storage/emulated/0/DCIM/Camera/a.jpg" yields the display name "a.jpg" and the relative
     * path "DCIM/Camera/". Only the first "/DCIM/" in the path counts.
     */
    private fun resolveImageUriFromDcimPath(context: Context, absPath: String): Uri? {
        val marker = "/DCIM/"
        val idx = absPath.indexOf(marker)
        if (idx < 0) return null
        val afterDcim = absPath.substring(idx + marker.length)
        val displayName = afterDcim.substringAfterLast('/')
        // A path ending in a slash has no file name, so there is nothing to query.
        if (displayName.isEmpty()) return null
        val relSub = afterDcim.substringBeforeLast(displayName).trim('/')
        // MediaStore RELATIVE_PATH values end with a slash, so both forms are built with a
        // trailing "/".
        val relativePath = if (relSub.isEmpty()) "DCIM/" else "DCIM/$relSub/"
        val projection = arrayOf(MediaStore.Images.Media._ID)
        val selection =
            "${MediaStore.Images.Media.RELATIVE_PATH}=? AND ${MediaStore.Images.Media.DISPLAY_NAME}=?"
        val selectionArgs = arrayOf(relativePath, displayName)
        // Only the first matching row is used; a null cursor or no match returns null, and use
        // closes the cursor on every path.
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            null,
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
            }
        }
        return null
    }

    /**
     * 添加图片
     */
    fun addImage(
        context: Context,
        path: String,
    ) = viewModelScope.launch(Dispatchers.IO) {
        // Runs on the IO dispatcher because loading the bitmap blocks, so addElement is called
        // from that background thread.
        val (defaultWidth, defaultHeight) = getDefaultSize()
        val (bitmap, resolvedKey) = loadBitmapWithScopedStorageFallback(context, path)

        val createImgElement = ImageElement().apply {
            this.urlOrPath = resolvedKey
            if (bitmap != null) {
                // 按比例缩放，适配默认尺寸
                val scale = min((defaultWidth / bitmap.width), (defaultHeight / bitmap.height))
                this.width = bitmap.width * scale
                this.height = bitmap.height * scale
            } else {
                // 图片宽高未确定，先全部填充
                this.width = defaultWidth
                this.height = defaultHeight
            }
            // The bitmap may be null here; the element then keeps only its key and the default
            // box.
            this.bitmap = bitmap
        }

        mLabelEditVM.addElement(createImgElement)
    }

    /**
     * 添加直线
     */
    fun addLine() = viewModelScope.launch {
        val (defaultWidth, defaultHeight) = getDefaultSize()

        val createElement = LineElement().apply {
            // A line takes the whole default box rather than a square.
            this.width = defaultWidth
            this.height = defaultHeight
        }

        mLabelEditVM.addElement(createElement)
    }

    /**
     * 添加素材（图标）
     */
    fun addMaterial(
        context: Context,
        url: String,
    ) = viewModelScope.launch(Dispatchers.IO) {
        val (defaultWidth, defaultHeight) = getDefaultSize()

        val createImgElement = MaterialElement().apply {
            this.urlOrPath = url
            // Unlike addImage, there is no MediaStore fallback here, and the URL is stored
            // unchanged.
            val bitmap = GlideUtils.getUrlToBitmap(context, url)
            if (bitmap != null) {
                // 按比例缩放，适配默认尺寸
                val scale = min((defaultWidth / bitmap.width), (defaultHeight / bitmap.height))
                this.width = bitmap.width * scale
                this.height = bitmap.height * scale
            } else {
                // 图片宽高未确定，先全部填充
                this.width = defaultWidth
                this.height = defaultHeight
            }
            this.bitmap = bitmap
        }

        mLabelEditVM.addElement(createImgElement)
    }

    /**
     * 添加二维码
     */
    fun addQrcode(
        format: BarcodeFormat? = null,
        content: String? = null,
    ) = viewModelScope.launch {
        val (defaultWidth, defaultHeight) = getDefaultSize()

        val createElement = QrCodeElement().apply {
            // Follows the same rule as addBarcode, checked against the QR code format list.
            if (LabelBarcodeUtil.getQrCodeFormatList().contains(format)) {
                this.format = format!!.name
            }
            if (!content.isNullOrEmpty()) {
                this.content = content
            }
            val size = min(defaultWidth, defaultHeight)
            this.width = size
            this.height = size
        }
        mLabelEditVM.addElement(createElement)
    }

    /**
     * 添加表格
     */
    fun addTable() {
        // Unlike the other add methods, this one is not launched in a coroutine and runs directly
        // on the caller's thread.
        val (defaultWidth, defaultHeight) = getDefaultSize()

        val createElement = TableElement().apply {
            // Allows 10 units of width per column and 5 of height per row plus one lineWidth, then
            // clamps each side to the default box; for example, 3 columns, 2 rows and a lineWidth
            // of 0.5 give 30.5×10.5 before clamping.
            this.width = 10f * colCount + lineWidth
            this.height = 5f * rowCount + lineWidth
            this.width = min(this.width, defaultWidth)
            this.height = min(this.height, defaultHeight)
        }

        mLabelEditVM.addElement(createElement)
    }

    /**
     * 添加文本
     */
    fun addText(
        context: Context,
    ) = viewModelScope.launch {
        val (defaultWidth, _) = getDefaultSize()

        val createElement = TextElement().apply {
            this.width = defaultWidth
        }

        val labelTextView = TplLabelTextView(context)
        labelTextView.applyTextElement(createElement, 1000f)

        // 文本控件宽度 msp
        val targetWidth = (createElement.width * 1000f).roundToInt()
        // Uses the same 1000-times measurement as addDateTime, so the height wraps the element's
        // default text at the chosen width.
        labelTextView.measure(
            View.MeasureSpec.makeMeasureSpec(targetWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.UNSPECIFIED,
        )
        createElement.height = labelTextView.measuredHeight / 1000f
        mLabelEditVM.addElement(createElement)
    }

    /**
     * Must be called before any add method; it binds the edit view model that receives the created
     * elements.
     */
    fun init(
        editViewModel: LabelEditViewModel,
    ) {
        this.mLabelEditVM = editViewModel
    }

    fun queryIconList(typeId: String) {
        viewModelScope.launch {
            // Null entries are dropped; a null result sets the LiveData to null rather than an
            // empty list.
            val iconList = MaterialRepository.materialList(typeId)
            mIconListLD.value = iconList?.filterNotNull()?.toMutableList()
        }
    }

    fun queryIconTypeList(
        errorCallback: ((Throwable) -> Unit)? = null,
    ) {
        viewModelScope.launch {
            // The repository returns the list and the error as a pair.
            val (typeList, error) = MaterialRepository.materialTypeList()
            // Errors are only forwarded to the callback when one is given; they leave the list as
            // it was.
            if (error != null) {
                errorCallback?.invoke(error)
            } else {
                // On success the whole list is replaced; a null list is published as null.
                mTypeListLD.value = typeList?.filterNotNull()?.toMutableList()
            }
        }
    }
}
