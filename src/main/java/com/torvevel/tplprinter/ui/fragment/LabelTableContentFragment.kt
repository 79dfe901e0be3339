/*
 * Edits the text and auto line-break flag of the selected cell of a table element. Each cell
 * position emitted by the label editor's UI state, while the current element is a TableElement, is
 * copied into the edit box and tick. Typing and tick toggles go back through
 * LabelTableEditViewModel, which is initialised with the label view model.
 */
package com.torvevel.tplprinter.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.torvevel.common.ext.collectOnCreated
import com.torvevel.common.ext.setText
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.getActivityViewModel
import com.torvevel.common.mvvmhelper.ext.setOnclickNoRepeat
import com.torvevel.common.util.KeyboardUtil
import com.torvevel.common.view.fragment.BaseFragment
import com.torvevel.tplprinter.databinding.FragmentLabelTableContentBinding
import com.torvevel.tplprinter.ui.viewmodel.LabelEditViewModel
import com.torvevel.tplprinter.ui.viewmodel.LabelTableEditViewModel
import ja.burhanrashid52.photoeditor.model.TableElement

class LabelTableContentFragment : BaseFragment<BaseViewModel, FragmentLabelTableContentBinding>() {
    private lateinit var mLabelEditVM: LabelEditViewModel
    private lateinit var mTableEditVM: LabelTableEditViewModel
    private lateinit var mContentWatcher: TextWatcher

    /**
     * Uses mContentWatcher, so it must not run before initView creates it, or the lateinit access
     * throws.
     */
    private fun refreshDisplay(tableElement: TableElement, cellIndex: Int) {
        // A cell with no entry in contentMap shows as empty text.
        val content = tableElement.contentMap[cellIndex] ?: ""
        // Set the text without triggering the content watcher
        mBind.editText.setText(content, mContentWatcher)
        // Auto break is the default: only cells listed in nonAutoBreakSet, such as index 2 after
        // it was switched off, show an unticked box.
        val autoBreak = !tableElement.nonAutoBreakSet.contains(cellIndex)
        mBind.ivAutoBreakTick.isSelected = autoBreak
    }

    override fun initViewModel() {
        super.initViewModel()
        mLabelEditVM = getActivityViewModel(LabelEditViewModel::class.java)
        // init receives mLabelEditVM, so that field must be assigned first.
        mTableEditVM = getActivityViewModel(LabelTableEditViewModel::class.java).apply {
            init(this@LabelTableContentFragment.mLabelEditVM)
        }
    }

    override fun initObserver() {
        super.initObserver()
        mLabelEditVM.uiState.run {
            curTableCellPositionFlow.collectOnCreated(viewLifecycleOwner.lifecycle) { cellIndex ->
                val curElement = mLabelEditVM.curElement
                if (curElement is TableElement) {
                    refreshDisplay(curElement, cellIndex)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mContentWatcher = object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(editable: Editable?) {
                val content = editable.toString()
                mTableEditVM.modifyCellContent(content)
            }
        }
        mBind.editText.addTextChangedListener(mContentWatcher)

        setOnclickNoRepeat(mBind.vAutoBreak) {
            // The new flag is the tick's current state inverted, so the tick and the view model
            // change together.
            val autoBreak = !mBind.ivAutoBreakTick.isSelected
            mBind.ivAutoBreakTick.isSelected = autoBreak
            mTableEditVM.modifyCellAutoBreak(autoBreak)
        }
    }

    override fun onResume() {
        super.onResume()
        mBind.editText.run {
            // Puts the cursor after the last character, or at 0 when there is no text, before the
            // keyboard opens.
            setSelection(text?.length ?: 0)
            KeyboardUtil.showKeyBoard(this)
        }
    }
}
