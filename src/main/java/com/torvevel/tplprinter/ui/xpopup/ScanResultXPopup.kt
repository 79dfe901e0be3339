/*
 * A bottom popup that shows a scanned code's text and can turn it into an image sized for
 * printing. onCreate works out whether the scanned format is one of the three 2D formats.
 * showBarCode then builds either a 2D code or a linear barcode on a background dispatcher and
 * posts the result to the UI thread. createLabelViewData packs the print width and height with a
 * label type into a new LabelViewData. The popup must run inside a LabelActivity, because onCreate
 * casts its activity to that type and the cast throws otherwise.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.i_2
import com.google.zxing.BarcodeFormat
import com.king.zxing.util.CodeUtils
import com.lxj.xpopup.core.BottomPopupView
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.databinding.XpopupScanResultBinding
import com.torvevel.tplprinter.ui.activity.LabelActivity
import ja.burhanrashid52.photoeditor.LabelViewData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import callback.ChoosePrintModelResult
import callback.IconCheckListener
import me.hgj.mvvmhelper.ext.inVisible
import me.hgj.mvvmhelper.ext.logE
import me.hgj.mvvmhelper.ext.sp2px

@SuppressLint("ViewConstructor")
class ScanResultXPopup(
    context: Context,
    private val scanResult: String,
    private val barCodeType: String,
    private val printWidth: Int,
    private val printHeight: Int
) : BottomPopupView(context) {

    private lateinit var mBind: XpopupScanResultBinding
    private lateinit var activity: LabelActivity
    private var is2DCode: Boolean = false
    /**
     * This holds the id of the textLabel view, read in onCreate.
     */
    private var labelId: Int = 0

    override fun onCreate() {
        super.onCreate()
        mBind = XpopupScanResultBinding.bind(popupImplView)
        activity = getActivity() as LabelActivity

        // valueOf throws for a barCodeType that does not exactly match a BarcodeFormat constant
        // name.
        val barcodeFormat = BarcodeFormat.valueOf(barCodeType)
        is2DCode = when (barcodeFormat) {
            BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.PDF_417 -> true
            else -> false
        }
        labelId = mBind.textLabel.id

        mBind.text.text = scanResult
        mBind.chooseLabel
            .setOnCheckedChangeListener(IconCheckListener(this, 1))

        mBind.insertLabel
            .setOnClickListener(i_2(this, 12))
    }

    override fun getImplLayoutId(): Int = R.layout.xpopup_scan_result

    /**
     * Only the size limits and the label type are set here. Every other LabelViewData field keeps
     * its default.
     */
    fun createLabelViewData(type: Int): LabelViewData {
        return LabelViewData(
            maxWidth = printWidth,
            maxHeight = printHeight,
            labelType = type
        )
    }

    fun showBarCode(id: Int) {
        mBind.text.inVisible()

        activity.lifecycleScope.launch(Dispatchers.Default) {
            // Shared with the UI-thread callback that shows the generated image
            val bitmap = Ref.ObjectRef<Bitmap?>()
            try {
                // The qrCodeLabel choice draws a 200 px 2D code; a 2D scan keeps its own format,
                // while a linear scan such as EAN_13 becomes QR_CODE. Any other id draws a 400 by
                // 100 linear barcode; a 2D scan is drawn as CODE_128, while a linear scan keeps
                // its own type.
                bitmap.element = if (id == mBind.qrCodeLabel.id) {

                    val createQRCode = CodeUtils.createQRCode(
                        scanResult,
                        if (is2DCode) BarcodeFormat.valueOf(barCodeType) else BarcodeFormat.QR_CODE,
                        200
                    )
                    createQRCode
                } else CodeUtils.createBarCode(
                    scanResult, if (is2DCode) BarcodeFormat.CODE_128 else BarcodeFormat.valueOf(barCodeType), 400, 100,
                    null, true, 15F.sp2px(), Color.BLACK, 1, 1
                )
            } catch (e: Exception) {
                // On failure only the message is logged. bitmap.element stays null, and that null
                // is still posted to the UI thread.
                e.message.logE()
            }
            // The result is handed back on the main thread because the views may only be touched
            // there. The shared Ref carries the background result, or null, into the callback.
            activity.runOnUiThread(ChoosePrintModelResult(0, bitmap, this@ScanResultXPopup))
        }
    }
}
