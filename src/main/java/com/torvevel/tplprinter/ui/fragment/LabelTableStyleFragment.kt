/*
 * Binds the table-style panel's controls to the currently selected table element. initViewModel
 * fetches the activity-scoped LabelEditViewModel and LabelTableEditViewModel and links them, and
 * initObserver then redraws the controls whenever the current-element flow emits a TableElement.
 * Seek bars hold sizes as integers ten times the element's float value, so every read divides by
 * SEEK_BAR_VALUE_RATIO and every write multiplies by it. Drags send live updates while moving,
 * then the start and end values on release. Plus and minus buttons step by one unit and send a
 * single modify call.
 */
package com.torvevel.tplprinter.ui.fragment

import android.os.Bundle
import android.widget.SeekBar
import com.torvevel.common.ext.collectOnCreated
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.getActivityViewModel
import com.torvevel.common.mvvmhelper.ext.setOnclickNoRepeat
import com.torvevel.common.view.fragment.BaseFragment
import com.torvevel.tplprinter.databinding.FragmentLabelTableStyleBinding
import com.torvevel.tplprinter.label.ModifySeekBarChangeListener
import com.torvevel.tplprinter.ui.viewmodel.LabelEditViewModel
import com.torvevel.tplprinter.ui.viewmodel.LabelTableEditViewModel
import ja.burhanrashid52.photoeditor.model.TableElement
import kotlin.math.roundToInt

class LabelTableStyleFragment : BaseFragment<BaseViewModel, FragmentLabelTableStyleBinding>() {

    private lateinit var mLabelEditVM: LabelEditViewModel
    /**
     * Public and lateinit, assigned in initViewModel, so reading it before that call throws.
     */
    lateinit var mTableEditVM: LabelTableEditViewModel

    /**
     * Writes the element's state into the controls and reads nothing back from them. Example:
     * height 20.5, lineWidth 0.5 and rowCount 4 give ((20.5 - 0.5) / 4) * 10 = 50 on the
     * row-height bar.
     */
    private fun refreshDisplay(element: TableElement) = mBind.run {
        // A null or empty dashIntervals list counts as a solid line.
        if (element.dashIntervals?.isNotEmpty() == true) {
            rbLineTypeDashed.isChecked = true
        } else {
            rbLineTypeFull.isChecked = true
        }

        // 线宽
        seekBarLineWidth.value = (element.lineWidth * SEEK_BAR_VALUE_RATIO).roundToInt()
        // 行高
        val rowHeight =
            (((element.height - element.lineWidth) / element.rowCount) * SEEK_BAR_VALUE_RATIO).roundToInt()
        seekBarRowHeight.value = rowHeight

        // 列宽
        val colWidth =
            (((element.width - element.lineWidth) / element.colCount) * SEEK_BAR_VALUE_RATIO).roundToInt()
        seekBaColWidth.value = colWidth

        tvRowCount.text = element.rowCount.toString()
        tvColCount.text = element.colCount.toString()
    }

    override fun initViewModel() {
        super.initViewModel()
        mLabelEditVM = this.getActivityViewModel()
        mTableEditVM = this.getActivityViewModel()
        // mLabelEditVM must already be assigned here, because it is passed to init.
        mTableEditVM.init(mLabelEditVM)
    }

    override fun initObserver() {
        super.initObserver()
        // Other element types are ignored, so the controls keep showing the last table received.
        mLabelEditVM.uiState.curElementFlow.collectOnCreated(viewLifecycleOwner.lifecycle) {
            if (it is TableElement) {
                refreshDisplay(it)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initLineType()
        initLineWidth()
        initCellSize()
        initRowColCount()
    }

    private fun initLineType() = mBind.run {
        // Reads the dashed button directly, so a check change on either button reports the
        // resulting line type.
        rgLineType.setOnCheckedChangeListener { group, checkedId ->
            val isDash = rbLineTypeDashed.isChecked
            mTableEditVM.modifyIsDash(isDash)
        }
    }

    private fun initLineWidth() = mBind.run {
        seekBarLineWidth.apply {
            minValue = 2  //  0.2
            maxValue = 30  //  3
            setValueRatio(0.1f)
            setOnSeekBarChangeListener(object : ModifySeekBarChangeListener() {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Only user drags pass this check, and values set from code are skipped.
                    if (!fromUser) return
                    val value = seekBarLineWidth.value / SEEK_BAR_VALUE_RATIO
                    mTableEditVM.updateLineWidth(value)
                }

                // Gets the integer values from before and after the touch and converts both.
                // Values of 5 and 12 reach saveModifyLineWidth as 0.5 and 1.2.
                override fun onStopTrackingTouch(oriValue: Int, nowValue: Int) {
                    val ori = oriValue / SEEK_BAR_VALUE_RATIO
                    val now = nowValue / SEEK_BAR_VALUE_RATIO
                    mTableEditVM.saveModifyLineWidth(ori, now)
                }
            })
        }

        // Step the line width by one unit, staying within the seek bar's range
        setOnclickNoRepeat(ivLineWidthReduce, ivLineWidthPlus) { v ->
            val value = seekBarLineWidth.value + if (v == ivLineWidthReduce) -1 else 1
            val min = seekBarLineWidth.minValue
            if (value <= seekBarLineWidth.maxValue && min <= value) {
                seekBarLineWidth.value = value
                mTableEditVM.modifyLineWidth(value / SEEK_BAR_VALUE_RATIO)
            }
        }
    }

    private fun initCellSize() = mBind.run {
        seekBarRowHeight.apply {
            // A bar range of 10..1000 maps to element sizes of 1.0 to 100.0 after dividing by the
            // ratio.
            minValue = 10
            maxValue = 1000
            setValueRatio(0.1f)
            setOnSeekBarChangeListener(object : ModifySeekBarChangeListener() {
                // Works the same way as the line-width bar: live updateRowHeight calls during user
                // drags, then saveModifyRowHeight with both values on release.
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (!fromUser) return

                    val value = seekBarRowHeight.value / SEEK_BAR_VALUE_RATIO
                    mTableEditVM.updateRowHeight(value)
                }

                override fun onStopTrackingTouch(oriValue: Int, nowValue: Int) {
                    val ori = oriValue / SEEK_BAR_VALUE_RATIO
                    val now = nowValue / SEEK_BAR_VALUE_RATIO
                    mTableEditVM.saveModifyRowHeight(ori, now)
                }
            })
        }

        setOnclickNoRepeat(ivRowHeightReduce, ivRowHeightPlus) { v ->
            val value = seekBarRowHeight.value + if (v == ivRowHeightReduce) -1 else 1
            val min = seekBarRowHeight.minValue
            if (value <= seekBarRowHeight.maxValue && min <= value) {
                seekBarRowHeight.value = value
                mTableEditVM.modifyRowHeight(value / SEEK_BAR_VALUE_RATIO)
            }
        }

        seekBaColWidth.apply {
            minValue = 10
            maxValue = 1000
            setValueRatio(0.1f)
            setOnSeekBarChangeListener(object : ModifySeekBarChangeListener() {
                // Mirrors the row-height bar for column width.
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (!fromUser) return
                    val value = seekBaColWidth.value / SEEK_BAR_VALUE_RATIO
                    mTableEditVM.updateColWidth(value)
                }

                override fun onStopTrackingTouch(oriValue: Int, nowValue: Int) {
                    val ori = oriValue / SEEK_BAR_VALUE_RATIO
                    val now = nowValue / SEEK_BAR_VALUE_RATIO
                    mTableEditVM.saveModifyColWidth(ori, now)
                }
            })
        }
        setOnclickNoRepeat(ivColWidthReduce, ivColWidthPlus) { v ->
            val value = seekBaColWidth.value + if (v == ivColWidthReduce) -1 else 1
            val min = seekBaColWidth.minValue
            if (value <= seekBaColWidth.maxValue && min <= value) {
                seekBaColWidth.value = value
                mTableEditVM.modifyColWidth(value / SEEK_BAR_VALUE_RATIO)
            }
        }
    }

    private fun initRowColCount() = mBind.run {
        // Row and column counts are kept between 1 and 20
        setOnclickNoRepeat(ivRowCountReduce, ivRowCountPlus) { v ->
            val count = tvRowCount.text.toString().toInt() + if (v == ivRowCountReduce) -1 else 1
            if (count in TableElement.ROW_MIN..TableElement.ROW_MAX) {
                tvRowCount.text = count.toString()
                mTableEditVM.modifyRowCount(count)
            }
        }
        setOnclickNoRepeat(ivColCountReduce, ivColCountPlus) { v ->
            val count = tvColCount.text.toString().toInt() + if (v == ivColCountReduce) -1 else 1
            if (count in TableElement.COL_MIN..TableElement.COL_MAX) {
                tvColCount.text = count.toString()
                mTableEditVM.modifyColCount(count)
            }
        }
    }

    companion object {
        /**
         * Seek bars store ten times the element value, which gives steps of one decimal place.
         */
        private const val SEEK_BAR_VALUE_RATIO = 10f
    }
}
