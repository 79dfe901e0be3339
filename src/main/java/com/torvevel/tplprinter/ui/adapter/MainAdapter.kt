/*
 * Backs the main screen's ViewPager2 with a home page and a mine page. Both are created once with
 * the adapter and kept in a SparseArray indexed by PAGE_HOME and PAGE_MINE.
 */
package com.torvevel.tplprinter.ui.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torvevel.tplprinter.ui.fragment.HomeFragment
import com.torvevel.tplprinter.ui.fragment.MineFragment

class MainAdapter(fa: FragmentActivity) :
    FragmentStateAdapter(fa) {

    companion object {
        const val PAGE_HOME = 0
        const val PAGE_MINE = 1
    }

    private val fragments = SparseArray<Fragment>().apply {
        put(PAGE_HOME, HomeFragment.newInstance())
        put(PAGE_MINE, MineFragment.newInstance())
    }

    override fun getItemCount(): Int {
        return fragments.size()
    }

    /**
     * Hands back the stored instance, so the same fragment is returned whenever the pager asks for
     * a position again.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
