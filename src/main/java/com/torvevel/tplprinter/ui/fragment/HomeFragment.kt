/*
 * Builds the home screen: a banner, scene tabs paged through a ViewPager2, a cached-data section
 * with its own TabLayout and RecyclerView, and shortcut buttons that open other activities.
 * initObserver turns HomeViewModel state into the banner and scene tabs, and while the view is
 * STARTED it runs the update-launch block, the printer observers and the HomeCacheDataViewModel
 * collector. initView then restores the stored printer, runs the guide or the update check, and
 * wires adapters and callbacks. State is shared through fields: selectedTabType is written by
 * updateTabs and the tab listener and read by the click handlers, while categoryGroupID is written
 * by the page callback and read when the scene tabs are rebuilt.
 */
package com.torvevel.tplprinter.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torvevel.common.analytics.AnalyticsManager
import com.torvevel.common.analytics.CardItemType
import com.torvevel.common.analytics.HomeButton
import com.torvevel.common.analytics.RecordTab
import com.torvevel.common.analytics.trackDeviceAreaClick
import com.torvevel.common.analytics.trackHomeButton
import com.torvevel.common.analytics.trackHomeGuideView
import com.torvevel.common.analytics.trackRecordTabSelect
import com.torvevel.common.defaultpage.DefaultPageManger
import com.torvevel.common.defaultpage.DefaultType
import com.torvevel.common.ext.mmKv
import com.torvevel.common.ext.mmKvEncode
import com.torvevel.common.guide.GuideManager
import com.torvevel.common.guide.GuidePage
import com.torvevel.common.guide.HintAlign
import com.torvevel.common.guide.HintLocation
import com.torvevel.common.mvvmhelper.ext.clickNoRepeat
import com.torvevel.common.mvvmhelper.ext.dp2px
import com.torvevel.common.mvvmhelper.ext.getActivityViewModel
import com.torvevel.common.mvvmhelper.ext.getViewModel
import com.torvevel.common.mvvmhelper.ext.toStartActivity
import com.torvevel.common.mvvmhelper.ext.visibleOrGone
import com.torvevel.common.mvvmhelper.ext.visibleOrInvisible
import com.torvevel.common.util.AndroidUtils
import com.torvevel.common.util.LocaleManager
import com.torvevel.common.view.fragment.BaseFragment
import com.torvevel.network.util.NetworkUtil
import com.torvevel.photo.view.activity.TakePhotoActivity
import com.torvevel.printer.PrinterManager
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.response.AppUpdateInfo
import com.torvevel.tplprinter.databinding.FragmentHomeBinding
import com.torvevel.tplprinter.ui.activity.BlueConnectActivity
import com.torvevel.tplprinter.ui.activity.CommonProblemsActivity
import com.torvevel.tplprinter.ui.activity.CreateLabelActivity
import com.torvevel.tplprinter.ui.activity.DocumentActivity
import com.torvevel.tplprinter.ui.activity.IndustryTemplateActivity
import com.torvevel.tplprinter.ui.activity.LabelActivity
import com.torvevel.tplprinter.ui.activity.LabelListActivity
import com.torvevel.tplprinter.ui.activity.OperatingInstructionsActivity
import com.torvevel.tplprinter.ui.adapter.BannerViewAdapter
import com.torvevel.tplprinter.ui.adapter.HomeCacheDataAdapter
import com.torvevel.tplprinter.ui.adapter.TagSceneFragmentAdapter
import com.torvevel.tplprinter.ui.data.TabType
import com.torvevel.tplprinter.ui.page.TagEmptyPage
import com.torvevel.tplprinter.ui.viewmodel.HomeCacheDataViewModel
import com.torvevel.tplprinter.ui.viewmodel.HomeViewModel
import com.torvevel.tplprinter.ui.viewmodel.MainViewModel
import com.torvevel.tplprinter.ui.xpopup.UpdateDialog
import com.zhpan.bannerview.BannerViewPager
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>() {
    /**
     * Assigned only in initDefaultPage; updateUi and the retry callback read it, so reaching them
     * first throws UninitializedPropertyAccessException.
     */
    private lateinit var mDefaultManger: DefaultPageManger
    lateinit var mMainViewModel: MainViewModel

    /**
     * The cached-data tab in effect; while null, item clicks skip tracking and the jump arrow does
     * nothing.
     */
    private var selectedTabType: TabType? = null

    /**
     * Kept so updateUi can detach the previous mediator before attaching one for the new tab list.
     */
    private var tagMediator: TabLayoutMediator? = null

    lateinit var mCacheDataViewModel: HomeCacheDataViewModel
    lateinit var mDataAdapter: HomeCacheDataAdapter

    // First start
    private var isFirstStart = true

    /**
     * Shown and then cleared by onResume; it is public, so outside code can queue an update to
     * show on the next resume.
     */
    var pendingAppUpdateInfo: AppUpdateInfo? = null

    override fun initObserver() {
        // Runs before either collector below starts, so the first collected state already follows
        // init.
        mViewModel.init()
        // Activity-scoped, so printerType is the same instance the host activity sees; the cache
        // view model is scoped to this fragment.
        mMainViewModel = getActivityViewModel(MainViewModel::class.java)
        mCacheDataViewModel = getViewModel(HomeCacheDataViewModel::class.java)

        // Observe UI state (banner and tabs)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled and relaunched whenever the lifecycle drops below and
            // returns to CREATED.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                mViewModel.uiState.collect { state ->
                    if (state !is HomeViewModel.HomeUiState) return@collect
                    // Each HomeUiState rebuilds the banner and the scene tabs in full; other state
                    // types are ignored.
                    updateUi(state)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // This block is cancelled on stop and run again on start, so every child below is
            // restarted on each return to the screen.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Invoked in sequence rather than in a child launch, so the launches below are
                // only created after it returns.
                AppUpdateLaunchBlock(this@HomeFragment).invoke(this)
                launch { PrinterConnectedObserver(this@HomeFragment).observe() }
                launch { BatteryLevelObserver(this@HomeFragment).observe() }
                launch {
                    // catch passes upstream exceptions to the handler, so unless it rethrows they
                    // do not cancel this coroutine and its siblings in the STARTED scope.
                    PlaceholderFilterFlow(mMainViewModel.printerType)
                        .catch(ConnectedNameErrorHandler()::handle)
                        .collect(ConnectedNameCollector(this@HomeFragment))
                }
                launch {
                    mCacheDataViewModel.uiState.collect { state ->
                        mBind.clCacheData.visibility = if (state.isTabsSectionVisible) View.VISIBLE else View.GONE
                        // While the section is hidden, the tabs and list keep their last data.
                        if (!state.isTabsSectionVisible) return@collect
                        // Tabs are updated before the list so selectedTabType already matches the
                        // data handed to the adapter.
                        updateTabs(state.availableTabs, state.selectedTab)
                        mDataAdapter.setList(state.currentData)
                    }
                }
            }
        }
    }

    /**
     * Order matters: the stored printer is shown first, the guide anchors on clConnect and starts
     * the update check, and the default page is created last.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initPrinterData()
        initGuidePage()
        initBannerView()
        setupRecyclerView()
        setupOnPageChangeCallback()
        initDefaultPage()
    }

    private fun initDefaultPage() {
        // Error and empty pages are drawn inside flErrorContainer; the empty page is swapped for
        // TagEmptyPage.
        mDefaultManger = DefaultPageManger(mBind.flErrorContainer)
        mDefaultManger.replace(DefaultType.DataEmpty, TagEmptyPage(mActivity))
        // Retry hides the error page, shows loading and re-queries tabs; the result arrives
        // through uiState, where updateUi calls dismissLoading.
        mDefaultManger.setNetworkErrorRetryCallback {
            mDefaultManger.hide()
            showLoading(false)
            mViewModel.queryTagSceneTabsList()
        }
    }

    private fun setupOnPageChangeCallback() {
        // Listen for page changes on ViewPager2
        mBind.vpTag.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The selected position is the index into the stored tabs list.
                try {
                    // A state that is not HomeUiState throws ClassCastException here, and a
                    // position past the end of tabs throws on the index; the catch below absorbs
                    // both.
                    val currentState = mViewModel.uiState.value as HomeViewModel.HomeUiState
                    currentState.tabs?.let { tabs ->
                        if (tabs.isNotEmpty()) {
                            val tab = tabs[position] // Get the tab for the selected page index
                            // Remembered by id so the next rebuild in updateUi can reselect the
                            // same page even if its position moved.
                            categoryGroupID = tab.id
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun initPrinterData() {
        // 先从持久化存储读取上次连接的打印机信息
        val lastPrinterType: String = mmKv.getString("printer_type", "") as String
        // An empty string is the default for a missing key, so with nothing stored the connect
        // label is left as laid out.
        if (lastPrinterType.isNotEmpty()) {
            updateConnectPrinter(lastPrinterType)
        }

        val lastIcon: String = mmKv.getString("printer_type_icon", "") as String
        if (lastIcon.isNotEmpty()) {
            // A result of 0 is treated as no match and falls back to icon_not_connected.
            val resId = AndroidUtils.getDrawableIdByName(mActivity, lastIcon)
            mBind.ivConnect1.setImageResource(
                if (resId != 0) resId else R.drawable.icon_not_connected
            )
        }
    }

    private fun initGuidePage() {
        // The flag defaults to true, so the guide shows until it finishes and writes false; either
        // branch ends in checkAppUpdate, so the update check waits for the guide.
        if (mmKv.decodeBool("home_guide", true)) {
            AnalyticsManager.trackHomeGuideView()
            GuideManager.Builder(mActivity)
                .addGuidePage(connectGuidePage())
                .setOnGuideFinish { flag, index ->
                    mmKvEncode("home_guide", false)
                    checkAppUpdate()
                }
                .build()
                .start()
        } else {
            checkAppUpdate()
        }
    }

    private fun initBannerView() {
        // Items are String URLs; the empty-list case in updateUi relies on this type.
        mBind.root.findViewById<BannerViewPager<String>>(R.id.vp_mainBanner).apply {
            adapter = BannerViewAdapter() // 实例化对应的adapter即可，可以自定义样式
            setIndicatorSliderGap(4f.dp2px()) // 设置点 点距离
            setIndicatorHeight(5f.dp2px()) // 设置指示器点高度
            setIndicatorSliderWidth(5f.dp2px(), 12f.dp2px()) // 设置指示器点宽度
            setRTLMode(LocaleManager.isDirectionRTL()) // 设置指示器是否反转
            // Registered with the fragment's lifecycle so the banner can follow it.
            registerLifecycleObserver(lifecycle)
        }
    }

    /**
     * The hint is placed below clConnect, aligned to its start, with a dp_20 margin rounded to
     * whole pixels.
     */
    private fun connectGuidePage(): GuidePage = GuidePage.Builder(
        mBind.clConnect, R.layout.home_guide_connect
    )
        .setLocation(HintLocation.BOTTOM)
        .setAlign(HintAlign.START)
        .setMarginPx(resources.getDimension(R.dimen.dp_20).roundToInt())
        .build()

    private fun setupRecyclerView() {
        // Starts empty; the cache-state collector fills it through setList.
        mDataAdapter = HomeCacheDataAdapter(arrayListOf())
        mBind.rlCacheData.adapter = mDataAdapter
        // 设置空布局
        mDataAdapter.setEmptyView(R.layout.home_cache_empty)
        // 点击历史记录Item
        mDataAdapter.setOnItemClickListener { adapter, view, position ->
            when (selectedTabType) {
                TabType.TYPE_TEMPLATE -> {
                    AnalyticsManager.trackRecordTabSelect(CardItemType.CARD, RecordTab.MY_TEMPLATE)
                }

                TabType.TYPE_RECODE -> {
                    AnalyticsManager.trackRecordTabSelect(CardItemType.CARD, RecordTab.PRINT_HISTORY)
                }

                null -> {}
            }
            // position indexes the adapter's current data, which setList replaced on the last
            // cache state.
            LabelActivity.startByGroupSaveId(
                mActivity, mDataAdapter.data[position].saveId
            )
        }
        // HorizontalItemDecoration(3) is applied once here, never re-added on refresh.
        mBind.rlCacheData.addItemDecoration(
            HomeCacheDataAdapter.HorizontalItemDecoration(3)
        )
    }

    override fun onBindViewClick() {
        // 标签模板模块
        mBind.cvLabelTemplate.clickNoRepeat {
            AnalyticsManager.trackHomeButton(HomeButton.LABEL_TEMPLATE)
            toStartActivity(IndustryTemplateActivity::class.java)
        }

        // 操作手册
        mBind.layerHelper.clickNoRepeat {
            AnalyticsManager.trackHomeButton(HomeButton.MANUAL)
            toStartActivity(OperatingInstructionsActivity::class.java)
        }

        // 跳转到我的模板或打印记录列表
        mBind.ivJumpTo.clickNoRepeat {
            // With no tab selected, nothing runs, not even the return flag.
            selectedTabType?.let { tabType ->
                mCacheDataViewModel.isFromLabelListActivityReturn(true)
                // Matched by the constant's name string, so renaming TYPE_TEMPLATE or TYPE_RECODE
                // stops this branch without a compile error.
                if (tabType.name == "TYPE_TEMPLATE") {
                    AnalyticsManager.trackRecordTabSelect(CardItemType.ARROW, RecordTab.MY_TEMPLATE)
                    LabelListActivity.startMyTemplate(mActivity)
                }
                if (tabType.name == "TYPE_RECODE") {
                    AnalyticsManager.trackRecordTabSelect(CardItemType.ARROW, RecordTab.PRINT_HISTORY)
                    LabelListActivity.startPrintRecord(mActivity)
                }
            }
        }

        // 首页快速编辑入口
        mBind.cvCreateLabel.clickNoRepeat {
            AnalyticsManager.trackHomeButton(HomeButton.NEW_LABEL)
            toStartActivity(CreateLabelActivity::class.java)

        }
        // 图片打印
        mBind.layerPicturePrint.clickNoRepeat {
            AnalyticsManager.trackHomeButton(HomeButton.PHOTO_PRINT)
            toStartActivity(TakePhotoActivity::class.java)
        }

        // 文档打印
        mBind.layerDocumentPrint.clickNoRepeat {
            AnalyticsManager.trackHomeButton(HomeButton.DOCUMENT_PRINT)
            toStartActivity(DocumentActivity::class.java)
        }

        // 常见问题
        mBind.layerFaq.clickNoRepeat {
            AnalyticsManager.trackHomeButton(HomeButton.FAQ)
            toStartActivity(CommonProblemsActivity::class.java)
        }

        // 连接设备
        mBind.clConnect.clickNoRepeat {
            // The inferred status is tracked before any port change below.
            AnalyticsManager.trackDeviceAreaClick(mViewModel.inferDeviceConnectionStatus())
            // The port is closed only when no printer is connected; BlueConnectActivity opens in
            // both cases.
            if (PrinterManager.isConnected().not()) {
                PrinterManager.closePort()
            }
            toStartActivity(BlueConnectActivity::class.java)
        }
    }

    /**
     * Called on every HomeUiState, so it removes all scene tabs and rebuilds from state.tabs each
     * time.
     */
    fun updateUi(state: HomeViewModel.HomeUiState) {
        if (state.bannerUrls.isEmpty()) {
            // An empty URL list is replaced with a one-item list so the banner still gets a page.
            mBind.vpMainBanner.create(mutableListOf(""))
        } else {
            mBind.vpMainBanner.create(state.bannerUrls)
        }
        if (state.bannerException != null) {
            // Waits for the network and re-queries banners; the new result comes back through
            // uiState.
            NetworkUtil.retryOnNetworkAvailable(this@HomeFragment) { mViewModel.queryBannerList() }
        }
        // Ends the loading shown by the retry callback in initDefaultPage.
        dismissLoading()

        // --- 更新 Tab 和 ViewPager ---
        // 首先，清除旧的 Tab
        mBind.tlTag.removeAllTabs()

        // 唯一的数据源 (tabs) 存在时，基于它来构建 ViewPager
        state.tabs?.let { tabs ->
            if (tabs.isEmpty()) {
                // Returns early, so the tabsException handling at the end is skipped for an empty
                // list.
                mDefaultManger.show(DefaultType.DataEmpty)
                mBind.scTagTips.visibility = View.VISIBLE
                mBind.clTagError.visibility = View.GONE
                return
            } else {
                // 隐藏标签空视图，显示 ViewPager
                mBind.scTagTips.visibility = View.GONE
                // Undoes nothing set by the null branch: clTagError keeps whatever visibility it
                // had.
                mBind.vpTag.visibility = View.VISIBLE

                // 步骤 1: 创建并设置 FragmentStateAdapter
                // 它会根据 state.tabs 列表创建对应的 Fragment 实例
                mBind.vpTag.adapter = TagSceneFragmentAdapter(this, tabs)

                // 步骤 2: 使用 TabLayoutMediator 将 TabLayout 和 ViewPager2 关联起来
                var defaultPosition = -1
                // Without detaching, the old mediator would stay attached to the same TabLayout
                // and ViewPager2.
                tagMediator?.detach()
                // The lambda runs inside attach for each tab, so defaultPosition is final when
                // attach returns; with ids [a, b, c] and categoryGroupID b it becomes 1 and page 1
                // opens without animation.
                tagMediator = TabLayoutMediator(mBind.tlTag, mBind.vpTag) { tab, position ->
                    // 设置 Tab 的标题
                    val model = tabs[position]
                    tab.text = model.name
                    // An empty categoryGroupID means no page was remembered, so position stays -1
                    // and the adapter's first page shows.
                    if (categoryGroupID.isNotEmpty() && categoryGroupID == model.id) {
                        defaultPosition = position
                    }
                }
                tagMediator?.attach()

                // 步骤 3: 如果需要恢复之前的选中状态，可以在这里设置
                if (defaultPosition != -1) {
                    // 使用 setCurrentItem 设置初始页面，smoothScroll 设为 false 避免动画
                    mBind.vpTag.setCurrentItem(defaultPosition, false)
                }
            }
        } ?: run {
            // 如果 tabs 数据为 null (通常意味着网络错误)，显示错误状态
            mDefaultManger.show(DefaultType.NetworkError)
            // The null branch stands for a failed query, so both the tip and the error placeholder
            // show.
            mBind.scTagTips.visibility = View.VISIBLE // 显示提示文本
            mBind.clTagError.visibility = View.VISIBLE // 显示占位
        }

        // --- 处理 tabs 的异常 ---
        if (state.tabsException != null) {
            // 确保只在仍然没网络时才重试
            if (!NetworkUtil.isNetworkAvailable()) {
                // Retries only while offline; if the network is already up, no retry is queued
                // here.
                NetworkUtil.retryOnNetworkAvailable(this@HomeFragment) { mViewModel.queryTagSceneTabsList() }
            }
        }

    }

    /**
     * Checks for an app update when the launching intent requests it.
     */
    private fun checkAppUpdate() {
        // A missing extra counts as false, so the check runs only when the launching intent asks
        // for it.
        if (mActivity.intent.getBooleanExtra("check_app_update", false)) {
            mViewModel.checkAppUpdate()
        }
    }

    /**
     * Displays the update dialog.
     */
    fun showUpdateDialog(appInfo: AppUpdateInfo) {
        // A forced update makes the dialog non-cancelable.
        UpdateDialog.Builder(mActivity)
            .setAppInfo(appInfo)
            .setCancelable(!appInfo.forceUpdate)
            .show()
        // Cleared after showing so the same info does not reopen the dialog.
        mViewModel.resetAppUpdateInfo()
    }

    override fun onResume() {
        super.onResume()

        // Refresh data when the user returns to this fragment after the first start.
        if (!isFirstStart) {
            // The first resume only clears the flag; each later resume refreshes the cached data.
            mCacheDataViewModel.refreshData()
        }
        isFirstStart = false

        // Check if there's a pending app update info to show
        pendingAppUpdateInfo?.let { appInfo ->
            showUpdateDialog(appInfo)
            // Cleared so the dialog shows once per queued update.
            pendingAppUpdateInfo = null // Reset the pending info after showing the dialog
        }
    }

    // Handles tab selection
    private val tabLayoutSelectedListener = object : TabLayout.OnTabSelectedListener {
        // A tab without a TabType tag sets selectedTabType to null.
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Remember the selected tab type and update the cached data for it
            selectedTabType = tab?.tag as? TabType
            // Forwards the new tab to HomeCacheDataViewModel, whose state comes back through the
            // cache-state collector.
            updateTabSelect()
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            // No action needed here
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            // This is called when a tab is re-selected (if the user re-selects the currently selected tab)
        }
    }

    // TAB完成唯一有效执行函数
    private fun updateTabSelect() = selectedTabType?.let { currentId ->
        mCacheDataViewModel.onTabSelected(currentId)
    }

    // Set up the TabLayout listeners
    private fun setupTabLayoutListener() {
        // Called after each rebuild; TabLayout ignores a listener it already holds, so this same
        // object is not added twice.
        mBind.tlCacheData.addOnTabSelectedListener(tabLayoutSelectedListener)
    }

    /**
     * tlCacheData
     * */
    fun updateTabs(availableTabs: List<TabType>, selectedTab: TabType?) {
        val tabLayout = mBind.tlCacheData
        // 只有当 Tab 数量或类型发生变化时才重建
        if (tabsAreDifferent(availableTabs)) {
            tabLayout.removeAllTabs()
            availableTabs.forEach { tabModel ->
                val tab = tabLayout.newTab()
                tab.text = getString(tabModel.titleResId)
                tab.tag = tabModel // 把整个对象存进去，而不是只存 ID
                tabLayout.addTab(tab)
            }
            // The listener is added after the tabs, so the first tab's automatic selection is not
            // reported.
            setupTabLayoutListener()
        }
        // 恢复选中状态
        if (selectedTab != null) {
            // The tab selected without a tap (the first one) reaches no listener, so it is kept here.
            selectedTabType = selectedTab
            // indexOf gives -1 when selectedTab is not in the list, and then nothing is selected
            // in the TabLayout.
            val index = availableTabs.indexOf(selectedTab)
            // Selecting only when not already selected avoids firing onTabSelected back into the
            // view model for a tab it already chose.
            if (index != -1 && tabLayout.getTabAt(index)?.isSelected == false) {
                tabLayout.getTabAt(index)?.select()
            }
        }
    }

    // 判断新的 Tab 列表是否有区别，如果有才重绘
    private fun tabsAreDifferent(newTabs: List<TabType>): Boolean {
        // A count change alone means a rebuild; with equal counts each stored tag is compared by
        // identity to the new entry.
        if (mBind.tlCacheData.tabCount != newTabs.size) return true
        for (i in newTabs.indices) {
            val currentTab = mBind.tlCacheData.getTabAt(i)
            if (currentTab?.tag !== newTabs[i]) return true
        }
        return false
    }

    /**
     * Empty until a scene page is selected; updateUi treats empty as nothing remembered.
     */
    private var categoryGroupID: String = ""

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    /**
     * tvConnect turns invisible, keeping its space, while the printer name turns visible and shows
     * printType.
     */
    fun updateConnectPrinter(printType: String) {
        mBind.tvConnect.visibleOrInvisible(false)
        mBind.tvPrinterName.visibleOrGone(true)
        mBind.tvPrinterName.text = printType
    }
}
