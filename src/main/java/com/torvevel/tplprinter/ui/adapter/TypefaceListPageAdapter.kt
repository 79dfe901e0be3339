/*
 * Supplies a four-page ViewPager2 of TypefaceListFragment pages, one per language tag. Each page
 * is created, or recovered from the activity's FragmentManager, when the adapter is built. Every
 * page gets a choose-changed listener that clears the choice on each other page, so at most one
 * typeface stays chosen across the pager. getFragment returns the same instance the pager shows.
 */
package com.torvevel.tplprinter.ui.adapter

import android.util.SparseArray
import androidx.core.util.forEach
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torvevel.tplprinter.ui.fragment.TypefaceListFragment

class TypefaceListPageAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    private val fragments: SparseArray<TypefaceListFragment> = SparseArray()

    init {
        // The page index and language tag are paired here, but the tag reaches only newly created
        // fragments; a restored fragment keeps whatever it was built with.
        fragments.put(PAGE_CN, pageFragment(fa, PAGE_CN, "zh-CN"))
        fragments.put(PAGE_TRADITION, pageFragment(fa, PAGE_TRADITION, "zh-TW"))
        fragments.put(PAGE_ENGLISH, pageFragment(fa, PAGE_ENGLISH, "en-US"))
        fragments.put(PAGE_JP, pageFragment(fa, PAGE_JP, "ja-JP"))

        // Choosing a typeface on one page clears the choice on all other pages
        fragments.forEach { key, fragmentKey ->
            fragmentKey.setChooseChangedListener {
                // Each listener captures its own page key, loops over all pages and skips only
                // that one.
                fragments.forEach { keyTag, fragmentTag ->
                    if (keyTag != key) fragmentTag.clearChoose()
                }
            }
        }
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun getFragment(position: Int): TypefaceListFragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size()
    }

    private fun pageFragment(fa: FragmentActivity, position: Int, languageTag: String): TypefaceListFragment {
        // The pager tags its fragments "f" + item id; reuse a restored page if one exists.
        return fa.supportFragmentManager.findFragmentByTag("f$position") as? TypefaceListFragment
            ?: TypefaceListFragment.newInstance(languageTag)
    }

    companion object {
        const val PAGE_CN = 0
        const val PAGE_TRADITION = 1
        const val PAGE_ENGLISH = 2
        const val PAGE_JP = 3
    }
}
