/*
 * Shows a list of level-2 categories in a partial-shadow dropdown popup whose height is capped by
 * the caller. When the popup is created, its RecyclerView gets a vertical list whose adapter
 * receives the categories and the selected id. When an item is picked, it is passed to the
 * callback and then the popup closes.
 */
package com.torvevel.tplprinter.ui.popup

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.impl.PartShadowPopupView
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.response.CategoryLv2Response
import com.torvevel.tplprinter.ui.adapter.CategoryAdapter

/**
 * 行业类型下拉弹窗
 */
class IndustryCategoryPopup(
    context: Context,
    private val categoryList: List<CategoryLv2Response>,
    private val selectedId: String?,
    private val maxHeight: Int,
    private val onCategorySelected: (CategoryLv2Response?) -> Unit
) : PartShadowPopupView(context) {
    override fun getImplLayoutId() = R.layout.popup_industry_category

    /**
     * Overrides the library's height limit with the value the caller passed in.
     */
    override fun getMaxHeight(): Int {
        return maxHeight
    }

    override fun onCreate() {
        super.onCreate()
        val rvCategoryList = findViewById<RecyclerView>(R.id.rvCategoryList)
        rvCategoryList.layoutManager = LinearLayoutManager(context)
        rvCategoryList.adapter = CategoryAdapter(context, categoryList, selectedId) { item ->
            onCategorySelected(item)
            // Dismiss runs after the callback, so the selection is delivered before the popup
            // closes.
            dismiss()
        }
    }
}
