/*
 * Lets the user connect a printer over Wi-Fi by IP address, or move to Bluetooth connection or
 * Wi-Fi configuration. wifiConnect checks the input, closes any open port, shows a loading popup
 * and, after a delay, sets isConnectWifi and calls connectPrinter. connectPrinter registers this
 * activity as the PrinterManager callback listener and connects on connectPort. onFailure retries
 * once on the alternate port. onSuccess clears the stored Bluetooth keys and finishes. The last IP
 * is saved under "connect_ip" and restored on start.
 */
package com.torvevel.tplprinter.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.torvevel.common.ext.mmKvEncode
import com.torvevel.common.ext.mmKv
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.setOnclickNoRepeat
import com.torvevel.common.mvvmhelper.ext.toStartActivity
import com.torvevel.common.mvvmhelper.ext.toast
import com.torvevel.common.mvvmhelper.ext.content
import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.common.util.AndroidUtils
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.bean.PrinterDevices
import com.torvevel.printer.constant.DeviceType
import com.torvevel.printer.interf.PortCallbackListener
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.enums.ScanMode
import com.torvevel.tplprinter.app.ext.showFailXPopup
import com.torvevel.tplprinter.app.ext.showLoadingXPopup
import com.torvevel.tplprinter.app.util.IpUtils
import com.torvevel.tplprinter.databinding.ActivityWifiConnectBinding
import com.torvevel.tplprinter.ui.xpopup.LoadingXPopup
import com.torvevel.tplprinter.ui.xpopup.WifiConnectTipPopupView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WifiConnectActivity : BaseActivity<BaseViewModel, ActivityWifiConnectBinding>(),
    PortCallbackListener {

    /**
     * Set only once the delayed connect starts, so callbacks arriving earlier, or after the flag
     * is cleared, are ignored.
     */
    private var isConnectWifi = false
    private var loadingPopup: LoadingXPopup? = null
    /**
     * True while the alternate-port retry is in flight; it keeps isConnectWifi set so the retry's
     * result is still handled.
     */
    private var needRetry = false
    /**
     * Starts at DEFAULT_PORT and switches to ALTERNATE_PORT after a first failure. It is restored
     * on a second failure or when the loading popup is cancelled.
     */
    private var connectPort = DEFAULT_PORT
    /**
     * Holds the delayed connect coroutine so a new tap or a cancelled loading popup can stop it
     * before it connects.
     */
    private var connectJob: Job? = null

    /**
     * Shared by the Wi-Fi config and Bluetooth connect launches; only a non-empty "result_ip"
     * extra replaces the IP field.
     */
    private val configResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val resultIp = result.data?.getStringExtra("result_ip")
                if (!resultIp.isNullOrEmpty()) {
                    mBind.inputIp.setText(resultIp)
                }
            }
        }

    override fun initView(savedInstanceState: Bundle?) {
        //初始化标题栏
        mToolbar.initBack(getString(R.string.text_connect_printer)) {
            finish()
        }.setIcon1(R.drawable.icon_blue) {
            toStartActivity(BlueConnectActivity::class.java)
            finish()
        }
        initData()
    }

    private fun initData() {
        // Empty until connectPrinter has saved an IP once.
        mBind.inputIp.setText(mmKv.getString("connect_ip", "") as String)
    }

    override fun onBindViewClick() {
        setOnclickNoRepeat(
            mBind.wifiExplain, mBind.wifiConnect, mBind.tvHelper, mBind.configNetwork,
            interval = 1000L
        ) {
            when (it) {
                mBind.wifiExplain -> {//WIFI说明
                    CourseActivity.activityStart(this, 0)
                }

                mBind.wifiConnect -> {//WIFI连接
                    wifiConnect()
                }

                mBind.tvHelper -> {//常见问题
                    toStartActivity(CommonProblemsActivity::class.java)
                }

                mBind.configNetwork -> {//配置网络
                    // The Wi-Fi config prompt appears only for a connected classic BLUETOOTH
                    // device that supports Wi-Fi and where isFeiYiTong is false; every other case
                    // opens the Bluetooth page.
                    if (PrinterManager.isConnected()) {
                        val printerDevices = PrinterManager.getPrinterDevices()
                        if (printerDevices?.deviceType == DeviceType.BLUETOOTH && PrinterManager.supportWIFI() &&
                            !PrinterManager.isFeiYiTong()
                        ) {
                            showTipPopupView({// 跳转WiFi配置页
                                val intent = Intent(this, WifiConfigActivity::class.java)
                                configResultLauncher.launch(intent)
                            }, {// 提示框取消后，跳转蓝牙连接页
                                toBlueConnectActivity()
                            })
                        } else {
                            toBlueConnectActivity()
                        }
                    } else {
                        toBlueConnectActivity()
                    }
                }
            }
        }
    }

    private fun toBlueConnectActivity() {
        //蓝牙连接
        PrinterManager.closePort() // 释放连接
        val intent = Intent(this, BlueConnectActivity::class.java)
        intent.putExtra("EXTRA_SCAN_MODE", ScanMode.BLE.toString())
        configResultLauncher.launch(intent)
    }

    /**
     * 连接Wifi
     */
    private fun wifiConnect() {
        // Each check returns with a message before any port is closed, so a bad entry leaves the
        // current connection untouched.
        if (!AndroidUtils.isWifiEnabled()) {
            Toaster.show(getString(R.string.text_please_open_WiFi))
            return
        }
        val ip = mBind.inputIp.content
        if (ip.isEmpty()) {
            toast(getString(R.string.text_please_input_ip_address))
            return
        }
        if (!IpUtils.isValidIpAddress(mBind.inputIp.content)) {
            toast(getString(R.string.text_Invalid))
            return
        }
        PrinterManager.closePort()
        showConnectLoading()
        // Cancelling the previous job keeps repeated taps from stacking several delayed connects.
        connectJob?.cancel()
        connectJob = this.lifecycleScope.launch {
            delay(2000)
            isConnectWifi = true
            connectPrinter()
        }
    }

    override fun onSuccess(printerDevices: PrinterDevices?) {
        // A success from a Bluetooth device, or one arriving before the delayed connect starts, is
        // ignored.
        if (isConnectWifi && DeviceType.WIFI == printerDevices?.deviceType) {
            XLog.i("WifiConnectActivity onSuccess >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>")
            dismissConnectLoading()
            toast(getString(R.string.text_WiFi_success))
            val keysToClear = listOf("connect_bluetooth", "bluetooth_name", "printer_type")
            // Writes empty strings rather than removing the keys; finish runs 250 ms later.
            keysToClear.forEach { mmKvEncode(it, "") }
            mBind.root.postDelayed({
                finish()
            }, 250L)
        }
    }

    override fun onFailure(failure: String) {
        if (isConnectWifi) {
            // Example: a failure on 9100 sets the port to 4100 and reconnects with needRetry true.
            // A second failure on 4100 resets the port to 9100, hides the loading popup and shows
            // the fail popup.
            if (ALTERNATE_PORT == connectPort) {
                needRetry = false
                //恢复到默认的端口
                connectPort = DEFAULT_PORT
                dismissConnectLoading()
                showFailXPopup()
            } else {//动态切换端口
                needRetry = true
                connectPort = ALTERNATE_PORT
                connectPrinter()
            }
            XLog.d("WifiConnectActivity failure >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>")
        }
        // With a retry pending the flag stays set; otherwise it is cleared so later callbacks are
        // ignored until the next wifiConnect.
        if (!needRetry) {
            isConnectWifi = false
        }
    }

    private fun dismissConnectLoading() {
        loadingPopup?.dismiss()
    }

    private fun showConnectLoading() {
        // The popup is built once and reused. Its cancel action is registered only at creation; it
        // stops the pending job, resets the port and closes the connection.
        if (loadingPopup == null) {
            val popup = LoadingXPopup(this@WifiConnectActivity)
            loadingPopup = popup
            showLoadingXPopup(popup) {
                connectJob?.cancel()
                //恢复到默认的端口
                connectPort = DEFAULT_PORT
                PrinterManager.closePort()
            }
        } else {
            loadingPopup?.show()
        }
    }

    private fun connectPrinter() {
        // The IP is read from the field at call time, so the retry uses the current text. It is
        // saved after the connect request, whatever the outcome.
        val printIp = mBind.inputIp.content
        val printerDevices =
            PrinterDevices.Build().setDeviceType(DeviceType.WIFI).setIp(printIp).setPort(
                connectPort
            ).build()
        // Removing the listener before adding it keeps one registration across the retry.
        PrinterManager.removeCallbackListener(this@WifiConnectActivity)
        PrinterManager.addCallbackListener(this.lifecycle, this@WifiConnectActivity)
        PrinterManager.connectPrinter(printerDevices)
        mmKvEncode("connect_ip", printIp)
    }

    //提示弹窗视图
    private fun showTipPopupView(confirmListener: OnConfirmListener?, cancelListener: OnCancelListener?) {
        // The popup is destroyed on dismiss, so each call builds a new one.
        val tipPopup = WifiConnectTipPopupView(this)
        tipPopup.setOnConfirmClick { confirmListener?.onConfirm() }
        tipPopup.setOnCancelClick { cancelListener?.onCancel() }
        XPopup.Builder(this)
            .shadowBgColor(0x7D000000)
            .isDestroyOnDismiss(true)
            .asCustom(tipPopup).show()
    }

    override fun finish() {
        // Only a BLE_BLUETOOTH port is closed here. A Wi-Fi connection made before onSuccess calls
        // finish stays open.
        PrinterManager.removeCallbackListener(this)
        //关闭蓝牙
        val printerDevices = PrinterManager.getPrinterDevices()
        if (printerDevices?.deviceType == DeviceType.BLE_BLUETOOTH) {
            PrinterManager.closePort()
        }
        super.finish()
    }

    companion object {
        // 默认端口与备用端口
        private const val DEFAULT_PORT = 9100
        /**
         * Tried only after a failure on DEFAULT_PORT.
         */
        private const val ALTERNATE_PORT = 4100
    }

}
