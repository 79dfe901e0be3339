/*
 * Turns the label editor's fragments into printer jobs. executePrint renders every fragment to a
 * bitmap, rotated for the current degree, tiles multi-column layouts onto one strip, fills the
 * shared PrintParam from stored settings and sends the result to PrinterManager. For
 * serial-numbered labels, serialPrint produces the extra copies itself, either as cover overlays
 * shifted by the same column pitch or as freshly rendered bitmaps, advancing the serial text
 * between copies. init must run first, and updatePrintParam should run before executePrint.
 */
package com.torvevel.tplprinter.ui.viewmodel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.core.graphics.createBitmap
import androidx.lifecycle.viewModelScope
import com.torvevel.common.ext.getMmKv
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.util.BitmapUtils
import com.torvevel.common.util.FileUtils
import com.torvevel.common.util.GsonUtils
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.bean.Algorithm
import com.torvevel.printer.bean.CoverBitmapBean
import com.torvevel.printer.bean.PrintParam
import com.torvevel.printer.constant.PaperType
import com.torvevel.printer.utils.DeviceUtil
import com.torvevel.tplprinter.app.data.bean.PrintSettingBean
import com.torvevel.tplprinter.ui.fragment.LabelEditFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

class LabelPrintViewModel : BaseViewModel() {

    //标签属性
    private lateinit var mEditVM: LabelEditViewModel

    //保存与打印保存业务
    private lateinit var mSaveVM: LabelSaveViewModel

    //打印属性
    private var printDegree = 0 //标签打印旋转角度
    /**
     * Single instance reused by every print; updatePrintParam, syncPrintSetting and executePrint
     * each overwrite parts of it, so any value not set again carries over from earlier prints.
     */
    private val printParam = PrintParam()

    /**
     * Builds one overlay list per extra copy: copies - 1 lists, or none when copies is 1 or less.
     * Each list holds every column's cover beans with x shifted to that column's dot position,
     * matching the strip generatePrintBitmap drew.
     */
    private suspend fun generateCoverBeanLists(
        fragmentList: List<LabelEditFragment>,
        copies: Int,
        offsetDot: Float
    ): List<List<CoverBitmapBean>> {
        val labelGroup = mEditVM.labelGroup
        val rotateDegree = printDegree + (if (DeviceUtil.isTP1xx()) 90f else 0f)
        // A 90 or 270 degree rotation swaps the label's axes, so the second size value becomes the
        // horizontal extent.
        val labelWidthMm =
            if (rotateDegree % 180 == 90f) mEditVM.curLabelSize.second else mEditVM.curLabelSize.first
        // Column pitch in dots. For example, 8 dots/mm, a 2 mm gap and a 40 mm label give 336, so
        // with offsetDot -20 the columns start at -20, 316 and 652.
        val itemWidthDot =
            PrinterManager.getDotPerMm() * (labelGroup.colDistance + labelWidthMm)
        val coverBeanLists = mutableListOf<MutableList<CoverBitmapBean>>()

        //多份打印：从第2份开始以叠加形式生成
        for (i in 1 until copies) {
            val coverBeans = mutableListOf<CoverBitmapBean>()

            // 一：根据类型计算生成CoverBitmap集合
            var itemOffsetDot = offsetDot

            //批量标签：同一份数据复制到每一列
            if (labelGroup.isBatch) {
                val fragment = fragmentList[0]

                //更新batch编码，生成标签对应的coverBean数据集合
                withContext(Dispatchers.Main) { fragment.updateSerialText() }
                val beanList = fragment.generateCoverBeanList(printDegree.toFloat())
                repeat(labelGroup.colCount) {
                    beanList.forEach { bean ->
                        val copyBean = bean.copy()
                        copyBean.x += itemOffsetDot.roundToInt()
                        coverBeans.add(copyBean)
                    }
                    itemOffsetDot += itemWidthDot
                }
            }
            //单个标签，顺序向右偏移itemWidth距离
            else {
                fragmentList.forEach { fragment ->
                    //更新编码，生成标签对应的coverBean数据集合
                    withContext(Dispatchers.Main) { fragment.updateSerialText() }
                    val beanList = fragment.generateCoverBeanList(printDegree.toFloat())
                    // Each fragment's own freshly generated list is shifted in place, one column
                    // per fragment.
                    beanList.forEach { bean ->
                        bean.x += itemOffsetDot.roundToInt()
                    }
                    coverBeans.addAll(beanList)
                    itemOffsetDot += itemWidthDot
                }
            }
            coverBeanLists.add(coverBeans)
        }
        return coverBeanLists
    }

    /**
     * Returns the print bitmap and its horizontal offset in dots. The offset is 0 for one column,
     * and negative when the column strip is wider than the printer and gets center-cropped.
     */
    private suspend fun generatePrintBitmap(
        fragments: List<LabelEditFragment>,
        isUpdateSerial: Boolean = false
    ): Pair<Bitmap, Float> {
        //生成bitmap, 遍历所有Fragment，使用rotateBitmap处理旋转
        val rotateDegree =
            printDegree + (if (DeviceUtil.isTP1xx()) 90f else 0f)

        val fragBitmaps = mutableListOf<Bitmap>()
        fragments.forEach { frag ->

            //是否更新编码：
            if (isUpdateSerial) {
                withContext(Dispatchers.Main) { frag.updateSerialText() }
            }

            val bitmap = frag.generatePrintBitmap()
            // Rotation is the print degree plus the extra 90 applied on TP1xx devices.
            fragBitmaps.add(BitmapUtils.rotateBitmap(bitmap, rotateDegree))
        }


        val labelGroup = mEditVM.labelGroup
        if (labelGroup.colCount == 1) {          //单个标签（默认）
            // With one column only the first fragment is printed; further fragments are ignored.
            return Pair(fragBitmaps.first(), 0f)

        } else {    //多列打印：将所有标签bitmap拼接到一个大的bitmap上面，方便打印,并处理编辑样式（批量/一一对应）

            val labelSize = mEditVM.curLabelSize
            val labelW = labelSize.first * PrinterManager.getDotPerMm()
            val labelH = labelSize.second * PrinterManager.getDotPerMm()
            var itemWidthDot: Float
            var itemHeightDot: Float
            if (rotateDegree % 180 == 90f) {
                itemWidthDot = labelH
                itemHeightDot = labelW
            } else {
                itemWidthDot = labelW
                itemHeightDot = labelH
            }

            //计算画布大小
            val rowColDistanceDot = (labelGroup.colDistance * PrinterManager.getDotPerMm())
            // Strip width is n cells plus n - 1 gaps.
            val totalWidthDot = labelGroup.colCount * (itemWidthDot) + rowColDistanceDot * (labelGroup.colCount - 1)
            val maxPrintWidthDot = DeviceUtil.getMaxPrintWidthMm() * PrinterManager.getDotPerMm()
            val offsetX: Float
            val viewWidth: Float
            if (totalWidthDot > maxPrintWidthDot) {
                viewWidth = maxPrintWidthDot
                // Half the excess is pushed off the left edge so both outer columns clip equally.
                // For example, 3 cells of 320 with 16-dot gaps give 992, and a 576-dot limit gives
                // offsetX -208.
                offsetX = (maxPrintWidthDot - totalWidthDot) / 2
            } else {
                viewWidth = totalWidthDot
                offsetX = 0f
            }

            //初始xy值：标签在单元格内居中
            val rowColBitmap = createBitmap(viewWidth.roundToInt(), itemHeightDot.roundToInt())
            rowColBitmap.eraseColor(Color.WHITE)
            val canvas = Canvas(rowColBitmap)
            val fragBitmap = fragBitmaps.first()
            // Centers the first fragment bitmap inside its cell; this start and startY are reused
            // for every column.
            var startX = (itemWidthDot - fragBitmap.width) / 2 + offsetX
            val startY = (itemHeightDot - fragBitmap.height) / 2

            //区分两种绘制：批量标签重复绘制第一张，否则依次绘制
            if (labelGroup.isBatch) {
                repeat(labelGroup.colCount) {
                    // Columns lying wholly outside the canvas are not drawn.
                    if (startX + fragBitmap.width > 0 && startX < viewWidth) {
                        canvas.drawBitmap(fragBitmap, startX, startY, null)
                    }
                    startX += (itemWidthDot + rowColDistanceDot)
                }
            } else {
                fragBitmaps.forEach {
                    if (startX + it.width > 0 && startX < viewWidth) {
                        canvas.drawBitmap(it, startX, startY, null)
                    }
                    startX += (itemWidthDot + rowColDistanceDot)
                }
            }
            return Pair(rowColBitmap, offsetX)
        }
    }

    /**
     * Prints a serial-numbered label copies times, giving each copy its own number.
     */
    private suspend fun serialPrint(fragmentList: List<LabelEditFragment>, firstBitmap: Bitmap, offsetDot: Float) {
        //默认打印份数：copies = 1,不需要底层进行重复打印
        val copies = printParam.copies
        // The requested count is read, then forced to 1 so the printer does not repeat one image.
        // It stays 1 until updatePrintParam sets it again.
        printParam.copies = 1

        //1:一次发送所有打印指令，通过修改偏移量叠加渲染，同样支持多份打印（对cover打印输入List<List<CoverBitmapBean>>参数，内层代表一份打印的每个区域内容，外层代表打印份数）
        if (DeviceUtil.canCoverPrint()) {   //使用Cover指令作为批量打印
            //外层List=打印份数-1， 内层List=需要打印的Bean
            val coverBeanLists = generateCoverBeanLists(fragmentList, copies, offsetDot)
            // firstBitmap is printed as is; each inner list overlays one further copy.
            PrinterManager.coverPrint(firstBitmap, coverBeanLists, printParam)
        }

        //2:通过修改标签内容刷新编号，分别发送打印指令
        else {
            val fragBitmaps = mutableListOf<Bitmap>(firstBitmap)
            for (i in 1 until copies) {
                // Each extra copy re-renders all fragments after advancing their serials.
                fragBitmaps.add(generatePrintBitmap(fragmentList, true).first) //更新批量编码
            }
            // After sending, every fragment's serial is advanced once more so the next print
            // starts past the last number printed.
            PrinterManager.printBitmapList(fragBitmaps, printParam)
        }

        //打印完成后，更新编号
        fragmentList.forEach { frag ->
            withContext(Dispatchers.Main) { frag.updateSerialText() }
        }
    }


    /**
     * Runs the whole job on an IO coroutine. callback(true) is delivered on the main thread both
     * after success and after a logged exception.
     */
    fun executePrint(fragments: List<LabelEditFragment>, callback: (isNeverAsk: Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                //从编辑界面提取更新信息，并初始化printparam
                var labelGroup = mEditVM.labelGroup
                val hasSerialNumber = mEditVM.hasSerial()
                if (hasSerialNumber) {
                    // Snapshot taken before this run advances any serial text; this copy is what
                    // gets saved as the recent record.
                    labelGroup = labelGroup.deepCopy()
                }

                // Stored settings are applied before rendering, so shift, gap and cut values are
                // in place when the bitmap is sent.
                syncPrintSetting(printParam)

                val fragBitmaps = generatePrintBitmap(fragments)
                val bitmap = fragBitmaps.first
                val offsetX = fragBitmaps.second
                // Bitmap dots are converted to millimetres; for example, 576 dots at 8 dots/mm
                // give 72.
                printParam.width = bitmap.width / PrinterManager.getDotPerMm()
                printParam.height = bitmap.height / PrinterManager.getDotPerMm()
                printParam.algorithm = Algorithm.Definite(190)
                if (mEditVM.hasSerial()) {
                    serialPrint(fragments, bitmap, offsetX)
                } else {
                    PrinterManager.printBitmap(bitmap, printParam)
                }
                //保存为最近打开
                mSaveVM.saveAsRecord(labelGroup)
            } catch (e: Exception) {
                // Errors are only logged; saveAsRecord is skipped, but the callback still runs.
                e.printStackTrace()
            } finally {
                withContext(Dispatchers.Main) {
                    callback(true)
                }
            }
        }
    }

    /**
     * Must be called before executePrint or savePreview, since both read the lateinit view models
     * and throw if they are unset.
     */
    fun init(
        labelEditViewModel: LabelEditViewModel,
        labelSaveViewModel: LabelSaveViewModel,
    ) {
        this.mEditVM = labelEditViewModel
        this.mSaveVM = labelSaveViewModel
    }

    /**
     * Writes previews to cache named timestamp_index. It returns one path per column for batch
     * labels, or one per bitmap otherwise.
     */
    fun savePreview(previewList: List<Bitmap>): List<String> {
        val labelGroup = mEditVM.labelGroup

        val previewPaths = mutableListOf<String>()
        //挨个保存预览图
        val timeStamp = System.currentTimeMillis()

        if (labelGroup.isBatch) {
            // Batch labels share one image, so only previewList[0] is saved and its path repeated
            // colCount times; an empty list throws here.
            val previewPath = FileUtils.saveBmpToCache(previewList[0], "${timeStamp}_0")
            repeat(labelGroup.colCount) {
                previewPaths.add(previewPath)
            }
        } else {
            previewList.forEachIndexed { index, bitmap ->
                previewPaths.add(FileUtils.saveBmpToCache(bitmap, "${timeStamp}_${index}"))
            }
        }
        return previewPaths
    }

    /**
     * printDegree is kept outside printParam because it drives both bitmap rotation and cover bean
     * generation.
     */
    fun updatePrintParam(degree: Int, density: Int, speed: Int, paperType: PaperType, copies: Int) {
        this.printDegree = degree
        printParam.density = density
        printParam.speed = speed
        printParam.paperType = paperType
        printParam.copies = copies
    }

    /**
     * 用户打印参数初始化
     */
    private fun syncPrintSetting(printParam: PrintParam) {
        // Settings are stored as JSON under print_setting_obj. When parsing yields null, the
        // previous black mark, shift and cut values stay.
        val printSettingObj = getMmKv().getString("print_setting_obj", "") as String
        val printSettingBean = GsonUtils.fromJson(printSettingObj, PrintSettingBean::class.java)
        printSettingBean?.let { bean ->
            printParam.blackMarkSize = bean.bline
            printParam.shiftX = bean.shiftX
            printParam.shiftY = bean.shiftY
            printParam.cutPaper = bean.cutPaper
        }

        val dHeight = DeviceUtil.getDefaultGapHeight()
        var gapHeight = dHeight

        PrinterManager.getPrinterModel()?.let { model ->
            if (model.isNotEmpty()) {
                val key = "gap_height_$model" // 构造 key
                // A per-model gap height overrides the device default only when a non-empty model
                // name is reported.
                gapHeight = getMmKv().getInt(key, dHeight)
            }
        }
        printParam.gapSize = gapHeight
    }
}
