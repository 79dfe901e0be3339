/*
 * Shows a bottom popup of pages for editing text, held in a ViewPager2 whose height is resized to
 * fit the page on show. onCreate binds the layout and confirm button, then builds the pager and
 * tabs. A tab listener hides the keyboard for tabs after the first. A global layout hook and a
 * page selection callback both re-measure the current fragment's view and copy its height onto the
 * pager. reset scrolls to the top and returns to the first page without animation.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.xpopup.util.KeyboardUtils
import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.databinding.PopupLabelTextEditBinding
import com.torvevel.tplprinter.ui.adapter.TextLabelAdapter

@SuppressLint("ViewConstructor")
class LabelTextEditPopup constructor(
    private val activity: FragmentActivity,
) : TplBottomPopupView(activity){

    private lateinit var mBind : PopupLabelTextEditBinding

    private fun initView() {
        mBind = PopupLabelTextEditBinding.bind(popupImplView)
        mBind.confirm.setOnClickListener {
            dismiss()
        }
    }

    private fun initViewPager() {
        val tabItems = context.resources.getStringArray(R.array.text_xpopup_tab_items)
        val textLabelAdapter = TextLabelAdapter(activity)
        mBind.vpEditPage.adapter = textLabelAdapter
        TabLayoutMediator(mBind.tlTextEdit, mBind.vpEditPage) { tab, position ->
            tab.text = tabItems[position]
        }.attach()
        // Fragments are looked up by the pager's currentItem, so this list's order must match the
        // adapter's page positions.
        val fragments = textLabelAdapter.getFragmentList()
        mBind.tlTextEdit.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position
                XLog.i("position >>>>>>>>>>>>>>>>>>>>>>>>>>>>$position")
                // The tab may be null, so its position is null-checked before the keyboard is
                // hidden for any tab past index 0.
                if (null != position && position > 0) {
                    KeyboardUtils.hideSoftInput(mBind.root)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        // Keeping all pages attached means a fragment's view usually exists when it is measured
        // for height.
        mBind.vpEditPage.offscreenPageLimit = tabItems.size

        // Fires after every layout pass. The isNotEmpty check avoids indexing an empty fragment
        // list when there are no tabs.
        mBind.vpEditPage.viewTreeObserver.addOnGlobalLayoutListener {
            if (tabItems.isNotEmpty()) {
                val currentFragment = fragments[mBind.vpEditPage.currentItem]
                val currentView: View? = currentFragment.view
                updatePagerHeightForChild(currentView, mBind.vpEditPage)
            }
        }

        mBind.vpEditPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val currentFragment = fragments[mBind.vpEditPage.currentItem]
                val currentView: View? = currentFragment.view
                updatePagerHeightForChild(currentView, mBind.vpEditPage)
            }
        })
    }

    private fun updatePagerHeightForChild(view: View?, mPage2: ViewPager2) {
        view?.let {
            // Posting defers the measure until after the current layout, so view.width has its
            // laid-out value.
            view.post {
                // Re-measure the page at its current width with unbounded height
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                // Params are written only on a change, since setting them triggers a relayout and
                // the layout hook again. For example, a page measuring 480 in a 300-high pager
                // sets 480 once, and the next pass matches and stops.
                if (mPage2.layoutParams.height != view.measuredHeight) {
                    // Let the pager take the measured height of the current page
                    val layoutParams = mPage2.layoutParams
                    layoutParams.height = view.measuredHeight
                    mPage2.layoutParams = layoutParams
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // initView must come first, because initViewPager uses the mBind it assigns.
        initView()
        initViewPager()
    }

    internal fun reset() {
            scrollY = 0
            // Guards against reset being called before onCreate has bound the layout.
            if(this::mBind.isInitialized){
                mBind.vpEditPage.setCurrentItem(0, false)
            }
    }

    override fun getImplLayoutId(): Int = R.layout.popup_label_text_edit

    companion object{
        var sExtraKeyboardScroll: Int = 0
    }
}
