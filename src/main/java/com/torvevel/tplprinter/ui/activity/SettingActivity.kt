/*
 * Settings screen with a back toolbar, a row showing the app version, and rows that open the
 * privacy policy and user license pages.
 */
package com.torvevel.tplprinter.ui.activity

import android.os.Bundle
import com.torvevel.common.mvvmhelper.ext.clickNoRepeat
import com.torvevel.common.mvvmhelper.ext.getAppVersion
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.databinding.ActivitySettingBinding
import com.torvevel.tplprinter.ui.viewmodel.UpdateViewModel

class SettingActivity: BaseActivity<UpdateViewModel, ActivitySettingBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(getString(R.string.text_setting)) {
            finish()
        }
        // The version string is prefixed with V, so version 1.2.0 reads V1.2.0.
        mBind.flAppVersion.setEndText("V${getAppVersion()}")
    }

    override fun onBindViewClick() {
        mBind.flPrivacy.clickNoRepeat{ PrivacyPolicyActivity.startPrivacy(this) }
        mBind.flUserLicense.clickNoRepeat{ PrivacyPolicyActivity.startLicense(this) }
    }
}
