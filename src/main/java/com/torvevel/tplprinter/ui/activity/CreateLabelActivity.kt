/*
 * Runs the screen where a label is named, sized and split into columns before it is opened for
 * editing. Text watchers check the width and height fields against the DeviceUtil limits, and only
 * in-range values are pushed into PrintDataViewModel. Every size or column change calls
 * refreshPreview, which resizes the preview list and recomputes its aspect ratio. The printer
 * model is tracked through PortCallbackListener: a newly reported model reloads the size options,
 * and the stored model sets the limits for the final check. On confirm, toLabelActivity builds a
 * LabelGroup, opens LabelActivity and closes this screen.
 */
package com.torvevel.tplprinter.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Size
import android.view.View
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.dp2px
import com.torvevel.common.mvvmhelper.ext.getContent
import com.torvevel.common.mvvmhelper.ext.getViewModel
import com.torvevel.common.mvvmhelper.ext.gone
import com.torvevel.common.mvvmhelper.ext.invisible
import com.torvevel.common.mvvmhelper.ext.isVisible
import com.torvevel.common.mvvmhelper.ext.setOnclickNoRepeat
import com.torvevel.common.mvvmhelper.ext.toast
import com.torvevel.common.mvvmhelper.ext.visible
import com.torvevel.common.mvvmhelper.ext.visibleOrGone
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.bean.PrinterDevices
import com.torvevel.printer.interf.PortCallbackListener
import com.torvevel.printer.utils.DeviceUtil
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.MenuBean
import com.torvevel.tplprinter.app.ext.showLtrMenuDialog
import com.torvevel.tplprinter.app.ext.showColumnDialog
import com.torvevel.tplprinter.app.util.TplUtil
import com.torvevel.tplprinter.databinding.ActivityCreateLabelBinding
import com.torvevel.tplprinter.label.LabelGroupPreviewUtil
import com.torvevel.tplprinter.ui.adapter.ColumnsPreviewAdapter
import com.torvevel.tplprinter.ui.viewmodel.PrintDataViewModel
import ja.burhanrashid52.photoeditor.model.LabelGroup
import ja.burhanrashid52.photoeditor.model.LabelInfo

/**
 * Gets printer model and disconnect events only after initToolBar registers it with
 * PrinterManager.
 */
class CreateLabelActivity : BaseActivity<BaseViewModel, ActivityCreateLabelBinding>(),
    PortCallbackListener {

    companion object {
        /**
         * Gap in pixels between preview cells, handed to LabelGroupPreviewUtil.initPreview.
         */
        val PREVIEW_GAP_SIZE = dp2px(6f)
    }

    /**
     * Read once when the activity is built, set by onPrinterModel while it is null, and cleared by
     * onDisconnect; toLabelActivity uses it to pick the width and height limits.
     */
    private var oriPrinterModel: String? = PrinterManager.printerModel
    /**
     * Kept in sync with the colCount input, whose range is 1 to 10; it sets the preview length and
     * the LabelGroup column count.
     */
    private var colCount = 1
    /**
     * Used only when the LabelGroup is built, as its spacing converted to float; the preview
     * ignores it.
     */
    private var colDistance = 1

    private lateinit var previewAdapter: ColumnsPreviewAdapter
    private lateinit var mPrintDataVM: PrintDataViewModel
    /**
     * Replaced by a new list on every initLabelSize call, so the size dialog can tell by reference
     * whether the options were reloaded.
     */
    private lateinit var labelSizeList: List<MenuBean>

    /**
     * Only the first model reported after the model became unknown rebuilds the size options;
     * later reports are ignored until onDisconnect clears the field.
     */
    override fun onPrinterModel(model: String?) {
        if (oriPrinterModel == null && model != null) {
            oriPrinterModel = model
            initLabelSize()
        }
    }

    /**
     * Shows the range hint for an out-of-range height and stores only in-range heights. For
     * example, with limits (10, 100), typing 150 shows "10~100" and leaves the stored height
     * unchanged.
     */
    fun checkLabelHeight(s: Editable?) {
        try {
            if (s == null || s.isEmpty()) {
                mBind.heightRange.invisible()
                return
            }
            val height = s.toString()
            if (TextUtils.isEmpty(height)) {
                mBind.heightRange.invisible()
                return
            }
            // toInt throws on text that is not a number or does not fit an Int; the catch below
            // hides the hint in that case.
            val heightInt = height.toInt()
            val heightRange = DeviceUtil.getLabelHeightLimit()
            val min = heightRange.first
            val max = heightRange.second
            if (heightInt !in min..max) {
                mBind.heightRange.text = getString(R.string.text_height_range_of, "${min}~${max}")
                mBind.heightRange.visible()
            } else {
                mBind.heightRange.invisible()
                mPrintDataVM.modifyHeight(heightInt)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mBind.heightRange.invisible()
        }
    }

    /**
     * Works like checkLabelHeight, but uses toIntOrNull so bad input just hides the hint;
     * heightInt holds the parsed width.
     */
    fun checkLabelWidth(s: Editable?) {
        if (s == null || s.isEmpty()) {
            mBind.widthRange.invisible()
            return
        }
        val heightInt = s.toString().toIntOrNull() ?: run {
            mBind.widthRange.invisible()
            return
        }
        val heightRange = DeviceUtil.getLabelWidthLimit()
        val min = heightRange.first
        val max = heightRange.second
        if (heightInt !in min..max) {
            mBind.widthRange.text = getString(R.string.text_width_range_of, "${min}~${max}")
            mBind.widthRange.visible()
        } else {
            mBind.widthRange.invisible()
            mPrintDataVM.modifyWidth(heightInt)
        }
    }

    /**
     * Returns the custom fields when they are shown, otherwise parses the preset text. For
     * example, "40*30mm" gives Size(40, 30). The custom option text, an unparseable preset or any
     * non-numeric side gives null.
     */
    private fun getLabelSize(): Size? {
        var width = ""
        var height = ""
        if (mBind.llInputSize.isVisible) {
            width = mBind.labelWidth.getContent()
            height = mBind.labelHeight.getContent()
        } else {
            val size = mBind.labelSize.text.trim().toString()
            if (getString(R.string.text_user_custom) != size) {
                val pair = splitSize(size)
                pair?.let {
                    width = it.first
                    height = it.second
                }
            }
        }
        return if (width.toIntOrNull() != null && height.toIntOrNull() != null) {
            Size(width.toInt(), height.toInt())
        } else {
            null
        }
    }

    private fun getPrintData() = mPrintDataVM.getPrintData()

    /**
     * Fixed key, so every instance of this screen opens the same stored print data.
     */
    private fun getPrintDataKey() = "preview_print_data_"

    private fun initColumn() {
        mBind.colCount.setRangeInput(1, 10)
        mBind.colCount.setEditText(1)
        // A 0 from the input is ignored. Only more than one column shows the container, and each
        // accepted count resizes the preview.
        mBind.colCount.setEditInputListener { count ->
            if (count == 0) {
                return@setEditInputListener
            }
            mBind.container.visibleOrGone(count > 1)
            colCount = count
            refreshPreview()
        }

        mBind.colDistance.setRangeInput(1, 10)
        mBind.colDistance.setEditText(1)
        mBind.colDistance.setEditInputListener { distance ->
            if (distance == 0) {
                return@setEditInputListener
            }
            colDistance = distance
        }
    }

    private fun initEditText() {
        mBind.labelName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // More than 20 graphemes shows the tip; toLabelActivity enforces the same limit by
            // refusing to continue.
            override fun afterTextChanged(s: Editable?) {
                s?.toString()?.let {
                    val grapheme = TplUtil.getGraphemeCount(it)
                    mBind.labelNameTips.visibility = if (grapheme > 20)
                        View.VISIBLE
                    else
                        View.INVISIBLE
                }
            }
        })

        mBind.labelWidth.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The preview is refreshed even when validation fails, because getLabelSize reads
                // the raw field text rather than the view model.
                checkLabelWidth(s)
                refreshPreview()
            }
        })

        mBind.labelHeight.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkLabelHeight(s)
                refreshPreview()
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun initLabelSize() {
        // Each option becomes an unselected MenuBean; the new list also invalidates any size
        // dialog that is still open.
        labelSizeList = TplUtil.getLabelSizeOptionArray(resources)
            .map { MenuBean(false, it) }
            .toMutableList()

        // If the stored selection is not a known option, the text falls back to DeviceUtil's
        // default size, but the width and height fields are still filled from the stored print
        // data.
        if (labelSizeList.any { it.menu == getPrintData().selectSize }) {
            mBind.labelSize.text = getPrintData().selectSize
            mBind.labelWidth.setText(getPrintData().width.toString())
            mBind.labelHeight.setText(getPrintData().height.toString())
        } else {
            val pair = DeviceUtil.getDefaultLabelSize()
            val width = pair.first
            val height = pair.second
            mBind.labelSize.text = TplUtil.getLabelSizeOptionText(width, height)
            mBind.labelWidth.setText(getPrintData().width.toString())
            mBind.labelHeight.setText(getPrintData().height.toString())
        }
    }

    private fun initPreview() {
        // Starts with colCount empty cells; initColumn runs later, so this is normally one cell.
        val list = ArrayList<String?>(colCount).apply {
            repeat(colCount) {
                add(null)
            }
        }
        val labelSurface = getLabelSize()
        val ratio = labelSurface?.let {
            // Width over height; for example, 40 by 30 gives about 1.33, and no size gives null.
            it.width.toFloat() / it.height
        }
        previewAdapter = LabelGroupPreviewUtil.initPreview(
            mBind.rvPreview,
            list,
            PREVIEW_GAP_SIZE,
            ratio
        )
    }

    private fun initToolBar() {
        mToolbar.elevation = dp2px(2f).toFloat()
        mToolbar.initBack(getString(R.string.text_create_label)) {
            finish()
        }
        // Registration is tied to the lifecycle, which routes onPrinterModel and onDisconnect
        // here.
        PrinterManager.addCallbackListener(lifecycle, this)
    }

    /**
     * initLabelSize sets the field text before initEditText adds the watchers, so those first
     * setText calls cannot reach refreshPreview before initPreview has created previewAdapter.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initToolBar()
        initLabelSize()
        initEditText()
        initPreview()
        initColumn()
    }

    override fun initViewModel(savedInstanceState: Bundle?) {
        super.initViewModel(savedInstanceState)
        mPrintDataVM = getViewModel(PrintDataViewModel::class.java)
        // mPrintDataVM must be assigned before initLabelSize reads getPrintData.
        mPrintDataVM.init(getPrintDataKey(), false)
    }

    override fun onBindViewClick() {
        setOnclickNoRepeat(
            mBind.labelSize,
            mBind.bulkEdit,
            mBind.btnConfirm
        ) { view ->
            when (view) {
                mBind.labelSize -> {
                    val list = labelSizeList
                    // Index of the current stored size, or -1 when it is not in the list.
                    val index = list.indexOfFirst { it.menu == getPrintData().selectSize }
                    showLtrMenuDialog(index, list) { position ->
                        // Ignore the selection if the options were reloaded while the dialog was open
                        if (list != labelSizeList) {
                            return@showLtrMenuDialog
                        }
                        val menu = list[position].menu
                        mBind.labelSize.text = menu
                        // Choosing the custom option only switches to the input fields; preset
                        // sizes are written to the view model at once.
                        if (getString(R.string.text_user_custom) == menu) {
                            mBind.llSelectSize.gone()
                            mBind.llInputSize.visible()
                        } else {
                            mPrintDataVM.modifyLabelSize(menu)
                        }
                        refreshPreview()
                    }
                }
                mBind.bulkEdit -> showColumnDialog()
                mBind.btnConfirm -> toLabelActivity()
            }
        }
    }

    /**
     * Pads with nulls or trims from the front until the list has colCount items. For example,
     * going from 3 to 2 columns removes the first cell. The ratio is null when the size is missing
     * or either side is zero or negative.
     */
    private fun refreshPreview() {
        previewAdapter.data.apply {
            while (size < colCount) {
                add(null)
            }
            while (size > colCount) {
                removeAt(0)
            }
        }
        val labelSurface = getLabelSize()
        val ratio =
            if (labelSurface == null || labelSurface.width <= 0 || labelSurface.height <= 0) {
                null
            } else {
                labelSurface.width.toFloat() / labelSurface.height
            }
        LabelGroupPreviewUtil.updatePreview(mBind.rvPreview, previewAdapter.data, ratio)
    }

    /**
     * Splits on "*" and needs exactly two parts; "mm" is removed only from the second part. For
     * example, "40*30mm" gives ("40", "30"), and "40" gives null.
     */
    fun splitSize(labelSize: String): Pair<String, String>? {
        val split = labelSize.split("*")
        if (split.isNotEmpty() && split.size == 2) {
            return Pair(
                split[0],
                split[1].replace("mm", "")
            )
        }
        return null
    }

    /**
     * Checks the name, the size source and the limits in turn, and returns after the first failure
     * toast without leaving the screen.
     */
    private fun toLabelActivity() {
        var labelName = mBind.labelName.getContent()
        if (labelName.isEmpty()) {
            // An empty name becomes the default label name before the 20-grapheme check.
            labelName = getString(R.string.text_default_label)
        }
        val labelWidth: String
        val labelHeight: String
        if (TplUtil.getGraphemeCount(labelName) > 20) {
            toast(getString(R.string.text_content_not_exceed_20_characters))
            return
        }
        // The preset row being visible means the size comes from the preset text; otherwise it
        // comes from the custom fields.
        if (mBind.llSelectSize.isVisible) {
            val pair = splitSize(mBind.labelSize.text.toString())
            labelWidth = pair?.first ?: ""
            labelHeight = pair?.second ?: ""
        } else {
            labelWidth = mBind.labelWidth.getContent()
            labelHeight = mBind.labelHeight.getContent()
        }
        if (labelWidth.isEmpty()) {
            toast(getString(R.string.text_please_input_label_width))
        } else if (labelHeight.isEmpty()) {
            toast(getString(R.string.text_please_input_label_height))
        } else {
            var widthInt = labelWidth.toInt()
            var heightInt = labelHeight.toInt()
            // Unlike the live checks, these limits are looked up for oriPrinterModel.
            val widthRange = DeviceUtil.getLabelWidthLimit(oriPrinterModel)
            if (widthInt !in widthRange.first..widthRange.second) {
                toast(getString(R.string.text_width_range_of, "${widthRange.first}~${widthRange.second}"))
                return
            }
            val heightRange = DeviceUtil.getLabelHeightLimit(oriPrinterModel)
            if (heightInt !in heightRange.first..heightRange.second) {
                toast(getString(R.string.text_height_range_of, "${heightRange.first}~${heightRange.second}"))
                return
            }
            // TP1xx printers take the label with width and height swapped
            if(DeviceUtil.isTP1xx()){
                val temp=widthInt
                widthInt=heightInt
                heightInt=temp
            }
            // Batch mode needs more than one column and the switch on. A batch group gets one
            // LabelInfo; otherwise it gets one per column, so 3 columns give 3 entries.
            LabelActivity.start(this, LabelGroup(labelName, colCount, colDistance.toFloat(),colCount > 1 && mBind.openBulkEdit.isChecked).apply {
                repeat(if (isBatch) 1 else colCount) {
                    labelInfos.add(LabelInfo(widthInt.toFloat(), heightInt.toFloat()))
                }
            })
            // Closes this screen so going back from LabelActivity does not return here.
            finish()
        }
    }

    /**
     * Clearing the model lets the next onPrinterModel call reload the size options.
     */
    override fun onDisconnect(printerDevices: PrinterDevices?) {
        oriPrinterModel = null
    }
}
