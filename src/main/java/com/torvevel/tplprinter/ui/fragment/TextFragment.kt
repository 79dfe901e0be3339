/*
 * Edits the text settings of one label through a LabelViewData passed in the fragment arguments.
 * initView copies each field into its control, then attaches listeners that write every change
 * back into that same object and call openTextEditor. openTextEditor hands the updated object to
 * PhotoEditorHelper.editText when the host is a LabelActivity. Font choice opens FontListActivity
 * and applies the returned name and path the same way.
 */
package com.torvevel.tplprinter.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.SeekBar
import com.torvevel.tplprinter.app.base.BaseFragment
import com.torvevel.tplprinter.app.util.CommonUtils
import com.torvevel.tplprinter.app.util.PhotoEditorHelper
import com.torvevel.tplprinter.databinding.FragmentTextLabelTextBinding
import com.torvevel.tplprinter.ui.activity.LabelActivity
import ja.burhanrashid52.photoeditor.LabelViewData
import me.hgj.mvvmhelper.base.BaseViewModel

class TextFragment : BaseFragment<BaseViewModel, FragmentTextLabelTextBinding>() {

    companion object {
        /**
         * Stores the data under "viewData", the key initView reads back, so the two keys must stay
         * equal.
         */
        fun newInstance(labelViewData: LabelViewData): TextFragment {
            val args = Bundle()
            val fragment = TextFragment()
            args.putParcelable("viewData", labelViewData)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Shared by every listener; reading it before initView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var labelViewData: LabelViewData

    override fun initView(savedInstanceState: Bundle?) {
        labelViewData = CommonUtils.getParcelable(arguments, "viewData", LabelViewData::class.java)

        mBind.editTextLabelContent.setText(labelViewData.labelContent)
        // Puts the cursor after the last character; null content leaves the default position.
        labelViewData.labelContent?.length?.let {
            mBind.editTextLabelContent.setSelection(it)
        }
        mBind.editTextLabelContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val labelContent = s.toString()
                labelViewData.labelContent = if (labelContent.length>0) labelContent else ""
                // Every keystroke re-renders the label, not only the final text.
                openTextEditor()
            }

        })
        mBind.editTextLabelContent.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    KeyboardUtils.hideKeyboard(v)
                }
            }
        mBind.fontChoose.setOnClickListener {
            val request = IntentBuilder.Builder(context as LabelActivity,FontListActivity::class.java).create()
            val intentHolder = ActivityManager.getInstance().startActivityForResult(request)!!
            GuardManager.monitor(intentHolder).subscribe {
                labelViewData.fontName = it.data.getString("FONT_NAME")
                labelViewData.fontPath = it.data.getString("FONT_PATH")
                openTextEditor()
            }
        }
        // Progress is an Int, so a size of 12.7 shows as 12. It is set before the listener is
        // attached, so this assignment does not write back or re-render.
        mBind.seekBar.progress = labelViewData.textSize.toInt()
        mBind.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // fromUser is ignored, so programmatic progress changes also rewrite textSize and
                // re-render.
                labelViewData.textSize = progress.toFloat()
                openTextEditor()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
        // Any non-zero stored value shows as on, and toggling stores only 1 or 0.
        mBind.switchAntiWhite.isChecked = labelViewData.textAntiWhite != 0
        mBind.switchAntiWhite.setOnCheckedChangeListener { buttonView, isChecked ->
            labelViewData.textAntiWhite = if (isChecked) 1 else 0
            openTextEditor()
        }
        mBind.bold.isChecked = labelViewData.bold != 0
        mBind.bold.setOnClickListener {
            // A click listener runs after the checkbox has toggled, so isChecked already holds the
            // new state.
            labelViewData.bold = if (mBind.bold.isChecked) 1 else 0
            openTextEditor()
        }
        // Any non-zero skew shows as checked: a stored 0.3 shows checked, and toggling then writes
        // 0, so the 0.3 is lost.
        mBind.skewX.isChecked = labelViewData.skewX != 0f
        mBind.skewX.setOnClickListener {
            labelViewData.skewX = if (mBind.skewX.isChecked) -0.5f else 0f
            openTextEditor()
        }

        mBind.underLine.isChecked = labelViewData.underLine != 0
        mBind.underLine.setOnClickListener {
            labelViewData.underLine = if (mBind.underLine.isChecked) 1 else 0
            openTextEditor()
        }

        mBind.strikeThru.isChecked = labelViewData.strikeThru != 0
        mBind.strikeThru.setOnClickListener {
            labelViewData.strikeThru = if (mBind.strikeThru.isChecked) 1 else 0
            openTextEditor()
        }

    }

    fun openTextEditor() {
        // In any other host, changes stay in labelViewData and nothing is re-rendered.
        if (context is LabelActivity) {
            PhotoEditorHelper.editText(context as LabelActivity, labelViewData)
        }
    }
}
