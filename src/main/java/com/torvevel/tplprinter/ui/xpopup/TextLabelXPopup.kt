/*
 * A bottom popup with a tabbed ViewPager2 for editing a text label. Every page comes from one
 * TextLabelAdapter built with the activity and the same LabelViewData, so each tab edits the same
 * label. Tab titles come from the text_xpopup_tab_items string array and are bound through
 * TabLayoutMediator. Switching tabs hides the soft keyboard, and dismissing through this class
 * removes the dialog_scroll entry.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.annotation.SuppressLint
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.ui.i_2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.KeyboardUtils
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.ext.mmKvRemove
import com.torvevel.tplprinter.databinding.XpopupTextLabelBinding
import com.torvevel.tplprinter.ui.adapter.TextLabelAdapter
import tabs.TabTitleConfigurator
import ja.burhanrashid52.photoeditor.LabelViewData

@SuppressLint("ViewConstructor")
class TextLabelXPopup(
    labelActivity: AppCompatActivity,
    labelViewData: LabelViewData
) : BottomPopupView(labelActivity) {

    private val activity: AppCompatActivity = labelActivity
    private val labelViewData: LabelViewData = labelViewData
    private lateinit var mBind: XpopupTextLabelBinding

    override fun dismiss() {
        super.dismiss()
        // The key is removed after the base dismiss on every dismissal that goes through this
        // override.
        mmKvRemove("dialog_scroll")
    }

    override fun onCreate() {
        super.onCreate()
        mBind = XpopupTextLabelBinding.bind(popupImplView)

        mBind.confirm.setOnClickListener(i_2(this, 13))
        val textLabelTab = context.resources.getStringArray(R.array.text_xpopup_tab_items)
        //设置适配器
        mBind.textLabelViewPager.adapter = TextLabelAdapter(activity, labelViewData)
        //绑定 viewpager2
        TabLayoutMediator(
            mBind.textLabelTab, mBind.textLabelViewPager,
            TabTitleConfigurator(textLabelTab, 24)
        ).attach()

        mBind.textLabelTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // This fires on every tab change, so a keyboard opened from one page's field does
                // not stay up over the next page.
                KeyboardUtils.hideSoftInput(activity.window)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        })

        // Setting the limit to the number of titles keeps every page alive off screen. Switching
        // tabs therefore does not recreate the pages.
        mBind.textLabelViewPager.offscreenPageLimit = textLabelTab.size
    }

    override fun getImplLayoutId(): Int = R.layout.xpopup_text_label
}
