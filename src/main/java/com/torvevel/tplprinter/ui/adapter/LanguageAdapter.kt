/*
 * Lists the selectable languages, each row showing its name with a trailing icon that marks
 * whether it is the checked one. convert picks the checked or unchecked drawable from the item's
 * flag. setDrawableEnd then sizes that drawable and places it on the end side, which follows
 * layout direction.
 */
package com.torvevel.tplprinter.ui.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.LanguageBean

class LanguageAdapter(languageList: MutableList<LanguageBean>) :
    BaseQuickAdapter<LanguageBean, BaseViewHolder>(
        R.layout.item_language,
        languageList
    ) {

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(holder: BaseViewHolder, item: LanguageBean) {
        val tvLanguage: AppCompatTextView = holder.getView(R.id.tv_language)
        tvLanguage.text = item.language
        // Each row sets one icon or the other, so a recycled row never keeps an earlier row's
        // check mark.
        if (item.languageCheck) {
            setDrawableEnd(
                tvLanguage,
                ContextCompat.getDrawable(context, R.drawable.icon_check_blue)
            )
        } else {
            setDrawableEnd(
                tvLanguage,
                ContextCompat.getDrawable(context, R.drawable.icon_uncheck_default)
            )
        }
    }

    private fun setDrawableEnd(textView: AppCompatTextView, drawable: Drawable?) {
        // Bounds come from the drawable's intrinsic size, since the relative compound setter does
        // not size drawables itself; a null drawable clears the end slot.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        textView.setCompoundDrawablesRelative(null, null, drawable, null)
    }
}
