/*
 * Renders a menu as a list of text rows, highlighting the checked row and drawing a divider under
 * every row except the last.
 */
package com.torvevel.tplprinter.ui.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvevel.common.mvvmhelper.ext.getColorExt
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.MenuBean

class MenuAdapter(menuList: MutableList<MenuBean>, private val itemTextDirection: Int? = null) :
    BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.menu_item, menuList) {

    override fun convert(holder: BaseViewHolder, item: MenuBean) {
        val tvMenu: TextView = holder.getView(R.id.tv_menu_text)
        // Both branches set the text and background colours, so a recycled row never carries over
        // the highlight.
        if (item.check) {
            tvMenu.setTextColor(getColorExt(R.color.color_primary))
            tvMenu.setBackgroundColor(getColorExt(R.color.color_accent_new))
        } else {
            tvMenu.setTextColor(getColorExt(R.color.ucrop_color_black))
            tvMenu.setBackgroundColor(Color.WHITE)
        }
        tvMenu.text = item.menu
        // The direction is applied only when one was passed to the constructor; otherwise the
        // layout's own setting stands.
        itemTextDirection?.let { tvMenu.textDirection = it }

        // The row's index is looked up in data. For a 4-item list, only the row at index 3 hides
        // its divider.
        if (getItemPosition(item) == data.size - 1) {
            holder.setVisible(R.id.v_menu_line, false)
        } else {
            holder.setVisible(R.id.v_menu_line, true)
        }
    }
}
