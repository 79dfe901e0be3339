/*
 * Builds one industry template page for each string in the list, creating a new fragment for the
 * string at the requested position; the page count follows the list size.
 */
package com.torvevel.tplprinter.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torvevel.tplprinter.ui.fragment.IndustryTemplateFragment

class TabFragmentAdapter(fa: FragmentActivity, private var fragmentList: ArrayList<String>) :
    FragmentStateAdapter(fa) {

    override fun getItemCount(): Int = fragmentList.size

    override fun createFragment(position: Int): Fragment {
        return IndustryTemplateFragment.newInstance(fragmentList[position])
    }
}
