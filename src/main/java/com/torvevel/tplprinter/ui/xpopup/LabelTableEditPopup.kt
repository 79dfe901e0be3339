/*
 * Shows a bottom popup whose pages for editing a table sit in a ViewPager2, with tab titles taken
 * from a string array. onCreate binds the inflated layout and builds the pager and tabs. It then
 * wires the close button and a page callback that hides the soft keyboard on any page after the
 * first. reset scrolls the popup to the top and jumps to the first page without animation.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.xpopup.util.KeyboardUtils
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.databinding.PopupLabelTableEditBinding
import com.torvevel.tplprinter.ui.adapter.LabelTableEditAdapter

@SuppressLint("ViewConstructor")
class LabelTableEditPopup constructor(
    private val mActivity: FragmentActivity,
) : TplBottomPopupView(mActivity) {

    private lateinit var mBind : PopupLabelTableEditBinding

    private lateinit var tableEditAdapter: LabelTableEditAdapter

    override fun getImplLayoutId(): Int = R.layout.popup_label_table_edit


    fun initEvent() {
        mBind.close.setOnClickListener {
            dismiss()
        }

        mBind.vpTablePage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if(position > 0){
                    KeyboardUtils.hideSoftInput(mBind.vpTablePage)
                }
            }
        })
    }

    fun initView() {
        mBind = PopupLabelTableEditBinding.bind(popupImplView)
        val tabItems = context.resources.getStringArray(R.array.table_xpopup_tab_items)
        tableEditAdapter = LabelTableEditAdapter(mActivity)
        mBind.vpTablePage.adapter = tableEditAdapter
        // A limit equal to the tab count keeps every page attached, so switching tabs does not
        // recreate their fragments.
        mBind.vpTablePage.offscreenPageLimit = tabItems.size
        TabLayoutMediator(mBind.tlTableEdit, mBind.vpTablePage) { tab, position ->
            tab.text = tabItems[position]
        }.attach()
    }

    override fun onCreate() {
        super.onCreate()
        // initView must run first because initEvent reads mBind, which initView assigns.
        initView()
        initEvent()
    }

    internal fun reset() {
            scrollY = 0
            // The guard lets reset be called before onCreate has bound the layout without
            // throwing.
            if(this::mBind.isInitialized){
                mBind.vpTablePage.setCurrentItem(0, false)
            }
    }

}
