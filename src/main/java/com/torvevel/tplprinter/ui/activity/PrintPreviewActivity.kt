package com.torvevel.tplprinter.ui.activity

import android.os.Bundle
import com.brinovia.spp.controler.FscSppCentralApiImp
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.base.BaseActivity
import com.torvevel.tplprinter.app.ext.initBack
import com.torvevel.tplprinter.databinding.ActivityPrintPreviewBinding
import me.hgj.mvvmhelper.base.BaseViewModel

class PrintPreviewActivity : BaseActivity<BaseViewModel, ActivityPrintPreviewBinding>() {

    private val sFscSppCentralApi by lazy { FscSppCentralApiImp.getInstance(this) }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(getString(R.string.text_print_preview)){
            finish()
        }
    }

}
