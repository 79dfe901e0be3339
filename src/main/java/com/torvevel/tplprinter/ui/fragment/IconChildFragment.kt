/*
 * Shows a six-column grid of ten drawables, looked up by name from the page number in the
 * fragment's arguments, and marks a tapped icon as selected. Create it through newInstance so that
 * initView finds the page number.
 */
package com.torvevel.tplprinter.ui.fragment

import android.os.Bundle
import com.torvevel.common.view.fragment.BaseFragment
import com.torvevel.tplprinter.databinding.XpopupIconChildBinding
import com.torvevel.tplprinter.ui.adapter.IconAdapter
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.grid

class IconChildFragment : BaseFragment<BaseViewModel, XpopupIconChildBinding>() {
    companion object {
        const val FRAGMENT_ID = "fragmentId"
        fun newInstance(fragmentId: Int): IconChildFragment {
            val bundle = Bundle()
            bundle.putInt(FRAGMENT_ID, fragmentId)
            val iconChildFragment = IconChildFragment()
            iconChildFragment.arguments = bundle
            return iconChildFragment
        }
    }

    /**
     * Stays 0 when no arguments are set, which makes the lookup search for names such as
     * "icon0_1".
     */
    private var fragmentId = 0
    override fun initView(savedInstanceState: Bundle?) {
        //获取参数
        arguments?.run {
            // The arguments are kept, so a recreated view reads the same page again.
            fragmentId = getInt(FRAGMENT_ID)
        }
        val iconList = mutableListOf<Int>()
        for (i in 1..10) {
            // For page 2 the names run "icon2_1" to "icon2_10"; getIdentifier returns 0 for a
            // missing name, so a 0 is added rather than the entry being skipped.
            iconList.add(resources.getIdentifier("icon${fragmentId}_$i", "drawable", requireContext().packageName))
        }
        val adapter = IconAdapter(iconList)
        mBind.iconRecyclerView.grid(6).adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.selected = iconList[position]
            // The selection is stored as the icon's resource id, not its position; the full
            // refresh rebinds every cell, including the one that was selected before.
            adapter.notifyDataSetChanged()
        }
    }
}
