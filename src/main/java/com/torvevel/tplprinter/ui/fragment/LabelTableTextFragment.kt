/*
 * Connects a table's text-formatting controls to LabelTableEditViewModel. The controls are four
 * style toggles, an alignment radio group, and seek bars with minus/plus buttons for text size,
 * word spacing and line spacing. User input goes out as modify, update and save calls on the table
 * view model. The selected element from LabelEditViewModel comes back through refreshDisplay and
 * sets the controls. Every listener and the observer read the lateinit view model fields, so
 * initViewModel has to run before any of them fires.
 */
package com.torvevel.tplprinter.ui.fragment

import android.os.Bundle
import android.widget.SeekBar
import com.torvevel.common.ext.collectOnCreated
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.getActivityViewModel
import com.torvevel.common.mvvmhelper.ext.setOnclickNoRepeat
import com.torvevel.common.view.fragment.BaseFragment
import com.torvevel.tplprinter.databinding.FragmentLabelTableTextBinding
import com.torvevel.tplprinter.label.ModifySeekBarChangeListener
import com.torvevel.tplprinter.ui.viewmodel.LabelEditViewModel
import com.torvevel.tplprinter.ui.viewmodel.LabelTableEditViewModel
import ja.burhanrashid52.photoeditor.model.LabelElement
import ja.burhanrashid52.photoeditor.model.TableElement
import kotlin.math.roundToInt

class LabelTableTextFragment : BaseFragment<BaseViewModel, FragmentLabelTableTextBinding>() {

    companion object{
        /**
         * Scale between the integer spacing bars and real spacing values: a bar value of 15 means
         * a spacing of 1.5, and a spacing of 0.34 is shown as round(3.4) = 3.
         */
        private const val SPACE_BAR_VALUE_RATIO = 10f
    }

    private lateinit var mLabelEditVM: LabelEditViewModel
    lateinit var mTableEditVM: LabelTableEditViewModel

    private fun initAlign(){
        mBind.rgTextPosition.setOnCheckedChangeListener { _, checkedId ->
            val align = when {
                // Checking isChecked as well as the id lets only the newly checked button produce
                // an alignment. A cleared group reports no matching id and returns without calling
                // the view model. Checking a button from refreshDisplay also reaches this
                // listener, so modifyCellAlign is called again with the element's current
                // alignment.
                mBind.rbPositionLeft.id == checkedId && mBind.rbPositionLeft.isChecked -> LabelElement.Align.LEFT
                mBind.rbPositionCenter.id == checkedId && mBind.rbPositionCenter.isChecked -> LabelElement.Align.CENTER
                mBind.rbPositionRight.id == checkedId && mBind.rbPositionRight.isChecked -> LabelElement.Align.RIGHT
                else -> return@setOnCheckedChangeListener
            }
            mTableEditVM.modifyCellAlign(align)
        }
    }

    private fun initFont(){
        //粗体
        mBind.ivBold.setOnClickListener {
            // Each toggle flips its own selected state first, so the icon shows the new value, and
            // then sends that same flag to the view model.
            val isBold = !mBind.ivBold.isSelected
            mBind.ivBold.isSelected = isBold
            mTableEditVM.modifyCellBold(isBold)
        }
        //斜体
        mBind.ivItalic.setOnClickListener {
            val isItalic = !mBind.ivItalic.isSelected
            mBind.ivItalic.isSelected = isItalic
            mTableEditVM.modifyCellItalic(isItalic)
        }
        //下划线
        mBind.ivUnderline.setOnClickListener {
            val isUnderline = !mBind.ivUnderline.isSelected
            mBind.ivUnderline.isSelected = isUnderline
            mTableEditVM.modifyCellUnderline(isUnderline)
        }
        //删除线
        mBind.ivStrikethrough.setOnClickListener {
            val isStrikethrough = !mBind.ivStrikethrough.isSelected
            mBind.ivStrikethrough.isSelected = isStrikethrough
            mTableEditVM.modifyCellStrikethrough(isStrikethrough)
        }
    }

    private fun initSpace(){
        //词间距
        mBind.seekBarWordSpace.run {
            minValue = 0
            maxValue = 50
            setValueRatio(0.1f)

            setOnSeekBarChangeListener(object : ModifySeekBarChangeListener(){
                override fun onProgressChanged(
                    bar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Only user drags send live updates. Values set from refreshDisplay or the
                    // minus/plus buttons arrive with fromUser false and are ignored here.
                    if(fromUser){
                        val wordSpace = mBind.seekBarWordSpace.value / SPACE_BAR_VALUE_RATIO
                        mTableEditVM.updateCellWordSpace(wordSpace)
                    }
                }

                // When the drag ends, the starting value and the bar's current value are converted
                // to spacing and passed together. The nowValue parameter is not used.
                override fun onStopTrackingTouch(oriValue: Int, nowValue: Int) {
                    val oriWordSpace = oriValue / SPACE_BAR_VALUE_RATIO
                    val nowWordSpace = mBind.seekBarWordSpace.value / SPACE_BAR_VALUE_RATIO
                    mTableEditVM.saveModifyCellWordSpace(oriWordSpace, nowWordSpace)
                }
            })
        }
        // A click moves the bar by one unit, which is 0.1 of spacing, and makes a single
        // modifyCellWordSpace call. For example, plus at 50 gives 51, which is outside 0..50, so
        // nothing changes.
        setOnclickNoRepeat(mBind.ivWordSpaceReduce, mBind.ivWordSpacePlus){ view->
            val deltaNum = if(view == mBind.ivWordSpaceReduce) -1 else 1
            val newProgress = mBind.seekBarWordSpace.value + deltaNum
            if(newProgress !in mBind.seekBarWordSpace.minValue..mBind.seekBarWordSpace.maxValue){
                return@setOnclickNoRepeat
            }
            mBind.seekBarWordSpace.value = newProgress
            val wordSpace = newProgress / SPACE_BAR_VALUE_RATIO
            mTableEditVM.modifyCellWordSpace(wordSpace)
        }

        //行间距
        mBind.seekBarLineSpace.run {
            minValue = 0
            maxValue = 50
            setValueRatio(0.1f)

            setOnSeekBarChangeListener(object : ModifySeekBarChangeListener(){
                override fun onProgressChanged(
                    bar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Same scheme as word spacing: live updates only from user drags, with bar
                    // value 7 sent as 0.7.
                    if(fromUser){
                        val lineSpace = mBind.seekBarLineSpace.value / SPACE_BAR_VALUE_RATIO
                        mTableEditVM.updateCellLineSpace(lineSpace)
                    }
                }

                override fun onStopTrackingTouch(oriValue: Int, nowValue: Int) {
                    // The start and end line spacing of the drag are handed over together once the
                    // user releases the bar.
                    val oriLineSpace = oriValue / SPACE_BAR_VALUE_RATIO
                    val nowLineSpace = mBind.seekBarLineSpace.value / SPACE_BAR_VALUE_RATIO
                    mTableEditVM.saveModifyCellLineSpace(oriLineSpace, nowLineSpace)
                }
            })
        }
        // Reduce at 0 gives -1, which is outside the range, so the click is dropped and the view
        // model is not called.
        setOnclickNoRepeat(mBind.ivLineSpaceReduce, mBind.ivLineSpacePlus){ view->
            val deltaNum = if(view == mBind.ivLineSpaceReduce) -1 else 1
            val newProgress = mBind.seekBarLineSpace.value + deltaNum
            if(newProgress !in mBind.seekBarLineSpace.minValue..mBind.seekBarLineSpace.maxValue){
                return@setOnclickNoRepeat
            }
            mBind.seekBarLineSpace.value = newProgress
            val lineSpace = newProgress / SPACE_BAR_VALUE_RATIO
            mTableEditVM.modifyCellLineSpace(lineSpace)
        }
    }

    private fun initTextSize(){
        mBind.seekBarTextSize.run {
            // The text size bar has no ratio, so its integer value is the text size itself,
            // bounded by the element's limits.
            minValue = LabelElement.TEXT_SIZE_MIN
            maxValue = LabelElement.TEXT_SIZE_MAX
            setOnSeekBarChangeListener(object : ModifySeekBarChangeListener(){
                override fun onProgressChanged(
                    bar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    if(fromUser){
                        val newTextSize = mBind.seekBarTextSize.value
                        mTableEditVM.updateCellTextSize(newTextSize.toFloat())
                    }
                }

                override fun onStopTrackingTouch(oriValue: Int, nowValue: Int) {
                    // Here the listener's own oriValue and nowValue are passed directly, unlike
                    // the spacing bars, which reread the bar.
                    mTableEditVM.saveModifyCellTextSize(oriValue.toFloat(), nowValue.toFloat())
                }
            })
        }

        // A click steps the size by one within TEXT_SIZE_MIN..TEXT_SIZE_MAX and applies it through
        // modifyCellTextSize.
        setOnclickNoRepeat(mBind.ivTextSizeReduce, mBind.ivTextSizePlus){ view ->
            val deltaNum = if(view == mBind.ivTextSizeReduce) -1 else 1
            val newProgress = mBind.seekBarTextSize.value + deltaNum
            if(newProgress !in mBind.seekBarTextSize.minValue..mBind.seekBarTextSize.maxValue){
                return@setOnclickNoRepeat
            }
            mBind.seekBarTextSize.value = newProgress
            mTableEditVM.modifyCellTextSize(newProgress.toFloat())
        }
    }

    /**
     * Copies the element's formatting into the controls. Sizes and spacings are rounded to bar
     * units, so a text size of 12.6 shows as 13. Because these are not user changes, the seek bar
     * listeners skip their live updates.
     */
    private fun refreshDisplay(tableElement: TableElement){
        mBind.ivBold.isSelected = tableElement.isBold
        mBind.ivItalic.isSelected = tableElement.isItalic
        mBind.ivUnderline.isSelected = tableElement.isUnderline
        mBind.ivStrikethrough.isSelected = tableElement.isStrikethrough
        mBind.seekBarTextSize.value = tableElement.textSize.roundToInt()
        when(tableElement.align){
            LabelElement.Align.LEFT -> mBind.rbPositionLeft.isChecked = true
            LabelElement.Align.CENTER -> mBind.rbPositionCenter.isChecked = true
            LabelElement.Align.RIGHT -> mBind.rbPositionRight.isChecked = true
        }
        mBind.seekBarWordSpace.value = (tableElement.wordSpace * SPACE_BAR_VALUE_RATIO).roundToInt()
        mBind.seekBarLineSpace.value = (tableElement.lineSpace * SPACE_BAR_VALUE_RATIO).roundToInt()
    }

    override fun initObserver() {
        super.initObserver()
        // Only a TableElement refreshes the panel. When another element type is selected, the
        // controls keep their last values.
        mLabelEditVM.uiState.curElementFlow.collectOnCreated(viewLifecycleOwner.lifecycle){
            if(it is TableElement){
                refreshDisplay(it)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Wires all listeners once. Their callbacks rely on the view model fields assigned in
        // initViewModel.
        initFont()
        initTextSize()
        initAlign()
        initSpace()
    }

    override fun initViewModel() {
        super.initViewModel()
        mLabelEditVM = getActivityViewModel(LabelEditViewModel::class.java)
        mTableEditVM = getActivityViewModel(LabelTableEditViewModel::class.java)
        // The table view model receives the label edit view model before any control can send a
        // change to it.
        mTableEditVM.init(mLabelEditVM)
    }
}
