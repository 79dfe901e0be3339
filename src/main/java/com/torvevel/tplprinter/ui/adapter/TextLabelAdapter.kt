/*
 * Supplies the four text-label editing pages (content, style, typeface, serial) to a ViewPager2.
 * It keeps the latest fragment made for each position in a SparseArray, which getFragmentList
 * hands out so callers can reach the pages.
 */
package com.torvevel.tplprinter.ui.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torvevel.tplprinter.ui.fragment.LabelTextContentFragment
import com.torvevel.tplprinter.ui.fragment.LabelTextSerialFragment
import com.torvevel.tplprinter.ui.fragment.LabelTextStyleFragment
import com.torvevel.tplprinter.ui.fragment.LabelTextTypefaceFragment

class TextLabelAdapter(
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {

    /**
     * Keyed by page index 0 to 3. The page count is read from its size, which stays 4 because
     * createFragment only writes those keys.
     */
    private val fragments: SparseArray<Fragment> = SparseArray()

    companion object {
        private const val PAGE_TEXT_CONTENT = 0
        private const val PAGE_TEXT_STYLE= 1
        private const val PAGE_TEXT_TYPEFACE= 2
        private const val PAGE_TEXT_SERIAL= 3
    }

    /**
     * All four pages are created up front, and createFragment replaces an entry with each new instance it makes.
     */
    init {
        fragments.put(PAGE_TEXT_CONTENT, LabelTextContentFragment())
        fragments.put(PAGE_TEXT_STYLE, LabelTextStyleFragment())
        fragments.put(PAGE_TEXT_TYPEFACE, LabelTextTypefaceFragment())
        fragments.put(PAGE_TEXT_SERIAL, LabelTextSerialFragment())

    }

    /**
     * FragmentStateAdapter calls this when a page needs a fragment, and any position outside 0 to
     * 3 throws IllegalArgumentException.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = when (position) {
            PAGE_TEXT_CONTENT -> LabelTextContentFragment()
            PAGE_TEXT_STYLE -> LabelTextStyleFragment()
            PAGE_TEXT_TYPEFACE -> LabelTextTypefaceFragment()
            PAGE_TEXT_SERIAL -> LabelTextSerialFragment()
            else -> throw IllegalArgumentException("Unknown page $position")
        }
        fragments.put(position, fragment)
        return fragment
    }

    /**
     * Returns the array itself, so its entries change whenever createFragment makes a new page.
     */
    fun getFragmentList(): SparseArray<Fragment> = fragments

    override fun getItemCount(): Int = fragments.size()

}
