/*
 * Bottom popup that shows material icons grouped by category, with one ViewPager2 page and one tab
 * per category. onCreate gets the view models, builds the pager, adapter and tab mediator, and
 * then queries the category list. The query result fills the adapter. Tab titles are read from
 * mMaterialEditVM.typeList by position. The callback passed in goes to the page adapter. reset
 * lets the popup be reused: it returns to the first tab and reloads when no pages exist.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torvevel.common.mvvmhelper.ext.getViewModel
import com.torvevel.common.mvvmhelper.ext.toast
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.ui.activity.LabelActivity
import com.torvevel.tplprinter.ui.adapter.MaterialPageAdapter
import com.torvevel.tplprinter.ui.viewmodel.LabelEditViewModel
import com.torvevel.tplprinter.ui.viewmodel.LabelMaterialEditViewModel
import java.net.UnknownHostException
import java.util.Locale

@SuppressLint("ViewConstructor")
class LabelMaterialPopup(
    private val mActivity: LabelActivity,
    val callback: (String) -> Unit
) : TplBottomPopupView(mActivity) {
    private lateinit var materialPageAdapter: MaterialPageAdapter
    private lateinit var tabLayout: TabLayout
    private lateinit var mLabelEditVM: LabelEditViewModel
    private lateinit var mMaterialEditVM: LabelMaterialEditViewModel
    private lateinit var viewPager2: ViewPager2

    private fun initData() {
        mMaterialEditVM.queryIconTypeList({ typeList ->
            materialPageAdapter.replaceData(typeList)
            // In a right-to-left locale, the tab strip is scrolled so that its right end is in
            // view. The strip is the tab layout's first child. If that child's right edge is 1200
            // and the layout is 800 wide, scrollX becomes 400.
            val locale = Locale.getDefault()
            val direction = TextUtils.getLayoutDirectionFromLocale(locale)
            if (direction == View.LAYOUT_DIRECTION_RTL) {
                val right = tabLayout.getChildAt(0).right
                tabLayout.scrollX = right - tabLayout.width
            }
        },errorCallback =  {
            if (it is UnknownHostException) {
                toast(context.getString(R.string.text_Networkerror1))
            }
        })
    }

    @SuppressLint("ResourceType")
    private fun initView() {
        val mFragmentActivity = context as FragmentActivity
        viewPager2 = findViewById(R.id.viewPager2)
        // Up to two pages on each side of the current one are kept alive.
        viewPager2.offscreenPageLimit = 2
        // The pager does not save or restore its own state.
        viewPager2.isSaveEnabled = false
        materialPageAdapter = MaterialPageAdapter(mFragmentActivity, callback)
        viewPager2.adapter = materialPageAdapter
        tabLayout = findViewById(R.id.iconTabLayout)
        TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
            mMaterialEditVM.typeList?.get(position)?.apply {
                tab.text = this.name
            }
        }.attach()
    }

    private fun initViewModel() {
        mLabelEditVM = mActivity.getViewModel(LabelEditViewModel::class.java)
        mMaterialEditVM = mActivity.getViewModel(LabelMaterialEditViewModel::class.java).apply {
            init(this@LabelMaterialPopup.mLabelEditVM)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.xpopup_label_material
    }

    override fun onCreate() {
        super.onCreate()
        initViewModel()
        initView()
        initData()
    }

    internal fun reset() {
        // reset can be called before onCreate has built the views; in that case it returns without
        // doing anything.
        if (!::viewPager2.isInitialized) return
        viewPager2.setCurrentItem(0, false) // 恢复默认选项卡
        // 页面为空时重新加载数据
        if (materialPageAdapter.itemCount == 0) {
            initData()
        }
    }
}
