/*
 * Supplies the label screen's ViewPager2 with two fixed menu pages. Both are built once, when the
 * adapter is created, and held in a SparseArray keyed by the page constants; the page count and
 * each position's fragment come from that array.
 */
package com.torvevel.tplprinter.ui.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torvevel.tplprinter.ui.activity.LabelActivity
import com.torvevel.tplprinter.ui.fragment.LabelMenuFragment1
import com.torvevel.tplprinter.ui.fragment.LabelMenuFragment2

//Label Operate Menu
class LabelMenuPageAdapter(labelActivity: LabelActivity) :
    FragmentStateAdapter(labelActivity) {

    companion object {
        const val PAGE_1 = 0
        const val PAGE_2 = 1
    }

    private val fragments = SparseArray<Fragment>().apply {
        put(PAGE_1, LabelMenuFragment1())
        put(PAGE_2, LabelMenuFragment2())
    }


    override fun getItemCount(): Int {
        return fragments.size()
    }

    /**
     * Returns the stored instance rather than a new one, and SparseArray gives null for any
     * position other than 0 or 1.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
