/*
 * Shows a list of common problems, each of which can expand to reveal its solution. getEntity
 * pairs two string arrays by index into ProblemsNode parents, each holding one SolveNode child.
 * The adapter gets that list once in initView. Tapping a problem row toggles it open or closed,
 * and tapping a solution row does nothing.
 */
package com.torvevel.tplprinter.ui.activity

import android.os.Bundle
import android.text.BidiFormatter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.divider
import com.torvevel.common.mvvmhelper.ext.getColorExt
import com.torvevel.common.mvvmhelper.ext.itemAnimator
import com.torvevel.common.mvvmhelper.ext.vertical
import com.torvevel.common.mvvmhelper.util.decoration.DividerOrientation
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.databinding.ActivityRecyclerViewBinding
import com.torvevel.tplprinter.ui.adapter.node.ProblemsNode
import com.torvevel.tplprinter.ui.adapter.node.SolveNode
import com.torvevel.tplprinter.ui.adapter.provider.ProblemsNodeAdapter

class CommonProblemsActivity : BaseActivity<BaseViewModel, ActivityRecyclerViewBinding>() {

    private val mDeviceListAdapter by lazy { ProblemsNodeAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        // unicodeWrap isolates the title's text direction, so it displays correctly inside a
        // layout with the opposite direction.
        mToolbar.initBack(
            BidiFormatter.getInstance()
                .unicodeWrap(getString(R.string.text_common_problems_solutions))
        )
        {
            finish()
        }

        mBind.rv.itemAnimator(null)
            .vertical()
            .divider {
                orientation = DividerOrientation.GRID
                startVisible = false
                endVisible = true
                setDivider(1, true)
                color = getColorExt(R.color.grey_BB)
            }
            .adapter = mDeviceListAdapter
        mDeviceListAdapter.setList(getEntity())
        mDeviceListAdapter.setOnItemClickListener { _, _, position ->
            run {
                // Only ProblemsNode rows toggle; a tap on a SolveNode row fails the safe cast and
                // exits the block.
                val entity = mDeviceListAdapter.data[position] as? ProblemsNode ?: return@run
                if (entity.isExpanded) {
                    mDeviceListAdapter.collapse(position)
                } else {
                    mDeviceListAdapter.expand(position)
                }
            }
        }
    }

    /**
     * The two arrays are matched by index: contents needs at least as many entries as title, or
     * contents[i] throws ArrayIndexOutOfBoundsException, and any extra contents are ignored.
     * Example: 3 titles and 3 solutions give 3 problem nodes, each holding one solution node.
     */
    private fun getEntity(): List<BaseNode> {
        val title = resources.getStringArray(R.array.text_common_problems)
        val contents = resources.getStringArray(R.array.text_common_problems_solution)


        val entity = ArrayList<BaseNode>(title.size)
        repeat(title.size) { i ->
            val c = arrayListOf<BaseNode>()
            c.add(
                SolveNode(
                    contents[i]
                )
            )
            entity.add(ProblemsNode(c, title[i]))
        }
        return entity
    }


}
