/*
 * Backs the border picker. It fetches border categories and paged border lists from
 * BorderRepository, and caches each category's items, last loaded page number and exhausted state
 * by typeId, so reopening a category answers from memory and loading more asks for the next page.
 * A selection goes through setCurrentId. updateUrl then loads the image off the main thread and
 * resizes the current BorderElement to fit the print area while keeping its centre. saveAddBorder
 * hands that element to mLabelEditVM.saveAddElement only once an id has been selected.
 */
package com.torvevel.tplprinter.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.torvevel.common.mvvmhelper.base.getAppContext
import com.torvevel.common.mvvmhelper.ext.getScreenHeight
import com.torvevel.common.util.GlideUtils
import com.torvevel.tplprinter.app.data.repository.BorderRepository
import com.torvevel.tplprinter.app.data.response.BorderInfo
import com.torvevel.tplprinter.app.data.response.BorderInfoList
import com.torvevel.tplprinter.app.data.response.BorderTypeInfo
import ja.burhanrashid52.photoeditor.model.BorderElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * 边框元素编辑
 */
class LabelBorderEditViewModel : BaseElementEditViewModel() {
    /**
     * 当前选中边框id
     */
    private var mCurrentId: String? = null

    /**
     * 边框类型数据
     */
    private var mTypeList: List<BorderTypeInfo>? = null

    /**
     * 边框列表缓存
     * key = typeId
     */
    private val mBorderListMap = mutableMapOf<String, MutableList<BorderInfo>>()

    /**
     * 缓存加载的页码
     */
    private val mPageNumMap = mutableMapOf<String, Int>()

    /**
     * 已全部加载完成的typeId
     */
    private val mNoMoreSet = mutableSetOf<String>()

    public fun getCurrentId(): String? = mCurrentId

    /**
     * The callback gets only the newly fetched page, not the whole cache, plus whether the type is
     * exhausted. A call that is not loading more, with a cached list present, returns that list at
     * once without a request.
     */
    fun queryBorderList(
        typeId: String,
        isGetMore: Boolean,
        callback: (List<BorderInfo>, Boolean) -> Unit
    ) {
        val borderList = mBorderListMap[typeId]
        if (!isGetMore && borderList != null) {
            callback.invoke(borderList, mNoMoreSet.contains(typeId))
            return
        }
        // Page numbers start at 1. Loading more requests the stored page plus one, e.g. stored 2
        // gives page 3. With no stored page it requests page 1 again.
        var pageNum = 1
        if (isGetMore) {
            mPageNumMap[typeId]?.let {
                pageNum += it
            }
        }

        viewModelScope.launch {
            val page: BorderInfoList? =
                BorderRepository.borderList(
                    typeId = typeId,
                    pageNum = pageNum,
                    pageSize = PAGE_SIZE,
                )
            // A null response or null entries become an empty list rather than a failure.
            val list = page?.list?.filterNotNull()?.toMutableList() ?: mutableListOf()

            val dataList = mBorderListMap[typeId]
            // Items are appended only when a cached list exists. Otherwise the fetched page
            // becomes the cache, which covers the first load and a load-more before anything was
            // cached.
            if (isGetMore && dataList != null) {
                //追加数据
                dataList.addAll(list)
            } else {
                //首次请求/刷新请求
                mBorderListMap[typeId] = list
            }

            // The page number advances only when items came back, so an empty page is requested
            // again next time.
            if (list.isNotEmpty()) {
                mPageNumMap[typeId] = pageNum
            }
            // A missing response counts as no more data. The type stays in mNoMoreSet, and later
            // cached calls report it as finished.
            val hasMore = page?.hasMore ?: false
            if (!hasMore) {
                mNoMoreSet.add(typeId)
            }
            callback.invoke(list, !hasMore)
        }
    }

    fun queryBorderTypeList(callback: (List<BorderTypeInfo>?) -> Unit) {
        // An empty or failed result is not treated as cached, so the next call fetches again.
        if (mTypeList.isNullOrEmpty()) {
            viewModelScope.launch {
                mTypeList = BorderRepository.borderTypeList()?.filterNotNull()
                callback.invoke(mTypeList)
            }
        } else {
            callback.invoke(mTypeList)
        }
    }

    /**
     * Does nothing when no border is selected or when the current element is not a BorderElement.
     */
    fun saveAddBorder() {
        mCurrentId?.also {
            (mLabelEditVM.curElement as? BorderElement)?.also {
                mLabelEditVM.saveAddElement(it) //在添加进入栈
            }
        }
    }

    /**
     * 首次点击默认选中时,返回true,其他情况返回false
     */
    fun setCurrentId(borderId: String?): Boolean {
        var ret = false
        // Returns true only on the change from null to non-null, e.g. null then "a" gives true,
        // while "a" then "b" gives false. Passing null resets it, so the next selection counts as
        // the first again.
        if (mCurrentId == null && borderId != null) {
            ret = true
        }
        mCurrentId = borderId
        return ret
    }

    /**
     * 更新元素的url和bitmap
     */
    fun updateUrl(borderUrl: String): Job = viewModelScope.launch(Dispatchers.IO) {
        // The bitmap is loaded on the IO dispatcher, with its width and height limited to the screen height.
        val bitmap =
            GlideUtils.getUrlToBitmap(getAppContext(), borderUrl, maxSize = getScreenHeight())
        bitmap?.let { mLabelEditVM.processBitmapByLanguage(it) }

        (mLabelEditVM.curElement as? BorderElement)?.also { element ->
            if (element.urlOrPath != borderUrl) {
                // Only a changed URL leads to modifyElement, so reselecting the same border leaves
                // the element untouched. All changes are made inside the modifyElement block.
                mLabelEditVM.modifyElement(element, false) {
                    element.urlOrPath = borderUrl
                    element.bitmap = bitmap
                    element.bitmap?.also { bmp ->
                        val printAreaSize = mLabelEditVM.printAreaSize
                        var areaWidth: Float = printAreaSize.width
                        var areaHeight: Float = printAreaSize.height
                        val (lWidth: Float, lHeight: Float) = mLabelEditVM.curLabelSize
                        if (areaWidth == lWidth && areaHeight == lHeight) {
                            //打印区域与标签大小相同时, 各缩小2
                            areaWidth -= 2
                            areaHeight -= 2
                        }

                        // The smaller ratio fits both sides and keeps the bitmap's aspect ratio,
                        // e.g. a 40x30 area and a 200x100 bitmap give min(0.2, 0.3) = 0.2, so the
                        // element becomes 40x20.
                        val scale: Float = min(
                            areaWidth / bmp.width.toFloat(),
                            areaHeight / bmp.height.toFloat()
                        )
                        val width = bmp.width * scale
                        val height = bmp.height * scale
                        // Shifting left and top by half the size change keeps the element centred
                        // where it was.
                        element.left += (element.width - width) / 2
                        element.top += (element.height - height) / 2
                        element.width = width
                        element.height = height
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Number of borders requested per page.
         */
        private const val PAGE_SIZE = 18
    }
}
