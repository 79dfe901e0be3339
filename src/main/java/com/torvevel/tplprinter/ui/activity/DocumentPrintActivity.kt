/*
 * Shows a document's pages in a paged preview and prints them as bitmaps. Start-up reads the
 * document bean and an optional page list from the intent and fills every slot with a white
 * placeholder. It then fetches each page URI in the background, at most four at a time, with two
 * tries of eight seconds each. Loaded pages replace the placeholders and the view model is asked
 * to re-render pages around the selected one when enough are ready, the page changes, a crop
 * finishes or the print mode changes. Printing reloads each URI, rotates and scales it, and sends
 * every page once per copy while the printer stays connected.
 */
package com.torvevel.tplprinter.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.createBitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.torvevel.common.ext.coroutineSchedule
import com.torvevel.common.mvvmhelper.ext.dismissLoadingExt
import com.torvevel.common.mvvmhelper.ext.getViewModel
import com.torvevel.common.mvvmhelper.ext.setOnclickNoRepeat
import com.torvevel.common.mvvmhelper.ext.toast
import com.torvevel.common.mvvmhelper.ext.visible
import com.torvevel.common.mvvmhelper.net.LoadingDialogEntity
import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.common.util.BitmapUtils
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.bean.PrintParam
import com.torvevel.printer.constant.PaperType
import com.torvevel.printer.constant.PrintMode
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.DocumentPreviewBean
import com.torvevel.tplprinter.app.document.DocumentProcessorFactory
import com.torvevel.tplprinter.app.util.CropUtils
import com.torvevel.tplprinter.app.util.PrintUtils
import com.torvevel.tplprinter.databinding.DocumentPrintContentBinding
import com.torvevel.tplprinter.ui.adapter.DocPrintPreviewAdapter
import com.torvevel.tplprinter.ui.viewmodel.PrintPreviewViewModel
import com.yalantis.ucrop.UCrop
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class DocumentPrintActivity : BasePrintActivity() {

    companion object {
        private const val DOCUMENT_CROPPED_IMAGE_NAME = "DocumentCropImage.png"
        private const val DOCUMENT_DATA = "document_data"
        private const val DOCUMENT_POSITION = "document_position"

        /**
         * Slot i of the preview holds document page positionList[i]; the array may be omitted on
         * the receiving side only if the extra is missing.
         */
        fun activityStart(context: Context, bean: DocumentPreviewBean, positionList: IntArray) {
            val intent = Intent(context, DocumentPrintActivity::class.java)
            intent.putExtra(DOCUMENT_DATA, bean)
            intent.putExtra(DOCUMENT_POSITION, positionList)
            context.startActivity(intent)
        }
    }

    override fun getPrintDataKey(): String = "document_print_data_"

    private lateinit var mContentBinding: DocumentPrintContentBinding

    /** 预览 ViewModel */
    private lateinit var mPreviewVM: PrintPreviewViewModel

    /**
     * Replaced by the bean from the intent when one is present; otherwise this empty bean stays
     * and its document type picks the default mode.
     */
    private var docPreviewBean = DocumentPreviewBean()

    /**
     * List owned by the adapter; it becomes a separate copy of oriBitmaps when the pager is built,
     * and refreshIndex keeps the two in step.
     */
    private var listBitmap: ArrayList<Bitmap> = ArrayList()

    /**
     * One bitmap per slot, indexed like uris; holds placeholders until pages load, then whatever
     * the latest fetch or preview render produced.
     */
    private var oriBitmaps: ArrayList<Bitmap> = ArrayList()

    /**
     * Uri.EMPTY marks a slot whose page has not been fetched; the preview window and printing read
     * this list directly.
     */
    private var uris: ArrayList<Uri> = arrayListOf()

    private var currentPosition: Int = 0

    /**
     * 预览 Adapter 实例（viewpager adapter）
     */
    private var mPreviewAdapter: DocPrintPreviewAdapter? = null

    override fun createPrintContentView(parent: ViewGroup): View {
        mContentBinding = DocumentPrintContentBinding.inflate(layoutInflater, parent, false)
        return mContentBinding.root
    }

    override fun isSupportPrintMode(): Boolean = true

    /**
     * Only "pdf" defaults to Picture; every other type, unknown or empty, falls back to Mix.
     */
    override fun getDefaultPrintMode(): PrintMode {
        return when (docPreviewBean.documentType) {
            "pdf" -> PrintMode.Picture
            "word" -> PrintMode.Mix
            "excel" -> PrintMode.Mix
            else -> PrintMode.Mix
        }
    }

    override fun getToolBarTitle(): String {
        return getString(R.string.text_document_printing)
    }

    /**
     * Observers start before data loading so no preview events are missed once rendering begins.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPreviewObservers()
        initCrop()
        initData()
    }

    override fun initViewModel(savedInstanceState: Bundle?) {
        super.initViewModel(savedInstanceState)
        mPreviewVM = getViewModel(PrintPreviewViewModel::class.java)
    }

    /**
     * 切割工具
     */
    private fun initCrop() {
        // Crops the URI of the page on screen; the cropped result comes back through
        // onActivityResult.
        mToolbar.setIcon1(R.drawable.icon_crop) {
            if (currentPosition < 0 || currentPosition >= uris.size) return@setIcon1
            val uri = uris[currentPosition]
            CropUtils.startCrop(this, uri, DOCUMENT_CROPPED_IMAGE_NAME)
        }
    }

    @Suppress("DEPRECATION")
    private fun initData() {
        // From Tiramisu the typed call is used; older versions cast, so a bean of the wrong type
        // yields null and the default bean is kept.
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(DOCUMENT_DATA, DocumentPreviewBean::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>(DOCUMENT_DATA) as? DocumentPreviewBean
        }
        data?.let {
            docPreviewBean = it
        }
        val position = intent.getIntArrayExtra(DOCUMENT_POSITION)
        showLoading(LoadingDialogEntity(msg = getString(R.string.text_loading)), false)
        coroutineSchedule(lifecycleScope, {
            val documentType = docPreviewBean.documentType
            updatePrintMode()
            val processor = DocumentProcessorFactory.create(documentType)
            // When the estimate is zero the lists stay empty and expected below becomes 1.
            val total = processor.estimatePageCount(docPreviewBean, position)
            if (total > 0) {
                // Each slot gets its own mutable copy, and oriBitmaps a second copy, so the two
                // lists never share a placeholder object.
                val blank = createBitmap(32, 32).apply { eraseColor(Color.WHITE) }
                if (oriBitmaps.size != total) {
                    listBitmap = ArrayList(total)
                    oriBitmaps = ArrayList(total)
                    uris = ArrayList(total)
                }
                listBitmap.clear()
                oriBitmaps.clear()
                uris.clear()
                for (i in 0 until total) {
                    val page = blank.copy(Bitmap.Config.ARGB_8888, true)
                    listBitmap.add(page)
                    oriBitmaps.add(page.copy(Bitmap.Config.ARGB_8888, true))
                    uris.add(Uri.EMPTY)
                }
            }
            // Threshold is 30% of the expected count rounded up: 10 pages give 3, 1 page gives 1,
            // and an estimate of 0 still gives 1.
            val expected = total.coerceAtLeast(1)
            val threshold = (kotlin.math.ceil(expected * 0.30).toInt()).coerceAtLeast(1)
            val readyCount = AtomicInteger(0)
            val started = AtomicBoolean(false)
            // idx is the slot and pageIndex the document page; with positions [4, 7] slot 0 shows
            // page 4 and slot 1 page 7.
            val indices = position ?: IntArray(total) { it }
            val sem = Semaphore(4)  // 并发控制
            indices.forEachIndexed { idx, pageIndex ->
                lifecycleScope.launch(Dispatchers.IO) {
                    sem.acquire()
                    // 每页最多获取两次，每次超时 8 秒
                    var retry = 0
                    var success = false
                    // A timeout or null URI uses up one try; after two failures the slot keeps its
                    // placeholder and Uri.EMPTY.
                    while (retry < 2 && !success) {
                        retry++
                        val uri = withTimeoutOrNull(8000) {
                            processor.fetchPageUri(this@DocumentPrintActivity, docPreviewBean, pageIndex)
                        }
                        if (uri != null) {
                            val bmp = bitmapThreshold(uri)
                            // Lists are changed only on the main thread so they stay consistent
                            // with the pager and click handlers reading them.
                            withContext(Dispatchers.Main) {
                                if (idx in oriBitmaps.indices) {
                                    // URIs are recorded only once the slots exist, i.e. when both
                                    // lists have the same length.
                                    if (uris.size == oriBitmaps.size) {
                                        uris[idx] = uri
                                        val now = readyCount.incrementAndGet()
                                        val current = uris.getOrNull(currentPosition)
                                        val currentReady = current != null && current != Uri.EMPTY
                                        // The started flag makes this fire once: with 10 pages,
                                        // the third URI that arrives triggers rendering, provided
                                        // the page on screen already has its URI; otherwise a
                                        // later arrival or a page change must start it.
                                        if (now >= threshold && !started.get() && currentReady) {
                                            started.set(true)
                                            runOnUiThread {
                                                onPrintModeChange(printData.printMode ?: getDefaultPrintMode())
                                            }
                                        }
                                        if (now >= expected && !started.get() && currentReady) {
                                            started.set(true)
                                            runOnUiThread {
                                                onPrintModeChange(printData.printMode ?: getDefaultPrintMode())
                                            }
                                        }
                                    }
                                    // A URI whose bitmap fails to load still counts as a success;
                                    // the slot keeps its placeholder image but gets the URI.
                                    if (bmp != null) {
                                        oriBitmaps[idx] = bmp
                                        refreshIndex(idx)
                                        updatePageNum()
                                    }
                                }
                            }
                            success = true
                        }
                    }
                    sem.release()
                }
            }
        }, {
            initPreviewViewPager()
        })
    }

    /** 监听流式事件并刷新指定页 (独立) */
    private fun initPreviewObservers() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Rendered previews overwrite oriBitmaps, so that list holds the latest
                    // rendered image rather than the raw page.
                    mPreviewVM.previewEventFlow.collect { (index, bitmap) ->
                        if (index in oriBitmaps.indices) {
                            oriBitmaps[index] = bitmap
                            refreshIndex(index)
                            updatePageNum()
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the pager once and closes the loading dialog, whether it succeeds or throws.
     */
    private fun initPreviewViewPager() {
        try {
            val viewpager = mContentBinding.vpPreview
            dismissLoadingExt()
            mPreviewAdapter = DocPrintPreviewAdapter().apply {
                setRotation(printData.rotation)
                // The adapter gets a fresh list holding the same bitmaps as oriBitmaps, so later
                // writes go through refreshIndex rather than shared list state.
                this@DocumentPrintActivity.listBitmap = ArrayList(this@DocumentPrintActivity.oriBitmaps)
                setList(this@DocumentPrintActivity.listBitmap)
            }
            viewpager.adapter = mPreviewAdapter
            mContentBinding.pagePlaceholder.visible()
            // The total is the slot count at this moment; it is not updated afterwards.
            mContentBinding.totalPage.text = listBitmap.size.toString()
            viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    currentPosition = position
                    updatePageNum()
                    // Falls back to 600 by 800 while the pager has not been laid out yet.
                    val vw = viewpager.width.takeIf { it > 0 } ?: 600
                    val vh = viewpager.height.takeIf { it > 0 } ?: 800
                    val algorithm = PrintUtils.getAlgorithmByPrintMode(printData.printMode ?: getDefaultPrintMode())
                    mPreviewVM.startWindow(uris, algorithm, vw, vh, currentPosition, 2)
                }
            })
            // 初次刷新页码
            updatePageNum()
        } catch (e: Exception) {
            dismissLoadingExt()
            XLog.e("pdfPreview Exception >>>>>>>>>>> " + e.message)
        }
    }

    /**
     * Copies slot idx into the adapter list, appending when that list is shorter, then updates the
     * adapter if it exists yet.
     */
    private fun refreshIndex(idx: Int) {
        if (idx !in oriBitmaps.indices) return
        val bmp = oriBitmaps[idx]
        if (idx >= listBitmap.size) {
            listBitmap.add(bmp)
        } else {
            listBitmap[idx] = bmp
        }
        mPreviewAdapter?.setData(idx, bmp)
    }


    /**
     * 将指定 Uri 处理成适合打印的 Bitmap，并追加到列表。
     * 同时处理连续纸缩放与固定纸缩放。
     *
     * @param uri 图片 Uri
     * @param targetWidth 目标宽度
     * @param outList 输出集合
     */
    private fun addBitmapToList(uri: Uri, targetWidth: Int, outList: MutableList<Bitmap>) {
        // A URI that cannot be loaded is skipped, so fewer bitmaps than slots may be printed;
        // rotation is applied before scaling.
        val loaded = BitmapUtils.getMutableBitmapFromUri(this, uri) ?: return
        var b = BitmapUtils.rotateBitmap(loaded, printData.rotation)
        if (PaperType.CONTINUOUS == printData.paperType) {
            b = handleContinuousPaperScaling(b, targetWidth)
        } else {
            // For fixed paper the rotated bitmap is kept when the scaling helper returns null.
            handleFixedPaperScaling(b, targetWidth)?.let { b = it }
        }
        outList.add(b)
    }

    private fun sendPrintData(printWidth: Float, printMap: Bitmap) {
        val printParam = PrintParam()
        // Continuous paper sends no height so the length follows the image; fixed paper uses the
        // configured height.
        val printHeight: Float? = if (PaperType.CONTINUOUS == printData.paperType) {
            null
        } else {
            printHeightMm
        }
        printParam.width = printWidth
        printParam.height = printHeight
        printParam.density = printData.density
        printParam.speed = printData.speed
        printParam.paperType = printData.paperType
        printParam.algorithm = PrintUtils.getAlgorithmByPrintMode(printData.printMode ?: getDefaultPrintMode())
        // Always one copy per call, since toPrint repeats the pages itself.
        printParam.copies = 1
        PrinterManager.printBitmap(printMap, printParam)
    }

    /** 执行打印（后台协程，遵循张数与 Copies） */
    private fun toPrint() {
        showLoading(false)
        coroutineSchedule(lifecycleScope, {
            try {
                // 后台生成位图
                val widthMm = printWidthMm
                val dpmm = PrinterManager.getDotPerMm()
                // Width in printer dots, e.g. 48 mm at 8 dots per mm gives 384.
                val targetWidth = (widthMm * dpmm).toInt()

                val bitmaps = ArrayList<Bitmap>()
                for (uri in uris) {
                    addBitmapToList(uri, targetWidth, bitmaps)
                }
                val copies = printCount
                val pageCount = bitmaps.size
                // Copies are collated: 2 copies of 3 pages print 1, 2, 3, 1, 2, 3; losing the
                // connection stops all remaining pages.
                outer@ for (i in 0 until copies) {
                    for (idx in 0 until pageCount) {
                        if (!PrinterManager.isConnected()) break@outer
                        sendPrintData(widthMm, bitmaps[idx])
                    }
                }
                runOnUiThread { dismissLoading() }
            } catch (e: Exception) {
                e.printStackTrace()
                XLog.e("PicturePrintActivity down bitmap exception >>>>>>>>>>" + e.message)
                runOnUiThread { toast(e.localizedMessage ?: e.toString()) }
                // The finally block still runs after this return, so the loading dialog is closed
                // on failure too.
                return@coroutineSchedule
            } finally {
                runOnUiThread { dismissLoading() }
            }
        })
    }

    /**
     * Only loads the URI as a mutable bitmap; a null result is treated by callers as a failed
     * load.
     */
    private fun bitmapThreshold(bitmap: Uri): Bitmap? {
        return BitmapUtils.getMutableBitmapFromUri(this, bitmap)
    }

    /**
     * Stores the cropped URI at once so printing uses it, and captures the slot first so a page
     * change during loading does not redirect the result.
     */
    private fun updateBitmap(uri: Uri) {
        if (currentPosition < 0 || currentPosition >= uris.size) return
        val pos = currentPosition
        uris[pos] = uri
        lifecycleScope.launch(Dispatchers.IO) {
            val bmp = bitmapThreshold(uri) ?: return@launch
            withContext(Dispatchers.Main) {
                if (pos >= oriBitmaps.size) {
                    oriBitmaps.add(bmp.copy(Bitmap.Config.ARGB_8888, true))
                } else {
                    oriBitmaps[pos] = bmp
                }
                refreshIndex(pos)
                val vw = mContentBinding.vpPreview.width.takeIf { it > 0 } ?: 600
                val vh = mContentBinding.vpPreview.height.takeIf { it > 0 } ?: 800
                // Drops the cached render for this slot before re-rendering, so the new crop is
                // drawn instead of the old page.
                mPreviewVM.invalidateIndex(pos)
                val algorithm = PrintUtils.getAlgorithmByPrintMode(printData.printMode ?: getDefaultPrintMode())
                XLog.v("裁剪完成，清除缓存并重渲染：索引=${pos + 1} 算法:${algorithm.javaClass.simpleName}")
                // The window is centred on the page now on screen, which may differ from pos.
                mPreviewVM.startWindow(uris, algorithm, vw, vh, currentPosition, 2)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updatePageNum() {
        // Shown 1-based while currentPosition is 0-based.
        mContentBinding.selectPage.text = "${currentPosition + 1}"
    }

    override fun onBindViewClick() {
        setOnclickNoRepeat(mContentBinding.previousPage, mContentBinding.nextPage) {
            if (it == mContentBinding.previousPage) {
                if (currentPosition > 0) {
                    mContentBinding.vpPreview.setCurrentItem(currentPosition - 1, true)
                }
            } else if (it == mContentBinding.nextPage) {
                // Bounded by the slot count, so the last page cannot be passed.
                if (currentPosition < oriBitmaps.size - 1) {
                    mContentBinding.vpPreview.setCurrentItem(currentPosition + 1, true)
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful crop results that carry data are handled; cancelled crops change
        // nothing.
        if (RESULT_OK == resultCode && data != null) {
            if (UCrop.REQUEST_CROP == requestCode) {
                val resultUri = UCrop.getOutput(data)
                resultUri?.let {
                    updateBitmap(it)
                }
            }
        }
    }

    override fun executePrint() {
        toPrint()
    }

    /**
     * Only the preview turns here; printing reads the rotation from printData when it runs.
     */
    override fun onPrintDirectionChanged(degree: Float) {
        mPreviewAdapter?.setRotation(degree)
    }

    // 根据打印模式刷新预览
    override fun onPrintModeChange(printMode: PrintMode) {
        // Also called once from the fetch loop in initData when enough pages are ready.
        val vw = mContentBinding.vpPreview.width.takeIf { it > 0 } ?: 600
        val vh = mContentBinding.vpPreview.height.takeIf { it > 0 } ?: 800
        val algorithm = PrintUtils.getAlgorithmByPrintMode(printMode)
        XLog.v("打印模式切换：算法=${algorithm.javaClass.simpleName}，中心页=$currentPosition，页数=${oriBitmaps.size}")
        mPreviewVM.startWindow(uris, algorithm, vw, vh, currentPosition, 2)
    }

}
