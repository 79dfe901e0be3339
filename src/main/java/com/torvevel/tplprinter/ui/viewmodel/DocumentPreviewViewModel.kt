/*
 * Holds the page state for a document preview screen. loadDocument renders the file's pages off
 * the main thread, scales each one, publishes them all unchecked, then emits a 1-based page range
 * starting at page 1. selectRange and toggleSelection change the isCheck flags on the published
 * beans in place, post the same list again and recompute the selected count.
 */
package com.torvevel.tplprinter.ui.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.getScreenWidth
import com.torvevel.tplprinter.app.data.bean.DocumentPreviewBean
import com.torvevel.tplprinter.app.data.bean.DocumentShowBean
import com.torvevel.tplprinter.app.util.DocumentUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DocumentPreviewViewModel : BaseViewModel() {

    companion object {
        /**
         * Limits the initial range in loadDocument and the checks added by toggleSelection;
         * selectRange does not apply it.
         */
        const val MAX_SELECT_COUNT = 50
    }

    // 页面列表（含选中状态）
    private val _updatePages = MutableLiveData<List<DocumentShowBean>>()
    val updatePages: LiveData<List<DocumentShowBean>> = _updatePages

    // 加载状态
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    // 已选数量
    private val _selectedCount = MutableLiveData<Int>()
    val selectedCount: LiveData<Int> = _selectedCount


    private val _documentPreviewBean = MutableLiveData<DocumentPreviewBean>()
    val documentPreviewBean: LiveData<DocumentPreviewBean> = _documentPreviewBean

    /**
     * Counts the checked beans, or gives 0 when no pages are loaded yet.
     */
    private fun updateSelectedCount() {
        _selectedCount.value = _updatePages.value?.count { it.isCheck } ?: 0
    }

    // 事件：选择页码范围（起始页, 结束页）
    private val _selectInternal = MutableLiveData<Pair<Int, Int>>()
    val selectInternal: LiveData<Pair<Int, Int>> = _selectInternal

    // 事件：Toast
    private val _showToastMsg = MutableLiveData<String?>()
    val showToastMsg: LiveData<String?> = _showToastMsg

    // 获取当前已选中的页码位置（0-based）
    fun getSelectedPositions(): IntArray {
        // For example, flags [true, false, true] give [0, 2]; with no pages loaded the result is
        // an empty array.
        return _updatePages.value?.withIndex()?.filter { it.value.isCheck }?.map { it.index }?.toIntArray() ?: intArrayOf()
    }

    fun loadDocument(previewBean: DocumentPreviewBean) {
        _isLoading.value = true
        _documentPreviewBean.value = previewBean
        viewModelScope.launch {
            val resultPages = withContext(Dispatchers.IO) {
                // Uses integer math: a 1080 screen gives 540, so a 1000x1400 page becomes 540x756
                // (1400*540/1000), keeping its aspect ratio.
                val pageWidth = getScreenWidth() / 2

                DocumentUtils.openFilePdfCanvasBackground(previewBean.path).map {
                    val scaled = Bitmap.createScaledBitmap(it, pageWidth, it.height * pageWidth / it.width, true)
                    DocumentShowBean(previewBean.documentType, scaled, isCheck = false)
                }
            }
            _updatePages.value = resultPages
            _isLoading.value = false

            // 上限逻辑: 从第1页开始选，最多50页
            val end = minOf(resultPages.size, MAX_SELECT_COUNT)
            // Only posts the range; no isCheck flag changes here.
            _selectInternal.value = Pair(1, end)
        }
    }

    fun selectRange(start: Int, end: Int) {
        val currentList = _updatePages.value ?: return
        currentList.forEachIndexed { index, bean ->
            bean.isCheck = index in (start - 1)..(end - 1)
        }
        // Posts the same list instance, so observers see the flags changed above.
        _updatePages.value = currentList
        _selectInternal.value = Pair(start, end)
        updateSelectedCount()
    }

    fun toggleSelection(position: Int, maxSelectTip: String) {
        val list = _updatePages.value ?: return
        // Ignores positions outside the list without any message.
        if (position < 0 || position >= list.size) return

        val bean = list[position]
        val target = !bean.isCheck
        // Counted before the change: checking is refused once 50 are checked, but unchecking is
        // always allowed.
        val checkedCount = list.count { it.isCheck }

        if (target) {
            if (checkedCount >= MAX_SELECT_COUNT) {
                _showToastMsg.value = maxSelectTip
                return
            }
            bean.isCheck = true
        } else {
            bean.isCheck = false
        }
        _updatePages.value = list
        updateSelectedCount()
    }
}
