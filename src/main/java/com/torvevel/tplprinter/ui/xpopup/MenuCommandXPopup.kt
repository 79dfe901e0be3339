/*
 * Bottom popup that lists MenuBean options with one checked item. checkPosition records the
 * selection, but the check flags live on the MenuBean objects themselves. The adapter's copied
 * list holds the same objects, so a flag changed through printModeList shows up after
 * notifyDataSetChanged. Choosing a different item reports its index through OnMenuClick, and any
 * tap on an item closes the popup.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvevel.common.mvvmhelper.ext.vertical
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.MenuBean
import com.torvevel.tplprinter.ui.adapter.MenuAdapter

@SuppressLint("ViewConstructor")
class MenuCommandXPopup(
    context: Context,
    private var checkPosition: Int,

    private val printModeList: List<MenuBean>,
    private val itemTextDirection: Int? = null
) : TplBottomPopupView(context) {

    private lateinit var menuAdapter: MenuAdapter
    private lateinit var recyclerView: RecyclerView

    private fun initCheck() {
        // 安全检查
        for (item in printModeList) {
            item.check = false
        }
        // An out-of-range checkPosition, such as -1, leaves every item unchecked.
        if (checkPosition in printModeList.indices) {
            printModeList[checkPosition].check = true
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.menu_dialog
    }

    override fun onCreate() {
        super.onCreate()
        initCheck()
        initView()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initView() {
        val cvList = findViewById<View>(R.id.cvList)
        val params = cvList.layoutParams as ViewGroup.MarginLayoutParams
        val topMargin = params.topMargin
        // The list is pushed down by the status bar height; for example, a 16 px margin with a 24
        // px status bar becomes 40 px.
        params.topMargin = getStatusBarHeight() + topMargin
        cvList.layoutParams = params

        recyclerView = findViewById<RecyclerView>(R.id.rv_menu_list)
        menuAdapter = MenuAdapter(printModeList.toMutableList(), itemTextDirection)
        menuAdapter.setOnItemClickListener { _, _, position ->
            // 以printModeList为准重置记录的checkPosition数据
            for ((index, item) in printModeList.withIndex()) {
                if (item.check == true) {
                    checkPosition = index
                    break
                }
            }
            // Tapping the item that is already checked fires no callback and only closes the
            // popup.
            if (checkPosition != position) { // 如果选择的mode不同于当前的Mode才触发回调
                if (checkPosition != -1) {
                    printModeList[checkPosition].check = false
                }
                printModeList[position].check = true
                checkPosition = position
                menuAdapter.notifyDataSetChanged()
                mOnMenuClick?.onSelect(position)
            }

            // The popup closes 150 ms after any item tap, whether or not the selection changed.
            postDelayed(Runnable {
                dismiss()
            }, 150)
        }
        recyclerView.vertical().adapter = menuAdapter

        val cancel = findViewById<TextView>(R.id.tv_menu_cancel)
        cancel.setOnClickListener {
            dismiss()
        }
    }

    // ====== 回调机制 ======
    private var mOnMenuClick: OnMenuClick? = null

    fun setOnMenuClick(onMenuClick: OnMenuClick?) {
        this.mOnMenuClick = onMenuClick
    }

    interface OnMenuClick {
        fun onSelect(position: Int)
    }
}
