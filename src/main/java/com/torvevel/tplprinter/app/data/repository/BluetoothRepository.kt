/*
 * Discovers nearby Bluetooth printers by classic discovery, BLE scanning or both, and publishes
 * them through LiveData. startScan registers the broadcast receivers once, checks the adapter,
 * seeds the list with the connected printer, starts the chosen scan mode and arms a 15-second
 * timeout; stopScan cancels the scans and that timeout. Classic results arrive through the
 * ACTION_FOUND broadcast and BLE results through the scan callback, and both share addressSeen so
 * each address is reported once per scan. Adapter-state and location-mode broadcasts restart or
 * stop scanning, and cleanup stops scanning and unregisters the receivers.
 */
package com.torvevel.tplprinter.app.data.repository

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import android.os.Process

import androidx.lifecycle.MutableLiveData

import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.common.util.isLocationEnabled
import com.torvevel.common.util.isMarshmallowOrAbove
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.constant.DeviceType
import com.torvevel.printer.constant.VendorType
import com.torvevel.printer.utils.TPLSdkUtils
import com.torvevel.tplprinter.app.data.bean.BlueBean
import com.torvevel.tplprinter.app.data.enums.ScanMode

import java.util.concurrent.ConcurrentHashMap

@SuppressLint("MissingPermission")
class BluetoothRepository(private val context: Context) {

    /**
     * Set only by emitConnectedDeviceIfAny, to a one-item list holding the connected printer or to
     * an empty list; devices found during a scan go to deviceFoundLiveData one at a time.
     */
    val devicesLiveData = MutableLiveData<List<BlueBean>>()
    val deviceFoundLiveData = MutableLiveData<BlueBean>()
    val isScanningLiveData = MutableLiveData(false)

    /**
     * Posted as true when a scan cannot start or the BLE scan fails, and reset at each startScan
     * to whether the adapter is off.
     */
    val hasErrorLiveData = MutableLiveData<Boolean>()
    /**
     * Carries no data; it signals that Bluetooth is off, at startScan or when the adapter turns
     * off.
     */
    val requestEnableBluetoothLiveData = MutableLiveData<Unit>()

    private val handler = Handler(Looper.getMainLooper())
    private var scanMode: ScanMode = ScanMode.CLASSIC

    private var bluetoothLeScanner: BluetoothLeScanner? = null
    /**
     * stopScan reads these flags to cancel only the scans this class started; startBleScan reads
     * isBleScanning to avoid starting twice.
     */
    private var isClassicScanning = false
    private var isBleScanning = false
    private var isReceiversRegistered = false

    /**
     * add returns false for an address already present, which is how duplicates are dropped; the
     * set is cleared at each startScan and when the adapter turns on.
     */
    private val addressSeen: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * Generation counters for the timeout: startScan increments scanTimeoutSeq and copies it into
     * scheduledTimeoutSeq, while stopScan only increments. Example: start gives 1/1, stop gives
     * 2/1, so a runnable that still fires sees 1 != 2 and returns.
     */
    private var scanTimeoutSeq = 0
    private var scheduledTimeoutSeq = 0

    private val tag = "BluetoothRepository"

    /**
     * Short service UUIDs expanded through TPLSdkUtils.getBleUUID, used both as BLE scan filters
     * and to resolve the vendor of a result.
     */
    private val uuids: List<String> = listOf("18F0", "AF30")
    /**
     * Used both for the manufacturer-data scan filter and to recognise JIHAI advertisements in
     * resolveBleVendorType.
     */
    private val manufacturerID: Int = 0x0642

    /**
     * Resolved on first use, which is the first startScan or stopScan call.
     */
    private val bluetoothAdapter: BluetoothAdapter by lazy(obtainBluetoothAdapter@{
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothManager.adapter
    })

    private val scanTimeoutRunnable = Runnable {
        if (scheduledTimeoutSeq != scanTimeoutSeq) return@Runnable
        XLog.i("$tag -> 扫描超时，停止扫描")
        stopScan()
    }

    /**
     * -------------------- 扫描控制 --------------------
     */
    fun setScanMode(mode: ScanMode) {
        XLog.i("$tag -> 设备扫描模式:$mode")
        scanMode = mode
    }

    /**
     * Receivers are registered before the adapter check so that, if Bluetooth is off, the later
     * STATE_ON broadcast can call startScan again.
     */
    fun startScan() {
        registerReceiversIfNeeded()

        // 初始状态检查
        hasErrorLiveData.postValue(!bluetoothAdapter.isEnabled)
        // With the adapter off no scan is started; the UI is asked to enable Bluetooth and the
        // scanning state stays false.
        if (!bluetoothAdapter.isEnabled) {
            requestEnableBluetoothLiveData.postValue(Unit)
            isScanningLiveData.postValue(false)
            return
        }

        // 初始化 BLE Scanner
        @Suppress("DEPRECATION")
        bluetoothLeScanner = bluetoothAdapter.bluetoothLeScanner

        // Cleared before emitConnectedDeviceIfAny, which re-adds the connected printer's address
        // so it is not reported again as a found device.
        addressSeen.clear()
        emitConnectedDeviceIfAny()
        isScanningLiveData.postValue(true)

        // BOTH runs classic discovery and the BLE scan at the same time, and both feed
        // deviceFoundLiveData.
        when (scanMode) {
            ScanMode.CLASSIC -> startClassicScan()
            ScanMode.BLE -> startBleScan()
            ScanMode.BOTH -> {
                startClassicScan()
                startBleScan()
            }
        }

        scanTimeoutSeq++
        scheduledTimeoutSeq = scanTimeoutSeq
        // Removing the pending runnable first leaves only one timeout, counted from the latest
        // startScan call.
        handler.removeCallbacks(scanTimeoutRunnable)
        handler.postDelayed(scanTimeoutRunnable, 15000L)
    }

    /**
     * Callable when nothing is running: the flags gate each cancel, and the finally block resets
     * them and posts false even if a cancel throws.
     */
    fun stopScan() {
        XLog.i("$tag -> 停止扫描")
        // Incrementing makes a runnable that was already dequeued see a mismatch and skip
        // stopScan.
        scanTimeoutSeq++
        handler.removeCallbacks(scanTimeoutRunnable)

        try {
            // 停止经典蓝牙扫描
            if (isClassicScanning && bluetoothAdapter.isDiscovering) {
                bluetoothAdapter.cancelDiscovery()
            }

            // 停止BLE扫描
            if (isBleScanning) {
                @Suppress("DEPRECATION")
                bluetoothLeScanner?.stopScan(bleScanCallback)
            }
        } catch (e: Exception) {
            XLog.i("$tag -> 停止扫描过程报错 >>> ${e.message}")
        } finally {
            isClassicScanning = false
            isBleScanning = false
            isScanningLiveData.postValue(false)
        }
    }

    /**
     * -------------------- 注册/反注册 --------------------
     */
    private fun registerReceiversIfNeeded() {
        // Registration happens once; cleanup is the only path that clears the flag again.
        if (isReceiversRegistered) return
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED).apply {
            @Suppress("DEPRECATION")
            addAction(BluetoothDevice.ACTION_FOUND)
        }
        context.registerReceiver(bluetoothReceiver, filter)

        // The location-mode receiver is registered only on Marshmallow or above.
        if (isMarshmallowOrAbove()) {
            context.registerReceiver(locationReceiver, IntentFilter(LocationManager.MODE_CHANGED_ACTION))
        }
        isReceiversRegistered = true
    }

    /**
     * Stops scanning first, so no scan is left running after the receivers are removed.
     */
    fun cleanup() {
        stopScan()
        unregisterReceiversIfNeeded()
    }

    private fun unregisterReceiversIfNeeded() {
        if (!isReceiversRegistered) return
        try {
            context.unregisterReceiver(bluetoothReceiver)
            context.unregisterReceiver(locationReceiver)
        } catch (_: Exception) {
            // 忽略
        } finally {
            // The flag is reset even if unregistering throws, so a later startScan registers
            // again.
            isReceiversRegistered = false
        }
    }

    /**
     * -------------------- 经典蓝牙扫描 --------------------
     */
    @SuppressLint("MissingPermission")
    private fun startClassicScan() {
        try {
            // A discovery already in progress is cancelled so a fresh one starts;
            // isClassicScanning takes the startDiscovery result, and false leaves nothing for
            // stopScan to cancel.
            if (bluetoothAdapter.isDiscovering) {
                bluetoothAdapter.cancelDiscovery()
            }
            isClassicScanning = bluetoothAdapter.startDiscovery()
            XLog.i("$tag -> 开始经典蓝牙扫描 >>> $isClassicScanning")
        } catch (e: Exception) {
            XLog.i("$tag -> 经典蓝牙扫描失败：${e.message}")
            hasErrorLiveData.postValue(true)
        }
    }

    /**
     * 针对 BLE 设备的扫描
     */
    private fun startBleScan() {
        try {
            if (bluetoothLeScanner == null) {
                bluetoothLeScanner = bluetoothAdapter.bluetoothLeScanner
            }
            val scanFilters = mutableListOf<ScanFilter>()

            // Service-UUID filters are added only in a 64-bit process; the manufacturer filter
            // below is added in every case.
            if (Process.is64Bit()) {
                uuids.forEach { serviceUUID ->
                    val filter = ScanFilter.Builder()
                        .setServiceUuid(ParcelUuid.fromString(TPLSdkUtils.getBleUUID(serviceUUID).toString()))
                        .build()
                    scanFilters.add(filter)
                }
            }

            // The data array is empty, so the filter only requires the manufacturer ID to be
            // present in the advertisement.
            val manufacturerFilter = ScanFilter.Builder()
                .setManufacturerData(manufacturerID, ByteArray(0))
                .build()
            scanFilters.add(manufacturerFilter)

            val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()

            // 如果已经启动BLE扫描则忽略
            if (isBleScanning) {
                XLog.i("$tag -> 扫描已经在运行中")
                return
            }

            // 开始BLE扫描
            @Suppress("DEPRECATION")
            bluetoothLeScanner?.startScan(scanFilters, settings, bleScanCallback)
            isBleScanning = true
            XLog.i("$tag -> 开始BLE蓝牙扫描 >>> $isBleScanning")
        } catch (e: Exception) {
            XLog.i("$tag -> BLE扫描失败：${e.message}")
            hasErrorLiveData.postValue(true)
        }
    }

    private val bleScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            @Suppress("DEPRECATION") val device = result.device
            // Unnamed devices are dropped before the address is recorded, so a later named
            // advertisement from the same address can still be reported.
            if (device == null || device.name.isNullOrEmpty()) return

            val deviceName = device.name
            val address = device.address
            if (address == null || !addressSeen.add(address)) return

            val deviceType = DeviceType.BLE_BLUETOOTH
            val vendorType = resolveBleVendorType(result)
            val blueBean = BlueBean(deviceName, address, false, deviceType, vendorType)
            XLog.i("$tag -> 搜索到BLE设备 >>> ${blueBean.name}>>>$address, vendorType:${blueBean.vendorType}")
            deviceFoundLiveData.postValue(blueBean)
        }

        // Batched results take the same path as single ones, including the duplicate check.
        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            results.forEach { result -> onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
        }

        override fun onScanFailed(errorCode: Int) {
            XLog.i("$tag -> BLE扫描失败，错误码：$errorCode")
            hasErrorLiveData.postValue(true)
        }
    }

    /**
     * -------------------- 广播接收器 --------------------
     */
    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) return

            when (intent.action) {
                // Missing extras default to STATE_OFF.
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    val state =
                        intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)
                    val previousState = intent.getIntExtra(
                        BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF
                    )
                    when (state) {
                        BluetoothAdapter.STATE_ON -> {
                            XLog.i("$tag -> 蓝牙已打开")
                            /*
                              蓝牙处于关闭状态下，扫描方法开启蓝牙之后需要重新希望蓝牙设备列表
                              , 之前的设备需要重新扫描
                             */
                            addressSeen.clear()
                            // Turning the adapter on restarts scanning; startScan clears
                            // addressSeen again and re-seeds the connected printer.
                            startScan()
                        }

                        BluetoothAdapter.STATE_TURNING_OFF,
                        BluetoothAdapter.STATE_OFF -> {
                            // Acts only on the first step into off: ON to TURNING_OFF stops the
                            // scan and requests enabling, while the following TURNING_OFF to OFF
                            // broadcast is ignored.
                            if (previousState != BluetoothAdapter.STATE_TURNING_OFF &&
                                previousState != BluetoothAdapter.STATE_OFF
                            ) {
                                XLog.i("$tag -> 蓝牙已关闭")
                                // 不自动开启，发出 LiveData 请求开启蓝牙
                                requestEnableBluetoothLiveData.postValue(Unit)
                                stopScan()
                            }
                        }
                    }
                }

                BluetoothDevice.ACTION_FOUND -> {
                    @Suppress("DEPRECATION")
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    // 过滤纯 BLE 设备
                    if (device == null || device.type == BluetoothDevice.DEVICE_TYPE_LE) return

                    // 蓝牙设备名称
                    val deviceName = device.name
                    val deviceClass = device.bluetoothClass
                    // 仅保留 MAJOR_IMAGING（打印设备）类的设备
                    if (deviceName == null || deviceClass == null || BluetoothClass.Device.Major.IMAGING != deviceClass.majorDeviceClass) {
                        return
                    }
                    XLog.i("$tag -> 搜索到经典蓝牙设备 >>> ${deviceName} >>> ${device.address} >>> ${device.type}")
                    // No vendor type is passed for classic devices, unlike the BLE path.
                    if (addressSeen.add(device.address)) {
                        deviceFoundLiveData.postValue(
                            BlueBean(
                                deviceName,
                                device.address,
                                false,
                                DeviceType.BLUETOOTH,
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * A service-UUID match takes priority over manufacturer data: an advertisement carrying both
     * the expanded vendor UUID and data for manufacturerID gives FEIYITONG, one carrying only the
     * data gives JIHAI, and one with neither gives UNKNOWN. UUIDs are compared as strings,
     * ignoring case.
     */
    private fun resolveBleVendorType(result: ScanResult): VendorType {
        val scanRecord = result.scanRecord
        val advertisedServiceUuids = scanRecord?.serviceUuids
        if (!advertisedServiceUuids.isNullOrEmpty()) {
            val vendorServiceUuids = uuids.map { serviceUuid ->
                TPLSdkUtils.getBleUUID(serviceUuid).toString()
            }.toSet()
            val matchedVendorUuid = advertisedServiceUuids.any { it.uuid.toString().equalsAnyIgnoreCase(vendorServiceUuids) }
            if (matchedVendorUuid) return VendorType.FEIYITONG
        }
        // 未匹配到服务 UUID 时，广播含指定厂商数据则识别为 JIHAI
        return if (scanRecord?.getManufacturerSpecificData(manufacturerID) != null) {
            VendorType.JIHAI
        } else {
            VendorType.UNKNOWN
        }
    }

    /**
     * 判断字符串是否匹配集合中任意一项(忽略大小写)
     */
    private fun String.equalsAnyIgnoreCase(candidates: Set<String>): Boolean =
        candidates.any { equals(it, ignoreCase = true) }

    /**
     * Called at each startScan. The connected printer is listed, marked connected, only when its
     * type matches the mode exactly; in BOTH mode neither branch matches, so an empty list is
     * posted. If the printer has no MAC address, the method returns without posting anything.
     */
    fun emitConnectedDeviceIfAny() {
        val printerDevices = PrinterManager.getPrinterDevices()
        val deviceType = printerDevices?.deviceType
        val canProcess = deviceType == DeviceType.BLUETOOTH ||
            deviceType == DeviceType.BLE_BLUETOOTH
        if (canProcess && printerDevices != null && deviceType != null) {
            val blueBean =
                BlueBean(printerDevices.blueName, printerDevices.macAddress ?: return, true, deviceType, printerDevices.vendorType)
            if (scanMode == ScanMode.CLASSIC && deviceType == DeviceType.BLUETOOTH
                || scanMode == ScanMode.BLE && deviceType == DeviceType.BLE_BLUETOOTH
            ) {
                addressSeen.add(blueBean.address)
                devicesLiveData.postValue(listOf(blueBean))
            } else {
                devicesLiveData.postValue(emptyList())
            }
        } else {
            devicesLiveData.postValue(emptyList())
        }
    }

    private val locationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The current setting is read from the system rather than from the intent.
            val locationEnabled = isLocationEnabled(context)
            XLog.i("$tag -> 定位开关开启?$locationEnabled")
            // Only a switch to disabled stops the scan. Enabling location leaves the scan running.
            if (!locationEnabled) {
                stopScan()
            }
        }
    }
}
