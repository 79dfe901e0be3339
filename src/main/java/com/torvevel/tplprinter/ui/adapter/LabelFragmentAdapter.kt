/*
 * Hosts a single LabelOrdinaryFragment page, built at construction from a canvas size that may be
 * null. updateSize passes a new width and height to that stored instance rather than creating a
 * new one. createFragment hands back the same instance kept under PAGE_HOME.
 */
package com.torvevel.tplprinter.ui.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torvevel.tplprinter.ui.fragment.LabelOrdinaryFragment

class LabelFragmentAdapter(
    fragmentActivity: FragmentActivity,
    canvasWidth: Int?,
    canvasHeight: Int?
) : FragmentStateAdapter(fragmentActivity) {

    fun updateSize(canvasWidth: Int, canvasHeight: Int) {
        (fragments[PAGE_HOME] as LabelOrdinaryFragment).updateSize(
            canvasWidth,
            canvasHeight
        )
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount() = fragments.size()

    private val fragments = SparseArray<Fragment>().apply {
        put(PAGE_HOME, LabelOrdinaryFragment.newInstance(canvasWidth, canvasHeight))
    }

    companion object {
        const val PAGE_HOME = 0     // 首页
    }
}
