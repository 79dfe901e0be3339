/*
 * Supplies four typeface list fragments, one per language tag, to a ViewPager2 and keeps only one
 * choice active across them. Each fragment is built once in init and kept in a SparseArray keyed
 * by page constant, so createFragment and getFragment hand back the same instance for a position.
 * When a page reports a choice, every other page is cleared and the choice is passed on to the
 * listener given to setChooseChangedListener.
 */
package com.torvevel.typeface.view

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class TypefaceListPageAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    companion object {
        /**
         * The page constants run 0 to 3 without gaps, so each one serves as both the SparseArray
         * key and the pager position.
         */
        const val PAGE_CN = 0
        const val PAGE_TRADITION = 1
        const val PAGE_ENGLISH = 2
        const val PAGE_JP = 3
    }

    private val fragments = SparseArray<TypefaceListFragment>()

    init {
        fragments.put(PAGE_CN, TypefaceListFragment.newInstance("zh-CN"))
        fragments.put(PAGE_TRADITION, TypefaceListFragment.newInstance("zh-TW"))
        fragments.put(PAGE_ENGLISH, TypefaceListFragment.newInstance("en-US"))
        fragments.put(PAGE_JP, TypefaceListFragment.newInstance("ja-JP"))
        for (i in 0 until fragments.size()) {
            // The key is captured for each fragment so its listener can skip clearing its own
            // page.
            val key = fragments.keyAt(i)
            val fragment = fragments.valueAt(i)
            // A choice on one page clears the choice on all other pages
            fragment.setChooseChangedListener {
                for (j in 0 until fragments.size()) {
                    if (fragments.keyAt(j) != key) {
                        fragments.valueAt(j).clearChoose()
                    }
                }
                // The field is read when a choice happens, so a listener set after construction
                // still receives it.
                mChooseChangedListener?.invoke(it)
            }
        }
    }

    override fun getItemCount(): Int {
        return fragments.size()
    }

    override fun createFragment(position: Int): Fragment {
        return fragments.get(position)
    }

    fun getFragment(position: Int): TypefaceListFragment {
        return fragments[position]
    }

    private var mChooseChangedListener: ((typefaceUrl: String?) -> Unit)? = null

    fun setChooseChangedListener(chooseChangedListener: (typefaceUrl: String?) -> Unit) {
        mChooseChangedListener = chooseChangedListener
    }


}
