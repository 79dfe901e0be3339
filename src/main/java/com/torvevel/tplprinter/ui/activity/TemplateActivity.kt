package com.torvevel.tplprinter.ui.activity

import android.content.Intent
import android.os.Bundle
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.base.BaseActivity
import com.torvevel.tplprinter.app.data.bean.TemplateBean
import com.torvevel.tplprinter.app.ext.initBack
import com.torvevel.tplprinter.databinding.ActivityTemplateBinding
import com.torvevel.tplprinter.ui.adapter.TemplateAdapter
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.divider
import me.hgj.mvvmhelper.ext.grid
import me.hgj.mvvmhelper.ext.itemAnimator
import me.hgj.mvvmhelper.util.decoration.DividerOrientation

/**
 * Grid of ten fixed label templates; tapping one opens the label editor at that template's size.
 */
class TemplateActivity : BaseActivity<BaseViewModel, ActivityTemplateBinding>() {

    private lateinit var templateAdapter: TemplateAdapter

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(getString(R.string.text_template)) {
            finish()
        }

        val templateList = mutableListOf<TemplateBean>()
        val templateWidthArray = resources.getIntArray(R.array.template_width)
        val templateHeightArray = resources.getIntArray(R.array.template_height)
        val templateDrawableArray = resources.obtainTypedArray(R.array.common_template_drawable)
        // The three arrays are read in step by index, so each must hold at least ten entries or
        // the loop throws.
        for (index in 0..9) {
            val templateBean = TemplateBean()
            templateBean.labelWidth = templateWidthArray[index]
            templateBean.labelHeight = templateHeightArray[index]
            templateBean.templateName = getString(R.string.text_commands_template)
            // A missing drawable entry yields 0 rather than throwing.
            templateBean.drawableResource = templateDrawableArray.getResourceId(index, 0)
            templateList.add(templateBean)
        }
        // Recycled only after all reads; the typed array must not be touched after this.
        templateDrawableArray.recycle()
        templateAdapter = TemplateAdapter(templateList)
        // Size is read from the adapter's data at click time, so it follows any later change to
        // the list.
        templateAdapter.setOnItemClickListener { _, _, position ->
            startActivity(
                Intent(this, LabelEditingActivity::class.java)
                    .putExtra("select_template", true)
                    .putExtra("labelWidth", templateAdapter.data[position].labelWidth)
                    .putExtra("labelHeight", templateAdapter.data[position].labelHeight)
            )
        }
        // Two columns with 15-unit gaps, including the outer edges.
        mBind.recyclerView.grid(2).divider {
            orientation = DividerOrientation.GRID
            includeVisible = true
            setDivider(15, true)
        }.itemAnimator(null).adapter = templateAdapter
    }
}
