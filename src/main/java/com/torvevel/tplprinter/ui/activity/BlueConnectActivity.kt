/*
 * Shows nearby Bluetooth printers reported by BlueConnectViewModel and lets the user tap one to
 * connect or disconnect. After the Bluetooth permission is granted, initScanMode runs before any
 * scan starts, and LiveData observers keep mDevices and its adapter in step with what the scan
 * finds. A tap runs connectDevice, which records connectPosition and calls connect. The
 * connect-result observer then saves the printer to MMKV and closes the page for a classic device.
 * For a BLE device it starts a chip-type query instead, and waitingBleDeviceQuery gates which
 * query results this screen acts on.
 */
package com.torvevel.tplprinter.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import com.torvevel.common.ext.mmKvEncode
import com.torvevel.common.ext.mmKvRemove
import com.torvevel.common.mvvmhelper.ext.refresh
import com.torvevel.common.mvvmhelper.ext.setOnclick
import com.torvevel.common.mvvmhelper.ext.toStartActivity
import com.torvevel.common.mvvmhelper.ext.toast
import com.torvevel.common.mvvmhelper.ext.visible
import com.torvevel.common.mvvmhelper.ext.visibleOrGone
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.permission.enums.Permission
import com.torvevel.permission.helper.PermissionX
import com.torvevel.permission.other.PermissionCallback
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.constant.DeviceType
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.BlueBean
import com.torvevel.tplprinter.app.data.enums.ScanMode
import com.torvevel.tplprinter.app.ext.showDeviceNotSupportWIFIDialog
import com.torvevel.tplprinter.app.ext.showLoadingXPopup
import com.torvevel.tplprinter.databinding.ActivityBlueConnectBinding
import com.torvevel.tplprinter.ui.adapter.DevicesListAdapter
import com.torvevel.tplprinter.ui.viewmodel.BlueConnectViewModel
import com.torvevel.tplprinter.ui.xpopup.LoadingXPopup
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@SuppressLint("MissingPermission", "NotifyDataSetChanged")
class BlueConnectActivity : BaseActivity<BlueConnectViewModel, ActivityBlueConnectBinding>() {

    private var isClickConnect = false

    /**
     * Built on the first connect and reused after that. It stays null until then, so
     * dismissConnectLoading does nothing before any connect.
     */
    private var loadingPopup: LoadingXPopup? = null

    /**
     * 是否正在请求打开蓝牙
     */
    private var enableBtRequestInFlight = false

    /** 由 BLE 连接后触发的芯片查询结果是否等待处理 */
    private var waitingBleDeviceQuery = false

    /**
     * Assigned in initData, which initView runs before initObservers, so the enable-Bluetooth
     * observer can read it safely.
     */
    private lateinit var mBluetoothAdapter: BluetoothAdapter

    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Set once initScanMode has run. onStart only asks for permission and starts a scan while this
     * is false, so a denial makes every later onStart ask again, while a grant stops later rescans
     * from onStart.
     */
    private var isInit = false

    /**
     * CLASSIC unless the launching intent carries a valid name in EXTRA_SCAN_MODE.
     */
    private var scanMode = ScanMode.CLASSIC

    /**
     * The same list the adapter was built with, so adding, clearing or changing items here changes
     * the rows that are shown.
     */
    internal val mDevices = ArrayList<BlueBean>()
    /**
     * Index of the row being connected, or -1 when no connect is pending. The connect-result
     * observer ignores results while it is -1.
     */
    private var connectPosition = -1

    internal val mDeviceListAdapter: DevicesListAdapter by lazy {
        DevicesListAdapter(mDevices)
    }

    /**
     * initData must run first, because initToolbar reads scanMode and initObservers reads
     * mBluetoothAdapter.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initData()
        initToolbar()
        initRecyclerView()
        initObservers()
    }

    override fun onStart() {
        super.onStart()
        if (!isInit) {
            // 请求蓝牙权限
            PermissionX.requestPermission(this, Permission.BLUETOOTH, object : PermissionCallback {
                override fun onDenied() {
                    mBind.searchHint.visible()
                }

                override fun onGranted() {
                    mBind.searchHint.visibleOrGone(false)
                    // The view model must be set up with the scan mode before startScan is called.
                    initScanMode()
                    mViewModel.startScan()
                }

                override fun onOpenSettingsActivity() {
                    mBind.searchHint.visible()
                }
            })
        }
    }

    private fun initData() {
        val mBluetoothManager: BluetoothManager =
            getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
        mBluetoothAdapter = mBluetoothManager.adapter
        // The extra must be an exact enum name. "BLE" gives ScanMode.BLE. An unknown string makes
        // valueOf throw, so runCatching falls back to CLASSIC, and a missing extra also gives
        // CLASSIC.
        scanMode = intent?.getStringExtra(EXTRA_SCAN_MODE)?.let {
            runCatching {
                ScanMode.valueOf(it)
            }.getOrDefault(ScanMode.CLASSIC)
        } ?: ScanMode.CLASSIC
    }

    private fun initObservers() {
        // A null or empty list is ignored, so the rows already shown stay on screen.
        mViewModel.getDevices().observe(this) {
            if (!it.isNullOrEmpty()) {
                mDevices.clear()
                mDevices.addAll(it)
                mDeviceListAdapter.notifyDataSetChanged()
            }
        }
        mViewModel.getDeviceFound().observe(this) { bean ->
            bean?.let {
                // Addresses are compared without case, so "aa:bb…" and "AA:BB…" count as one
                // device. A new device is appended and only its row is inserted.
                if (mDevices.none { d -> d.address.equals(it.address, ignoreCase = true) }) {
                    mDevices.add(it)
                    mDeviceListAdapter.notifyItemInserted(mDevices.size - 1)
                }
            }
        }
        // The value itself is not read. Any change in scan state ends an active pull-to-refresh 50
        // ms later.
        mViewModel.isScanning().observe(this) {
            if (mBind.listSmartRefresh.isRefreshing) {
                mBind.listSmartRefresh.postDelayed({
                    mBind.listSmartRefresh.finishRefresh()
                }, 50)
            }
        }
        mViewModel.getErrorEvent().observe(this) {
            // The search hint is shown while the error event value is true.
            mBind.searchHint.visibleOrGone(it)
        }
        mViewModel.getRequestEnableBluetoothEvent().observe(this) {
            // The in-flight flag stops repeated events from opening several enable prompts.
            // onActivityResult clears it.
            if (!mBluetoothAdapter.isEnabled && !enableBtRequestInFlight) {
                enableBtRequestInFlight = true
                requestOpenBluetooth()
            }
        }
        // The pair holds the connected device, or null on failure, and a status flag.
        mViewModel.getConnectDevicesAndResult().observe(this) {
            val printerDevices = it.first
            val status = it.second
            if (connectPosition == -1) return@observe
            // The device counts as BLE if the screen is in BLE mode or the device reports the BLE
            // type.
            val isBleDevice = scanMode == ScanMode.BLE
                    || printerDevices?.deviceType == DeviceType.BLE_BLUETOOTH
            // This depends only on the status flag, so the toast can appear whether or not a
            // device came back.
            if (status) {
                toast(getString(R.string.text_Configuration2))
                dismissConnectLoading()
            }
            if (printerDevices != null) {
                // The list may have been cleared by a refresh or by onActivityResult since the
                // tap, so the index is bounds-checked before use.
                if (connectPosition != -1 && connectPosition < mDeviceListAdapter.data.size) {
                    notifyItemChange(
                        (mDeviceListAdapter.data[connectPosition] as BlueBean),
                        true,
                        connectPosition
                    )
                }
                if (isBleDevice) {
                    // BLE 设备: 等待芯片类型查询结果再决定导向
                    waitingBleDeviceQuery = true
                    mViewModel.queryChipType(lifecycle, printerDevices)
                } else {
                    // 非 BLE 设备: 保存连接信息后关闭页面
                    dismissConnectLoading()
                    // Nothing is saved unless PrinterManager reports a live connection.
                    // printer_type is stored as an empty string, and onDestroy removes the delayed
                    // finish if it is still pending.
                    if (PrinterManager.isConnected()) {
                        mmKvEncode("connect_bluetooth", printerDevices.macAddress ?: "")
                        mmKvEncode("bluetooth_name", printerDevices.blueName ?: "")
                        mmKvEncode("printer_type", "")
                        mHandler.postDelayed({
                            finish()
                        }, 250)
                    }
                }
            } else {
                // With no device the connection failed. The row is marked as not connected and any
                // saved printer keys are removed.
                if (connectPosition < mDeviceListAdapter.data.size) {
                    notifyItemChange(
                        (mDeviceListAdapter.data[connectPosition] as BlueBean),
                        false,
                        connectPosition
                    )
                }
                arrayListOf("connect_bluetooth", "bluetooth_name").forEach { key ->
                    mmKvRemove(key)
                }
            }
        }
        // 芯片类型查询成功: BLE 设备走 WiFi 配置流程, 非 BLE 不应走到此处
        mViewModel.getChipTypeQueryResult().observe(this) {
            // The flag is cleared before acting, so a second emission does nothing. Results that
            // do not follow a BLE connect from this screen are ignored.
            if (waitingBleDeviceQuery) {
                waitingBleDeviceQuery = false
                dismissConnectLoading()
                if (PrinterManager.supportWIFI()) {
                    // BLE 设备支持 WiFi 配置, 进入配网页面
                    toast(getString(R.string.text_Configuration1))
                    val intent = Intent(this, WifiConfigActivity::class.java)
                    // This activity finishes right after, so any result WifiConfigActivity sets
                    // goes to whichever activity started this one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                    startActivity(intent)
                    finish()
                } else {
                    // BLE 设备不支持 WiFi 配置, 断开并提示
                    mViewModel.disconnect()
                    showDeviceNotSupportWIFIDialog()
                }
            }
        }
        // 芯片类型查询失败: BLE 连接失败, 断开并提示
        mViewModel.getChipTypeQueryError().observe(this) {
            // As above, only a query started by a BLE connect here is handled, and it is handled
            // once.
            if (waitingBleDeviceQuery) {
                waitingBleDeviceQuery = false
                mViewModel.disconnect()
                dismissConnectLoading()
                showDeviceNotSupportWIFIDialog()
            }
        }
    }

    private fun initRecyclerView() {
        // 配置刷新
        val lastUpdateText =
            getString(R.string.text_refresh_previous) + SimpleDateFormat(
                "M-d HH:mm",
                Locale.US
            ).format(Date())
        mBind.classicsHeader.setLastUpdateText(lastUpdateText)
        // Each pull checks the permission again. On a grant the list is emptied before
        // refreshScan, and the refresh indicator is stopped later by the isScanning observer.
        mBind.listSmartRefresh.refresh {
            PermissionX.requestPermission(this@BlueConnectActivity, Permission.BLUETOOTH, object : PermissionCallback {
                override fun onDenied() {
                    mBind.listSmartRefresh.finishRefresh()
                    mBind.searchHint.visible()
                }

                override fun onGranted() {
                    initScanMode()
                    mDevices.clear()
                    mDeviceListAdapter.notifyDataSetChanged()
                    mViewModel.refreshScan()
                }

                override fun onOpenSettingsActivity() {
                    mBind.listSmartRefresh.finishRefresh()
                    mBind.searchHint.visible()
                }
            })
        }
        mBind.listSmartRefresh.setEnableLoadMore(false)
        mDeviceListAdapter.addChildClickViewIds(R.id.bluetoothItem)
        // The click position indexes mDevices directly, because the adapter shows that same list.
        mDeviceListAdapter.setOnItemChildClickListener { adapter, view, position ->
            connectDevice(mDevices[position], position)
        }
        mBind.devicesRecyclerView.apply {
            // Row animations are turned off for inserts and changes.
            itemAnimator = null
            adapter = mDeviceListAdapter
        }
    }

    /**
     * Can be called many times, but mViewModel.init runs only once for each activity instance.
     */
    internal fun initScanMode() {
        if (!isInit) {
            mViewModel.init(scanMode)
            isInit = true
        }
    }

    /**
     * Tapping a connected row disconnects it and clears the saved printer. Otherwise any live
     * connection is torn down, scanning stops, and the new connect starts with connectPosition set
     * to the tapped row.
     */
    private fun connectDevice(bean: BlueBean, index: Int) {
        // 断开连接
        if (bean.isConnect) {
            connectPosition = -1
            mViewModel.disconnect()
            notifyItemChange(bean, false, index)
            arrayListOf("connect_bluetooth", "bluetooth_name").forEach { key ->
                mmKvRemove(key)
            }
            return
        }
        // 创建新连接前,清除旧连接
        if (PrinterManager.isConnected()) {
            mViewModel.disconnect()
        }
        stopScan()
        // 发现已连接设备,先断开旧连接
        for ((i, d) in mDevices.withIndex()) {
            if (d.isConnect) {
                mViewModel.disconnect()
                notifyItemChange(d, false, i)
                break
            }
        }
        // BLE 设备或已配对设备的连接 dialog 显示取消按钮
        val showLoading =
            (bean.deviceTye == DeviceType.BLE_BLUETOOTH) || ((getSystemService(BLUETOOTH_SERVICE) as BluetoothManager).adapter.getRemoteDevice(bean.address).bondState == BluetoothDevice.BOND_BONDED)
        showConnectLoading(showLoading)
        isClickConnect = true
        mViewModel.connect(bean)
        connectPosition = index
    }

    /**
     * Changes the bean held in mDevices directly, then redraws just that row.
     */
    private fun notifyItemChange(bean: BlueBean, status: Boolean, position: Int) {
        bean.isConnect = status
        mDeviceListAdapter.notifyItemChanged(position)
    }

    private fun showConnectLoading(showCancelButton: Boolean) {
        // The popup is built once. Each call sets its cancel-button visibility before showing it.
        if (loadingPopup == null) {
            loadingPopup = LoadingXPopup(this).apply {
                controlCancelButtonVisible(showCancelButton)
            }
            showLoadingXPopup(loadingPopup) {
                cancelConnectLoading()
            }
        } else {
            loadingPopup?.findViewById<Button>(R.id.btn_cancel)?.visibleOrGone(showCancelButton)
            loadingPopup?.show()
        }
    }

    private fun dismissConnectLoading() {
        loadingPopup?.dismiss()
    }

    private fun stopScan() {
        mViewModel.stopScan()
    }

    private fun initToolbar() {
        // The title depends on the scan mode. Only CLASSIC mode adds a Wi-Fi icon, which opens
        // WifiConnectActivity and closes this page.
        mToolbar.initBack(
            if (scanMode == ScanMode.CLASSIC) getString(R.string.text_blue_connect) else getString(R.string.text_Printer)
        ) { finish() }.apply {
            if (scanMode == ScanMode.CLASSIC) setIcon1(R.drawable.icon_wifi, {
                toStartActivity(WifiConnectActivity::class.java)
                finish()
            })
        }
    }

    private fun cancelConnectLoading() {
        // Disconnects and hides the popup, but connectPosition keeps its value.
        mViewModel.disconnect()
        dismissConnectLoading()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The list is cleared for every request code, before the code is checked.
        mDeviceListAdapter.data.clear()
        mDeviceListAdapter.notifyDataSetChanged()
        when (requestCode) {
            REQUEST_ENABLE_BT -> {
                enableBtRequestInFlight = false
                // The hint stays visible when the user declines to turn Bluetooth on.
                mBind.searchHint.visibleOrGone(resultCode != Activity.RESULT_OK)
                if (resultCode == Activity.RESULT_OK) {
                    // This only sets up the view model if that has not happened yet. It does not
                    // start a scan itself.
                    initScanMode()
                } else {
                    toast(getString(R.string.text_request_open_bluetooth))
                }
            }
        }
    }

    private fun requestOpenBluetooth() {
        val enableIDed = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        // The result comes back to onActivityResult under REQUEST_ENABLE_BT.
        startActivityForResult(enableIDed, REQUEST_ENABLE_BT)
    }

    override fun onBindViewClick() {
        setOnclick(mBind.llHelper) {
            if (it == mBind.llHelper) {
                // Scanning stops before leaving for the help screen.
                stopScan()
                toStartActivity(CommonProblemsActivity::class.java)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Removes the delayed finish posted after a classic connect. Exceptions from this
            // cleanup are printed and otherwise ignored.
            mHandler.removeCallbacksAndMessages(null)
            stopScan()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val REQUEST_ENABLE_BT = 1
        /**
         * The value read with this key must match a ScanMode constant name, or CLASSIC is used.
         */
        const val EXTRA_SCAN_MODE = "EXTRA_SCAN_MODE"
    }
}
