/*
 * Shows a selectable list of level-two categories with an extra leading entry that stands for no
 * particular category. The selection is given at construction, and each bind compares a row
 * against it to choose the text color and the check mark. A tap hands that row's item to the
 * callback, or null for the leading entry.
 */
package com.torvevel.tplprinter.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvevel.common.mvvmhelper.ext.getColorExt
import com.torvevel.common.mvvmhelper.ext.visibleOrGone
import com.torvevel.resource.R
import com.torvevel.tplprinter.app.data.response.CategoryLv2Response
import com.torvevel.tplprinter.databinding.ItemIndustryCategoryBinding

class CategoryAdapter(
    private val context: Context,
    private val list: List<CategoryLv2Response>,
    private var selectedId: String?,
    private val onItemClick: (CategoryLv2Response?) -> Unit
) :
    RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    /**
     * The rows are nullable because index 0 is the null entry, so for n of 1 or more position n
     * maps to list[n - 1].
     */
    private val displayList: MutableList<CategoryLv2Response?> = ArrayList();

    init {
        displayList.add(null)
        displayList += list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemIndustryCategoryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = displayList[position]
        // The null row is selected only when selectedId is null, and any other row is selected
        // when its uniqueId equals selectedId.
        val isSelect = if (item == null) {
            selectedId == null
        } else {
            item.uniqueId == selectedId
        }


        with(holder.binding) {
            tvCategoryName.text = item?.name ?: context.getString(R.string.text_Categories)
            val color = if (isSelect) R.color.color_accent_new else R.color.grey_6C
            tvCategoryName.setTextColor(color.getColorExt())

            ivCheck.visibleOrGone(isSelect)
            root.setOnClickListener {
                onItemClick(item)
            }
        }


    }

    override fun getItemCount(): Int = displayList.size

    inner class ViewHolder(val binding: ItemIndustryCategoryBinding) :
        RecyclerView.ViewHolder(binding.root)
}
