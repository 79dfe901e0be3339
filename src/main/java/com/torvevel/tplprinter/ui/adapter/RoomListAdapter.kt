/*
 * Lists saved labels, each with its name, canvas size, a thumbnail decoded from a Base64 string
 * and a batch-delete checkbox.
 */
package com.torvevel.tplprinter.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.RoomListBean
import com.torvevel.common.util.BitmapUtils

class RoomListAdapter(roomList: MutableList<RoomListBean>) :
    BaseQuickAdapter<RoomListBean, BaseViewHolder>(R.layout.item_room_list, roomList) {

    override fun convert(holder: BaseViewHolder, item: RoomListBean) {
        holder.setText(R.id.labelName, item.labelName)
        // The size text fills the string template with canvasWidth first and canvasHeight second.
        holder.setText(
            R.id.labelSize,
            context.getString(
                R.string.text_label_size_template,
                item.canvasWidth,
                item.canvasHeight
            )
        )
        // The thumbnail is decoded again on every bind.
        holder.setImageBitmap(R.id.thumbnail, BitmapUtils.base642Bitmap(item.bitmapStr))
        // isShow decides whether the checkbox appears at all. Only when it does, isCheck chooses
        // between the checked and unchecked icon.
        if (item.isShow) {
            holder.setVisible(R.id.batchDelete, true)
            if (item.isCheck) {
                holder.setImageResource(R.id.batchDelete, R.drawable.icon_check_blue)
            } else {
                holder.setImageResource(R.id.batchDelete, R.drawable.icon_uncheck_default)
            }
        } else {
            holder.setVisible(R.id.batchDelete, false)
        }

    }
}
