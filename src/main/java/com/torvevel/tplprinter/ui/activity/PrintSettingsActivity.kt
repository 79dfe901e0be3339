/*
 * Shows and edits the stored print settings for the current printer model, and saves them when the
 * user leaves the page. `initView` fixes the order of setup: wire the back handling, load the
 * saved `PrintSettingBean` (or per-model defaults), bind it to the views, then attach input
 * watchers. Edits change the in-memory bean directly. Leaving by the toolbar or the system back
 * button writes the bean as JSON. The gap height is written under its own per-model key, and only
 * if the user really changed it.
 */
package com.torvevel.tplprinter.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import com.torvevel.common.ext.mmKv
import com.torvevel.common.ext.mmKvEncode
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.content
import com.torvevel.common.mvvmhelper.ext.dp2px
import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.common.other.TextWatcherAdapter
import com.torvevel.common.util.GsonUtils
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.utils.DeviceUtil
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.PrintSettingBean
import com.torvevel.tplprinter.databinding.ActivityPrintSettingsBinding

/**
 * 打印设置
 */
class PrintSettingsActivity : BaseActivity<BaseViewModel, ActivityPrintSettingsBinding>() {

    companion object {
        fun activityStart(context: Context) {
            context.startActivity(Intent(context, PrintSettingsActivity::class.java))
        }
    }

    /**
     * Read once when the activity is built. Every model-based choice below uses this value, and a
     * null or empty model means no per-model gap height is read or saved.
     */
    private val printModel: String? = PrinterManager.getPrinterModel()
    /**
     * Only the gap height watcher sets this. It decides whether the gap height is saved on exit.
     */
    private var isModifyGapHeight = false
    private fun addTextWatcher() {
        limitMinNumber(mBind.gapHeight, 0, 9999)
        limitMinNumber(mBind.blackHeight, 0, 9999)
        // Compares the text before and after each change, so a change that leaves the text the
        // same does not count. On the first real change it sets the flag and removes itself, since
        // one change is enough.
        mBind.gapHeight.addTextChangedListener(object : TextWatcher {
            var oriS: String? = null
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                oriS = s?.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s?.toString() != oriS) {
                    isModifyGapHeight = true
                    mBind.gapHeight.removeTextChangedListener(this)
                }
            }

            override fun afterTextChanged(s: Editable?) { }
        })
    }

    /**
     * Starts with the bean's own defaults. `initData` replaces it with the stored copy, listeners
     * change it, and it is saved only on back.
     */
    private var printSettingBean = PrintSettingBean()
    private fun initData() {
        val labelSettingObj = mmKv.getString("print_setting_obj", "") as String
        val model = GsonUtils.fromJson<PrintSettingBean>(labelSettingObj, PrintSettingBean::class.java)
        // A missing key or JSON that does not parse to a bean gives null here, so the per-model
        // defaults are used instead.
        if (model != null) {
            printSettingBean = model
        } else {
            modelDefault()
        }
        XLog.i("LabelSettingBean >>>>>>>>>>>>>>>>>>>>>>>>>>$model")
        speedValue()
    }

    private fun speedValue() {
        // TD4xx models get 3, 2, 1; every other model, including a null one, gets 2, 1, 0.
        val deviceValue = if (DeviceUtil.isTD4xx(printModel)) {
            intArrayOf(3, 2, 1)
        } else {
            intArrayOf(2, 1, 0)
        }
        speedIntArrayOf = deviceValue
    }

    private fun initOffsetView() {
        mBind.offsetX.run {
            setText(printSettingBean.shiftX)
            // Offsets go straight into the bean and are stored only when the page is left.
            setOffsetListener { printSettingBean.shiftX = it }
        }
        mBind.offsetY.run {
            setText(printSettingBean.shiftY)
            setOffsetListener { printSettingBean.shiftY = it }
        }
    }

    private fun initSwitchCutPaper() {
        mBind.switchCutPaper.setOnCheckedChangeListener { _, isChecked ->
            printSettingBean.cutPaper = isChecked
        }
    }

    private fun initToolBar() {
        // Saves the settings and closes the page
        val onBack = {
            val bline = mBind.blackHeight.content
            if (bline.isNotEmpty()) {
                // An empty field keeps the value loaded from storage.
                printSettingBean.bline = bline.toInt()
            }
            printSettingBean.cutPaper = mBind.switchCutPaper.isChecked
            XLog.i("printSettingBean >>>>>>>>>>>>>>>>>>>>>>>>$printSettingBean")
            mmKvEncode("print_setting_obj", GsonUtils.toJson(printSettingBean))
            val gapHeight = mBind.gapHeight.content
            if (isModifyGapHeight && gapHeight.isNotEmpty()) {
                // Gap height is kept per model under "gap_height_<model>", so saving 30 for one
                // model leaves other models' values unchanged.
                if (!printModel.isNullOrEmpty()) {
                    mmKvEncode("gap_height_${printModel}", gapHeight.toInt())
                }
            }
            finish()
        }
        // The toolbar and the system back button run the same lambda, so both save before
        // finishing.
        mToolbar.initBack(getString(R.string.text_print_set), onBack = { onBack.invoke() })
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack.invoke()
            }
        })
    }

    /**
     * 根据当前的设备型号，设置默认值
     */
    private fun modelDefault() {
        // Used only when no saved settings exist. Models outside these three families keep the
        // bean's defaults.
        if (DeviceUtil.isTP1xx(printModel)) {
            printSettingBean.direction = 0
            printSettingBean.speed = 1
        } else if(DeviceUtil.isTP2xx(printModel)) {
            printSettingBean.speed = 1
            printSettingBean.density = 3
        } else if (DeviceUtil.isTD4xx(printModel)) {
            printSettingBean.density = 8
        }
    }

    private fun setPrintSettingData() {
        val setting = printSettingBean
        mBind.blackHeight.setText(setting.bline.toString())
        // Only TD80 shows the cut-paper switch. Other models get a grey label and a hidden switch,
        // though the switch still takes the stored `cutPaper` value.
        if (DeviceUtil.isTD80(printModel)) {
            mBind.cutPaperContainer.elevation = dp2px(2f).toFloat()
            mBind.cutPaper.setTextColor(getColor(android.R.color.black))
            mBind.switchCutPaper.visibility = View.VISIBLE
        } else {
            mBind.cutPaperContainer.elevation = 0f
            mBind.cutPaper.setTextColor(getColor(R.color.text_84))
            mBind.switchCutPaper.visibility = View.GONE
        }
        mBind.switchCutPaper.isChecked = setting.cutPaper
        // With no model there is no key to read, so the `DeviceUtil` default is shown.
        val gapHeight = if (printModel.isNullOrEmpty()) {
            DeviceUtil.getDefaultGapHeight()
        } else {
            mmKv.getInt("gap_height_${printModel}", DeviceUtil.getDefaultGapHeight())
        }
        mBind.gapHeight.setText("$gapHeight")
    }

    private var speedIntArrayOf = intArrayOf()
    override fun initView(savedInstanceState: Bundle?) {
        initToolBar()
        initData()
        initOffsetView()
        initSwitchCutPaper()
        setPrintSettingData()
        // Runs last, so the `setText` calls above neither mark the gap height as modified nor go
        // through clamping.
        addTextWatcher()
    }

    /**
     * Clamps typed numbers into [min, max]. For example, typing 12345 with max 9999 replaces the
     * text with "9999".
     */
    fun limitMinNumber(editText: EditText, min: Int, max: Int) {
        editText.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                val content = s.toString()
                if (content.isNotEmpty()) {
                    // Parsing as `BigInteger` lets inputs beyond Int range compare without
                    // overflow. Text that is not a number is left as it is.
                    val value = content.toBigIntegerOrNull() ?: return
                    if (value < min.toBigInteger()) {
                        // `setText` fires this watcher again. The second pass sees an in-range
                        // value and does not clamp again.
                        editText.setText(min.toString())
                    }
                    if (value > max.toBigInteger()) {
                        editText.setText(max.toString())
                    }
                    // Puts the cursor after the replaced or typed text.
                    editText.setSelection(editText.text.length)
                }
            }
        })
    }
}
