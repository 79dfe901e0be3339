/*
 * Bottom popup that edits the selected line element's orientation, solid or dashed style, and
 * width. In onCreate it takes both view models from the activity and wires the line view model to
 * the label view model. It then binds the views and listeners, and finally starts observing the
 * current element. User input flows to LabelLineEditViewModel. Whenever the current element is a
 * LineElement, the controls are reset from it.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.annotation.SuppressLint
import android.widget.SeekBar
import com.torvevel.common.ext.collectOnCreated
import com.torvevel.common.mvvmhelper.ext.getViewModel
import com.torvevel.common.mvvmhelper.ext.setOnclickNoRepeat
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.databinding.XpopupLabelLineEditBinding
import com.torvevel.tplprinter.label.ModifySeekBarChangeListener
import com.torvevel.tplprinter.ui.activity.LabelActivity
import com.torvevel.tplprinter.ui.viewmodel.LabelEditViewModel
import com.torvevel.tplprinter.ui.viewmodel.LabelLineEditViewModel
import ja.burhanrashid52.photoeditor.model.LineElement
import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
class LabelLineEditPopup(private val mActivity: LabelActivity) :
    TplBottomPopupView(mActivity) {

    private lateinit var mBind: XpopupLabelLineEditBinding
    private lateinit var mLabelEditVM: LabelEditViewModel
    internal lateinit var mLineEditVM: LabelLineEditViewModel

    private fun initLineDirection() {
        mBind.rgLineShape.setOnCheckedChangeListener { _, _ ->
            val degree = if (mBind.rbShapeHor.isChecked) 0f else 90f
            mLineEditVM.modifyDegree(degree)
        }
    }

    private fun initLineType() {
        mBind.rgLineType.setOnCheckedChangeListener { _, _ ->
            val isDash = mBind.rbLineTypeDashed.isChecked
            mLineEditVM.modifyIsDash(isDash)
        }
    }

    private fun initLineWidth() {
        mBind.sbLineWidth.apply {
            // The seek bar stores tenths of the line width, so the range 2..30 maps to widths
            // 0.2..3.
            minValue = 2 //实际值0.2
            maxValue = 30 //实际值3
            valueRatio = 0.1f
            setOnSeekBarChangeListener(object : ModifySeekBarChangeListener() {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Changes made in code, such as those from refreshDisplay, are skipped here,
                    // so only dragging sends live width updates.
                    if (!fromUser) return
                    // For example, a seek bar value of 15 gives a line width of 1.5.
                    val lineWidth = this@apply.value / SEEK_BAR_VALUE_RATIO
                    mLineEditVM.updateLineWidth(lineWidth)
                }

                override fun onStopTrackingTouch(oriValue: Int, nowValue: Int) {
                    // On release, both the drag's starting and final values are converted and
                    // passed together; dragging from 10 to 25 passes 1.0 and 2.5.
                    val oriLineWidth = oriValue / SEEK_BAR_VALUE_RATIO
                    val newLineWidth = nowValue / SEEK_BAR_VALUE_RATIO
                    mLineEditVM.saveModifyLineWidth(oriLineWidth, newLineWidth)
                }
            })
        }
        mBind.run {
            setOnclickNoRepeat(ivLineWidthReduce, ivLineWidthPlus) {
                val curVal = sbLineWidth.value
                // Reduce steps the value by -1 and plus steps it by +1, in tenths.
                val changeVal = curVal + if (it == ivLineWidthReduce) -1 else 1
                val minVal = sbLineWidth.minValue
                val maxVal = sbLineWidth.maxValue
                // A step that would leave the range is ignored; at 30, plus does nothing.
                if (changeVal < minVal || changeVal > maxVal) return@setOnclickNoRepeat
                sbLineWidth.value = changeVal
                val value = changeVal / SEEK_BAR_VALUE_RATIO
                mLineEditVM.modifyLineWidth(value)
            }
        }
    }

    private fun initObserver() {
        mLabelEditVM.uiState.run {
            curElementFlow.collectOnCreated(lifecycle) {
                // Other element types pass through the shared flow and are ignored by this popup.
                if (it !is LineElement) return@collectOnCreated
                refreshDisplay(it)
            }
        }
    }

    private fun initView() {
        mBind = XpopupLabelLineEditBinding.bind(bottomPopupContainer.getChildAt(0))
        initLineDirection()
        initLineWidth()
        initLineType()

        mBind.confirm.setOnClickListener { dismiss() }
    }

    private fun initViewModel() {
        mLabelEditVM = mActivity.getViewModel(LabelEditViewModel::class.java)
        mLineEditVM = mActivity.getViewModel(LabelLineEditViewModel::class.java).apply {
            init(this@LabelLineEditPopup.mLabelEditVM)
        }
    }

    private fun refreshDisplay(lineEle: LineElement) {
        // Any multiple of 180 counts as horizontal, so 0 and 180 select horizontal. Any other
        // angle, such as 90, 270 or 45, selects vertical.
        if (lineEle.degree % 180 == 0f) {
            mBind.rbShapeHor.isChecked = true
        } else {
            mBind.rbShapeVer.isChecked = true
        }

        // The width is scaled to tenths and rounded; a width of 1.26 becomes 12.6, which rounds to
        // 13.
        mBind.sbLineWidth.value = (lineEle.lineWidth * SEEK_BAR_VALUE_RATIO).roundToInt()

        // A null or empty dash interval list means a solid line.
        if (lineEle.dashIntervals?.isNotEmpty() != true) {
            mBind.rbLineTypeFull.isChecked = true
        } else {
            mBind.rbLineTypeDashed.isChecked = true
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.xpopup_label_line_edit
    }

    override fun onCreate() {
        super.onCreate()
        initViewModel()
        // initView must run before initObserver because refreshDisplay writes to mBind.
        initView()
        initObserver()
    }

    companion object {
        /**
         * This is the factor between the seek bar's integer values and the line width.
         */
        private const val SEEK_BAR_VALUE_RATIO = 10f
    }
}
