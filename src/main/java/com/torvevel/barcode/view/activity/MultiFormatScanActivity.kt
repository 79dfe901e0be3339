/*
 * Camera screen that decodes many barcode formats and hands the first usable result back to its
 * caller. Live frames arrive through onScanResultCallback, which pauses analysis and trims the
 * check digit from UPC-A, EAN-13 and EAN-8 text. It then either finishes with RESULT_OK and the
 * SCAN_RESULT and BARCODE_TYPE extras, or shows a toast and re-enables analysis two seconds later.
 * A gallery pick goes through onActivityResult to parsePhoto, which decodes the chosen image and
 * returns the same two extras.
 */
package com.torvevel.barcode.view.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.CameraScan
import com.king.camera.scan.analyze.Analyzer
import com.king.camera.scan.config.AdaptiveCameraConfig
import com.king.camera.scan.util.LogUtils
import com.king.zxing.BarcodeCameraScanActivity
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.analyze.MultiFormatAnalyzer
import com.king.zxing.util.CodeUtils
import com.torvevel.barcode.R
import com.torvevel.common.ext.coroutineSchedule
import com.torvevel.common.mvvmhelper.ext.immersive
import com.torvevel.common.mvvmhelper.ext.toast
import kotlinx.coroutines.delay

class MultiFormatScanActivity : BarcodeCameraScanActivity() {

    companion object {
        /**
         * Extra keys the caller reads from the result Intent: the decoded text and the
         * BarcodeFormat enum name.
         */
        const val SCAN_RESULT = "scanResult"
        const val BARCODE_TYPE = "barCodeType"
        /**
         * Request code that onActivityResult matches to route a picked image to parsePhoto.
         */
        const val REQUEST_CODE_PHOTO = 2
    }

    override fun getLayoutId(): Int = R.layout.activity_multi_format_scan

    override fun initUI() {
        super.initUI()
        initWindow()
        initView()
    }

    /**
     * This analyzer only adds vertical-code support. initCameraScan also installs its own
     * MultiFormatAnalyzer, with the full set of hints and a restricted scan area.
     */
    override fun createAnalyzer(): Analyzer<Result>? {
        val config = DecodeConfig().apply {
            setSupportVerticalCode(true)
        }
        return MultiFormatAnalyzer(config)
    }

    /*
    * 初始化相机配置
    * */
    override fun initCameraScan(cameraScan: CameraScan<Result>) {
        super.initCameraScan(cameraScan)
        // Decoding uses every hint in DecodeFormatManager.ALL_HINTS. Because full-area scan is
        // off, it covers only the area set by the 0.7 ratio.
        val config = DecodeConfig().apply {
            setHints(DecodeFormatManager.ALL_HINTS)
            setSupportVerticalCode(true)
            setAreaRectRatio(0.7f)
            setFullAreaScan(false)
        }
        cameraScan.setPlayBeep(false)
            .setVibrate(true)
            .setCameraConfig(AdaptiveCameraConfig(this))
            .setNeedTouchZoom(true)
            .setDarkLightLux(45f)
            .setBrightLightLux(100f)
            .bindFlashlightView(ivFlashlight)
            .setOnScanResultCallback(this)
            .setAnalyzer(MultiFormatAnalyzer(config)).setAnalyzeImage(true)
    }

    private fun initView() {
        findViewById<AppCompatImageView>(R.id.imgClose).setOnClickListener {
            finish()
        }

        findViewById<AppCompatTextView>(R.id.addImage).setOnClickListener {
            startPickPhoto()
        }
    }

    private fun initWindow() {
        // Runs on API 28 and above only, where display cutouts came in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes = window.attributes.also {
                // Lets the preview reach into a display cutout.
                it.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
        immersive()
    }


    /**
     * 选择相册选择
     */
    private fun startPickPhoto() {
        with(Intent(Intent.ACTION_PICK)) {
            type = "image/*"
            startActivityForResult(this, REQUEST_CODE_PHOTO)
        }
    }


    override fun onScanResultCallback(result: AnalyzeResult<Result>) {
        // Analysis stops before the result is handled, so later frames cannot report the same code
        // again while this one is processed or the screen closes.
        cameraScan.setAnalyzeImage(false)
        val barCodeResult = result.result
        val text = barCodeResult.text
        var scanText = when (barCodeResult.barcodeFormat) {
            BarcodeFormat.UPC_A,
            BarcodeFormat.EAN_13,
            BarcodeFormat.EAN_8 -> {
                // Drops the last character, which is the check digit: "4006381333931" becomes
                // "400638133393". This is the shorter form that
                // BarcodeUtil.complementContentIfNeed extends back to full length.
                text!!.substring(0, text.length - 1)
            }

            BarcodeFormat.CODE_128,
            BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93,
            BarcodeFormat.ITF,
            BarcodeFormat.UPC_E,
            BarcodeFormat.CODABAR,
            BarcodeFormat.QR_CODE,
            BarcodeFormat.DATA_MATRIX,
            BarcodeFormat.PDF_417 -> {
                text
            }

            else -> {
                ""
            }
        }

        // Any format not listed above maps to an empty string, so it takes the same
        // toast-and-retry path as an empty decode.
        if (TextUtils.isEmpty(scanText)) {
            toast(getString(R.string.text_unable_to_recognize_barcode_format))
            // Scanning resumes after a pause, so a code that stays in view is not reported on
            // every frame.
            coroutineSchedule(lifecycleScope, { delay(2000L) }) { cameraScan.setAnalyzeImage(true) }
        } else {
            // The enum name, such as "EAN_13", tells the caller which format the text belongs to.
            val barcode = barCodeResult.barcodeFormat.name
            val intentResult = Intent()
            intentResult.putExtra(SCAN_RESULT, scanText)
            intentResult.putExtra(BARCODE_TYPE, barcode)
            setResult(RESULT_OK, intentResult)
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or one without data, does nothing here.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_PHOTO) {
                parsePhoto(data)
            }

        }
    }

    /* *
     * 解析相册图片中的条码
     */
    private fun parsePhoto(data: Intent) {
        try {
            // Loading failures thrown here land in the catch below, which prints them and shows
            // the same toast as a failed decode.
            val bitmap: Bitmap = MediaStore.Images.Media.getBitmap(contentResolver, data.data)
            // Declared outside both blocks so the second block can read what the first one stores.
            var result: Result? = null
            coroutineSchedule(lifecycleScope, {
                result = CodeUtils.parseCodeResult(bitmap)
            }, {
                result?.apply {
                    LogUtils.d("result:>>>>>>>>>>>>>>>>>>>>$text")
                    if (TextUtils.isEmpty(text)) {
                        toast(getString(R.string.text_unable_to_recognize_barcode_format))
                    } else {
                        val barcode = barcodeFormat.name
                        val intentResult = Intent()
                        // Unlike the camera path, the text is returned as decoded, with no check
                        // digit trimmed.
                        intentResult.putExtra(SCAN_RESULT, text)
                        intentResult.putExtra(BARCODE_TYPE, barcode)
                        setResult(RESULT_OK, intentResult)
                        finish()
                    }
                } ?: kotlin.run {
                    toast(getString(R.string.text_unable_to_recognize_barcode_format))
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            toast(getString(R.string.text_unable_to_recognize_barcode_format))
        }
    }
}
