/*
 * Builds a fixed grid of ten label templates from resource arrays and opens the label editor with
 * the size the user picks. initView sets up the toolbar, then creates one IndustryTemplate per
 * index by pairing the width, height and drawable arrays by position. It hands the list to
 * TemplateAdapter and attaches that adapter to a two-column RecyclerView. A tap reads the size
 * back from the adapter and starts LabelActivity with a new LabelGroup.
 */
package com.torvevel.tplprinter.ui.activity

import android.os.Bundle
import com.torvevel.tplprinter.R
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.tplprinter.app.data.response.IndustryTemplate
import com.torvevel.tplprinter.app.ext.initBack
import com.torvevel.tplprinter.databinding.ActivityTemplateBinding
import com.torvevel.tplprinter.ui.adapter.TemplateAdapter
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.divider
import com.torvevel.common.mvvmhelper.ext.grid
import com.torvevel.common.mvvmhelper.ext.itemAnimator
import com.torvevel.common.mvvmhelper.util.decoration.DividerOrientation
import ja.burhanrashid52.photoeditor.model.LabelGroup
import ja.burhanrashid52.photoeditor.model.LabelInfo

class TemplateActivity : BaseActivity<BaseViewModel, ActivityTemplateBinding>() {

    private lateinit var templateAdapter: TemplateAdapter

    override fun initView(savedInstanceState: Bundle?) {
        // Sets the toolbar title; the back action closes this screen.
        mToolbar.initBack(getString(R.string.text_template)) {
            finish()
        }

        val templateList = mutableListOf<IndustryTemplate>()
        val templateWidthArray = resources.getIntArray(R.array.template_width)
        val templateHeightArray = resources.getIntArray(R.array.template_height)
        val templateDrawableArray = resources.obtainTypedArray(R.array.common_template_drawable)
        // Indexes 0 through 9 are read from all three arrays, so each array must hold at least ten
        // entries or the lookup throws.
        for (index in 0..9) {
            // Templates built here carry only a size, a name and a picture, with no edit area or
            // elements.
            val templateBean = IndustryTemplate(editArea = null, elementList = null)
            templateBean.labelWidth = templateWidthArray[index]
            templateBean.labelHeight = templateHeightArray[index]
            templateBean.name = getString(R.string.text_commands_template)
            // A missing drawable entry yields 0 rather than throwing. The adapter loads the
            // picture from its resource address.
            templateBean.imagePath = "android.resource://$packageName/${templateDrawableArray.getResourceId(index, 0)}"
            templateList.add(templateBean)
        }
        // Recycled only after the loop has read every resource id; the typed array must not be
        // read after this.
        templateDrawableArray.recycle()
        templateAdapter = TemplateAdapter(templateList)
        // Size is read from the adapter's data at click time, so it follows any later change to
        // the list. The editor takes it as the one label of a new group.
        templateAdapter.setOnItemClickListener { _, _, position ->
            val template = templateAdapter.data[position]
            LabelActivity.start(this, LabelGroup().apply {
                labelInfos.add(LabelInfo(template.labelWidth.toFloat(), template.labelHeight.toFloat()))
            })
        }
        // Item animations are switched off by passing a null animator.
        mBind.recyclerView.grid(2).divider {
            orientation = DividerOrientation.GRID
            includeVisible = true
            setDivider(15, true)
        }.itemAnimator(null).adapter = templateAdapter
    }
}
