/*
 * Lists lottery button rows, each with an optional leading drawable, a text, a checked or
 * unchecked star, and a divider line hidden only on the last row.
 */
package com.torvevel.tplprinter.ui.adapter

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvevel.common.mvvmhelper.ext.getDrawableExt
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.ButtonLotteryBean

/**
 *  游戏中抽奖图片adapter
 */
class ButtonLotteryAdapter(labelItemList: List<ButtonLotteryBean>) :
    BaseQuickAdapter<ButtonLotteryBean, BaseViewHolder>(R.layout.item_button_lottery, labelItemList.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: ButtonLotteryBean) {
        val buttonLotteryText = holder.getView<TextView>(R.id.text)
        // A drawableResource of 0 means no icon. The bounds are set from the drawable's intrinsic
        // size because setCompoundDrawablesRelative does not size the drawable itself.
        val drawableRight = if (item.drawableResource != 0) {
            getDrawableExt(item.drawableResource)
        } else null
        drawableRight?.setBounds(0, 0, drawableRight.intrinsicWidth, drawableRight.intrinsicHeight)
        buttonLotteryText.setCompoundDrawablesRelative(drawableRight, null, null, null)
        buttonLotteryText.text = item.text

        holder.getView<AppCompatImageView>(R.id.checkStar).apply {
            if (item.isCheck) {
                setImageResource(R.drawable.icon_check_game)
            } else {
                setImageResource(R.drawable.icon_uncheck_default)
            }
        }
        // The divider is set both ways on every bind because views are recycled; with 4 items,
        // only the item at position 3 hides it.
        if ((data.size - 1) == getItemPosition(item)) {
            holder.setVisible(R.id.line,false)
        }else{
            holder.setVisible(R.id.line,true)
        }
    }

}
