/*
 * Supplies ViewPager2 with label editing pages, one LabelEditFragment per page index, all sharing
 * one LabelEditorManager. The fragments are built ahead of time in init and kept in fragmentList,
 * so createFragment returns a stored instance instead of creating one. setPageCount grows or
 * shrinks that list to the new count; new pages take the current list size as their index, so
 * indices stay contiguous from 0.
 */
package com.torvevel.tplprinter.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torvevel.tplprinter.label.LabelEditorManager
import com.torvevel.tplprinter.ui.fragment.LabelEditFragment

class LabelEditPageAdapter(
    private val activity: FragmentActivity,
    private val editorManager: LabelEditorManager,
    private var pageCount: Int
) :
    FragmentStateAdapter(activity) {
    private val fragmentList: MutableList<LabelEditFragment> = ArrayList<LabelEditFragment>(pageCount)

    init {
        for (i in 0 until pageCount) {
            fragmentList.add(LabelEditFragment.getInstance(activity.supportFragmentManager, i, editorManager))
        }
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    fun getFragments(): List<LabelEditFragment> {
        return fragmentList
    }

    override fun getItemCount(): Int {
        return pageCount
    }

    fun setPageCount(pageCount: Int) {
        this.pageCount = pageCount
        while (fragmentList.size < pageCount) {
            fragmentList.add(
                LabelEditFragment.getInstance(
                    activity.supportFragmentManager,
                    fragmentList.size,
                    editorManager
                )
            )
        }
        // Shrinking removes pages from the end, so lower indices are kept.
        while (fragmentList.size > pageCount) {
            fragmentList.removeAt(fragmentList.size - 1)
        }
    }
}
