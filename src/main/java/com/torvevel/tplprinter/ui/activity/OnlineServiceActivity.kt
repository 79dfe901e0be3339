package com.torvevel.tplprinter.ui.activity

import android.os.Bundle
import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.king.zxing.util.CodeUtils
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.base.BaseActivity
import com.torvevel.tplprinter.app.ext.initBack
import com.torvevel.tplprinter.databinding.ActivityOnlineServiceBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.mvvmhelper.base.BaseViewModel

class OnlineServiceActivity : BaseActivity<BaseViewModel, ActivityOnlineServiceBinding>() {


    override fun initView(savedInstanceState: Bundle?) {

        mToolbar.initBack(getString(R.string.text_online_service)){
            finish()
        }

        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                withContext(Dispatchers.IO) {
                    try {
                        val content = "123456"
                        val picSize = 400
                        val bitmap = CodeUtils.createQRCode(content, BarcodeFormat.QR_CODE, picSize)
                        runOnUiThread { mBind.contactQR.setImageBitmap(bitmap) }
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }
            }
        }
        mBind.contactQR.setOnLongClickListener {
            this.launchWXContactQR(Bitmap.CompressFormat.PNG)
            false
        }
    }

}
