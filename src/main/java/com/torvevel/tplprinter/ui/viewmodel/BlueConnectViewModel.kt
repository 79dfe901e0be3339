/*
 * Bridges a Bluetooth scanning repository and the printer manager to the UI through LiveData. init
 * stores the scan mode and relays the repository's device, scan, error and enable-Bluetooth
 * LiveData into this ViewModel's own LiveData. It also registers portCallback and asks the
 * repository to emit any already connected device. Scans start after a per-scene delay, while
 * connect and disconnect go straight to PrinterManager, whose outcomes return through portCallback
 * as a (device, failed) pair. queryChipType validates the device, then queries the chip type with
 * up to three retries on timeout, posting to either a result or an error LiveData. Nothing is
 * relayed until init runs, and onCleared removes what init registered.
 */
package com.torvevel.tplprinter.ui.viewmodel

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.bean.ChipTypeInfo
import com.torvevel.printer.bean.PrinterDevices
import com.torvevel.printer.bean.WifiIpInfo
import com.torvevel.printer.constant.DeviceType
import com.torvevel.printer.constant.QueryType
import com.torvevel.printer.constant.State
import com.torvevel.printer.constant.WIFIMode
import com.torvevel.printer.interf.PortCallbackListener
import com.torvevel.printer.interf.QueryCallback
import com.torvevel.tplprinter.app.data.bean.BlueBean
import com.torvevel.tplprinter.app.data.enums.ScanMode
import com.torvevel.tplprinter.app.data.repository.BluetoothRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 平台侧蓝牙连接 ViewModel
 * 使用 MVVM + LiveData + Repository 架构
 */
class BlueConnectViewModel : BaseViewModel() {

    /**
     * Read while the ViewModel is being constructed, so PrinterManager.appContext must already be
     * set by then.
     */
    private val appContext: Context = PrinterManager.appContext

    // Repository
    internal val repository = BluetoothRepository(appContext)

    // LiveData
    private val devices = MutableLiveData<List<BlueBean>>()
    private val deviceFound = MutableLiveData<BlueBean>()
    private val isScanning = MutableLiveData<Boolean>()
    private val errorEvent = MutableLiveData<Boolean>()
    private val requestEnableBluetoothEvent = MutableLiveData<Unit>()

    // 当前扫描模式
    private val scanMode = MutableLiveData<ScanMode>(ScanMode.CLASSIC)

    // 连接的设备和结果
    private val connectDevicesAndResult = MutableLiveData<Pair<PrinterDevices?, Boolean>>()
    /**
     * queryChipType posts to the result LiveData on success, and to the error LiveData on a
     * missing address, a lost connection or exhausted timeouts.
     */
    private val chipTypeQueryResult = MutableLiveData<ChipTypeInfo?>()
    private val chipTypeQueryError = MutableLiveData<String?>()

    // 是否正在连接中
    private var isConnecting = false

    /**
     * 观察者对象
     */
    private val devicesObserver = Observer<List<BlueBean>> { notifyDevices(it) }
    /**
     * The observers are kept as fields so that onCleared can remove the exact instances that init
     * registered.
     */
    private val deviceFoundObserver = Observer<BlueBean> { notifyDeviceFound(it) }
    private val isScanningObserver = Observer<Boolean> { notifyScanning(it) }
    private val errorObserver = Observer<Boolean> { notifyError(it) }
    private val requestEnableBluetoothObserver = Observer<Unit> { notifyRequestEnableBluetooth(it) }
    /**
     * Prefixes every log line and error string produced here.
     */
    private val tag = "BlueConnectViewModel"

    /**
     * 使用SPP/BLE作为打印通道之前，需调用此方法设置初始值
     */
    fun init(mode: ScanMode) {
        isConnecting = false
        // 设置扫描模式
        scanMode.value = mode
        // The mode is kept in two places: in scanMode for the UI, and in the repository, which
        // performs the scan.
        repository.setScanMode(mode)

        // 注册 Repository 观察者
        repository.devicesLiveData.observeForever(devicesObserver)
        // observeForever has no lifecycle owner, so these registrations stay active until
        // onCleared removes them.
        repository.deviceFoundLiveData.observeForever(deviceFoundObserver)
        repository.isScanningLiveData.observeForever(isScanningObserver)
        repository.hasErrorLiveData.observeForever(errorObserver)
        repository.requestEnableBluetoothLiveData
            .observeForever(requestEnableBluetoothObserver)

        // 注册打印机回调
        PrinterManager.addCallbackListener(null, portCallback)

        // 发射已连接设备
        repository.emitConnectedDeviceIfAny()
    }

    /**
     * 开始扫描
     * @param scene 扫描场景，用于记录扫描来源和自动处理时机问题
     * @param delayMillis 扫描延迟时间（毫秒），0表示不延迟。为null时使用场景默认值
     *
     *
     * 扫描时机处理：
     * - 下拉刷新会自动延迟一段时间后再扫描，
     */
    fun startScan(
        scene: ScanScene = ScanScene.DEFAULT,
        delayMillis: Long? = null
    ) {
        // 如果指定了延迟时间，使用指定的；否则使用场景默认值，没有则为50ms
        val actualDelay = delayMillis ?: (defaultScanDelayMap[scene] ?: 50L)

        // 在 ViewModel 作用域中启动协程，按需延迟后扫描
        viewModelScope.launch(Dispatchers.Main) {
            // Example: startScan() with no arguments uses the DEFAULT value of 50 ms, while an
            // explicit 0 skips the delay entirely.
            if (actualDelay > 0) {
                delay(actualDelay)
            }
            // Runs on the main dispatcher, and is cancelled with viewModelScope if the ViewModel
            // is cleared during the delay.
            repository.startScan()
        }
    }

    /**
     * 停止扫描
     */
    fun stopScan() {
        repository.stopScan()
    }

    /**
     * 先停止然后再以"下拉刷新"的方式重新扫描
     */
    fun refreshScan(delayMillis: Long? = null) {
        stopScan()
        // With delayMillis null this resolves to 300 ms. defaultScanDelayMap is a property
        // initialised at construction, so it is ready even though it is declared below.
        startScan(ScanScene.PULL_TO_REFRESH, delayMillis)
    }

    // 为每个场景设置默认延迟
    private val defaultScanDelayMap =
        mapOf(ScanScene.PULL_TO_REFRESH to 300L, ScanScene.DEFAULT to 50L)

    /**
     * 根据选中的设备连接
     */
    fun connect(bean: BlueBean) {
        // Maps the selected BlueBean onto a PrinterDevices so PrinterManager knows the transport
        // type, address, name and vendor.
        val printerDevices = PrinterDevices.Build()
            .setDeviceType(bean.deviceTye)
            .setMacAddress(bean.address)
            .setBlueName(bean.name)
            .setVendorType(bean.vendorType)
            .build()
        // Returns without a result; success, failure or disconnect arrive later through
        // portCallback.
        PrinterManager.connectPrinter(printerDevices)
    }

    /**
     * 断开当前连接
     */
    fun disconnect() {
        // Any resulting disconnect is reported through portCallback.onDisconnect, which posts only
        // for BLE or SPP devices.
        PrinterManager.closePort()
    }

    // Getters
    fun getDevices(): MutableLiveData<List<BlueBean>> = devices
    fun getDeviceFound(): MutableLiveData<BlueBean> = deviceFound
    fun isScanning(): MutableLiveData<Boolean> = isScanning
    fun getErrorEvent(): MutableLiveData<Boolean> = errorEvent
    fun getRequestEnableBluetoothEvent(): MutableLiveData<Unit> =
        requestEnableBluetoothEvent

    /**
     * The second value is true only after a connect failure. (device, false) means connected, and
     * (null, false) means a BLE or SPP device disconnected.
     */
    fun getConnectDevicesAndResult(): MutableLiveData<Pair<PrinterDevices?, Boolean>> =
        connectDevicesAndResult

    fun getChipTypeQueryResult(): MutableLiveData<ChipTypeInfo?> = chipTypeQueryResult
    fun getChipTypeQueryError(): MutableLiveData<String?> = chipTypeQueryError
    fun getScanMode(): MutableLiveData<ScanMode> = scanMode

    /**
     * 查询打印机芯片类型
     * BLE设备连接后需要查询芯片类型
     */
    fun queryChipType(lifecycle: Lifecycle?, printerDevices: PrinterDevices) {
        // 校验设备地址
        val macAddress = printerDevices.macAddress
        // A device without an address is rejected before any query is sent, and the reason is
        // posted as an error.
        if (macAddress.isNullOrEmpty()) {
            val error = "$tag -> BLE查询失败: macAddress为空, device=$printerDevices"
            XLog.e(error)
            chipTypeQueryError.postValue(error)
            return
        }

        // 校验连接状态
        if (!PrinterManager.isConnected(macAddress)) {
            // The message logs the no-argument isConnected() result beside the address-specific
            // check that failed.
            val error =
                "$tag -> BLE查询失败: 连接状态异常, mac=$macAddress, connected=${PrinterManager.isConnected()}"
            XLog.e(error)
            chipTypeQueryError.postValue(error)
            return
        }

        // 发起查询，超时后最多重试3次
        PrinterManager.queryParam(
            lifecycle,
            QueryType.CHIP_TYPE,
            callback = object : QueryCallback {
                // The counter lives in this callback object, and retries pass the same object
                // along, so the count accumulates across attempts.
                var chipTypeRetryCount = 0
                // Only onChipTypeResult and onTimeout add behaviour; the other overrides just call
                // the interface defaults.
                override fun onVersionResult(version: String) {
                    super.onVersionResult(version)
                }

                override fun onStateResult(result: Map<State, Boolean>) {
                    super.onStateResult(result)
                }

                override fun onWifiModeResult(result: WIFIMode?) {
                    super.onWifiModeResult(result)
                }

                override fun onWifiIpInfoResult(result: WifiIpInfo?) {
                    super.onWifiIpInfoResult(result)
                }

                override fun onUsbInfo(result: String?) {
                    super.onUsbInfo(result)
                }

                override fun onChipTypeResult(chipTypeInfo: ChipTypeInfo) {
                    chipTypeQueryResult.postValue(chipTypeInfo)
                }

                override fun onBatteryLevelResult(result: Int) {
                    super.onBatteryLevelResult(result)
                }

                override fun onTemplateIdResult(result: Int) {
                    super.onTemplateIdResult(result)
                }

                override fun onTemplateLanguageResult(result: Int) {
                    super.onTemplateLanguageResult(result)
                }

                override fun onMileageResult(result: Long) {
                    super.onMileageResult(result)
                }

                override fun onTimeout(queryType: QueryType) {
                    // 仅对芯片类型查询做重试
                    if (queryType == QueryType.CHIP_TYPE && chipTypeRetryCount <= 2) {
                        // Trace: timeouts at counts 0, 1 and 2 each increment the counter and
                        // re-query, giving three retries. The fourth timeout finds 3, fails the
                        // check and posts an error with retry=3.
                        chipTypeRetryCount++
                        if (PrinterManager.isConnected(macAddress)) {
                            // Passing this instead of a new callback keeps chipTypeRetryCount.
                            PrinterManager.queryParam(lifecycle, QueryType.CHIP_TYPE, callback = this)
                            return
                        }
                    }
                    // Reached for a timeout of another query type, after the retries run out, or
                    // when the device disconnected before a retry. In that last case the counter
                    // has already been incremented.
                    val errorMsg =
                        "$tag -> queryParam 超时, type=${queryType.name}, mac=$macAddress, name=${printerDevices.blueName}, retry=${chipTypeRetryCount}"
                    XLog.e(errorMsg)
                    chipTypeQueryError.postValue(errorMsg)
                }
            }
        )
    }

    /**
     * 通知方法（将LiveData的通知逻辑抽离为独立函数）
     */
    private fun notifyScanning(scanning: Boolean) {
        // The notify methods forward with postValue, so they may be called from any thread.
        // Several values posted before the main thread runs collapse to the last one.
        isScanning.postValue(scanning) // 通知订阅者
    }

    private fun notifyError(hasError: Boolean) {
        errorEvent.postValue(hasError)
    }

    private fun notifyDevices(deviceList: List<BlueBean>) {
        devices.postValue(deviceList)
    }

    private fun notifyDeviceFound(newDevice: BlueBean) {
        deviceFound.postValue(newDevice)
    }

    /**
     * The Unit value carries no data; each post only signals that Bluetooth should be enabled.
     */
    private fun notifyRequestEnableBluetooth(ignored: Unit) {
        requestEnableBluetoothEvent.postValue(ignored)
    }

    override fun onCleared() {
        super.onCleared()
        // 移除 Repository 观察者
        repository.devicesLiveData.removeObserver(devicesObserver)
        repository.deviceFoundLiveData.removeObserver(deviceFoundObserver)
        repository.isScanningLiveData.removeObserver(isScanningObserver)
        repository.hasErrorLiveData.removeObserver(errorObserver)
        repository.requestEnableBluetoothLiveData
            .removeObserver(requestEnableBluetoothObserver)
        // Called only after the observers are removed, so nothing cleanup triggers is relayed.
        repository.cleanup()

        // 移除打印机回调
        PrinterManager.removeCallbackListener(portCallback)
    }

    // 端口回调监听
    private val portCallback: PortCallbackListener = object : PortCallbackListener {
        // Posts only while PrinterManager reports a live connection, so a success callback that
        // arrives after the link has dropped is ignored.
        override fun onSuccess(printerDevices: PrinterDevices?) {
            if (PrinterManager.isConnected()) {
                XLog.d("$tag -> 设备${printerDevices}连接成功")
                connectDevicesAndResult.postValue(printerDevices to false)
            }
        }

        override fun onConnecting() {
            XLog.d("$tag -> 设备连接中...")
        }

        // A null device or any other device type fails both comparisons and is ignored.
        override fun onDisconnect(device: PrinterDevices?) {
            // 只处理BLE和SPP设备
            if (device?.deviceType == DeviceType.BLE_BLUETOOTH || device?.deviceType == DeviceType.BLUETOOTH) {
                XLog.d("$tag -> 设备${device}连接断开")
                // The null device with false marks a disconnect rather than a failed connect.
                connectDevicesAndResult.postValue(null as PrinterDevices? to false)
            }
        }

        override fun onFailure(str: String?) {
            XLog.d("$tag -> 设备连接失败:$str")
            // The failure text is only logged; observers receive just (null, true).
            connectDevicesAndResult.postValue(null as PrinterDevices? to true)
        }

        // Received bytes are logged without their content and are not forwarded anywhere.
        override fun onReceive(bytes: ByteArray?) {
            XLog.d("$tag -> 接收到数据")
        }

        override fun onWriteDataSuccess() {
            XLog.d("$tag -> 发送数据成功")
        }
    }

    /**
     * 扫描场景枚举 - 用于区分不同的扫描来源
     */
    enum class ScanScene {
        /**
         * 默认场景
         */
        DEFAULT,

        /**
         * 下拉刷新场景
         */
        PULL_TO_REFRESH
    }
}
