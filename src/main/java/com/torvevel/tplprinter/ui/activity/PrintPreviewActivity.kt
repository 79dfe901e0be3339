/*
 * Shows the print preview screen, with a toolbar titled with the print preview text whose back
 * action finishes the activity.
 */
package com.torvevel.tplprinter.ui.activity

import android.os.Bundle
import com.brinovia.spp.controler.FscSppCentralApiImp
import com.torvevel.tplprinter.R
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.tplprinter.app.ext.initBack
import com.torvevel.tplprinter.databinding.ActivityPrintPreviewBinding
import com.torvevel.common.mvvmhelper.base.BaseViewModel

class PrintPreviewActivity : BaseActivity<BaseViewModel, ActivityPrintPreviewBinding>() {

    /**
     * The instance is fetched through getInstance with this activity only on first access.
     */
    private val sFscSppCentralApi by lazy { FscSppCentralApiImp.getInstance(this) }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(getString(R.string.text_print_preview)){
            finish()
        }
    }

}
