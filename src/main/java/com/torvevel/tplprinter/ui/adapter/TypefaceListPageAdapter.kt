package com.torvevel.tplprinter.ui.adapter

import android.util.SparseArray
import androidx.core.util.forEach
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torvevel.tplprinter.ui.fragment.TypefaceListFragment

class TypefaceListPageAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    /**
     * One list per language tag, keyed by page position.
     */
    private val fragments: SparseArray<TypefaceListFragment> = SparseArray()

    init {
        // The order of these puts decides which language each PAGE_ constant shows.
        val f0 = TypefaceListFragment.newInstance("zh-CN")
        fragments.put(PAGE_CN, f0)
        fragments.put(PAGE_TRADITION, TypefaceListFragment.newInstance("zh-TW"))
        fragments.put(PAGE_ENGLISH, TypefaceListFragment.newInstance("en-US"))
        fragments.put(PAGE_JP, TypefaceListFragment.newInstance("ja-JP"))

        // Choosing a typeface on one page clears the choice on all other pages
        fragments.forEach { key, fragmentKey ->
            fragmentKey.setChooseChangedListener {
                fragments.forEach { keyTag, fragmentTag ->
                    if (keyTag != key) fragmentTag.clearChoose()
                }
            }
        }
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Returns the same instance that createFragment gives the pager, so callers reach the page
     * that is on screen.
     */
    fun getFragment(position: Int): TypefaceListFragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size()
    }

    companion object {
        const val PAGE_CN = 0
        const val PAGE_TRADITION = 1
        const val PAGE_ENGLISH = 2
        const val PAGE_JP = 3
    }
}
