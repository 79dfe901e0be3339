/*
 * Shows industry template categories as tabs over a ViewPager2, fed by the category list that the
 * view model loads. initView sets up the toolbar and the default-page manager, then starts the
 * load behind a loading indicator, and initObserver routes each list the view model publishes to
 * onCategoryListChanged. A null list shows a network-error page whose retry hides it and loads
 * again, and an empty list shows the empty-data page. Otherwise the pager and tabs are rebuilt,
 * and the ids passed to start pick the first tab and sub-category once before they are cleared
 * from the intent.
 */
package com.torvevel.tplprinter.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torvevel.common.defaultpage.DefaultPageManger
import com.torvevel.common.defaultpage.DefaultType
import com.torvevel.common.mvvmhelper.ext.dismissLoadingExt
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.common.view.widget.CustomToolBar
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.response.CategoryGroupResponse
import com.torvevel.tplprinter.databinding.ActivityIndustryTemplateBinding
import com.torvevel.tplprinter.ui.adapter.TabFragmentAdapter
import com.torvevel.tplprinter.ui.viewmodel.TemplateViewModel

class IndustryTemplateActivity : BaseActivity<TemplateViewModel, ActivityIndustryTemplateBinding>() {

    /**
     * Assigned in initDefaultPage, which initView runs before starting the load.
     */
    private lateinit var defaultManger: DefaultPageManger

    override fun initObserver() {
        super.initObserver()
        mViewModel.categoryList.observe(this, ::onCategoryListChanged)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initToolBar()
        initDefaultPage()
        initTemplateInfo()
    }

    private fun initDefaultPage() {
        defaultManger = DefaultPageManger(mBind.clContainer)
        defaultManger.setNetworkErrorRetryCallback {
            onNetworkErrorRetry()
        }
    }

    private fun onNetworkErrorRetry() {
        defaultManger.hide()

        showLoading(false)

        initTemplateInfo()
    }

    /**
     * Null is treated as a failed load and an empty list as a successful load with no categories,
     * so each gets its own default page.
     */
    private fun onCategoryListChanged(newList : List<CategoryGroupResponse>?){
        if(newList.isNullOrEmpty()){
            if(newList == null){
                defaultManger.show(DefaultType.NetworkError)
            }else{
                defaultManger.show(DefaultType.DataEmpty)
            }

            return
        }

        refreshViewPager(newList)

        val tGId = intent.getStringExtra(EXTRA_TARGET_CATEGORY_ID_KEY)
        if(tGId.isNullOrEmpty()){
            return
        }

        // For group ids [a, b, c] and a target of b, the index is 1 and the pager jumps to the
        // second tab without animation. An unknown id leaves the current page as it is.
        val flIndex = newList.indexOfFirst { it.uniqueId == tGId }
        if(flIndex >= 0){
            val tUId = intent.getStringExtra(EXTRA_TARGET_CHILD_CATEGORY_ID_KEY)
            // The child is looked up only inside the matched group, and it is selected only when
            // found there.
            if(!tUId.isNullOrEmpty()){
                val child = newList[flIndex].children?.firstOrNull { it.uniqueId == tUId }
                child?.let { mViewModel.selectSubCategory(tGId, it) }
            }
            mBind.viewPager2.setCurrentItem(flIndex, false)
        }

        // Later list updates, such as the one after a retry, then read null ids and return early,
        // so the jump happens only once.
        intent.removeExtra(EXTRA_TARGET_CATEGORY_ID_KEY)
        intent.removeExtra(EXTRA_TARGET_CHILD_CATEGORY_ID_KEY)
    }

    private fun initTemplateInfo() {
        showLoading(false)
        // onSupplier is passed as the callback that dismisses the loading indicator.
        mViewModel.loadIndustryList { onSupplier() }
    }

    private fun onSupplier(){
        dismissLoadingExt()
    }

    private fun initToolBar() {
        mToolbar.initBack(getString(R.string.text_industry_templates)) { onBackClicked(it) }
    }

    private fun onBackClicked(toolBar: CustomToolBar) {
        finish()
    }

    @SuppressLint("ResourceType")
    private fun refreshViewPager(dataList: List<CategoryGroupResponse>) {
        // These two lists run in parallel by position: the adapter gets the ids, and setTabTitle
        // reads the title at the same index.
        val pageTitleList = ArrayList<String?>()
        val uIdList = ArrayList<String>()
        dataList.forEach {
            if (it != null) {
                pageTitleList.add(it.name)
                uIdList.add(it.uniqueId)
            }
        }

        val viewPage = mBind.viewPager2

        // Give the pager's inner RecyclerView a fixed id
        val recyclerView = viewPage.children.firstOrNull { it is RecyclerView }
        recyclerView?.id = 10086

        viewPage.adapter = TabFragmentAdapter(this, uIdList)
        // Keeps up to two pages on each side of the current one alive.
        viewPage.offscreenPageLimit = 2
        viewPage.isSaveEnabled = false

        mBind.tlIndustryTemplate.tabGravity = TabLayout.GRAVITY_START
        // The mediator takes each tab's text from pageTitleList at that tab's position.
        TabLayoutMediator(
            mBind.tlIndustryTemplate,
            mBind.viewPager2,
            TabLayoutMediator.TabConfigurationStrategy {tab ,position ->  setTabTitle(pageTitleList, tab, position)}
        ).attach()
    }

    private fun setTabTitle(
        pageTitleList: ArrayList<String?>,
        tab: TabLayout.Tab,
        position: Int
    ) {
        tab.text = pageTitleList.get(position)
    }


    companion object{
        private const val EXTRA_TARGET_CATEGORY_ID_KEY = "target_category_id"
        private const val EXTRA_TARGET_CHILD_CATEGORY_ID_KEY = "target_child_category_id"

        /**
         * An empty id makes onCategoryListChanged skip that part of the selection, because it
         * checks with isNullOrEmpty.
         */
        fun start(context: Context, uniqueId: String, childUniqueId: String){
            val intent = Intent(context, IndustryTemplateActivity::class.java).apply {
                putExtra(EXTRA_TARGET_CATEGORY_ID_KEY, uniqueId)
                putExtra(EXTRA_TARGET_CHILD_CATEGORY_ID_KEY, childUniqueId)
            }
            context.startActivity(intent)
        }
    }
}
