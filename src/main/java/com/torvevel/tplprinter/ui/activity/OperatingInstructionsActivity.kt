/*
 * Shows a list of operating guides grouped by title, where each group expands to reveal its guide
 * entries. On start the screen requests the guides through the view model while a loading
 * indicator is shown. The observer turns the response into group nodes, each holding child nodes
 * for its entries, and hands them to the node adapter. Tapping a group expands or collapses it,
 * and tapping an entry opens either a video player or a manual viewer. The adapter is created in
 * initView, so it must exist before the observer delivers data or the lateinit access throws.
 */
package com.torvevel.tplprinter.ui.activity

import android.os.Bundle
import com.chad.library.adapter.base.entity.node.BaseNode
import com.torvevel.common.mvvmhelper.ext.dismissLoadingExt
import com.torvevel.common.mvvmhelper.ext.divider
import com.torvevel.common.mvvmhelper.ext.getColorExt
import com.torvevel.common.mvvmhelper.ext.itemAnimator
import com.torvevel.common.mvvmhelper.ext.toast
import com.torvevel.common.mvvmhelper.ext.vertical
import com.torvevel.common.mvvmhelper.util.decoration.DividerOrientation
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.OperatingGuideBean
import com.torvevel.tplprinter.app.data.response.OperationGuideResponse
import com.torvevel.tplprinter.databinding.ActivityRecyclerViewBinding
import com.torvevel.tplprinter.ui.adapter.node.PrintTypeNode
import com.torvevel.tplprinter.ui.adapter.node.ProblemsNode
import com.torvevel.tplprinter.ui.adapter.provider.OperatingInstructionsNodeAdapter
import com.torvevel.tplprinter.ui.viewmodel.ProductManualViewModel

/**
 * 操作指南
 */
class OperatingInstructionsActivity :
    BaseActivity<ProductManualViewModel, ActivityRecyclerViewBinding>() {

    private lateinit var adapter: OperatingInstructionsNodeAdapter

    override fun initView(savedInstanceState: Bundle?) {
        initToolbar()
        getDataList()
        initRecyclerView()
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.operationGuideResponse.observe(this) {
            // A null or empty response is ignored, so whatever list is already shown stays
            // unchanged.
            if (it.isNullOrEmpty()) {
                return@observe
            } else {
                val titles = it.map { it.title }
                val bodyList = getBodyList(it)

                // Titles and body lists both come from the same response in the same order, so zip
                // pairs each title with its own entries.
                val problemsNodes = titles.zip(bodyList) { title, items ->
                    val printTypeNodes = items.filter { !it.url.isNullOrEmpty() }
                        .map { PrintTypeNode(it.url, it.name, it.fileType) }
                    ProblemsNode(printTypeNodes.toMutableList(), title)
                }

                adapter.setList(problemsNodes.toMutableList())
            }
        }
    }

    private fun initRecyclerView() {
        adapter = OperatingInstructionsNodeAdapter()
        mBind.rv.vertical().itemAnimator(null)
            .divider {
                orientation = DividerOrientation.GRID
                startVisible = false
                endVisible = true
                setDivider(1, true)
                setColor(getColorExt(R.color.grey_BB))
            }.adapter = adapter

        // The position indexes the adapter's flattened visible list, so expanding or collapsing a
        // group shifts the positions of every row below it.
        adapter.setOnItemClickListener { _, _, position ->
            when (val item = adapter.data[position] as BaseNode) {
                is ProblemsNode -> {
                    if (item.isExpanded) {
                        adapter.collapse(position)
                    } else {
                        adapter.expand(position)
                    }
                }

                is PrintTypeNode -> {
                    startToActivity(item)
                }
            }
        }
    }

    private fun getDataList() {
        showLoading(getString(R.string.text_loading), false)
        // The callback receives a success flag; loading is dismissed in both cases, and only a
        // failure shows a toast.
        mViewModel.getProductManual {
            dismissLoadingExt()
            if (!it) {
                toast(getString(R.string.text_request_fail))
            }
        }
    }

    private fun getBodyList(dataList: List<OperationGuideResponse>): List<List<OperatingGuideBean>> {
        val list: MutableList<List<OperatingGuideBean>> = mutableListOf()

        dataList.forEach {
            val subList: MutableList<OperatingGuideBean> = mutableListOf()
            // At most the first two entries of each guide are considered, and any without a URL
            // are dropped. For example, entries [no URL, A, B] yield just [A].
            it.lists.take(2).forEach {
                if (!it.url.isNullOrEmpty()) subList.add(it)
            }
            list.add(subList)
        }
        return list
    }

    private fun initToolbar() {
        mToolbar.initBack(getString(R.string.text_operating_instructions),
            onBack = {
                finish()
            }
        )
    }

    private fun startToActivity(bean: PrintTypeNode) {
        // Entries missing a URL or a name show a "stay tuned" toast instead of navigating.
        if (bean.url.isNullOrEmpty() || bean.name.isNullOrEmpty()) {
            toast(getString(R.string.text_stay_tuned))
            return
        }

        // A fileType of 5 opens the video player; any other value opens the manual viewer.
        if (bean.fileType == 5) {
            VideoPlayerActivity.startActivity(this, bean.name, bean.url)
        } else {
            ProductManualActivity.activityStart(this, bean.name, bean.url)
        }

    }
}
