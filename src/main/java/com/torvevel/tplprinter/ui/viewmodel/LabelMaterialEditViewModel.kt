/*
 * Caches material type lists and per-type material lists fetched from MaterialRepository, and
 * hands them to callers through callbacks. A cached value is passed back at once, inside the
 * calling method. Otherwise the fetch runs in a viewModelScope coroutine, the result is stored,
 * and the callback is invoked later.
 */
package com.torvevel.tplprinter.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.torvevel.tplprinter.app.data.repository.MaterialRepository
import com.torvevel.tplprinter.app.data.response.MaterialInfo
import com.torvevel.tplprinter.app.data.response.MaterialTypeInfo
import kotlinx.coroutines.launch

class LabelMaterialEditViewModel : BaseElementEditViewModel() {
    private var mTypeList: List<MaterialTypeInfo>? = null
    /**
     * Keyed by type id in insertion order. Any entry, even an empty list, stops that id from being
     * fetched again.
     */
    internal val mMaterialListMap = LinkedHashMap<String, List<MaterialInfo>>()

    fun queryIconList(typeId: String, callback: (List<MaterialInfo>) -> Unit) {
        mMaterialListMap[typeId]?.run {
            callback(this)
            return
        }
        viewModelScope.launch {
            val list = MaterialRepository.materialList(typeId)
            // A null repository result is stored as an empty list, so that type id is answered
            // from the cache from then on.
            mMaterialListMap[typeId] = (list?.filterNotNull()?.toMutableList()?:ArrayList<MaterialInfo>())
            callback(mMaterialListMap[typeId]?: emptyList())
        }
    }

    fun queryIconTypeList(successCallback: (List<MaterialTypeInfo>) -> Unit, errorCallback: (Throwable) -> Unit) {
        // An empty cached type list counts as missing, so it is fetched again.
        mTypeList?.takeIf { it.isNotEmpty() }?.run {
            successCallback(this)
            return
        }
        viewModelScope.launch {
            val (list, error) = MaterialRepository.materialTypeList()
            // If the list is null, this relies on the repository returning a non-null error.
            list?.run {
                mTypeList = filterNotNull()
                successCallback(mTypeList!!)
            }?: errorCallback(error!!)
        }
    }

    val typeList: List<MaterialTypeInfo>?
            get() = mTypeList
}
