/*
 * Lets the user switch between Chinese and English. The saved language code is read from MMKV to
 * check the matching radio button. Each later change stores the new code and recreates the
 * activity so the screen is rebuilt.
 */
package com.torvevel.tplprinter.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.torvevel.tplprinter.R
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.common.ext.getMmKv
import com.torvevel.tplprinter.app.ext.initBack
import com.torvevel.tplprinter.databinding.ActivityLanguageSwitchingBinding
import com.torvevel.common.mvvmhelper.base.BaseViewModel

class LanguageSwitchingActivity : BaseActivity<BaseViewModel, ActivityLanguageSwitchingBinding>() {

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(getString(R.string.text_language_switching)){
            finish()
        }

        // Saved language code, "zh" when nothing has been chosen yet
        val local = getMmKv().getString("save_switch_language_local", "zh") as String
        if (local == "zh") {
            mBind.chinese.isChecked = true
        } else if (local == "en") {
            mBind.english.isChecked = true
        } else {
            mBind.chinese.isChecked = true
        }

        // The listener is registered after the initial check, so restoring the saved choice
        // neither writes it back nor triggers a recreate.
        mBind.languageSwitching.setOnCheckedChangeListener { _, checkedId ->
            val language = if (checkedId == R.id.english) "en" else "zh"
            getMmKv().encode("save_switch_language_local", language)
            // Posting the recreate 50 ms later on the main looper lets this listener return before
            // the activity is rebuilt.
            handler.postDelayed({ recreate() }, 50)
        }
    }

}
