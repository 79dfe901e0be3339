/*
 * Bottom popup that edits a barcode element on a label. It loads format, content, text position
 * and text alignment from the shared labelViewData, writes each change back into that same object,
 * and calls addBarCodeToLabel so the label redraws. showAttachList shows a dropdown of option
 * texts anchored to a view. onOptionSelected applies a picked position to the row whose view id
 * matches. The content field's TextWatcher is the redraw path for both typed text and format
 * changes, because a format change rewrites that field. barcodeFormat mirrors
 * labelViewData.barCodeFormat and decides the default content returned by getLabelContent.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.media3.ui.i_2
import com.google.zxing.BarcodeFormat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.util.PhotoEditorHelper
import com.torvevel.tplprinter.ui.activity.LabelActivity
import ja.burhanrashid52.photoeditor.LabelViewData
import me.hgj.mvvmhelper.ext.dp2px
import me.hgj.mvvmhelper.ext.getDrawableExt
import listener.OptionClickListener
import selector.AttachOptionListener

/**
 * 功能: 条形码编辑页
 */
@SuppressLint("ViewConstructor")
class BarCodeLabelXPopup(context: Context, val labelViewData: LabelViewData) : BottomPopupView(context) {

    /**
     * Shows the current format's text; onOptionSelected compares a pick against it, so picking the
     * entry already shown changes nothing.
     */
    private lateinit var barCodeTypeView: AppCompatTextView
    /**
     * Order must match the entries of R.array.bar_code_type, since onOptionSelected maps a picked
     * position straight into this list.
     */
    private val supportedFormats = listOf(
        BarcodeFormat.CODE_128,  // 标准 1D 条形码
        BarcodeFormat.CODE_39,   // 标准 1D 条形码
        BarcodeFormat.CODE_93,   // 标准 1D 条形码
        BarcodeFormat.EAN_13,    // EAN-13
        BarcodeFormat.EAN_8,     // EAN-8
        BarcodeFormat.ITF,       // 交插 2/5
        BarcodeFormat.UPC_A,     // UPC-A
        BarcodeFormat.UPC_E,     // UPC-E
        BarcodeFormat.CODABAR    // Codabar
    )
    /**
     * Rewritten by onOptionSelected on a format change; because setText fires its TextWatcher,
     * that rewrite also stores the content and redraws the label.
     */
    lateinit var barCodeContentView: AppCompatEditText
    /**
     * Kept equal to labelViewData.barCodeFormat; getLabelContent reads it, so it is set in
     * onCreate before the TextWatcher can ask for a default.
     */
    private lateinit var barcodeFormat: BarcodeFormat
    private lateinit var textPositionView: AppCompatTextView
    private lateinit var textAlignmentView: AppCompatTextView

    /**
     * 初始化
     */
    override fun onCreate() {
        super.onCreate()
        activity

        findViewById<AppCompatTextView>(R.id.confirm).setOnClickListener(i_2(this, 10))// 确定按钮
        // 条形码类型选择
        barCodeTypeView = findViewById(R.id.barCodeTypeChoose)
        val barCodeTypeChoose = resources.getStringArray(R.array.bar_code_type)
        barCodeTypeView.setText(labelViewData.barCodeFormat)
        // Throws if barCodeFormat is null (the !!) or is not an exact BarcodeFormat constant name
        // such as CODE_128, so labelViewData must arrive with a valid enum name.
        barcodeFormat = BarcodeFormat.valueOf(labelViewData.barCodeFormat!!)
        // Each option row gets an OptionClickListener built with this popup, its own text array
        // and its own index: 0 for type, 1 for text position, 2 for alignment.
        barCodeTypeView.setOnClickListener(OptionClickListener(this, barCodeTypeChoose, 0))
        // 条形码内容
        barCodeContentView = findViewById(R.id.barCodeContentChoose)
        // Set before the TextWatcher is added, so loading the existing content does not trigger a
        // redraw; the cursor then moves to the end.
        barCodeContentView.setText(labelViewData.labelContent)
        labelViewData.labelContent?.let {
            barCodeContentView.setSelection(it.length)
        }
        barCodeContentView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // An emptied field never leaves the label blank: the format's default becomes both the
            // hint and the stored content, so clearing an EAN_13 field stores the default text
            // plus six zeros. Every edit, empty or not, ends in a redraw.
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                if (text.isEmpty()) {
                    val labelContent = getLabelContent()
                    barCodeContentView.hint = labelContent
                    labelViewData.labelContent = labelContent
                } else {
                    labelViewData.labelContent = text
                }
                addBarCodeToLabel()
            }
        })
        // 条形码文本位置选择
        textPositionView = findViewById(R.id.textPositionChoose)
        val textPositionChoose = resources.getStringArray(R.array.text_bar_code_position)
        // barcodeTextPosition is used directly as an index into the string array, so it must lie
        // within that array or this throws; the same holds for barcodeTextAlignment below.
        textPositionView.text = textPositionChoose[labelViewData.barcodeTextPosition]
        textPositionView.setOnClickListener(OptionClickListener(this, textPositionChoose, 1))
        // 条形码文本对齐方式选择
        textAlignmentView = findViewById(R.id.textAlignmentChoose)
        val textAlignmentChoose = resources.getStringArray(R.array.text_bar_code_alignment)
        textAlignmentView.text = textAlignmentChoose[labelViewData.barcodeTextAlignment]
        textAlignmentView.setOnClickListener(OptionClickListener(this, textAlignmentChoose, 2))
    }

    /**
     * 选择列表
     */
    companion object {
        /**
         * Applies a dropdown pick: position indexes attrTexts and, for the type row,
         * supportedFormats too, so it must be in range for both. Only the three known view ids are
         * handled; a pick from any other view is ignored.
         */
        fun onOptionSelected(
            popup: BarCodeLabelXPopup,
            attrTexts: Array<String>,
            attrView: TextView,
            position: Int
        ) {
            val text = attrTexts[position]
            when (attrView.id) {
                R.id.barCodeTypeChoose -> {
                    // A real change resets the content to the new format's default instead of
                    // keeping typed text. No direct redraw call is needed here, because setText on
                    // the content field fires its TextWatcher, which stores the text and calls
                    // addBarCodeToLabel.
                    if (text != popup.barCodeTypeView.text) {
                        popup.barCodeTypeView.text = text
                        popup.barcodeFormat = popup.supportedFormats[position]
                        val labelContent = popup.getLabelContent()
                        popup.labelViewData.labelContent = labelContent
                        popup.labelViewData.barCodeFormat = popup.barcodeFormat.name
                        popup.barCodeContentView.setText(labelContent)
                        popup.barCodeContentView.setSelection(labelContent.length)
                    }
                }

                R.id.textPositionChoose -> {
                    popup.textPositionView.text = text
                    // Position and alignment are stored as the picked index, the same index
                    // onCreate uses to look up the display text when the popup opens again.
                    popup.labelViewData.barcodeTextPosition = position
                    popup.addBarCodeToLabel()
                }

                R.id.textAlignmentChoose -> {
                    popup.textAlignmentView.text = text
                    popup.labelViewData.barcodeTextAlignment = position
                    popup.addBarCodeToLabel()
                }
            }
        }
    }

    /**
     * 获取默认内容
     */
    private fun getLabelContent(): String {
        // EAN_8 and UPC_E append one zero to the default string, UPC_A appends five and EAN_13
        // appends six; every other format, including any outside supportedFormats that came in
        // through valueOf, gets the plain default.
        return when (barcodeFormat) {
            BarcodeFormat.CODE_128 -> context.getString(R.string.text_code_default_content)
            BarcodeFormat.ITF -> context.getString(R.string.text_code_default_content)
            BarcodeFormat.CODE_39 -> context.getString(R.string.text_code_default_content)
            BarcodeFormat.CODE_93 -> context.getString(R.string.text_code_default_content)
            BarcodeFormat.CODABAR -> context.getString(R.string.text_code_default_content)
            BarcodeFormat.EAN_8 -> context.getString(R.string.text_code_default_content) + "0"
            BarcodeFormat.EAN_13 -> context.getString(R.string.text_code_default_content) + "000000"
            BarcodeFormat.UPC_A -> context.getString(R.string.text_code_default_content) + "00000"
            BarcodeFormat.UPC_E -> context.getString(R.string.text_code_default_content) + "0"
            else -> context.getString(R.string.text_code_default_content)
        }
    }

    /**
     * 展示列表
     */
    fun showAttachList(attrTexts: Array<String>, attrView: TextView) {
        // The dropdown takes the anchor view's width and a height of 100 dp; its picks go to an
        // AttachOptionListener built with this popup, the texts, 7 and the anchor view.
        val popup: BasePopupView = XPopup.Builder(context)
            .hasStatusBarShadow(false) // 不开启状态栏背景
            .isRequestFocus(false) // 不可聚焦
            .isCoverSoftInput(true)
            .hasShadowBg(false)
            .popupWidth(attrView.width)
            .popupHeight(dp2px(100f))
            .atView(attrView)
            .setPopupCallback(object : SimpleCallback() {
                override fun beforeDismiss(popupView: BasePopupView?) {
                    // setCompoundDrawables draws a drawable only within its bounds, so setBounds
                    // gives the arrow its minimum size first. Closing the dropdown swaps the up
                    // arrow set before show back to the down arrow.
                    getDrawableExt(R.drawable.icon_node_down)?.let { drawable ->
                        drawable.setBounds(
                            0,
                            0,
                            drawable.minimumWidth,
                            drawable.minimumHeight
                        )
                        attrView.setCompoundDrawables(null, null, drawable, null)
                    }
                }
            })
            .asAttachList(attrTexts, intArrayOf(), AttachOptionListener(this, attrTexts, 7, attrView), 0, 0)
        // 设置drawableEnd
        getDrawableExt(R.drawable.icon_node_up)?.let { drawable ->
            drawable.setBounds(
                0,
                0,
                drawable.minimumWidth,
                drawable.minimumHeight
            )
            attrView.setCompoundDrawables(null, null, drawable, null)
        }
        // The arrow is switched to up before show, so it already points up when the dropdown
        // appears.
        popup.show()
    }

    /**
     * 更新标签中的条形码
     */
    fun addBarCodeToLabel() {
        // Redraws only when the popup's context is a LabelActivity; from any other context the
        // call does nothing, and the edits stay stored in labelViewData.
        val activity = context as? LabelActivity
        activity?.let { labelActivity ->
            PhotoEditorHelper.addBarCode(labelActivity, labelViewData, true)
        }
    }


    /**
     * 布局Id
     */
    override fun getImplLayoutId(): Int {
        return R.layout.xpopup_bar_code_label
    }
}
