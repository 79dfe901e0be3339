/*
 * Shows a centered popup for editing a label's name, width and height, with the fields filled from
 * the constructor values. Confirm checks the fields in order, shows a toast for the first failure
 * and returns. Only when every check passes does it set isConfirm, hide the keyboard and dismiss.
 * onDismiss runs for cancel as well, but it calls the registered callback only after a successful
 * confirm, reading the fields again as Ints. The allowed width and height ranges come from
 * DeviceUtil, and they are swapped on TP1xx devices.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.annotation.SuppressLint
import android.content.Context

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView

import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.KeyboardUtils
import com.torvevel.common.mvvmhelper.ext.getContent
import com.torvevel.common.mvvmhelper.ext.toast
import com.torvevel.printer.utils.DeviceUtil
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.util.TplUtil

@SuppressLint("ViewConstructor")
class UpdateLabelSizeXPopup(
    context: Context,
    private val groupName: String,
    private val labelWidth: Float,
    private val labelHeight: Float,
) : CenterPopupView(context) {
    /**
     * These views are assigned in onCreate, and onDismiss reads them, which depends on onCreate
     * having run first.
     */
    private lateinit var labelNameView: AppCompatEditText
    private lateinit var labelWidthView: AppCompatEditText
    private lateinit var labelHeightView: AppCompatEditText
    private var mOnConfirmUpdateClick: OnConfirmUpdateClick? = null
    /**
     * Only the confirm path sets this, and it is what separates a confirmed close from a cancel in
     * onDismiss.
     */
    private var isConfirm = false

    override fun getImplLayoutId(): Int {
        return R.layout.xpopup_update_label_size
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<AppCompatTextView>(R.id.cancel)
            .setOnClickListener { dismiss() }

        labelNameView = findViewById(R.id.labelName)
        labelWidthView = findViewById(R.id.labelWidth)
        labelHeightView = findViewById(R.id.labelHeight)
        labelNameView.setText(groupName)
        // Places the cursor at the end of the prefilled name.
        labelNameView.setSelection(groupName.length)
        // toInt drops the fraction, so a width of 40.9 is shown as 40.
        labelWidthView.setText(labelWidth.toInt().toString())
        labelHeightView.setText(labelHeight.toInt().toString())
        findViewById<AppCompatTextView>(R.id.confirmUpdate)
            .setOnClickListener {
                val groupName = labelNameView.getContent()
                if (groupName.isEmpty()) {
                    context.getString(R.string.text_please_input_label_name).toast()
                    return@setOnClickListener
                }
                // The length check comes after the empty check, so an empty name gets the "please
                // input" message and never the 20-character one.
                if (TplUtil.getGraphemeCount(groupName) > 20) {
                    context.getString(R.string.text_content_not_exceed_20_characters).toast()
                    return@setOnClickListener
                }
                val labelWidthStr = labelWidthView.getContent()
                if (labelWidthStr.isEmpty()) {
                    context.getString(R.string.text_please_input_label_width).toast()
                    return@setOnClickListener
                }
                val labelHeightStr = labelHeightView.getContent()
                if (labelHeightStr.isEmpty()) {
                    context.getString(R.string.text_please_input_label_height).toast()
                    return@setOnClickListener
                }

                val width = labelWidthStr.toInt()
                // On TP1xx devices the width is checked against the height limit and the height
                // against the width limit. For example, with a width limit of (10, 50) and a
                // height limit of (10, 100), a TP1xx width of 80 passes.
                val widthRange = if (!DeviceUtil.isTP1xx()) {
                    DeviceUtil.getLabelWidthLimit()
                } else {
                    DeviceUtil.getLabelHeightLimit()
                }
                // Both bounds go through toInt, so a fractional maximum is truncated before the
                // comparison.
                val widthRangeMin = widthRange.first.toInt()
                val widthRangeMax = widthRange.second.toInt()
                // Both ends of the range are inclusive, and the toast shows the range as
                // "min~max".
                if (width < widthRangeMin || width > widthRangeMax) {
                    context.getString(
                        R.string.text_width_range_of,
                        "$widthRangeMin~$widthRangeMax"
                    )
                        .toast()
                    return@setOnClickListener
                }
                val height = labelHeightStr.toInt()
                val heightRange = if (!DeviceUtil.isTP1xx()) {
                    DeviceUtil.getLabelHeightLimit()
                } else {
                    DeviceUtil.getLabelWidthLimit()
                }
                val heightRangeMin = heightRange.first.toInt()
                val heightRangeMax = heightRange.second.toInt()
                if (height < heightRangeMin || height > heightRangeMax) {
                    context.getString(
                        R.string.text_height_range_of,
                        "$heightRangeMin~$heightRangeMax"
                    )
                        .toast()
                    return@setOnClickListener
                }

                isConfirm = true
                // The keyboard is hidden before the dismiss so it does not stay open after the
                // popup is gone.
                KeyboardUtils.hideSoftInput(activity.window)
                dismiss()
            }
    }

    /**
     * The values are re-read from the fields instead of being cached, and the confirm checks
     * already made sure each one parses as an integer.
     */
    override fun onDismiss() {
        super.onDismiss()
        if (isConfirm) {
            val groupName = labelNameView.getContent()
            val labelWidth = labelWidthView.getContent().toInt()
            val labelHeight = labelHeightView.getContent().toInt()
            mOnConfirmUpdateClick?.onConfirmUpdateClick(groupName, labelWidth, labelHeight)
        }
    }

    /**
     * Register the callback before the user confirms; passing null stops the values from being
     * delivered.
     */
    fun setOnConfirmUpdateClick(onConfirmUpdateClick: OnConfirmUpdateClick?) {
        mOnConfirmUpdateClick = onConfirmUpdateClick
    }

    interface OnConfirmUpdateClick {
        fun onConfirmUpdateClick(labelName: String, labelWidth: Int, labelHeight: Int)
    }
}
