/*
 * Edits the serial-number settings of one label (prefix, suffix, initiation mass and incremental
 * value) held in a LabelViewData passed through the fragment arguments. initView fills each field
 * from that object and then attaches watchers that write edits back into the same object. Prefix,
 * suffix and initiation-mass edits also call PhotoEditorHelper.editText with the host activity,
 * while incremental-value edits only update the object. The fragment should be built through
 * newInstance so that the "viewData" argument exists before initView reads it.
 */
package com.torvevel.tplprinter.ui.fragment

import android.os.Bundle
import androidx.core.widget.addTextChangedListener
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.base.BaseFragment
import com.torvevel.tplprinter.app.util.CommonUtils
import com.torvevel.tplprinter.app.util.PhotoEditorHelper
import com.torvevel.tplprinter.databinding.FragmentTextLabelSerialBinding
import ja.burhanrashid52.photoeditor.LabelViewData
import k9.ClickListener
import k9.FocusListener
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.getContent
import me.hgj.mvvmhelper.ext.logE

class SerialNumberFragment : BaseFragment<BaseViewModel, FragmentTextLabelSerialBinding>() {
    /**
     * Assigned in initView; reading it earlier throws, and every watcher writes straight into this
     * shared instance.
     */
    lateinit var labelViewData: LabelViewData
    override fun initView(savedInstanceState: Bundle?) {
        // The key must match the one written in newInstance.
        labelViewData = CommonUtils.getParcelable(arguments, "viewData", LabelViewData::class.java)
        // The text is set before the watcher below is added, so filling the field does not itself
        // trigger a redraw.
        mBind.prefixValue.setText(labelViewData.prefix)
        mBind.prefixValue
            .setOnFocusChangeListener(
                FocusListener(
                    0
                )
            )
        mBind.prefixValue
            .addTextChangedListener(afterTextChanged = { text ->
                labelViewData.prefix = text.toString()
                activity.also {
                    // With no attached activity the prefix is still stored, only the redraw is
                    // skipped.
                    if (it != null) {
                        PhotoEditorHelper
                            .editText(it, labelViewData)
                    }
                }
            })
        mBind.suffixValue.setText(labelViewData.suffix)
        mBind.suffixValue
            .setOnFocusChangeListener(
                FocusListener(
                    1
                )
            )
        mBind.suffixValue
            .addTextChangedListener(afterTextChanged = { text ->
                labelViewData.suffix = text.toString()
                activity.also {
                    // As with the prefix, a detached fragment keeps the suffix without redrawing.
                    if (it != null) {
                        PhotoEditorHelper
                            .editText(it, labelViewData)
                    }
                }
            })
        labelViewData.initiationMass.also { it ->
            logE(
                "initiationMassValue >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>$it",
                "LabelActivity"
            )
            // Zero or negative values, including the -1 stored for an empty field, show as a blank
            // field.
            if (it > 0) {
                mBind.initiationMassValue.setText(it.toString())
            } else {
                mBind.initiationMassValue.setText("")
            }
        }
        mBind.initiationMassValue
            .setOnFocusChangeListener(
                FocusListener(
                    2
                )
            )
        mBind.initiationMassValue
            .addTextChangedListener(afterTextChanged = { text ->
                val str = text.toString()
                if (str.isNotEmpty()) {
                    // Text that does not fit an Int, such as eleven digits, keeps the previous
                    // value.
                    labelViewData.initiationMass =
                        str.toIntOrNull() ?: labelViewData.initiationMass
                } else {
                    // An empty field stores -1, which the check above turns back into a blank
                    // field.
                    labelViewData.initiationMass = -1
                }
                activity.also {
                    if (it != null) {
                        PhotoEditorHelper
                            .editText(it, labelViewData)
                    }
                }
            })
        labelViewData.incrementalValue.also {
            // Unlike the initiation mass, zero is shown as "0" rather than blank.
            mBind.incrementalValue.setText(it.toString())
        }
        mBind.incrementalValue
            .setOnFocusChangeListener(
                FocusListener(
                    3
                )
            )
        mBind.incrementalValue
            .addTextChangedListener(afterTextChanged = { text ->
                val str = text.toString()
                if (str.isNotEmpty()) {
                    // This watcher only stores the value and does not call
                    // PhotoEditorHelper.editText.
                    labelViewData.incrementalValue =
                        str.toIntOrNull() ?: labelViewData.incrementalValue
                } else {
                    // An empty field stores 0.
                    labelViewData.incrementalValue = 0
                }
            })
        mBind.reduce
            .setOnClickListener(
                ClickListener(
                    this,
                    0
                )
            )
        mBind.plus
            .setOnClickListener(
                ClickListener(
                    this,
                    1
                )
            )
    }

    // Steps the incremental value down or up, kept within 0..999.
    fun adjustIncrementalValue(id: Int) {
        val content = mBind.incrementalValue.getContent()
        // An empty field counts as 0, so pressing plus on it yields 1.
        var value = if (content.isNullOrEmpty()) 0 else content.toInt()
        if (id == R.id.reduce) {
            // Zero is the floor: pressing reduce at 0 leaves 0.
            if (value > 0) value--
        } else if (id == R.id.plus) {
            // Typed values above the cap are not clamped: at 1500, plus leaves 1500 and reduce
            // gives 1499.
            if (value < 999) value++
        }
        // This fires the incremental-value watcher, which stores the same number that is assigned
        // again below.
        mBind.incrementalValue.setText(value.toString())
        // Moves the cursor to the end of the new text.
        mBind.incrementalValue.setSelection(mBind.incrementalValue.getContent().length)
        labelViewData.incrementalValue = value
    }

    companion object {
        /**
         * Puts the label data under "viewData" so that initView can read it back.
         */
        fun newInstance(labelViewData: LabelViewData): SerialNumberFragment {
            val args = Bundle()
            val fragment = SerialNumberFragment()
            args.putParcelable("viewData", labelViewData)
            fragment.arguments = args
            return fragment
        }
    }
}
