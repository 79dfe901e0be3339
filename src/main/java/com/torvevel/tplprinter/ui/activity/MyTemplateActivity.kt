/*
 * Shows the template screen; its only setup here is a toolbar titled with the template text, whose
 * back action finishes the activity.
 */
package com.torvevel.tplprinter.ui.activity

import android.os.Bundle
import com.torvevel.tplprinter.R
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.tplprinter.app.ext.initBack
import com.torvevel.tplprinter.databinding.ActivityMyTemplateBinding
import com.torvevel.common.mvvmhelper.base.BaseViewModel

class MyTemplateActivity : BaseActivity<BaseViewModel, ActivityMyTemplateBinding>() {

    override fun initView(savedInstanceState: Bundle?) {

        mToolbar.initBack(getString(R.string.text_template)){
            finish()
        }

    }

}
