/*
 * Lets the user edit the styling of the text element that is selected in the label editor. It
 * reads that element from the activity-scoped LabelEditViewModel and copies its font flags,
 * alignment, size, spacing and inversion into the widgets. User input goes back through
 * LabelTextEditViewModel. Both view models are lateinit, so initViewModel must run before any
 * listener or collector touches them. Widgets are refreshed on every curElementFlow emission and
 * again in onResume.
 */
package com.torvevel.tplprinter.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.SeekBar
import com.torvevel.common.ext.collectOnCreated
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.getActivityViewModel
import com.torvevel.common.mvvmhelper.ext.setOnclickNoRepeat
import com.torvevel.common.view.fragment.BaseFragment
import com.torvevel.tplprinter.databinding.FragmentLabelTextStyleBinding
import com.torvevel.tplprinter.label.ModifySeekBarChangeListener
import com.torvevel.tplprinter.ui.viewmodel.LabelEditViewModel
import com.torvevel.tplprinter.ui.viewmodel.LabelTextEditViewModel
import ja.burhanrashid52.photoeditor.model.LabelElement
import ja.burhanrashid52.photoeditor.model.LabelElement.Align
import ja.burhanrashid52.photoeditor.model.TextElement
import java.util.Locale
import kotlin.math.roundToInt

/**
 * 修改文本样式
 */
class LabelTextStyleFragment : BaseFragment<BaseViewModel, FragmentLabelTextStyleBinding>() {

    /**
     * Source of the element being edited. Its curElementFlow and curElement drive every refresh.
     * It is assigned in initViewModel, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mLabelEditVM: LabelEditViewModel
    /**
     * Receives every style change made in this fragment. It is linked to mLabelEditVM by init in
     * initViewModel.
     */
    private lateinit var mTextEditVM: LabelTextEditViewModel

    /**
     * Each of the four toggle icons keeps its on/off state in View.isSelected. Its handler flips
     * that flag and then passes the new value on.
     */
    private fun initFontStyle() {
        mBind.ivBold.setOnClickListener {
            handleBoldClick(mBind, this, it)
        }
        mBind.ivItalic.setOnClickListener {
            handleItalicClick(mBind, this, it)
        }
        mBind.ivUnderline.setOnClickListener {
            handleUnderlineClick(mBind, this, it)
        }
        mBind.ivStrikethrough.setOnClickListener {
            handleStrikethroughClick(mBind, this, it)
        }
    }

    private fun initInverse() {
        mBind.switchInvert.setOnCheckedChangeListener { button, isChecked ->
            handleInvertChanged(this, button, isChecked)
        }
    }

    @SuppressLint("DefaultLocale")
    private fun initSpace() {
        // Both step buttons share one handler, which picks the sign by comparing the clicked view
        // with the reduce button.
        setOnclickNoRepeat(
            arrayOf(mBind.ivCharSpaceReduce, mBind.ivCharSpacePlus)
        ) {
            handleCharSpaceStep(this, mBind, it)
        }

        setOnclickNoRepeat(
            arrayOf(mBind.ivLineSpaceReduce, mBind.ivLineSpacePlus)
        ) {
            handleLineSpaceStep(this, mBind, it)
        }
    }

    private fun initTextAlign() {
        // The handler ignores checkedId and works out the alignment by reading the three radio
        // buttons directly.
        mBind.rgAlign.setOnCheckedChangeListener { group, checkedId ->
            handleAlignChecked(this, group, checkedId)
        }
    }

    private fun initTextSize() {
        // Bounds come from LabelElement, and handleTextSizeStep checks its steps against these
        // same minValue and maxValue.
        mBind.textSizeSeekBar.setMinValue(LabelElement.TEXT_SIZE_MIN)
        mBind.textSizeSeekBar.setMaxValue(LabelElement.TEXT_SIZE_MAX)

        // A drag is bracketed by calls: beforeUpdateTextSize at touch start, updateTextSize on
        // each progress change, and saveModifyTextSize on release.
        mBind.textSizeSeekBar.setOnSeekBarChangeListener(object : ModifySeekBarChangeListener() {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Uses the bar's value property rather than the progress argument.
                val value = mBind.textSizeSeekBar.value.toFloat()
                mTextEditVM.updateTextSize(requireContext(), value)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                super.onStartTrackingTouch(seekBar)
                mTextEditVM.beforeUpdateTextSize()
            }

            // oriValue and nowValue are unused; the view model is only told that the drag ended.
            override fun onStopTrackingTouch(oriValue: Int, nowValue: Int) {
                mTextEditVM.saveModifyTextSize()
            }
        })


        setOnclickNoRepeat(
            arrayOf(mBind.ivTextSizeReduce, mBind.ivTextSizePlus)
        ) {
            handleTextSizeStep(mBind, this, it)
        }
    }

    /**
     * Pushes all five groups of properties into the widgets. It is called from the flow collector
     * and from onResume.
     */
    private fun update(element: TextElement) {
        updateFontStyle(element)
        updateTextAlign(element)
        updateTextSize(element)
        updateSpace(element)
        updateInverse(element)
    }

    /** 更新排版样式 */
    private fun updateFontStyle(element: TextElement) {
        mBind.ivBold.isSelected = element.isBold
        mBind.ivItalic.isSelected = element.isItalic
        mBind.ivUnderline.isSelected = element.isUnderline
        mBind.ivStrikethrough.isSelected = element.isStrikethrough
    }

    /** 更新反白 */
    private fun updateInverse(element: TextElement) {
        // Setting isChecked fires the switch's listener when the state actually changes, so
        // modifyInvert then receives the element's own value.
        mBind.switchInvert.isChecked = element.isInvert
    }

    /** 更新间距 */
    private fun updateSpace(element: TextElement) {
        // Shows the Float's toString form, for example 1.5 as "1.5". The step handlers parse this
        // text back, so the spacing between taps lives in these fields.
        mBind.charSpace.setText(element.charSpace.toString())
        mBind.lineSpace.setText(element.lineSpace.toString())
    }

    /** 更新文本对齐方式 */
    private fun updateTextAlign(element: TextElement) {
        val align = element.align
        when (align) {
            // Checking a button inside the RadioGroup fires the group's listener, so
            // handleAlignChecked reports this same alignment back to the view model.
            Align.LEFT -> mBind.rbLeft.isChecked = true
            Align.CENTER -> mBind.rbCenter.isChecked = true
            Align.RIGHT -> mBind.rbRight.isChecked = true
        }
    }

    /** 更新文字大小 */
    private fun updateTextSize(element: TextElement) {
        //微调按钮
        mBind.textSizeSeekBar.setValue(element.textSize.roundToInt())
    }

    override fun initObserver() {
        super.initObserver()
        // Collection is bound to the view lifecycle. Emissions that are not TextElement are
        // ignored, so the widgets keep their last state.
        collectOnCreated(
            mLabelEditVM.uiState.curElementFlow, viewLifecycleOwner.lifecycle
        ) {
            if (it is TextElement) {
                update(it)
            }
        }
    }

    /**
     * Only installs listeners; the widget values are filled in later by update.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initFontStyle()
        initTextAlign()
        initTextSize()
        initInverse()
        initSpace()
    }

    override fun initViewModel() {
        super.initViewModel()
        mLabelEditVM = getActivityViewModel(LabelEditViewModel::class.java)
        mTextEditVM = getActivityViewModel(LabelTextEditViewModel::class.java)
        // Must run before any handler or collector fires, because they all dereference these two
        // fields.
        mTextEditVM.init(mLabelEditVM)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes from the current value directly, without waiting for a flow emission.
        val curElement = mLabelEditVM.curElement
        if (curElement is TextElement) {
            update(curElement)
        }
    }

    companion object {

        /**
         * Step for character and line spacing. Results are shown with one decimal place.
         */
        const val SPACE_INCREMENT = 0.1f

        /**
         * Handlers are static and take the fragment explicitly; the view parameter is unused.
         */
        private fun handleBoldClick(
            binding: FragmentLabelTextStyleBinding,
            fragment: LabelTextStyleFragment,
            view: View
        ) {
            // The new state is the inverse of what the icon currently shows, not of the element's
            // stored flag.
            val isBold = !binding.ivBold.isSelected
            binding.ivBold.isSelected = isBold
            fragment.mTextEditVM.modifyBold(isBold)
        }

        private fun handleItalicClick(
            binding: FragmentLabelTextStyleBinding,
            fragment: LabelTextStyleFragment,
            view: View
        ) {
            val isItalic = !binding.ivItalic.isSelected
            binding.ivItalic.isSelected = isItalic
            fragment.mTextEditVM.modifyItalic(isItalic)
        }

        private fun handleUnderlineClick(
            binding: FragmentLabelTextStyleBinding,
            fragment: LabelTextStyleFragment,
            view: View
        ) {
            val isUnderline = !binding.ivUnderline.isSelected
            binding.ivUnderline.isSelected = isUnderline
            fragment.mTextEditVM.modifyUnderline(isUnderline)
        }

        private fun handleStrikethroughClick(
            binding: FragmentLabelTextStyleBinding,
            fragment: LabelTextStyleFragment,
            view: View
        ) {
            val isStrikethrough = !binding.ivStrikethrough.isSelected
            binding.ivStrikethrough.isSelected = isStrikethrough
            fragment.mTextEditVM.modifyStrikethrough(isStrikethrough)
        }

        /**
         * Forwards the switch state unchanged; button is unused.
         */
        private fun handleInvertChanged(
            fragment: LabelTextStyleFragment,
            button: CompoundButton,
            isChecked: Boolean
        ) {
            fragment.mTextEditVM.modifyInvert(isChecked)
        }

        private fun handleCharSpaceStep(
            fragment: LabelTextStyleFragment,
            binding: FragmentLabelTextStyleBinding,
            v: View
        ) {
            // The current spacing is read from the text field, not from the element. An empty
            // field makes the tap do nothing, and text that is not a number makes toFloat throw
            // NumberFormatException.
            val charSpaceStr = fragment.mBind.charSpace.text.toString()
            if (TextUtils.isEmpty(charSpaceStr)) return

            val elementCharSpace = charSpaceStr.toFloat()

            val delta = if (v === binding.ivCharSpaceReduce) {
                -SPACE_INCREMENT
            } else {
                SPACE_INCREMENT
            }
            // Example: the field shows "1.2" and plus is tapped, giving 1.2f + 0.1f ≈ 1.3. The
            // text becomes "1.3", but modifyCharSpace gets the unrounded float.
            val charSpace = elementCharSpace + delta

            // Allowed range is 0 to 5 inclusive. A step that leaves it is dropped, not clamped: at
            // "0.0", reduce gives -0.1 and nothing changes.
            if (charSpace >= 0f && charSpace <= 5f) {
                @SuppressLint("DefaultLocale")
                val charSpaceStr = String.format(Locale.US, "%.1f", charSpace)
                fragment.mBind.charSpace.setText(charSpaceStr)
                fragment.mTextEditVM.modifyCharSpace(fragment.requireContext(), charSpace)
            }
        }

        private fun handleLineSpaceStep(
            fragment: LabelTextStyleFragment,
            binding: FragmentLabelTextStyleBinding,
            v: View
        ) {
            // Same flow as handleCharSpaceStep, applied to the line-spacing field and
            // modifyLineSpace.
            val lineSpaceStr = fragment.mBind.lineSpace.text.toString()
            if (TextUtils.isEmpty(lineSpaceStr)) return

            val elementLineSpace = lineSpaceStr.toFloat()

            val delta = if (v === binding.ivLineSpaceReduce) {
                -SPACE_INCREMENT
            } else {
                SPACE_INCREMENT
            }
            val lineSpace = elementLineSpace + delta

            // Same 0 to 5 inclusive range as character spacing; out-of-range steps are ignored.
            if (lineSpace >= 0f && lineSpace <= 5f) {
                @SuppressLint("DefaultLocale")
                val lineSpaceStr = String.format(Locale.US, "%.1f", lineSpace)
                fragment.mBind.lineSpace.setText(lineSpaceStr)
                fragment.mTextEditVM.modifyLineSpace(fragment.requireContext(), lineSpace)
            }
        }

        private fun handleAlignChecked(
            fragment: LabelTextStyleFragment,
            group: RadioGroup,
            checkedId: Int
        ) {
            // Falls back to CENTER when no button is checked, for example after the group's check
            // is cleared.
            val align: Align = when {
                fragment.mBind.rbLeft.isChecked -> {
                    Align.LEFT
                }

                fragment.mBind.rbCenter.isChecked -> {
                    Align.CENTER
                }

                fragment.mBind.rbRight.isChecked -> {
                    Align.RIGHT
                }

                else -> {
                    Align.CENTER
                }
            }
            fragment.mTextEditVM.modifyAlign(align)
        }

        private fun handleTextSizeStep(
            binding: FragmentLabelTextStyleBinding,
            fragment: LabelTextStyleFragment,
            v: View
        ) {
            // Moves the seek bar's value by one in the clicked direction.
            val textSize =
                binding.textSizeSeekBar.value + if (v === binding.ivTextSizeReduce) -1 else +1
            // Steps past either bound are dropped. At the maximum, plus yields max + 1 and the
            // method returns without any call to the view model.
            if (textSize > binding.textSizeSeekBar.maxValue || textSize < binding.textSizeSeekBar.minValue) return

            // Surrounds the programmatic setValue with the same
            // beforeUpdateTextSize/saveModifyTextSize pair that brackets a drag.
            fragment.mTextEditVM.beforeUpdateTextSize()
            binding.textSizeSeekBar.setValue(textSize)
            fragment.mTextEditVM.saveModifyTextSize()
        }
    }
}
