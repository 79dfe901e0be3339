/*
 * Renders print previews by decoding page images from URIs, scaling them to a target size and
 * turning them into binary bitmaps with the chosen Algorithm, all on Dispatchers.Default. start
 * renders every page in order, publishing the growing list through previewFlow and a percentage
 * through progressFlow. startWindow renders only pages around a center index, emitting each
 * (index, bitmap) pair through previewEventFlow and keeping results in an LRU cache keyed by page
 * index. Both share one job, so starting either cancels the render in progress. reprioritizeWindow
 * reuses the arguments saved by startWindow and does nothing before the first startWindow call.
 */
package com.torvevel.tplprinter.ui.viewmodel

import android.graphics.Bitmap
import android.net.Uri
import android.util.LruCache

import androidx.lifecycle.viewModelScope

import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.base.appContext
import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.common.util.BitmapUtils
import com.torvevel.printer.bean.Algorithm
import com.torvevel.printer.utils.PrintBitmapUtils

import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class PrintPreviewViewModel : BaseViewModel() {
    /**
     * The one in-flight render; start, startWindow and cancel each replace or stop it.
     */
    private var job: Job? = null

    /**
     * The last startWindow arguments; an empty lastUris means no window render has been set up.
     */
    private var lastUris: List<Uri> = emptyList()
    private var lastAlgorithm: Algorithm = Algorithm.Adaptive()
    private var lastTargetW: Int = 0
    private var lastTargetH: Int = 0
    private var lastRadius: Int = 2

    private val _previewFlow = MutableStateFlow<List<Bitmap>>(emptyList())
    val previewFlow: StateFlow<List<Bitmap>> = _previewFlow

    private val _progressFlow = MutableStateFlow(0)
    val progressFlow: StateFlow<Int> = _progressFlow

    /**
     * With no replay, collectors only see pages emitted after they subscribe; the 64-slot buffer
     * lets emitters run ahead of slow collectors.
     */
    private val _previewEventFlow = MutableSharedFlow<Pair<Int, Bitmap>>(
        replay = 0,
        extraBufferCapacity = 64
    )
    val previewEventFlow: SharedFlow<Pair<Int, Bitmap>> = _previewEventFlow

    // Entries are sized in kilobytes.
    private val cache = object : LruCache<Int, Bitmap>(4 * 1024) {
        // Integer division means a 4,000,000-byte bitmap counts as 3906 of the 4096 units, so
        // about one such page fits.
        override fun sizeOf(key: Int, value: Bitmap): Int = value.byteCount / 1024
    }

    // Center index first, then alternating after/before it out to the radius, skipping out-of-range indices.
    internal fun buildWindowOrder(size: Int, centerIndex: Int, radius: Int): List<Int> {
        // With size 5 and radius 2, center 2 gives [2, 3, 1, 4, 0] and center 0 gives [0, 1, 2];
        // radius 0 yields only the center.
        val order = ArrayList<Int>(radius * 2 + 1)

        fun add(index: Int) {
            if (index in 0 until size) order.add(index)
        }

        add(centerIndex)

        for (delta in 1..radius) {
            add(centerIndex + delta)
            add(centerIndex - delta)
        }

        return order
    }

    fun cancel() {
        job?.cancel()
    }

    /**
     * Forces the next window render to regenerate this page rather than re-emit the cached bitmap;
     * any exception from removal is swallowed.
     */
    fun invalidateIndex(index: Int) {
        try {
            cache.remove(index)
            XLog.v("清除缓存 页索引:$index")
        } catch (_: Exception) {
        }
    }

    /**
     * Algorithm and size are unchanged here, so the cache survives and already rendered neighbours
     * are re-emitted from it.
     */
    fun reprioritizeWindow(centerIndex: Int) {
        if (lastUris.isEmpty()) return
        XLog.v("重排窗口中心页:$centerIndex")
        startWindow(
            uris = lastUris,
            algorithm = lastAlgorithm,
            targetW = lastTargetW,
            targetH = lastTargetH,
            centerIndex = centerIndex,
            radius = lastRadius
        )
    }

    fun start(uris: List<Uri>, algorithm: Algorithm, targetW: Int, targetH: Int, maxBytes: Int = 10 * 1024 * 1024) {
        job?.cancel()
        // Reset before launching so observers do not keep the previous run's value.
        _progressFlow.value = 0
        job = viewModelScope.launch(Dispatchers.Default) {
            try {
                XLog.v("开始渲染 页数:${uris.size} 宽:$targetW 高:$targetH 算法:${algorithm::class.java.simpleName}")
                val list = ArrayList<Bitmap>(uris.size)
                val size = uris.size
                var totalBytes = 0
                for (index in 0 until size) {
                    // Cancellation is only noticed between pages; a page already being decoded
                    // still finishes.
                    if (!isActive) break
                    val uri = uris[index]
                    // A page that fails both decodes is skipped, so later pages shift to lower
                    // positions in previewFlow.
                    val bmp = BitmapUtils.getMutableBitmapFromUriOptimized(appContext, uri, targetW, targetH)
                        ?: BitmapUtils.getMutableBitmapFromUri(appContext, uri)
                        ?: continue
                    XLog.v("生成预览 页索引:$index")
                    val base = BitmapUtils.fitCenter(bmp, targetW, targetH) ?: bmp
                    val finalBmp = PrintBitmapUtils.generateBinaryBitmap(base, algorithm, false) ?: bmp
                    list.add(finalBmp)
                    totalBytes += finalBmp.byteCount
                    // With 3 pages this yields 33, 66, then 100.
                    val progress = ((index + 1) * 100) / size
                    _progressFlow.value = progress
                    // Publishes a copy so collectors never hold the list this loop keeps mutating.
                    _previewFlow.value = ArrayList(list)
                    cache.put(index, finalBmp)
                    XLog.v("发送预览 页索引:$index 字节:${finalBmp.byteCount} 累计:$totalBytes")
                    // The budget is checked after adding, so the page that crosses it is still
                    // published.
                    if (totalBytes > maxBytes) break
                }
                if (totalBytes > maxBytes) {
                    XLog.w("达到内存预算 累计字节:$totalBytes")
                }
                // Reached whenever the loop ends, including an early stop from the budget or
                // cancellation.
                _progressFlow.value = 100
            } catch (e: Exception) {
                e.printStackTrace()
                XLog.e("预览渲染异常: ${e.message}")
                _progressFlow.value = 0
            }
        }
    }

    fun startWindow(
        uris: List<Uri>,
        algorithm: Algorithm,
        targetW: Int,
        targetH: Int,
        centerIndex: Int,
        radius: Int = 2,
        maxBytes: Int = 10 * 1024 * 1024
    ) {
        job?.cancel()
        // Algorithms are compared by class only, so a same-class algorithm with other settings
        // keeps old cached bitmaps; the first call with a nonzero size always evicts, since the
        // saved sizes start at 0.
        if (lastAlgorithm::class.java != algorithm::class.java || lastTargetW != targetW || lastTargetH != targetH) {
            cache.evictAll()
        }
        // Saved before launching so reprioritizeWindow works even if this render is cancelled.
        lastUris = uris
        lastAlgorithm = algorithm
        lastTargetW = targetW
        lastTargetH = targetH
        lastRadius = radius
        job = viewModelScope.launch(Dispatchers.Default) {
            try {
                val total = uris.size
                val order = buildWindowOrder(total, centerIndex, radius)
                XLog.v("开始窗口渲染 页数:$total 中心页:$centerIndex 半径:$radius 宽:$targetW 高:$targetH 算法:${algorithm::class.java.simpleName}")
                var totalBytes = 0
                for (index in order) {
                    if (!isActive) break
                    val uri = uris.getOrNull(index)
                    if (uri == null || uri == Uri.EMPTY) continue
                    val cached = cache.get(index)
                    if (cached != null) {
                        XLog.v("缓存命中 页索引:$index")
                        // Cache hits are re-emitted and do not count toward the byte budget.
                        _previewEventFlow.emit(index to cached)
                        continue
                    }
                    val bmp = BitmapUtils.getMutableBitmapFromUriOptimized(appContext, uri, targetW, targetH)
                        ?: BitmapUtils.getMutableBitmapFromUri(appContext, uri)
                        ?: continue
                    XLog.v("生成预览 页索引:$index")
                    // For a 2000x1000 page and a 1000x1000 target, scaleX is 0.5 and scaleY is
                    // 1.0, so scale 0.5 gives 1000x500 and keeps the aspect ratio.
                    val scaleX = targetW.toFloat() / bmp.width
                    val scaleY = targetH.toFloat() / bmp.height
                    val scale = min(scaleX, scaleY)
                    val base = BitmapUtils.scaleBitmap(bmp, scale) ?: bmp
                    val finalBmp = PrintBitmapUtils.generateBinaryBitmap(base, algorithm, false) ?: bmp
                    cache.put(index, finalBmp)
                    _previewEventFlow.emit(index to finalBmp)
                    totalBytes += finalBmp.byteCount
                    XLog.v("发送预览 页索引:$index 字节:${finalBmp.byteCount} 累计:$totalBytes")
                    // Only freshly rendered pages add to totalBytes.
                    if (totalBytes > maxBytes) break
                }
                if (totalBytes > maxBytes) {
                    XLog.w("达到内存预算 累计字节:$totalBytes")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                XLog.e("窗口渲染异常: ${e.message}")
            }
        }
    }
}
