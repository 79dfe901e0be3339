/*
 * Binds print-model pages into a banner and records the model the user picks. Each page shows the
 * item's image and name. Tapping the name saves the choice to key-value storage and then calls the
 * optional OnChoosePrintModelClick listener.
 */
package com.torvevel.tplprinter.ui.adapter

import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.PrintModelBean
import com.torvevel.tplprinter.app.ext.mmKvEncode
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.bannerview.utils.BannerUtils
import com.torvevel.common.mvvmhelper.ext.logE

class ChoosePrintModelBannerAdapter : BaseBannerAdapter<PrintModelBean>() {

    private var clickListener: OnChoosePrintModelClick? = null

    override fun bindData(
        holder: BaseViewHolder<PrintModelBean>?,
        data: PrintModelBean?,
        position: Int,
        pageSize: Int
    ) {
        if (holder == null) return
        if (data == null) return
        holder.setImageResource(R.id.banner_img, data.resId)
        holder.setText(R.id.modelName, data.name)
        holder.setOnClickListener(R.id.modelName) {
            // The holder's pager position is mapped back into an mList index through BannerUtils,
            // and the name is taken from that entry at click time rather than from the bound data.
            val realPosition = BannerUtils.getRealPosition(holder.adapterPosition, mList.size)
            "realPosition >>>>>>>>>>>>>>>>>>>>>>>>>>>>>$realPosition".logE()
            val modelName = mList[realPosition].name
            // Both values are stored before the listener runs, so the listener already sees the
            // new choice.
            mmKvEncode("print_model", modelName)
            mmKvEncode("choose_print_type", false)
            clickListener?.onClick(modelName)
        }
    }

    override fun getLayoutId(viewType: Int) = R.layout.layout_choose_print_model_banner

    fun setOnChoosePrintModelClick(onChoosePrintModelClick: OnChoosePrintModelClick?) {
        this.clickListener = onChoosePrintModelClick
    }

    interface OnChoosePrintModelClick {
        fun onClick(printModel: String)
    }
}
