/*
 * Pages one BorderListFragment per border type in a ViewPager2 and keeps a single selection across
 * all pages. Each created fragment gets a shared listener that clears the selection in every other
 * BorderListFragment held by the activity's fragment manager and forwards the chosen border to
 * callback. replaceData swaps the type list and refreshes every page.
 */
package com.torvevel.tplprinter.ui.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torvevel.tplprinter.app.data.response.BorderInfo
import com.torvevel.tplprinter.app.data.response.BorderTypeInfo
import com.torvevel.tplprinter.ui.fragment.BorderListFragment

class BorderPageAdapter(
    val mActivity: FragmentActivity,
    val callback: (BorderInfo) -> Unit,
) : FragmentStateAdapter(mActivity) {

    private var mBorderTypeList: List<BorderTypeInfo>? = null

    /**
     * A null info still clears the other pages but does not reach callback.
     */
    private val mSelectChangedListener: (BorderListFragment, BorderInfo?) -> Unit = { f, info ->
        mActivity.supportFragmentManager.fragments.filterIsInstance<BorderListFragment>()
            .filter { it != f }.onEach {
                it.cancelSelect()
            }
        info?.let {
            callback(info)
        }
    }

    override fun createFragment(position: Int): Fragment =
        BorderListFragment.newInstance(mBorderTypeList!![position].id).apply {
            setSelectChangedListener(mSelectChangedListener)
        }

    override fun getItemCount(): Int =
        if (mBorderTypeList.isNullOrEmpty().not()) {
            mBorderTypeList!!.size
        } else 0

    /**
     * Item ids come from the hash of the type id, and containsItem uses the same hash, so the
     * pager can keep fragments whose type is still in the list.
     */
    override fun getItemId(position: Int): Long =
        mBorderTypeList!![position].id.hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean =
        mBorderTypeList?.any { it.id.hashCode().toLong() == itemId } == true

    fun getData(): List<BorderTypeInfo>? = mBorderTypeList

    @SuppressLint("NotifyDataSetChanged")
    fun replaceData(typeInfoList: List<BorderTypeInfo>?) {
        mBorderTypeList = typeInfoList
        notifyDataSetChanged()
    }

    fun cancelSelect() {
        mActivity.supportFragmentManager.fragments.filterIsInstance<BorderListFragment>()
            .onEach {
                it.cancelSelect()
            }
    }
}
