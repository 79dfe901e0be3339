/*
 * Lets the user edit the text of the selected label element and shows that text when a text
 * element becomes current. initViewModel fetches two activity-scoped view models and links them,
 * and initObserver and initView read those lateinit fields, so they must run after it or the
 * access throws. Text from curElementFlow fills the edit box. Each edit goes back through
 * modifyTextContent, and the keyboard opens on every resume.
 */
package com.torvevel.tplprinter.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import com.torvevel.common.ext.collectOnCreated
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.getActivityViewModel
import com.torvevel.common.util.KeyboardUtil
import com.torvevel.common.view.fragment.BaseFragment
import com.torvevel.tplprinter.databinding.FragmentLabelTextContentBinding
import com.torvevel.tplprinter.ui.viewmodel.LabelEditViewModel
import com.torvevel.tplprinter.ui.viewmodel.LabelTextEditViewModel
import com.torvevel.tplprinter.ui.xpopup.LabelTextEditPopup

import ja.burhanrashid52.photoeditor.model.TextElement

class LabelTextContentFragment : BaseFragment<BaseViewModel, FragmentLabelTextContentBinding>() {

    /**
     * Activity-scoped, so this instance is shared with other fragments of the same activity,
     * including the serial fragment.
     */
    private lateinit var mLabelEditVM: LabelEditViewModel
    private lateinit var mTextEditVM: LabelTextEditViewModel

    override fun initObserver() {
        super.initObserver()
        mLabelEditVM.uiState.curElementFlow.collectOnCreated(viewLifecycleOwner.lifecycle) {
            // Other element types are ignored, so the box keeps whatever it last showed.
            if (it is TextElement) {
                mBind.editText.setText(it.text)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.editText.apply {

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Sends the whole current string on every change, not just the edited range.
                    mTextEditVM.modifyTextContent(requireContext(), s.toString())
                }
            })
            // The content field needs no extra scroll above the keyboard
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Clears any offset that the serial fragment's scrollIfHasFocus may have left
                    // on the shared static.
                    LabelTextEditPopup.sExtraKeyboardScroll = 0
                }
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        mLabelEditVM = getActivityViewModel<LabelEditViewModel>()
        mTextEditVM = getActivityViewModel<LabelTextEditViewModel>()
        // Links the text editor to the label editor before any modify call can reach it.
        mTextEditVM.init(mLabelEditVM)
    }

    override fun onResume() {
        super.onResume()
        mBind.editText.also { KeyboardUtil.showKeyBoard(it) }
    }
}
