/*
 * Shows an online service screen with a contact QR code. The code is generated off the main thread
 * when the view is set up and then placed into the image view on the UI thread. A long press on
 * that image reads back its bitmap, saves it to the gallery as PNG and then tries to open WeChat.
 * Generation errors are only logged, and the image then stays as laid out.
 */
package com.torvevel.tplprinter.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.torvevel.barcode.util.QrCodeUtil
import com.torvevel.common.mvvmhelper.ext.toast
import com.torvevel.common.util.BitmapUtils
import com.torvevel.tplprinter.R
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.tplprinter.app.ext.initBack
import com.torvevel.tplprinter.databinding.ActivityOnlineServiceBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.torvevel.common.mvvmhelper.base.BaseViewModel

class OnlineServiceActivity : BaseActivity<BaseViewModel, ActivityOnlineServiceBinding>() {


    override fun initView(savedInstanceState: Bundle?) {

        mToolbar.initBack(getString(R.string.text_online_service)){
            finish()
        }

        // The launch is tied to the activity lifecycle, so the work is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                withContext(Dispatchers.IO) {
                    try {
                        val content = "123456"
                        val picSize = 400
                        val bitmap = QrCodeUtil.createQRCode(content, BarcodeFormat.QR_CODE, picSize)
                        // The view is touched only on the UI thread, because this block runs on an
                        // IO dispatcher thread.
                        runOnUiThread { mBind.contactQR.setImageBitmap(bitmap) }
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }
            }
        }
        mBind.contactQR.setOnLongClickListener {
            this.launchWXContactQR(Bitmap.CompressFormat.PNG)
            // Returning false leaves the long press unconsumed, so other long-click handling can
            // still run.
            false
        }
    }

    /**
     * Saves the contact QR code to the pictures in the given format and opens WeChat, whose scanner
     * reads it from the album. Without WeChat the saved picture is all it does.
     */
    private fun launchWXContactQR(format: Bitmap.CompressFormat) {
        // This stops when the view holds no BitmapDrawable, such as before the generated code has
        // been set.
        val bitmap = (mBind.contactQR.drawable as? BitmapDrawable)?.bitmap ?: return
        // A null save result ends here, so no toast is shown and WeChat is not opened.
        BitmapUtils.saveToGallery(this, bitmap, format) ?: return
        toast(getString(R.string.text_contact_qr_saved))
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("weixin://")))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

}
