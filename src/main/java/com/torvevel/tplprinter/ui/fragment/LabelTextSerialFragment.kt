/*
 * Edits the serial-number settings of the selected text element: prefix, suffix, start value and
 * step. initView wires each input: the three edit boxes forward their text to the matching modify
 * call on the shared LabelTextEditViewModel, and the step buttons change the step by one. When
 * curElementFlow emits a TextElement, refreshDisplay writes its values back into the inputs. It
 * passes each box's stored watcher along, which requires initView to have set those lateinit
 * watchers first. Focusing any box sets a static scroll offset that the edit popup reads.
 */
package com.torvevel.tplprinter.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ViewGroup

import com.torvevel.common.ext.collectOnCreated
import com.torvevel.common.ext.setText
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.getActivityViewModel
import com.torvevel.common.mvvmhelper.ext.setOnclickNoRepeat
import com.torvevel.common.view.fragment.BaseFragment
import com.torvevel.tplprinter.databinding.FragmentTextLabelSerialBinding
import com.torvevel.tplprinter.ui.viewmodel.LabelEditViewModel
import com.torvevel.tplprinter.ui.viewmodel.LabelTextEditViewModel
import com.torvevel.tplprinter.ui.xpopup.LabelTextEditPopup

import ja.burhanrashid52.photoeditor.model.TextElement
import ja.burhanrashid52.photoeditor.utils.SerialUtils

class LabelTextSerialFragment : BaseFragment<BaseViewModel, FragmentTextLabelSerialBinding>() {

    private lateinit var mLabelEditVM: LabelEditViewModel

    private lateinit var mTextEditVM: LabelTextEditViewModel

    /**
     * Kept so refreshDisplay can hand each box's own watcher to the setText helper.
     */
    private lateinit var mPrefixWatcher: TextWatcher
    private lateinit var mSuffixWatcher: TextWatcher
    private lateinit var mStartValueWatcher: TextWatcher

    override fun initObserver() {
        super.initObserver()

        mLabelEditVM.uiState.curElementFlow.collectOnCreated(viewLifecycleOwner.lifecycle) {
            if (it is TextElement) {
                refreshDisplay(it)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initData()
    }

    private fun initData() {
        initPrefix()
        initSuffix()
        initStartValue()
        initStep()
    }

    private fun initPrefix() {
        mBind.etPrefix.setOnFocusChangeListener { _, hasFocus -> scrollIfHasFocus(hasFocus) }
        mBind.etPrefix.apply {
            val textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val str = s.toString()
                    mTextEditVM.modifySerialPrefix(requireContext(), str)
                }

            }
            addTextChangedListener(textWatcher)
            mPrefixWatcher = textWatcher
        }
    }

    private fun initStartValue() {
        mBind.etStartValue.setOnFocusChangeListener { _, hasFocus -> scrollIfHasFocus(hasFocus) }
        mBind.etStartValue.apply {

            val textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    mTextEditVM.modifySerialStartValue(requireContext(), s.toString())
                }
            }
            addTextChangedListener(textWatcher)
            mStartValueWatcher = textWatcher
        }
    }

    private fun initStep() {
        val binding = mBind
        setOnclickNoRepeat(
            binding.ivStepReduce, binding.ivStepPlus,
        ) { v ->
            val sh = mBind.tvStep.text.toString()
            if (TextUtils.isEmpty(sh)) {
                return@setOnclickNoRepeat
            }
            // Adds or subtracts one with no bound, for example "3" plus gives 4 and "0" minus
            // gives -1. Text that is not an integer makes toInt throw.
            var sep: Int = sh.toInt() + if (v == binding.ivStepReduce) {
                -1
            } else {
                1
            }
            // The label is updated here because the step is only read back from this view on the
            // next click.
            mBind.tvStep.setText("$sep")
            mTextEditVM.modifySerialStep(sep)
        }
    }

    private fun initSuffix() {
        mBind.etSuffix.setOnFocusChangeListener { _, hasFocus -> scrollIfHasFocus(hasFocus) }
        mBind.etSuffix.apply {
            val textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    mTextEditVM.modifySerialSuffix(requireContext(), s.toString())
                }

            }
            addTextChangedListener(textWatcher)
            mSuffixWatcher = textWatcher
        }
    }

    private fun refreshDisplay(element: TextElement) {
        mBind.etPrefix.setText(element.prefix, mPrefixWatcher)
        mBind.etSuffix.setText(element.suffix, mSuffixWatcher)
        // A negative start value leaves the box empty instead of showing a number. Otherwise the
        // value is formatted with the element's serial length.
        val startValue = if (element.startValue >= 0) {
            SerialUtils.padSerial(element.startValue, element.serialNumLength)
        } else {
            null
        }
        mBind.etStartValue.setText(startValue, mStartValueWatcher)
        // The step label is a plain TextView without a watcher, so it is set directly.
        mBind.tvStep.setText("${element.stepValue}")
    }

    override fun initViewModel() {
        super.initViewModel()
        mLabelEditVM = getActivityViewModel<LabelEditViewModel>()
        mTextEditVM = getActivityViewModel<LabelTextEditViewModel>()
        // Same activity-scoped pair as the content fragment, so both fragments edit the same
        // element.
        mTextEditVM.init(mLabelEditVM)
    }

    private fun scrollIfHasFocus(hasFocus: Boolean) {
        if (hasFocus) {
            // Always measured from the start-value box, whichever of the three boxes gained focus.
            val startY = mBind.etStartValue.bottom
            var tmp: ViewGroup = mBind.etStartValue.parent as ViewGroup
            var intYEnd = startY
            // Adds each ancestor's top until the root, giving the box's bottom in root
            // coordinates. For example, a bottom of 120 inside a parent at top 40 under the root
            // gives 160. With a root height of 600, the offset is 440. If the parent is the root
            // itself, the loop adds nothing.
            while (tmp != mBind.root) {
                intYEnd += tmp.top
                tmp = tmp.parent as ViewGroup
            }
            // 将页面root的高度作为滑动的目标高度
            LabelTextEditPopup.sExtraKeyboardScroll = mBind.root.height - intYEnd
        }
    }
}
