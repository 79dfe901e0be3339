/*
 * Shows the progress of a three-step printer Wi-Fi setup run and returns the outcome to the
 * caller. initView builds three IDLE step rows and wires back handling and the buttons. initData
 * then reads the Wi-Fi name, password and PrinterDevices from the intent and starts the view
 * model. Each step's LiveData feeds an observer that updates its row and calls updateButtons,
 * which combines all three states into running, failed or succeeded and switches the buttons,
 * error text and loading view. Leaving returns the obtained IP under RESULT_IP, while the modify
 * button returns RESULT_MODIFY=true instead.
 */
package com.torvevel.tplprinter.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.torvevel.common.mvvmhelper.ext.visibleOrGone
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.common.view.widget.CustomToolBar
import com.torvevel.printer.bean.PrinterDevices
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.databinding.ActivityWifiConfigResultBinding
import com.torvevel.tplprinter.ui.viewmodel.WifiConfigResultViewModel
import com.torvevel.tplprinter.ui.widget.WifiConfigStepsView

/**
 * 配网结果界面
 */
class WifiConfigResultActivity :
    BaseActivity<WifiConfigResultViewModel, ActivityWifiConfigResultBinding>() {

    // 步骤索引常量
    companion object {
        /**
         * Row indexes in stepsView; they must match the order of stepsData in initView.
         */
        private const val STEP_INDEX_CONNECT_AP = 0
        private const val STEP_INDEX_SEND_CONFIG = 1
        private const val STEP_INDEX_GET_IP = 2

        /**
         * Keys the caller uses to pass input; RESULT_IP and RESULT_MODIFY are the keys of the
         * result extras sent back.
         */
        const val EXTRA_WIFI_NAME = "extra_wifi_name"
        const val EXTRA_WIFI_PASSWORD = "extra_wifi_password"
        const val EXTRA_PRINTER_DEVICES = "extra_printer_devices"
        const val RESULT_IP = "result_ip"
        const val RESULT_MODIFY = "result_modify"
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // Missing extras become empty strings, so startConfig never receives null.
        val wifiName = intent.getStringExtra(EXTRA_WIFI_NAME) ?: ""
        val wifiPassword = intent.getStringExtra(EXTRA_WIFI_PASSWORD) ?: ""
        // API 33 added the typed getParcelableExtra; older versions use the untyped form with a
        // safe cast, so a missing or wrong-typed extra leaves printerDevices null.
        mViewModel.printerDevices =
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra(
                    EXTRA_PRINTER_DEVICES,
                    PrinterDevices::class.java
                )
            } else {
                intent.getParcelableExtra<Parcelable>(EXTRA_PRINTER_DEVICES) as? PrinterDevices
            }

        // Shows the loading view and hides the result icon before the run starts.
        showLoadingView(true)
        mViewModel.startConfig(wifiName, wifiPassword)
    }

    /**
     * Every handler ends in updateButtons, so the buttons reflect all three steps, not only the
     * one that changed.
     */
    override fun initObserver() {
        mViewModel.step1State.observe(this) { state ->
            onStep1Changed(state)
        }
        mViewModel.step2State.observe(this) { state ->
            onStep2Changed(state)
        }
        mViewModel.step3State.observe(this) { state ->
            onStep3Changed(state)
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(getString(R.string.text_Configuration3)) { toolBar ->
            onToolbarBack(toolBar)
        }


        // All rows start IDLE with empty detail text; only the third row later gets detail text,
        // from onStep3Changed.
        val stepsData = listOf(
            WifiConfigStepsView.StepItemData(
                getString(R.string.text_ConnectPrinter),
                "",
                WifiConfigResultViewModel.ConfigState.IDLE
            ),
            WifiConfigStepsView.StepItemData(
                getString(R.string.text_Send),
                "",
                WifiConfigResultViewModel.ConfigState.IDLE
            ),
            WifiConfigStepsView.StepItemData(
                getString(R.string.text_Obtai),
                "",
                WifiConfigResultViewModel.ConfigState.IDLE
            )
        )
        mBind.stepsView.setSteps(stepsData)

        // While any step is LOADING, system back is ignored; otherwise it returns the IP result
        // the same way the toolbar back does.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                //配网过程中不允许返回
                if (isLoading()) {
                    return
                }
                returnIP()
                finish()
            }
        })

        mBind.btnRetry.setOnClickListener { view ->
            onRetryClick(view)
        }
        mBind.btnReturn.setOnClickListener { view ->
            onReturnClick(view)
        }
        mBind.btnModify.setOnClickListener { view ->
            onModifyClick(view)
        }

        initData()
    }

    /**
     * 步骤1状态变化
     */
    private fun onStep1Changed(state: WifiConfigResultViewModel.ConfigState) {
        mBind.stepsView.updateStep(STEP_INDEX_CONNECT_AP, state, "")
        updateButtons()
    }

    /**
     * 步骤2状态变化
     */
    private fun onStep2Changed(state: WifiConfigResultViewModel.ConfigState) {
        mBind.stepsView.updateStep(STEP_INDEX_SEND_CONFIG, state, "")
        updateButtons()
    }

    /**
     * 步骤3状态变化
     */
    private fun onStep3Changed(state: WifiConfigResultViewModel.ConfigState) {
        // The IP text appears only when all three steps succeeded, e.g. step3 SUCCESS with step1
        // FAIL shows nothing; a null obtainedIp gives "IP: " with no address.
        val ipInfo = if (isSuccess()) {
            "IP: ${mViewModel.obtainedIp.value ?: ""}"
        } else ""

        mBind.stepsView.updateStep(STEP_INDEX_GET_IP, state, ipInfo)
        updateButtons()
    }

    /**
     * 判断是否正在执行
     */
    private fun isLoading() = mViewModel.step1State.value == WifiConfigResultViewModel.ConfigState.LOADING ||
            mViewModel.step2State.value == WifiConfigResultViewModel.ConfigState.LOADING ||
            mViewModel.step3State.value == WifiConfigResultViewModel.ConfigState.LOADING

    /**
     * 判断是否失败
     */
    private fun isFail() = mViewModel.step1State.value == WifiConfigResultViewModel.ConfigState.FAIL ||
            mViewModel.step2State.value == WifiConfigResultViewModel.ConfigState.FAIL ||
            mViewModel.step3State.value == WifiConfigResultViewModel.ConfigState.FAIL

    /**
     * 判断是否成功
     */
    private fun isSuccess() = mViewModel.step1State.value == WifiConfigResultViewModel.ConfigState.SUCCESS &&
            mViewModel.step2State.value == WifiConfigResultViewModel.ConfigState.SUCCESS &&
            mViewModel.step3State.value == WifiConfigResultViewModel.ConfigState.SUCCESS

    /**
     * 显示加载条
     */
    private fun showLoadingView(show: Boolean) {
        mBind.loadingView.visibleOrGone(show)
        // A step counts as still running if it is IDLE or LOADING; steps with no value yet are
        // dropped by listOfNotNull.
        val isExecuting = listOfNotNull(
            mViewModel.step1State.value,
            mViewModel.step2State.value,
            mViewModel.step3State.value
        ).any {
            it == WifiConfigResultViewModel.ConfigState.IDLE || it == WifiConfigResultViewModel.ConfigState.LOADING
        }
        // For example, step1 SUCCESS, step2 LOADING, step3 IDLE shows Configuring with the
        // navigation icon hidden, while step1 FAIL with the rest IDLE shows Failed and brings the
        // icon back.
        if (isExecuting && !isSuccess() && !isFail()) {
            mBind.tvLoading.setText(R.string.text_Configuring)
            mToolbar.setNavigationIconVisible(false)
        } else {
            mToolbar.setNavigationIconVisible(true)
            mBind.tvLoading.setText(if (isSuccess()) R.string.text_Successful else R.string.text_Failed)
        }
        // The check icon is used only when all three steps succeeded; any other mix gets the
        // cancel icon.
        mBind.ivWifiConfigResult.setImageResource(if (isSuccess()) R.drawable.baseline_check_circle_24 else R.drawable.baseline_cancel_24)
        mBind.ivWifiConfigResult.visibleOrGone(!show)
    }

    private fun returnIP() {
        val resultIntent = Intent()
        // With no IP yet the result is still RESULT_OK, just without the RESULT_IP extra.
        mViewModel.obtainedIp.value?.let {
            resultIntent.putExtra(RESULT_IP, it)
        }
        setResult(RESULT_OK, resultIntent)
    }

    /**
     * 更新按钮显示状态
     */
    private fun updateButtons() {
        val s1 = mViewModel.step1State.value
        val s2 = mViewModel.step2State.value
        val s3 = mViewModel.step3State.value

        // Everything is hidden first so each branch below only turns on what it needs.
        mBind.btnRetry.visibility = View.GONE
        mBind.btnReturn.visibility = View.GONE
        mBind.btnModify.visibility = View.GONE
        mBind.tvErrorMsg.visibility = View.GONE
        mBind.tvErrorMsg.text = ""

        if (isFail()) {
            showLoadingView(false)
            mBind.btnRetry.visibility = View.VISIBLE

            // A step1 failure gets text_check, any later failure text_check1; Modify appears only
            // when step 2 or 3 failed, so a step1-only failure shows Retry alone.
            mBind.tvErrorMsg.text = if (s1 == WifiConfigResultViewModel.ConfigState.FAIL)
                getString(R.string.text_check)
            else
                getString(R.string.text_check1)
            mBind.tvErrorMsg.visibility = View.VISIBLE
            mBind.btnModify.visibleOrGone(s2 == WifiConfigResultViewModel.ConfigState.FAIL || s3 == WifiConfigResultViewModel.ConfigState.FAIL)
        } else if (isSuccess()) {
            showLoadingView(false)
            mBind.btnReturn.visibility = View.VISIBLE
        } else {
            // Neither failed nor fully successful means the run is still going, so the loading
            // view stays.
            showLoadingView(true)
        }
    }

    /**
     * Returns the same result as system back; showLoadingView hides this icon while configuring.
     */
    private fun onToolbarBack(bar: CustomToolBar) {
        returnIP()
        finish()
    }

    private fun onRetryClick(view: View) {
        // The loading view is shown at once; the new states then arrive through the observers.
        showLoadingView(true)
        mViewModel.retry()
    }

    private fun onReturnClick(view: View) {
        returnIP()
        // Clears the credentials held by the view model after the result is set.
        mViewModel.wifiName = ""
        mViewModel.wifiPassword = ""
        finish()
    }

    private fun onModifyClick(view: View) {
        // Carries only RESULT_MODIFY and no IP, so the caller can tell a modify request from a
        // normal return.
        val resultIntent = Intent()
        resultIntent.putExtra(RESULT_MODIFY, true)
        setResult(RESULT_OK, resultIntent)
        finish()
    }
}
