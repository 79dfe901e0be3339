/*
 * Lists devices by name, each with a pill-shaped label showing its connection state, and the
 * adapter also carries the list library's load-more support. Connected devices show the connected
 * text in black on grey. All others show the connect prompt in the primary color on the accent
 * color.
 */
package com.torvevel.tplprinter.ui.adapter

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvevel.common.mvvmhelper.ext.dp2pxF
import com.torvevel.common.mvvmhelper.ext.getColorExt
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.BlueBean
import com.noober.background.drawable.DrawableCreator

class DevicesListAdapter(devices: MutableList<BlueBean>) :
    BaseQuickAdapter<BlueBean, BaseViewHolder>(R.layout.item_devices_list, devices), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: BlueBean) {
        holder.setText(R.id.blueName, item.name)

        val layerConnect = holder.getView<TextView>(R.id.layer_connect)

        if (item.isConnect) {
            layerConnect.text = layerConnect.context.getString(R.string.text_connected)
            layerConnect.setTextColor(R.color.ucrop_color_black.getColorExt())
            layerConnect.background = getDrawable(R.color.grey_BB.getColorExt())
        } else {
            layerConnect.text = layerConnect.context.getString(R.string.text_connect)
            layerConnect.setTextColor(R.color.color_primary.getColorExt())
            layerConnect.background = getDrawable(R.color.color_accent_new.getColorExt())
        }
    }

    /**
     * This builds a new rounded fill with a 20dp corner radius on every bind. The argument is a
     * color value that getColorExt has already produced from a resource.
     */
    private fun getDrawable(color: Int): Drawable {
        return DrawableCreator.Builder()
            .setCornersRadius(20F.dp2pxF())
            .setSolidColor(color)
            .build()
    }
}
