/*
 * Supplies a two-page ViewPager2 with fragments that are built once, when the adapter is
 * constructed, and kept in a SparseArray keyed by page index. The pager asks for each page by
 * position, and the page count is the array's size.
 */
package com.torvevel.tplprinter.ui.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torvevel.tplprinter.ui.fragment.LabelElementMenuFragment1
import com.torvevel.tplprinter.ui.fragment.LabelElementMenuFragment2

class LabelElementMenuPageAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val fragments: SparseArray<Fragment> = SparseArray()

    init {
        fragments.put(PAGE_1, LabelElementMenuFragment1())
        fragments.put(PAGE_2, LabelElementMenuFragment2())
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size()
    }

    companion object {
        const val PAGE_1 = 0
        const val PAGE_2 = 1
    }
}
