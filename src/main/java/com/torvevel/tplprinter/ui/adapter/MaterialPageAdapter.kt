/*
 * Creates one material list page per material type and passes the selection callback to each page.
 * Replacing the data bumps a version that is stamped into every item id, so the pager treats pages
 * from an earlier list as gone.
 */
package com.torvevel.tplprinter.ui.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torvevel.tplprinter.app.data.response.MaterialTypeInfo
import com.torvevel.tplprinter.ui.fragment.MaterialListFragment

class MaterialPageAdapter(
    val activity: FragmentActivity,
    val callback: (materialPath: String) -> Unit
) : FragmentStateAdapter(activity) {

    private var materialTypeList: List<MaterialTypeInfo>? = null
    private var dataVersion = 0L
    override fun createFragment(position: Int): Fragment {
        // The list must have been supplied through replaceData; until then getItemCount is 0.
        return MaterialListFragment.newInstance(materialTypeList!![position]).apply {
            selectCallback = callback
        }

    }

    override fun getItemCount(): Int = materialTypeList?.size ?: 0

    /**
     * The version sits in the upper 32 bits and the position in the lower ones: version 2 and
     * position 3 give 2·2^32 + 3.
     */
    override fun getItemId(position: Int): Long = (dataVersion shl 32) + position

    /**
     * Ids from an older version, or positions at or beyond the current count, are reported absent,
     * so the pager discards their fragments.
     */
    override fun containsItem(itemId: Long): Boolean =
        (itemId ushr 32) == dataVersion && (itemId and 0xFFFFFFFFL) < itemCount

    @SuppressLint("NotifyDataSetChanged")
    fun replaceData(typeInfoList: List<MaterialTypeInfo>?) {
        this.materialTypeList = typeInfoList
        dataVersion++
        notifyDataSetChanged()
    }
}
