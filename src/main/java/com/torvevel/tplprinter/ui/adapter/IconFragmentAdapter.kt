/*
 * Supplies the two icon category pages of a ViewPager2. Both IconChildFragment instances are
 * created up front and keyed by the page constants. createFragment returns the stored instance for
 * position 0 or 1, and the page count follows the array size.
 */
package com.torvevel.tplprinter.ui.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torvevel.tplprinter.ui.fragment.IconChildFragment

class IconFragmentAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    private val fragments = SparseArray<Fragment>().apply {
        put(PAGE_FACES, IconChildFragment.newInstance(PAGE_FACES))
        put(PAGE_FRUIT, IconChildFragment.newInstance(PAGE_FRUIT))
    }

    override fun createFragment(position: Int): Fragment {
        return fragments.get(position)
    }

    override fun getItemCount() = fragments.size()

    companion object {
        const val PAGE_FACES = 0       // 表情
        const val PAGE_FRUIT = 1       // 水果
    }
}
