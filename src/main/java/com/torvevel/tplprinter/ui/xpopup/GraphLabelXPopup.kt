/*
 * Bottom popup that edits one LabelViewData's shape, size, outline width, line style and corner
 * rounding in place. Each control writes its value straight into labelViewData and then calls
 * updateGraph, which hands the object to PhotoEditorHelper only when the popup's context is a
 * LabelActivity. onCreate fills every control from labelViewData and wires the listeners. seekBar
 * and graphWidthContent are lateinit and set there, so changeGraphType and adjustGraphWidth must
 * not run before onCreate.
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
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import com.lxj.xpopup.core.BottomPopupView
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.util.PhotoEditorHelper
import com.torvevel.tplprinter.app.widget.InputFilterMinMax
import com.torvevel.tplprinter.ui.activity.LabelActivity
import ja.burhanrashid52.photoeditor.LabelViewData
import ja.burhanrashid52.photoeditor.Util
import listeners.GraphCheckListener
import listeners.GraphClickListener
import me.hgj.mvvmhelper.ext.getContent
import me.hgj.mvvmhelper.ext.logE

@SuppressLint("ViewConstructor")
class GraphLabelXPopup(
    context: Context,
    val labelViewData: LabelViewData,

) : BottomPopupView(context) {


    /**
     * Corner-rounding slider, assigned in onCreate and reset by changeGraphType whenever the shape
     * changes.
     */
    lateinit var seekBar: AppCompatSeekBar

    override fun getImplLayoutId(): Int {

        return R.layout.xpopup_graph_label
    }

    /**
     * Picking the shape already in use does nothing, so the size and rounding already set are
     * kept. A new shape resets the view to a default size: 40x40 dp for type 1 and 80x40 dp for
     * types 2 and 3. Any other type keeps the old size but still redraws.
     */
    fun changeGraphType(type: Int) {
        if (labelViewData.graphType != type) {
            labelViewData.graphType = type

            // 1: circular, 2: rectangle, 3: oval
            when (type) {
                1 -> {
                    labelViewData.viewWidth = Util.dp2px(context, 40f).toInt()
                    labelViewData.viewHeight = Util.dp2px(context, 40f).toInt()

                }
                2 -> {
                    labelViewData.viewWidth = Util.dp2px(context, 80f).toInt()
                    labelViewData.viewHeight = Util.dp2px(context, 40f).toInt()


                }
                3 -> {
                    labelViewData.viewWidth = Util.dp2px(context, 80f).toInt()
                    labelViewData.viewHeight = Util.dp2px(context, 40f).toInt()

                }
            }
            updateGraph()
            // rectangleShape is cleared before the slider moves, so onProgressChanged sees equal
            // values and does not redraw a second time.
            labelViewData.rectangleShape = 0
            seekBar.progress = 0
        }
    }

    fun updateGraph() {
        // Outside a LabelActivity the edits stay in labelViewData and nothing is redrawn.
        if (context is LabelActivity) {
            (context as LabelActivity).let {
                PhotoEditorHelper.updateGraph(it, labelViewData)
            }
        }
    }

    lateinit var graphWidthContent: AppCompatEditText
    fun adjustGraphWidth(whichId: Int) {
        val graphWidth = graphWidthContent.getContent()
        // An empty field counts as 1. Reduce stops at 1 and plus stops at 10, so "10" with plus
        // stays 10 and "3" with reduce becomes 2. Any other id just rewrites the current value.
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
                if (graphLineWidth < 10) {
                    graphLineWidth++
                }
            }
        }
        // setText fires the text watcher added in onCreate, which also stores the width and
        // redraws, so one tap updates the graph twice.
        graphWidthContent.setText(graphLineWidth.toString())
        graphWidthContent.setSelection(graphWidthContent.getContent().length)
        labelViewData.lineWidth = graphLineWidth
        updateGraph()
    }

    override fun onCreate() {
        super.onCreate()


        findViewById<AppCompatTextView>(R.id.confirm).setOnClickListener(
            GraphClickListener(this, 0)
        )



        // This listener is attached before the saved shape's button is checked below, so checking
        // it fires the listener once while the popup opens.
        findViewById<RadioGroup>(R.id.graphical)
            .setOnCheckedChangeListener(GraphCheckListener(this, 0))

        when (labelViewData.graphType) {
            1 -> {
                findViewById<RadioButton>(R.id.circular).isChecked = true
            }
            2 -> {
                findViewById<RadioButton>(R.id.rectangle).isChecked = true
            }
            3 -> {
                findViewById<RadioButton>(R.id.oval).isChecked = true
            }
        }


        graphWidthContent = findViewById(R.id.graphWidthContent)
        val lineWidthText = labelViewData.lineWidth.toString()
        graphWidthContent.setText(lineWidthText)
        graphWidthContent.setSelection(lineWidthText.length)
        // The filter gets the same bounds, 1 and 10, that adjustGraphWidth keeps for the buttons.
        val graphWidthMaxMinFilter = InputFilterMinMax("1", "10")
        graphWidthContent.filters = arrayOf<InputFilter>(graphWidthMaxMinFilter)

        graphWidthContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(edt: Editable?) {
                var graphLineWidth = edt.toString()
                // While the field is empty, lineWidth keeps its last value and nothing is redrawn.
                if (graphLineWidth.isNotEmpty()) {
                    labelViewData.lineWidth = Integer.parseInt(graphLineWidth)
                    updateGraph()
                }
            }
        })


        findViewById<AppCompatTextView>(R.id.reduce).setOnClickListener(
            GraphClickListener(this, 1)
        )
        findViewById<AppCompatTextView>(R.id.plus).setOnClickListener(
            GraphClickListener(this, 2)
        )


        // lineType 0 selects solid and any other value shows dashed. The style listener is
        // attached after this, so restoring the choice does not fire it.
        if (labelViewData.lineType == 0) {
            findViewById<RadioButton>(R.id.solidLine).isChecked = true
        } else {
            findViewById<RadioButton>(R.id.dashedLine).isChecked = true
        }

        findViewById<RadioGroup>(R.id.lineStyleSelect)
            .setOnCheckedChangeListener(GraphCheckListener(this, 1))


        seekBar = findViewById(R.id.seekBar)
        // Progress is restored before the listener is attached, so opening the popup does not
        // redraw.
        seekBar.progress = labelViewData.rectangleShape

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

                // Skips the redraw when the value already matches, which covers the programmatic
                // reset in changeGraphType.
                if (labelViewData.rectangleShape != progress) {
                    ("onProgressChanged >>>>>>>>>>>>>>>>>>>>>>" + progress).logE()

                    labelViewData.rectangleShape = progress
                    updateGraph()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}


        })
    }
}
