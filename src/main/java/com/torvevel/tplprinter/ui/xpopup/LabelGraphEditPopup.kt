/*
 * Bottom popup that edits the selected graph element on a label: its shape, outline width, solid
 * or dashed line, and corner radius. Control changes go to LabelGraphEditViewModel, which is given
 * the label edit view model first. Dragging a seek bar sends live updates, then a save with the
 * start and end values when released. The plus and minus buttons step the value by one and send a
 * single modify call. Each new current element that is a graph element pushes its values back into
 * the controls.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.annotation.SuppressLint
import android.widget.SeekBar
import com.torvevel.common.ext.collectOnCreated
import com.torvevel.common.mvvmhelper.ext.getViewModel
import com.torvevel.common.mvvmhelper.ext.gone
import com.torvevel.common.mvvmhelper.ext.setOnclickNoRepeat
import com.torvevel.common.mvvmhelper.ext.visible
import com.torvevel.common.mvvmhelper.ext.visibleOrGone
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.widget.TplThumbSeekBar
import com.torvevel.tplprinter.databinding.XpopupLabelGraphEditBinding
import com.torvevel.tplprinter.label.ModifySeekBarChangeListener
import com.torvevel.tplprinter.ui.activity.LabelActivity
import com.torvevel.tplprinter.ui.viewmodel.LabelEditViewModel
import com.torvevel.tplprinter.ui.viewmodel.LabelGraphEditViewModel
import ja.burhanrashid52.photoeditor.model.GraphElement
import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
class LabelGraphEditPopup(private val mActivity: LabelActivity) : TplBottomPopupView(mActivity) {

    private lateinit var mBind: XpopupLabelGraphEditBinding
    /**
     * Set in initViewModel during onCreate; reading it before then throws.
     */
    internal lateinit var mGraphModifyVM: LabelGraphEditViewModel
    private lateinit var mLabelEditVM: LabelEditViewModel

    override fun getImplLayoutId(): Int {
        return R.layout.xpopup_label_graph_edit
    }

    /**
     * initView must come before initObserver, because refreshDisplay writes to the bindings.
     */
    override fun onCreate() {
        super.onCreate()
        initViewModel()
        initView()
        initObserver()
    }

    private fun initViewModel() {
        mLabelEditVM = mActivity.getViewModel(LabelEditViewModel::class.java)
        mGraphModifyVM = mActivity.getViewModel(LabelGraphEditViewModel::class.java)
        mGraphModifyVM.init(mLabelEditVM)
    }

    private fun initView() {
        // The bindings are taken from the first child of bottomPopupContainer.
        mBind = XpopupLabelGraphEditBinding.bind(bottomPopupContainer.getChildAt(0))

        initType()
        initLineWidth()
        initLineType()
        initCornerRadius()
        mBind.confirm.setOnClickListener { dismiss() }
    }

    private fun initType() {
        // This also fires when refreshDisplay checks a button, so a refresh sends modifyType again
        // with the element's own type. When no button is checked, nothing is sent.
        mBind.graphical.setOnCheckedChangeListener { _, _ ->
            val type = when {
                mBind.circle.isChecked -> GraphElement.Type.CIRCLE
                mBind.rectangle.isChecked -> GraphElement.Type.RECT
                mBind.oval.isChecked -> GraphElement.Type.OVAL
                else -> return@setOnCheckedChangeListener
            }
            // Corner radius controls are shown only for rectangles.
            mBind.groupCorner.visibleOrGone(type == GraphElement.Type.RECT)
            mGraphModifyVM.modifyType(type)
        }
    }

    private fun initLineWidth() {
        val sbLineWidth = mBind.sbLineWidth

        // With the 0.1 ratio, this range gives widths from 0.2 to 3.0.
        sbLineWidth.minValue = 2
        sbLineWidth.maxValue = 30
        // The seek bar works in tenths of the line width
        sbLineWidth.valueRatio = 0.1f
        sbLineWidth.setOnSeekBarChangeListener(object : ModifySeekBarChangeListener() {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // For example, a seek value of 15 becomes a width of 1.5.
                    val width = sbLineWidth.value / SEEK_BAR_VALUE_RATIO
                    mGraphModifyVM.updateLineWidth(width)
                }
            }

            // Both values use the same ratio, so the saved pair matches the widths sent while
            // dragging.
            override fun onStopTrackingTouch(oriValue: Int, nowValue: Int) {
                val oriWidth = oriValue / SEEK_BAR_VALUE_RATIO
                val nowWidth = nowValue / SEEK_BAR_VALUE_RATIO
                mGraphModifyVM.saveModifyLineWidth(oriWidth, nowWidth)
            }
        })

        // Each tap moves the seek value by one, which is 0.1 of width.
        setOnclickNoRepeat(mBind.ivLineWidthReduce, mBind.ivLineWidthPlus) { v ->
            updateLineWidth(sbLineWidth, if (v == mBind.ivLineWidthReduce) -1 else 1)
        }
    }

    private fun initLineType() {
        mBind.rgLineType.setOnCheckedChangeListener { _, _ ->
            val isDash = mBind.rbLineTypeDashed.isChecked
            mGraphModifyVM.modifyIsDash(isDash)
        }
    }

    private fun initCornerRadius() {
        val sbCornerRadius = mBind.sbCornerRadius

        sbCornerRadius.minValue = 0
        // Radius values map one to one onto the seek bar, with no ratio.
        sbCornerRadius.maxValue = 100
        sbCornerRadius.setOnSeekBarChangeListener(object : ModifySeekBarChangeListener() {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    mGraphModifyVM.updateCornerRadius(sbCornerRadius.value.toFloat())
                }
            }

            override fun onStopTrackingTouch(oriValue: Int, nowValue: Int) {
                mGraphModifyVM.saveModifyCornerRadius(oriValue.toFloat(), nowValue.toFloat())
            }
        })

        setOnclickNoRepeat(mBind.ivCornerRadiusReduce, mBind.ivCornerRadiusPlus) { v ->
            updateCornerRadius(sbCornerRadius, if (v == mBind.ivCornerRadiusReduce) -1 else 1)
        }
    }

    private fun initObserver() {
        // Other element types leave the controls as they were.
        mLabelEditVM.uiState.curElementFlow.collectOnCreated(lifecycle) { element ->
            if (element is GraphElement) {
                refreshDisplay(element)
            }
        }
    }

    private fun refreshDisplay(element: GraphElement) {
        when (element.graphType) {
            GraphElement.Type.CIRCLE -> mBind.circle.isChecked = true
            GraphElement.Type.RECT -> mBind.rectangle.isChecked = true
            GraphElement.Type.OVAL -> mBind.oval.isChecked = true
        }
        // For example, a width of 1.25 becomes 12.5, and roundToInt rounds it up to 13.
        mBind.sbLineWidth.value = element.lineWidth.times(SEEK_BAR_VALUE_RATIO).roundToInt()
        if (element.isFill) {
            // Filled shapes hide the line controls and leave the dash buttons unchanged.
            mBind.groupLine.gone()
        } else {
            mBind.groupLine.visible()
            val dashIntervals = element.dashIntervals
            // Null or empty dash intervals are shown as a solid line.
            if (dashIntervals != null && dashIntervals.isNotEmpty()) {
                mBind.rbLineTypeDashed.isChecked = true
            } else {
                mBind.rbLineTypeFull.isChecked = true
            }
        }
        // Radii between 0 and 0.5 would round to 0, so they are shown as 1
        mBind.sbCornerRadius.value = if (element.cornerRadius > 0 && element.cornerRadius < 0.5f) {
            1
        } else {
            element.cornerRadius.roundToInt()
        }
    }

    /**
     * A step that would leave the seek bar's range is ignored; for example, +1 at 30 gives 31 and
     * nothing changes. This path calls modifyLineWidth, not the update and save pair used when
     * dragging.
     */
    private fun updateLineWidth(sbLineWidth: TplThumbSeekBar, delta: Int) {
        val newValue = sbLineWidth.value + delta
        if (newValue <= sbLineWidth.maxValue && newValue >= sbLineWidth.minValue) {
            sbLineWidth.value = newValue
            mGraphModifyVM.modifyLineWidth(newValue / SEEK_BAR_VALUE_RATIO)
        }
    }

    /**
     * Uses the same bounds rule as updateLineWidth, within 0 to 100, and sends the new radius
     * through modifyCornerRadius.
     */
    private fun updateCornerRadius(sbCornerRadius: TplThumbSeekBar, delta: Int) {
        val newValue = sbCornerRadius.value + delta
        if (newValue <= sbCornerRadius.maxValue && newValue >= sbCornerRadius.minValue) {
            sbCornerRadius.value = newValue
            mGraphModifyVM.modifyCornerRadius(newValue.toFloat())
        }
    }

    companion object {
        /**
         * Ten seek steps make one unit of line width, the inverse of the seek bar's 0.1 value
         * ratio.
         */
        private const val SEEK_BAR_VALUE_RATIO = 10f
    }
}
