/*
 * A bottom popup for editing a 2D code label. It shows the label's current barcode format, opens a
 * format chooser built from the qr_code_type string array, and keeps labelViewData.labelContent in
 * step with the text field. Every edit writes into the shared LabelViewData. When the popup sits
 * in a LabelActivity, each edit also asks PhotoEditorHelper to redraw the code label from that
 * data. setDrawables is public so QRCodeLabelAttachCallback can change the chooser's right-hand
 * drawable.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.media3.ui.i_2
import com.google.zxing.BarcodeFormat
import com.lxj.xpopup.core.BottomPopupView
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.util.PhotoEditorHelper
import com.torvevel.tplprinter.ui.activity.LabelActivity
import ja.burhanrashid52.photoeditor.LabelViewData
import callback.OptionClickListener

@SuppressLint("ViewConstructor")
class QRCodeLabelXPopup(
    context: Context,
    val labelViewData: LabelViewData
) : BottomPopupView(context) {

    private lateinit var qrCodeTypeChoose: AppCompatTextView
    private lateinit var editQrCodeContent: AppCompatEditText
    /**
     * This is parsed from labelViewData.barCodeFormat in onCreate.
     */
    private lateinit var barcodeFormat: BarcodeFormat

    private val barcodeFormats = listOf(
        BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.PDF_417
    )

    fun setDrawables(view: TextView, drawable: Drawable?) {
        drawable?.apply {
            // Drawables set through setCompoundDrawables need explicit bounds. Using the minimum
            // width and height draws the icon at that size, and a null drawable leaves the view
            // unchanged.
            setBounds(0, 0, minimumWidth, minimumHeight)
            view.setCompoundDrawables(null, null, this, null)
        }
    }

    private fun updateBarCodeLabel() {
        (context as? LabelActivity)?.let {
            PhotoEditorHelper.addQRCode(
                it, labelViewData, true
            )
        }
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<AppCompatTextView>(R.id.confirm)
            .setOnClickListener(i_2(this, 11))

        qrCodeTypeChoose = findViewById(R.id.qrCodeTypeChoose)
        val qrCodeTypes = resources.getStringArray(R.array.qr_code_type)

        qrCodeTypeChoose.text = labelViewData.barCodeFormat

        // The !! throws if the label has no format. valueOf throws IllegalArgumentException for
        // any string that is not an exact enum constant name, so "QR_CODE" works but "qr_code"
        // fails.
        barcodeFormat = BarcodeFormat.valueOf(labelViewData.barCodeFormat!!)

        qrCodeTypeChoose.setOnClickListener(
            OptionClickListener(
                this, qrCodeTypes, 3
            )
        )

        editQrCodeContent = findViewById<AppCompatEditText>(R.id.editQrCodeContent).apply {
            setText(labelViewData.labelContent)
            // This puts the cursor after the loaded text. A null labelContent skips it and leaves
            // the cursor where setText put it.
            labelViewData.labelContent?.length?.let { setSelection(it) }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(
                    text: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {

                }

                override fun afterTextChanged(editable: Editable?) {
                    val content = editable.toString()
                    // Clearing the field never stores an empty string. The default-content text
                    // goes into labelViewData and is also shown as the hint, so the label keeps
                    // printable content while the field itself stays blank.
                    if (content.isEmpty()) {
                        val hint = this@QRCodeLabelXPopup.context.getString(R.string.text_code_default_content)
                        labelViewData.labelContent = hint
                        setHint(hint)
                    } else {
                        labelViewData.labelContent = content
                    }
                    // This runs after every edit, including clearing, so the label is redrawn on
                    // each keystroke.
                    updateBarCodeLabel()

                }
            })
        }
    }

    override fun getImplLayoutId(): Int = R.layout.xpopup_qr_code_label
}
