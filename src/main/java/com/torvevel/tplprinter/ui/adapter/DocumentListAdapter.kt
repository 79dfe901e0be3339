/*
 * Binds each DocumentBean to a list row: the document type picks the icon, the name, date and size
 * fill text views, and two flags drive a selection marker.
 */
package com.torvevel.tplprinter.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.DocumentBean

class DocumentListAdapter(pdfList: MutableList<DocumentBean>) :
    BaseQuickAdapter<DocumentBean, BaseViewHolder>(R.layout.document_list_item, pdfList) {
    override fun convert(holder: BaseViewHolder, item: DocumentBean) {
        // Only the exact strings "pdf", "excel" and "word" set an icon; any other type sets none
        // here.
        when (item.documentType) {
            "pdf" -> {
                holder.setImageResource(R.id.documentImg, R.drawable.icon_pdf)
            }
            "excel" -> {
                holder.setImageResource(R.id.documentImg, R.drawable.icon_excel)
            }
            "word" -> {
                holder.setImageResource(R.id.documentImg, R.drawable.icon_word)
            }
        }
        holder.setText(R.id.tv_document_name, item.uriName)
        holder.setText(R.id.documentDate, item.documentDate)
        holder.setText(R.id.documentSize, item.documentSize)

        // isShow puts the row in selection mode with the marker shown, and isCheck then picks the
        // checked or unchecked image; outside selection mode the marker is hidden whatever isCheck
        // holds.
        if (item.isShow) {
            holder.setVisible(R.id.deleteImg, true)
            if (item.isCheck) {
                holder.setImageResource(R.id.deleteImg, R.drawable.icon_check_blue)
            } else {
                holder.setImageResource(R.id.deleteImg, R.drawable.icon_uncheck_default)
            }
        } else {
            holder.setVisible(R.id.deleteImg, false)
        }
    }
}
