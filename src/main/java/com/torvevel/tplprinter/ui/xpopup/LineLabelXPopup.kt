/*
 * Bottom popup that edits a line label's direction, stroke width and style by writing into
 * labelViewData and calling updateLine. updateLine passes the data to PhotoEditorHelper only when
 * the context is a LabelActivity. onCreate restores every control from labelViewData before wiring
 * its listener, and the text watcher is added only after the stored width is shown.
 * lineWidthContent is lateinit and set in onCreate, so adjustLineWidth must not run before it.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import com.lxj.xpopup.core.BottomPopupView
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.util.PhotoEditorHelper
import com.torvevel.tplprinter.app.widget.InputFilterMinMax
import com.torvevel.tplprinter.ui.activity.LabelActivity
import ja.burhanrashid52.photoeditor.LabelViewData
import listeners.LineCheckListener
import listeners.LineClickListener
import me.hgj.mvvmhelper.ext.getContent

@SuppressLint("ViewConstructor")
class LineLabelXPopup(
    context: Context, val labelViewData: LabelViewData
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {

        return R.layout.xpopup_line_label
    }

    fun updateLine() {
        // Without a LabelActivity the change stays in labelViewData only.
        if (context is LabelActivity) {
            (context as LabelActivity).let {
                PhotoEditorHelper.updateLine(it, labelViewData)
            }
        }
    }

    lateinit var lineWidthContent: AppCompatEditText
    /**
     * An empty field counts as 1. Reduce stops at 1 and plus stops at 20, so "20" with plus stays
     * 20 and "5" with reduce gives 4.
     */
    fun adjustLineWidth(whichId: Int) {
        val graphWidth = lineWidthContent.getContent()
        var graphLineWidth = if (!TextUtils.isEmpty(graphWidth)) {
            Integer.parseInt(graphWidth)
        } else {
            1
        }
        when (whichId) {
            R.id.reduce -> {
                if (graphLineWidth > 1) {
                    graphLineWidth--
                }
            }
            R.id.plus -> {
                if (graphLineWidth < 20) {
                    graphLineWidth++
                }
            }
        }
        // setText fires the watcher added in onCreate, which also stores the width and calls
        // updateLine, so each tap redraws twice.
        lineWidthContent.setText(graphLineWidth.toString())
        lineWidthContent.setSelection(lineWidthContent.getContent().length)
        labelViewData.lineWidth = graphLineWidth
        updateLine()
    }

    override fun onCreate() {
        super.onCreate()


        findViewById<AppCompatTextView>(R.id.confirm).setOnClickListener(
            LineClickListener(this, 0)
        )


        // Only a rotation of exactly 0 checks levelLine; 90 or any other angle checks
        // verticalLine.
        if (labelViewData.rotation == 0.0f) {
            findViewById<AppCompatRadioButton>(R.id.levelLine).isChecked = true
        } else {
            findViewById<AppCompatRadioButton>(R.id.verticalLine).isChecked = true
        }

        // The listener is attached after the restore above, so opening the popup does not fire it.
        findViewById<RadioGroup>(R.id.lineDirectionSelect).setOnCheckedChangeListener(
            LineCheckListener(this, 0)
        )


        lineWidthContent = findViewById(R.id.graphWidthContent)
        val lineWidthText = labelViewData.lineWidth.toString()
        lineWidthContent.setText(lineWidthText)
        lineWidthContent.setSelection(lineWidthText.length)
        // The bounds 1 and 20 match the limits adjustLineWidth keeps for the buttons.
        val lineWidthMaxMinFilter = InputFilterMinMax("1", "20")
        lineWidthContent.filters = arrayOf<InputFilter>(lineWidthMaxMinFilter)
        lineWidthContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(edt: Editable?) {
                var graphLineWidth = edt.toString()
                // An empty field keeps the last width and skips the redraw.
                if (graphLineWidth.isNotEmpty()) {
                    labelViewData.lineWidth = Integer.parseInt(graphLineWidth)
                    updateLine()
                }
            }
        })

        findViewById<AppCompatTextView>(R.id.reduce).setOnClickListener(
            LineClickListener(this, 1)
        )
        findViewById<AppCompatTextView>(R.id.plus).setOnClickListener(
            LineClickListener(this, 2)
        )

        // lineType 0 is solid and anything else is dashed. This is set before the listener, so
        // restoring the choice does not fire it.
        if (labelViewData.lineType == 0) {
            findViewById<RadioButton>(R.id.solidLine).isChecked = true
        } else {
            findViewById<RadioButton>(R.id.dashedLine).isChecked = true
        }

        findViewById<RadioGroup>(R.id.lineStyleSelect)
            .setOnCheckedChangeListener(LineCheckListener(this, 1))
    }
}
