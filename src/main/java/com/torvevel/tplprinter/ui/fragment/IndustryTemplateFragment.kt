/*
 * Shows one industry's label templates as a paged list, with a popup that narrows the list to a
 * sub-category. The industry id comes from the fragment arguments. Requests go out through
 * TemplateViewModel, which also holds the chosen sub-category for each industry id. Two LiveData
 * observers feed results back: categoryList supplies the group used by the popup, and
 * templatePagerData delivers each page. The page counter is shared by load-more, category changes
 * and failure handling, and the observer relies on the adapter and default page already being
 * built in initView.
 */
package com.torvevel.tplprinter.ui.fragment

import android.os.Bundle
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.torvevel.common.defaultpage.DefaultPageManger
import com.torvevel.common.defaultpage.DefaultType
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.getActivityViewModel
import com.torvevel.common.mvvmhelper.ext.getColorExt
import com.torvevel.common.mvvmhelper.ext.itemAnimator
import com.torvevel.common.mvvmhelper.ext.setTextViewDrawableTint
import com.torvevel.common.mvvmhelper.ext.toast
import com.torvevel.common.view.fragment.BaseFragment
import com.torvevel.network.util.NetworkUtil
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.response.CategoryGroupResponse
import com.torvevel.tplprinter.app.data.response.IndustryTemplate
import com.torvevel.tplprinter.databinding.FragmentIndustryTemplateBinding
import com.torvevel.tplprinter.ui.activity.LabelActivity
import com.torvevel.tplprinter.ui.adapter.TemplateAdapter
import com.torvevel.tplprinter.ui.popup.IndustryCategoryPopup
import com.torvevel.tplprinter.ui.viewmodel.TemplateViewModel

class IndustryTemplateFragment : BaseFragment<BaseViewModel, FragmentIndustryTemplateBinding>() {

    companion object {

        const val INDUSTRY_ID = "industry_id"

        /**
         * Stores the id under INDUSTRY_ID so that bundleData can read it back.
         */
        fun newInstance(industryId: String): IndustryTemplateFragment {
            val industryTemplateFragment = IndustryTemplateFragment()
            val bundle = Bundle().apply {
                putString(INDUSTRY_ID, industryId)
            }
            industryTemplateFragment.arguments = bundle
            return industryTemplateFragment
        }
    }

    private lateinit var templateViewModel: TemplateViewModel
    private var categoryPopupView: BasePopupView? = null
    private lateinit var templateAdapter: TemplateAdapter
    private var templateList: ArrayList<IndustryTemplate> = arrayListOf()
    /**
     * Set by the categoryList observer to the group whose uniqueId matches industryId;
     * showCategoryPopup does nothing while it is null.
     */
    private var currentCategoryGroupResponse: CategoryGroupResponse? = null
    private lateinit var defaultManger: DefaultPageManger

    /**
     * Becomes null if the arguments lack INDUSTRY_ID; every industryId?.let block then skips, so
     * no request is made and the filter label is left unchanged.
     */
    private var industryId: String? = ""
    /**
     * One-based page of the current request: load-more raises it, a category choice resets it to
     * 1, and a failed later page lowers it again.
     */
    private var page = 1

    override fun initView(savedInstanceState: Bundle?) {
        bundleData()
        initRecyclerView()
        initFilterView()
        initDefaultPage()
    }

    override fun initViewModel() {
        super.initViewModel()
        templateViewModel = getActivityViewModel(TemplateViewModel::class.java)
    }

    override fun doRequest() {
        super.doRequest()
        updateTemplateList()
    }

    override fun initObserver() {
        super.initObserver()
        // An empty or null list leaves the previously found group in place.
        templateViewModel.categoryList.observe(this) {
            if (!it.isNullOrEmpty()) {
                currentCategoryGroupResponse = it.firstOrNull { it.uniqueId == industryId }
            }
        }
        // Each emission pairs the category id that was requested with its response, or null on
        // failure.
        templateViewModel.templatePagerData.observe(this) { data ->
            val id = data.first
            val res = data.second
            industryId?.let {
                val selectedSubCategory = templateViewModel.getSelectedSubCategory(it)
                // The expected id is the selected sub-category, or the industry itself. For
                // example, with industry "A" and sub-category "A1" chosen, a late response for "A"
                // is ignored.
                val currentCategoryId = selectedSubCategory?.uniqueId ?: it
                if (id != currentCategoryId) {
                    //不相同说明类别被切换了
                    dismissLoading()
                    return@observe
                }
                if (res == null) {
                    // If page 3 fails, page drops back to 2, so the next load-more asks for page 3
                    // again; only a first-page failure replaces the list with the error page.
                    if (page > 1) {
                        page--
                        templateAdapter.loadMoreModule.loadMoreFail()
                        getString(com.torvevel.common.R.string.text_Networkerror1).toast()
                    } else {
                        defaultManger.show(DefaultType.NetworkError)
                    }
                    dismissLoading()
                    return@observe
                }
                // A missing list is treated as an empty page.
                val data = res.list?.toList() ?: emptyList()
                // The first page replaces the adapter contents and decides between the empty page
                // and the list; later pages are appended.
                if (page == 1) {
                    templateAdapter.setList(data)
                    if (data.isEmpty()) {
                        defaultManger.show(DefaultType.DataEmpty)
                    } else {
                        defaultManger.hide()
                    }
                } else {
                    templateAdapter.addData(data)
                }
                // hasMore decides whether load-more stays armed or is marked finished.
                if (res.hasMore) {
                    templateAdapter.loadMoreModule.loadMoreComplete()
                } else {
                    templateAdapter.loadMoreModule.loadMoreEnd()
                }
                dismissLoading()
            }
        }
    }

    private fun bundleData() {
        arguments?.apply {
            industryId = getString(INDUSTRY_ID)
            // industryId is read here, and the arguments are kept so a recreated view reads it again.
        }
    }

    /**
     * The reference is cleared even when the popup is hidden, so the next showCategoryPopup builds
     * a new one.
     */
    private fun dismissCategoryPopup() {
        categoryPopupView?.apply {
            if (isShow) {
                dismiss()
            }
        }
        categoryPopupView = null
    }

    private fun initDefaultPage() {
        defaultManger = DefaultPageManger(mBind.rvTemplateList)
        // Retry keeps the current page, which is 1 here because the error page is only shown for a
        // first-page failure.
        defaultManger.setNetworkErrorRetryCallback {
            defaultManger.hide()
            showLoading(false)
            updateTemplateList()
        }
    }

    private fun initFilterView() {
        mBind.lyCategoryFilter.setOnClickListener {
            if (categoryPopupView?.isShow == true) {
                dismissCategoryPopup()
            } else {
                showCategoryPopup()
            }
        }
        updateFilterUI()
    }

    private fun initRecyclerView() {
        // The adapter starts with the empty templateList; results are later pushed through setList
        // and addData.
        templateAdapter = TemplateAdapter(templateList)
        templateAdapter.setOnItemClickListener { _, _, position ->
            if (!NetworkUtil.isNetworkAvailable()) {
                getString(R.string.text_Networkerror1).toast()
                return@setOnItemClickListener
            }
            toLabelEdit(templateAdapter.getItem(position))
        }
        templateAdapter.loadMoreModule.setOnLoadMoreListener {
            // The page is raised before the request; the failure branch of the observer lowers it
            // again.
            page++
            updateTemplateList()
        }
        mBind.rvTemplateList.itemAnimator(null).apply {
            adapter = templateAdapter
        }
    }

    /**
     * Points the arrow down when the popup is closed and up while it is open, and tints it in the
     * accent colour only when a sub-category is chosen.
     */
    private fun setFilterArrow(isDown: Boolean) {
        val res =
            if (isDown) R.drawable.ic_arrow_down else R.drawable.ic_arrow_up
        mBind.ivArrow.setImageResource(res)

        industryId?.let {
            val selectedSubCategory = templateViewModel.getSelectedSubCategory(it)
            val color = if (selectedSubCategory != null) {
                getColorExt(R.color.color_accent_new)
            } else {
                getColorExt(R.color.grey_6C)
            }

            mBind.tvCategoryFilter.setTextViewDrawableTint(color)
            mBind.ivArrow.setColorFilter(color)
        }
    }

    private fun showCategoryPopup() {
        currentCategoryGroupResponse?.let { groupResponse ->
            val list = groupResponse.children.orEmpty()
            val selectedSubCategory = templateViewModel.getSelectedSubCategory(groupResponse.uniqueId)
            // Any earlier popup is closed first, so only one exists at a time.
            dismissCategoryPopup()
            // The height left below the filter bar: for example, if dp_256 resolves to 768 px and
            // the bar's bottom is at 120 px, the popup gets 648 px.
            val maxHeight =
                requireContext().resources.getDimension(R.dimen.dp_256).toInt() - mBind.lyCategoryFilter.bottom
            this.categoryPopupView = XPopup.Builder(requireContext())
                .atView(mBind.lyCategoryFilter)
                .isTouchThrough(true)
                .setPopupCallback(object : SimpleCallback() {

                    // The filter bar is disabled while the popup shows, so touches passed through
                    // it do not re-trigger the click listener.
                    override fun beforeShow(popupView: BasePopupView?) {
                        mBind.lyCategoryFilter.isEnabled = false
                        setFilterArrow(false)
                    }

                    // Re-enables the bar, restores the arrow and drops the reference, so isShow
                    // checks see no popup.
                    override fun onDismiss(popupView: BasePopupView?) {
                        mBind.lyCategoryFilter.isEnabled = true
                        setFilterArrow(true)
                        categoryPopupView = null
                    }
                })
                .asCustom(
                    IndustryCategoryPopup(
                        requireContext(),
                        list,
                        selectedSubCategory?.uniqueId,
                        maxHeight
                    ) {
                        // Stores the choice, refreshes the label, then reloads from page 1 so the
                        // observer replaces the list rather than appending to it.
                        templateViewModel.selectSubCategory(groupResponse.uniqueId, it)
                        updateFilterUI()
                        showLoading(false)
                        page = 1
                        updateTemplateList()
                    }
                )
            categoryPopupView?.show()
        }

    }

    private fun toLabelEdit(item: IndustryTemplate) {
        // Conversion reports back through a callback; a null group opens nothing.
        templateViewModel.convertToLabelGroup(item) { labelGroup ->
            if (labelGroup != null) {
                LabelActivity.start(requireContext(), labelGroup)
            }
        }
    }

    /**
     * Shows the chosen sub-category's name in the accent colour, or the generic Categories text in
     * grey, and resets the arrow to its closed state.
     */
    private fun updateFilterUI() {
        industryId?.let {
            val selectedSubCategory = templateViewModel.getSelectedSubCategory(it)
            val color: Int
            if (selectedSubCategory != null) {
                mBind.tvCategoryFilter.text = selectedSubCategory.name
                color = getColorExt(R.color.color_accent_new)
            } else {
                mBind.tvCategoryFilter.text = getString(R.string.text_Categories)
                color = getColorExt(R.color.grey_6C)
            }
            mBind.tvCategoryFilter.setTextColor(color)
            mBind.tvCategoryFilter.setTextViewDrawableTint(color)
            setFilterArrow(true)
        }
    }

    /**
     * A chosen sub-category sends its own id and level; otherwise the industry id is sent with the
     * default level. The id sent here is what the observer later compares against.
     */
    private fun updateTemplateList() {
        industryId?.let {
            val selectedSubCategory = templateViewModel.getSelectedSubCategory(it)
            if (selectedSubCategory != null) {
                templateViewModel.loadTemplateList(
                    selectedSubCategory.uniqueId,
                    selectedSubCategory.level,
                    page
                )
            } else {
                templateViewModel.loadTemplateList(it, page = page)
            }
        }
    }

    /**
     * The popup is closed while the binding still exists, because it is anchored to
     * lyCategoryFilter.
     */
    override fun onDestroyView() {
        dismissCategoryPopup()
        super.onDestroyView()
    }
}
