/*
 * Keeps the UI's view of the printer current. After init registers it for PrinterManager port
 * callbacks, it exposes battery level, status message and colour, a connected flag and the printer
 * type as read-only StateFlows. It also runs a polling loop between onViewResumed and
 * onViewPaused. Non-BLE connections that carry a MAC address have that address and name saved to
 * MMKV. When polling finds no connection, it rebuilds a Bluetooth device from those saved values
 * and tries to connect. Disconnect callbacks clear battery, status and type so later queries fill
 * them again.
 */
package com.torvevel.tplprinter.ui.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.torvevel.common.ext.getMmKv
import com.torvevel.common.ext.mmKvEncode
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.getColorExt
import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.common.util.LocaleManager
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.bean.PrinterDevices
import com.torvevel.printer.constant.DeviceType
import com.torvevel.printer.constant.QueryType
import com.torvevel.printer.constant.State
import com.torvevel.printer.interf.PortCallbackListener
import com.torvevel.printer.interf.QueryCallback
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.util.TplUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MainViewModel : BaseViewModel(), PortCallbackListener {

    /**
     * Set by onViewResumed and cleared by onViewPaused; while it is active, a second resume does
     * not start another loop.
     */
    private var statusPollingJob: Job? = null

    private val _batteryLevel = MutableStateFlow<Int?>(null)
    val batteryLevel: StateFlow<Int?> = _batteryLevel.asStateFlow()

    private val _printerStatus = MutableStateFlow<PrinterStatus?>(null)
    val printerStatus: StateFlow<PrinterStatus?> = _printerStatus.asStateFlow()

    private val _printerConnected = MutableStateFlow(false)
    val printerConnected: StateFlow<Boolean> = _printerConnected.asStateFlow()

    /**
     * Starts at the placeholder rather than null, so null only appears after queryPrinterName
     * times out.
     */
    private val _printerType = MutableStateFlow<String?>(PRINT_TYPE_PLACE_HOLDER)
    val printerType: StateFlow<String?> = _printerType.asStateFlow()

    private fun attemptReconnect() {
        val lastConnectBluetooth =
            getMmKv().getString("connect_bluetooth", "") as String
        // The empty default from getString means nothing was ever saved by onSuccess, so no
        // reconnect is launched.
        if (lastConnectBluetooth.isEmpty()) return
        viewModelScope.launch {
            try {
                val bluetoothDevice =
                    PrinterDevices.Build().setDeviceType(DeviceType.BLUETOOTH)
                        .setMacAddress(lastConnectBluetooth)
                        .setBlueName(getMmKv().getString("bluetooth_name", "") as String)
                        .build()

                // If building or connecting throws, the printer is only marked disconnected; this
                // method never sets the connected flag to true.
                PrinterManager.connectPrinter(bluetoothDevice)

            } catch (ex: Exception) {
                ex.printStackTrace()
                _printerConnected.value = false
            }
        }
    }

    data class PrinterStatus(
        val statusMessage: String? = null,
        val statusColor: Int? = null
    )

    /**
     * Clears only battery and status; onDisconnect also resets type and the connected flag, but
     * onBluetoothDisabled does not.
     */
    private fun disConnectionPrinter() {
        _batteryLevel.value = null
        _printerStatus.value = null
    }

    /**
     * The listed languages get the text as is; others get a leading space, so "Ready" is inserted
     * as " Ready" into text_printer_status.
     */
    fun formatStatusText(activity: AppCompatActivity, text: String): String {
        return when (LocaleManager.getLanguage()) {
            "ja-JP", "ko-KR", "zh-CN", "zh-TW", "th-TH" ->
                activity.getString(R.string.text_printer_status, text)

            else -> activity.getString(R.string.text_printer_status, " $text")
        }
    }

    fun init(lifecycle: Lifecycle) {
        // Registration is tied to the given lifecycle, and the callbacks below only arrive through
        // it.
        PrinterManager.addCallbackListener(lifecycle, this)
    }

    fun onBluetoothDisabled() {
        XLog.e("蓝牙已关闭 >>>>>>>>>>>>>>>>>>>>>>")
        disConnectionPrinter()
    }

    override fun onCleared() {
        super.onCleared()
        try {
            // Any failure while closing the port is only printed, so clearing the ViewModel still
            // completes.
            PrinterManager.closePort()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onDisconnect(printerDevices: PrinterDevices?) {
        super.onDisconnect(printerDevices)
        // Cleared so that the next connection's battery and name reach the screens again.
        disConnectionPrinter()
        resetPrintTypeValue()
        _printerConnected.value = false
    }

    override fun onFailure(failure: String?) {
        XLog.d("连接失败 >>>>>>>>>>>>>>>>>>>>>${failure}")
    }

    override fun onPrinterModel(model: String?) {
        super.onPrinterModel(model)
    }

    override fun onSuccess(printerDevices: PrinterDevices?) {
        // A BLE connection returns before anything is saved and before the flag is set, so only
        // the polling loop marks it connected.
        if (printerDevices?.deviceType == DeviceType.BLE_BLUETOOTH) {
            return
        }
        printerDevices?.let {
            if (it.macAddress != null) {
                mmKvEncode("connect_bluetooth", it.macAddress!!)
                mmKvEncode("bluetooth_name", it.blueName)
            }
        }
        _printerConnected.value = true
        XLog.d("spp sppPeripheralConnected 连接成功 >>>>>>>>>>>>>>>>>>>>>")
    }

    fun onViewPaused() {
        statusPollingJob?.cancel()
        statusPollingJob = null
    }

    fun onViewResumed() {
        // A loop is only started if none is active, so repeated resumes do not stack loops.
        if (statusPollingJob?.isActive == true) return
        // Poll the connection state; when disconnected, wait and retry the last Bluetooth printer
        statusPollingJob = viewModelScope.launch(Dispatchers.IO) {
            var isFirst = true

            while (true) {
                try {
                    if (PrinterManager.isConnected()) {
                        _printerConnected.value = true
                    } else {
                        _printerConnected.value = false
                        // The first disconnected pass waits 5000 ms before reconnecting, then 2500
                        // ms more. Later disconnected passes wait 10000 + 2500 = 12500 ms between
                        // attempts. isFirst is only reset when a new job starts.
                        delay(if (isFirst) 5000 else 10000)
                        isFirst = false
                        // The reconnect runs in its own viewModelScope coroutine, so this loop
                        // does not wait for the connection result.
                        attemptReconnect()
                    }
                } catch (ex: Exception) {
                    // Errors are printed and the loop carries on to the 2500 ms delay.
                    ex.printStackTrace()
                }
                // While connected, the state is checked every 2500 ms.
                delay(2500)
            }
        }
    }

    fun queryBatteryLevel(lifecycle: Lifecycle) {
        XLog.i(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>queryBatteryLevel")
        // Waits up to 10000 ms; on timeout the level becomes null, the same value a disconnect
        // leaves.
        PrinterManager.queryParam(lifecycle, QueryType.BATTERY_LEVEL, 10000L, object :
            QueryCallback {
            override fun onBatteryLevelResult(batteryLevelValue: Int) {
                XLog.d("battery level success: $batteryLevelValue")
                _batteryLevel.value = batteryLevelValue
            }

            override fun onTimeout(queryType: QueryType) {
                _batteryLevel.value = null
            }
        })
    }

    fun queryPrinterName(lifecycle: Lifecycle) {
        // No timeout argument is given here, so queryParam's default applies.
        PrinterManager.queryParam(lifecycle, QueryType.USB, callback = object : QueryCallback {
            override fun onTimeout(queryType: QueryType) {
                _printerType.value = null
            }

            override fun onUsbInfo(data: String?) {
                _printerType.value = data
            }
        })
    }

    fun queryPrinterStatus(lifecycle: Lifecycle, activity: AppCompatActivity) {
        XLog.i(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>queryPrinterStatus")
        PrinterManager.queryParam(lifecycle, QueryType.STATE, 10_000L, object :
            QueryCallback {
            override fun onStateResult(stateMap: Map<State, Boolean>) {
                try {
                    // A non-empty message from TplUtil is shown in red_dark. An empty one falls
                    // back to the standby-mode text in status_bar_color.
                    val (msg, color) = TplUtil.getStateMessage(
                        activity.resources,
                        stateMap
                    ).takeIf { it.isNotEmpty() }?.let {
                        formatStatusText(
                            activity,
                            it
                        ) to getColorExt(R.color.red_dark)
                    } ?: formatStatusText(
                        activity,
                        activity.getString(R.string.text_normal_standby_mode)
                    ) to getColorExt(
                        R.color.status_bar_color
                    )

                    XLog.d("StateResult success: $msg  $color")
                    _printerStatus.value =
                        PrinterStatus(msg, color)

                } catch (ex: Exception) {
                    // A failure while building the message leaves the previous status in place.
                    XLog.e("StateResult error: ${ex.message}")
                }
            }

            override fun onTimeout(queryType: QueryType) {
                XLog.d("StateResult onTimeout: >>>>>>>")
                // On timeout both fields are null inside a non-null PrinterStatus; a null flow
                // value instead means a disconnect cleared it.
                _printerStatus.value = PrinterStatus()
            }
        })
    }

    /**
     * Public so the screen can also return the type to its not-yet-queried placeholder.
     */
    fun resetPrintTypeValue() {
        _printerType.value = PRINT_TYPE_PLACE_HOLDER
    }

    companion object {
        const val PRINT_TYPE_PLACE_HOLDER = "print_type_place_holder"
    }

}
