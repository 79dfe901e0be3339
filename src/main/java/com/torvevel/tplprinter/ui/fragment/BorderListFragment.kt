/*
 * Shows one border type's paged border list in a RecyclerView, fetched through
 * LabelBorderEditViewModel with an empty, loading and network-error page on top. The type id
 * travels through the fragment arguments into initViewModel, and doRequest uses it for the first
 * page. The adapter's load-more callback fetches further pages. After each result, the highlighted
 * row is re-derived from the view model's current id. Item clicks that change the selection are
 * passed to the registered listener, and a failed load-more footer is scrolled back out of view.
 */
package com.torvevel.tplprinter.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.torvevel.common.R
import com.torvevel.common.defaultpage.DefaultPageManger
import com.torvevel.common.defaultpage.DefaultType
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.getActivityViewModel
import com.torvevel.common.mvvmhelper.ext.toast
import com.torvevel.common.view.fragment.BaseFragment
import com.torvevel.tplprinter.app.data.response.BorderInfo
import com.torvevel.tplprinter.databinding.FragmentBorderListBinding
import com.torvevel.tplprinter.ui.adapter.BorderListAdapter
import com.torvevel.tplprinter.ui.viewmodel.LabelBorderEditViewModel

class BorderListFragment : BaseFragment<BaseViewModel, FragmentBorderListBinding>() {

    companion object {
        const val TYPE_ID = "TYPE_ID"

        /**
         * The id is stored in the arguments, where initViewModel reads it back with a non-null
         * assertion, so an instance built without this factory fails there.
         */
        fun newInstance(typeId: String): BorderListFragment = BorderListFragment().apply {
            val bundle = Bundle()
            bundle.putString(TYPE_ID, typeId)
            arguments = bundle
        }
    }

    private var mTypeId: String? = null
    private lateinit var mBorderEditVM: LabelBorderEditViewModel
    private lateinit var mDefaultManger: DefaultPageManger
    private lateinit var mBorderListAdapter: BorderListAdapter

    /**
     * Receives this fragment and the newly chosen item, only when a click moves the selection to
     * another row.
     */
    private var mSelectChangedListener: ((BorderListFragment, BorderInfo) -> Unit)? = null

    override fun initViewModel() {
        super.initViewModel()
        mTypeId = requireArguments().getString(TYPE_ID)!!
        mBorderEditVM = getActivityViewModel(this, LabelBorderEditViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDefaultManger = DefaultPageManger(mBind.rvBorderList)
        mDefaultManger.setNetworkErrorRetryCallback { doRequest() }
        // The lambda passed to the adapter is its load-more trigger, which starts the next page
        // request.
        mBorderListAdapter = BorderListAdapter {
            loadMoreBorder()
        }

        mBorderListAdapter.setOnItemClickListener { _, _, position ->
            if (mBorderListAdapter.selectPosition != position) {
                mBorderListAdapter.select(position)
                mSelectChangedListener?.invoke(
                    this@BorderListFragment,
                    mBorderListAdapter.getItem(position)
                )
            }
        }
        mBorderListAdapter.addLoadMoreModule(mBorderListAdapter)
        mBind.rvBorderList.adapter = mBorderListAdapter

        // Every scroll-state change re-checks for a failed load-more footer, so the footer is
        // dismissed once the list settles.
        mBind.rvBorderList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                hideLoadMoreFailIfNeed()
            }
        })
    }

    /**
     * If load-more has failed, the list is idle and the last laid-out child is the last adapter
     * item (the footer), this scrolls up by the part of the footer still on screen. For example,
     * with top 1500 and height 1600, dy is -100.
     */
    private fun hideLoadMoreFailIfNeed() {
        val isLoadMoreFail = mBorderListAdapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail
        val isScrollToBottom = mBind.rvBorderList.scrollState == RecyclerView.SCROLL_STATE_IDLE
        if (isLoadMoreFail && isScrollToBottom) {
            val lastChild = mBind.rvBorderList.run { getChildAt(this.childCount - 1) }
            val lastChildPosition = mBind.rvBorderList.getChildAdapterPosition(lastChild)
            val isLastChild = lastChildPosition == mBorderListAdapter.itemCount - 1
            if (isLastChild) {
                val dy = lastChild.top - mBind.rvBorderList.height
                mBind.rvBorderList.smoothScrollBy(0, dy)
            }
        }
    }

    override fun doRequest() {
        super.doRequest()
        // Without a type id, no request is made and no default page is shown.
        if (mTypeId == null) return
        mDefaultManger.show(DefaultType.Loading)
        // Passing false requests the first page. A null list in the callback means the request
        // failed.
        mBorderEditVM.queryBorderList(mTypeId!!, false) { list, loadMoreEnable ->
            if (list == null) {
                mDefaultManger.show(DefaultType.NetworkError)
            } else {
                // 列表不为空, 说明展示了实际内容
                if (list.isNotEmpty()) {
                    mDefaultManger.hide()
                } else {
                    mDefaultManger.show(DefaultType.DataEmpty)
                }
                // Returns -1 when the current id is not in the list, and that -1 is passed on to
                // select.
                val idx = list.indexOfFirst { info ->
                    info.id == mBorderEditVM.getCurrentId()
                }
                mBorderListAdapter.select(idx)

                mBorderListAdapter.onLoadMoreFinish(list, loadMoreEnable)
                if (loadMoreEnable) mBorderListAdapter.notFullPage()
            }
        }
    }

    private fun loadMoreBorder() {
        mBorderEditVM.queryBorderList(mTypeId!!, true) { resultList, loadMoreEnable ->
            mBorderListAdapter.onLoadMoreFinish(resultList, loadMoreEnable)
            // Searches all loaded data, not just the new page, so the highlight still follows the
            // current id across pages.
            val idx = mBorderListAdapter.data.indexOfFirst {
                it.id == mBorderEditVM.getCurrentId()
            }
            mBorderListAdapter.select(idx)
            // The toast appears only while the fragment is visible. The footer is then scrolled
            // away as it is after scrolling.
            if (resultList == null && isVisible) {
                toast(getString(R.string.text_Networkerror1))
                hideLoadMoreFailIfNeed()
            }
        }
    }

    /**
     * Clears the adapter's selection without calling the selection listener.
     */
    fun cancelSelect() {
        mBorderListAdapter.cancelSelect()
    }

    fun setSelectChangedListener(selectChangedListener: ((BorderListFragment, BorderInfo) -> Unit)) {
        this.mSelectChangedListener = selectChangedListener
    }
}
