/*
 * Provides three table-editing pages (content, style and text) to a ViewPager2, creating a new
 * fragment each time the pager asks for one.
 */
package com.torvevel.tplprinter.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torvevel.tplprinter.ui.fragment.LabelTableContentFragment
import com.torvevel.tplprinter.ui.fragment.LabelTableStyleFragment
import com.torvevel.tplprinter.ui.fragment.LabelTableTextFragment

class LabelTableEditAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 or 1 falls through to the text page, so the count of 3 must
        // stay in step with these branches.
        return when (position) {
            0 -> LabelTableContentFragment()
            1 -> LabelTableStyleFragment()
            else -> LabelTableTextFragment()
        }
    }
}
