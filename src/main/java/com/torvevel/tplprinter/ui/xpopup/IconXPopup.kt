/*
 * Bottom popup that shows icon pages in a ViewPager2 and keeps a row of radio buttons in step with
 * the visible page, in both directions. The context must be a FragmentActivity, since onCreate
 * casts it to build the adapter.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.content.Context
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.ui.adapter.IconFragmentAdapter

class IconXPopup(
    context: Context
) : BottomPopupView(context) {

    var viewPager: ViewPager2? = null
    var radioGroup: RadioGroup? = null

    override fun getImplLayoutId(): Int {

        return R.layout.xpopup_icon
    }

    /**
     * A 2000 px tall screen gives a cap of 1700 px.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getScreenHeight(context) * .85f).toInt()
    }


    override fun onCreate() {
        super.onCreate()
        //因为要使用到activity，所以需要activity的context
        val activity = context as FragmentActivity

        //viewPager绑定adapter，将activity传入adapter
        viewPager = findViewById(R.id.viewPager2);
        viewPager?.let {
            it.adapter = IconFragmentAdapter(activity)
            // The limit equals the page count, so every page stays created while swiping.
            it.offscreenPageLimit = it.adapter!!.itemCount
            it.isSaveEnabled = false
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Checking the button fires the group listener, which sets currentItem to the page
                // already shown, so the two do not loop. Child positions in the group must match
                // page positions.
                override fun onPageSelected(position: Int) {
                    (radioGroup?.getChildAt(position) as RadioButton).isChecked = true
                }
            })
        }
        radioGroup = findViewById(R.id.radioGroup)
        radioGroup?.let {
            //绑定radioGroup点击
            it.setOnCheckedChangeListener { group, checkedId ->
                // The checked button's place in the group is the page it turns to.
                viewPager?.currentItem = group.indexOfChild(group.findViewById(checkedId))
            }
        }
    }

}
