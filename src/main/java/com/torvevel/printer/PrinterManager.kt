/*
 * Holds a single printer connection at a time. It opens a port whose class depends on the device
 * type, posts the port's events to registered listeners on the UI thread, and sends received bytes
 * to a parser. The parser's callbacks update the cached model, version, chip and type fields and
 * answer pending queries. init must run before anything that calls reset, because reset releases
 * the lateinit parser. Each query registers a one-shot callback under its QueryType, sends a
 * command and schedules a timeout; a reply or the timeout, whichever comes first, takes the
 * callback out of the shared list under the map's lock. Reconnecting, closing or a port disconnect
 * clears every cached field and all pending queries.
 */
package com.torvevel.printer

import android.content.Context
import android.graphics.Bitmap
import android.util.Log

import androidx.annotation.IntRange
import androidx.lifecycle.Lifecycle

import com.brinovia.ble.controler.FscBleCentralApiImp
import com.torvevel.printer.bean.ChipTypeInfo
import com.torvevel.printer.bean.CoverBitmapBean
import com.torvevel.printer.bean.PrintParam
import com.torvevel.printer.bean.PrinterDevices
import com.torvevel.printer.bean.WifiIpInfo
import com.torvevel.printer.command.custom.CustomParser
import com.torvevel.printer.command.custom.CustomProvider
import com.torvevel.printer.constant.Density
import com.torvevel.printer.constant.DeviceType
import com.torvevel.printer.constant.OperateType
import com.torvevel.printer.constant.QueryType
import com.torvevel.printer.constant.State
import com.torvevel.printer.constant.WIFIMode
import com.torvevel.printer.ext.onDestroy
import com.torvevel.printer.handler.PrintHandler
import com.torvevel.printer.interf.PortCallbackListener
import com.torvevel.printer.interf.QueryCallback
import com.torvevel.printer.io.BleBluetoothPort
import com.torvevel.printer.io.EthernetPort
import com.torvevel.printer.io.PortManager
import com.torvevel.printer.io.SppBluetoothPort
import com.torvevel.printer.utils.DeviceUtil
import com.torvevel.printer.utils.ModelMappingUtils
import com.torvevel.printer.utils.MsgLogger
import com.torvevel.printer.utils.OnUiThreadManager
import com.torvevel.common.manager.ThreadPoolManager

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.math.roundToInt

object PrinterManager {

    // 对外提供的全局上下文
    private var appContextRef: WeakReference<Context> = WeakReference(null)
    /**
     * Reads the weak reference with !!, so it throws if init has not run or if the context has
     * been collected.
     */
    val appContext get() = appContextRef.get()!!

    // 连接上的打印机设备信息
    private var printerDevices: PrinterDevices? = null

    // 连接上的打印设备返回的型号
    @get:JvmName("printerModelValue")
    var printerModel: String? = null
        /**
         * Only the parser callbacks and reset write this. The getter is renamed on the JVM because
         * the explicit getPrinterModel() function would otherwise have the same JVM signature.
         */
        private set

    // 打印机版本号
    @get:JvmName("printerVersionValue")
    var printerVersion: String? = null
        private set

    // 连接的打印设备返回的芯片信息
    private var chipTypeInfo: ChipTypeInfo? = null

    // 连接的打印设备的类型
    @get:JvmName("printerTypeValue")
    var printerType: String? = null
        private set

    // 打印机连接管理工具
    private var portManager: PortManager? = null

    // 生命周期对应的回调; a listener may remove itself while the list is being iterated
    private val callbackListenerList = CopyOnWriteArrayList<PortCallbackListener>()

    // 查询回调
    private val queryCallbackMap: MutableMap<QueryType, MutableList<QueryCallback>> =
        mutableMapOf()

    // 在 initCustomParser() 中初始化
    private lateinit var customParser: CustomParser

    /**
     * Stores the context weakly, initialises the BLE central API and builds the parser.
     * connectPrinter, closePort and a port disconnect all reach customParser.release() through
     * reset, so this must come first.
     */
    fun init(appContext: Context) {
        appContextRef = WeakReference(appContext)
        FscBleCentralApiImp.getInstance(appContext).initialize()
        initCustomParser()
    }

    /**
     * 获取连接的打印机设备
     */
    fun getPrinterDevices() = if (isConnected()) printerDevices else null

    /**
     * After reset portManager is null, so this stays false until a new port is created and reports
     * itself connected.
     */
    fun isConnected() = portManager?.isConnect() ?: false

    fun getPrinterModel() = printerModel

    fun getPrinterVersion() = printerVersion

    fun getPrinterType() = printerType

    /**
     * 判断是否连接了指定设备
     */
    fun isConnected(macAddress: String) = isConnected() && printerDevices?.macAddress == macAddress

    /**
     * 是否支持WIFI
     *  有芯片类型信息，同时不是集海，不是杰理
     */
    fun supportWIFI(): Boolean = isConnected()
            && chipTypeInfo != null
            && !isJiHai()
            && !isJieLi()

    fun removeCallbackListener(callbackListener: PortCallbackListener) {
        callbackListenerList.remove(callbackListener)
    }

    /**
     * A lifecycle that is already DESTROYED makes the call a no-op. Otherwise the listener is
     * removed automatically on destroy. The list does not reject duplicates, so adding the same
     * listener twice means it is notified twice.
     */
    fun addCallbackListener(lifecycle: Lifecycle? = null, callbackListener: PortCallbackListener) {
        val bool = when (lifecycle) {
            null -> true
            else -> lifecycle.currentState != Lifecycle.State.DESTROYED
        }
        if (bool) {
            callbackListenerList.add(callbackListener)
            lifecycle?.onDestroy { removeCallbackListener(callbackListener) }
        }
    }

    /**
     * 连接打印机
     */
    fun connectPrinter(printerDevices: PrinterDevices?) {
        // Uses PrinterDevices equality. When the same device is still connected, onSuccess is
        // replayed straight away on the caller's thread, without the UI-thread post that real port
        // events get.
        if (this.printerDevices == printerDevices && isConnected()) {
            MsgLogger.i("当前在线的设备和待连接的设备是同个设备，不重复进行连接")
            callbackListenerList.forEach { callbackListener ->
                callbackListener.onSuccess(printerDevices)
            }
            return
        }
        // The old port is closed and all cached state cleared on the calling thread. Only then
        // does the new port open on a pool thread, so isConnected() is false as soon as this call
        // returns.
        portManager?.closePort()
        reset()
        ThreadPoolManager.getInstance().execute { openPortForDevices(printerDevices) }
    }

    /**
     * 断开连接的打印机
     */
    fun closePort() {
        portManager?.closePort()
        reset()
    }

    /**
     * 发送数据到打印设备
     * @param data 发送的数据
     * @param isReadReceive 想要读取回调值需要true
     *
     */
    fun sendDataToPrinter(data: ByteArray?, isReadReceive: Boolean) {
        // Data sent while disconnected is dropped without any signal. Otherwise the write runs on
        // a pool thread, so this returns before any bytes reach the port.
        if (!isConnected()) {
            return
        }
        ThreadPoolManager.getInstance().execute { writeDataImmediately(data, isReadReceive) }
    }

    /**
     * The array is sized from File.length() cast to Int, filled by a single read, and queued
     * without reading a reply. true means only that the data was queued.
     */
    fun upgradeFirmware(firmwareFile: File): Boolean {
        if (!isConnected()) {
            return false
        }
        return try {
            val data = ByteArray(firmwareFile.length().toInt())
            FileInputStream(firmwareFile).use { it.read(data) }
            sendDataToPrinter(data, false)
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 执行操作
     */
    fun executeOperate(operateType: OperateType) {
        if (!isConnected()) {
            return
        }
        // Passes true so the printer's reply reaches the parser and, through it, the operate
        // result.
        sendDataToPrinter(CustomProvider.getOperateCommand(operateType), true)
    }

    /**
     * 查询打印设备的相关参数
     *
     * 例如： 版本号，芯片类型，电量，统计里程，等等
     *
     * @param queryType 查询枚举
     * @param callback 查询结果回调， 可以为空不回调
     */
    fun queryParam(
        lifecycle: Lifecycle? = null,
        queryType: QueryType,
        timeout: Long = 3000,
        callback: QueryCallback? = null
    ) {
        // While disconnected nothing is registered, no timeout is scheduled and no command is
        // sent.
        if (!isConnected()) return
        callback?.let { queryCallback ->
            val bool = when (lifecycle) {
                null -> true
                else -> lifecycle.currentState != Lifecycle.State.DESTROYED
            }
            if (bool) {
                // The per-type list is created lazily under the map lock. The list itself is
                // captured, so the destroy hook and the timeout act on that same instance even
                // after reset clears the map. A query still pending across a disconnect therefore
                // still receives onTimeout.
                val listCallback = synchronized(queryCallbackMap) {
                    (queryCallbackMap[queryType] ?: mutableListOf<QueryCallback>().also {
                        queryCallbackMap[queryType] = it
                    }).also { it.add(queryCallback) }
                }
                lifecycle?.onDestroy { removeQueryCallback(listCallback, queryCallback) }

                // 执行超时操作
                ThreadPoolManager.getInstance().schedule(
                    { handleQueryTimeout(listCallback, queryCallback, queryType) },
                    timeout
                )
            }
        }
        MsgLogger.i("queryParam >>>>>>>>>>>>>>>>>>>>>>>>>>>>" + queryType.name)
        // The command is sent even when callback is null, so the parser still refreshes cached
        // fields such as printerVersion.
        sendDataToPrinter(CustomProvider.getQueryCommand(queryType), true)
    }

    /**
     * 设置连接的打印机的Wi-Fi热点名和密码
     */
    fun setAPInfo(ssid: String, pwd: String): ByteArray = CustomProvider.setAPInfo(ssid, pwd)

    /**
     * 设置连接的打印机的Wi-Fi工作模式
     */
    fun setWIFIMode(wifiMode: WIFIMode): ByteArray = CustomProvider.setWIFIMode(wifiMode)

    /**
     * 设置连接的打印机的Wi-Fi的IP信息
     */
    fun setWifiIpInfo(
        dhcpOn: Boolean,
        ip: String,
        gateway: String,
        mask: String,
        dns: String
    ): ByteArray = CustomProvider.setWifiIpInfo(dhcpOn, ip, gateway, mask, dns)

    /**
     * 打印图片
     *
     * @param bitmap 要打印的图片
     * @param printParam 打印配置参数
     */
    fun printBitmap(bitmap: Bitmap, printParam: PrintParam) {
        if (!isConnected()) {
            return
        }
        // Wraps the single bitmap in a list and takes the same path as printBitmapList.
        PrintHandler.printBitmapList(mutableListOf(bitmap), printParam, portManager!!)
    }

    /**
     * 打印图片集合
     *
     * @param bitmapList 要打印的图片集合
     * @param printParam 打印配置参数
     */
    fun printBitmapList(bitmapList: List<Bitmap>, printParam: PrintParam) {
        if (!isConnected()) {
            return
        }
        PrintHandler.printBitmapList(bitmapList, printParam, portManager!!)
    }

    /**
     * 正反面不同内容打印
     *
     * @param coverBeanLists 要打印的封面信息
     * @param printParam 打印配置参数
     */
    fun coverPrint(
        fullBitmap: Bitmap,
        coverBeanLists: List<List<CoverBitmapBean>>,
        printParam: PrintParam
    ) {
        // Gated by DeviceUtil.canCoverPrint() rather than by isConnected().
        if (!DeviceUtil.canCoverPrint()) {
            return
        }
        PrintHandler.printCover(fullBitmap, coverBeanLists, printParam, portManager!!)
    }

    /**
     * The annotation limits the id to 0..0xFFFF, which fits in 16 bits. The command is written
     * without reading a reply.
     */
    fun setTemplateId(@IntRange(from = 0, to = 0xFFFF) templateId: Int) {
        if (!isConnected()) {
            return
        }
        sendDataToPrinter(CustomProvider.setTemplateId(templateId), false)
    }

    fun setTemplateLanguage(language: Int) {
        if (!isConnected()) {
            return
        }
        sendDataToPrinter(CustomProvider.setTemplateLanguage(language), false)
    }

    /**
     * 初始化自定义Parser
     */
    fun initCustomParser() {
        // The callbacks run as the parser decodes replies. Each one stores what it caches and then
        // answers the queries waiting on its QueryType.
        customParser = CustomParser(object : CustomParser.ParseCallback {
            override fun onUsbInfo(value: String?) {
                // The USB reply always replaces printerType. A model is derived from it only when
                // no chip-type reply has set printerModel and the value is not blank. The lookup
                // goes through assets on a pool thread, so pending USB queries are answered before
                // the mapped model exists.
                printerType = value
                try {
                    val printerModelValue = printerModel
                    if (printerModelValue.isNullOrEmpty()) {
                        if (!value.isNullOrBlank()) {
                            MsgLogger.i("当前打印机型号printerModel为空, ${value}可能是旧设备，不支持CHIP_TYPE指令")
                            ThreadPoolManager.getInstance().execute { mapPrinterModel(value) }
                        }
                    }
                } catch (e: Exception) {
                    MsgLogger.e("onUsbInfo错误，原因: ${e.message}")
                }
                callQueryResult(QueryType.USB) { it.onUsbInfo(value) }
            }

            override fun onReceiveVersion(value: String) {
                printerVersion = value
                callQueryResult(QueryType.VERSION) { it.onVersionResult(value) }
            }

            override fun onReceiveChipType(value: ChipTypeInfo) {
                chipTypeInfo = value
                // A chip-type reply with an empty model leaves any earlier model, such as one
                // mapped from the USB reply, in place. Listeners still receive value.model as it
                // is, even when it is empty.
                if (!value.model.isNullOrEmpty()) {
                    printerModel = chipTypeInfo?.model
                }
                callQueryResult(QueryType.CHIP_TYPE) { it.onChipTypeResult(value) }
                OnUiThreadManager.onUIThread {
                    callbackListenerList.forEach { callbackListener ->
                        callbackListener.onPrinterModel(value.model)
                    }
                }
            }

            override fun onReceiveBatteryLevel(value: Int) {
                callQueryResult(QueryType.BATTERY_LEVEL) { it.onBatteryLevelResult(value) }
            }

            override fun onReceiveTemplateId(value: Int) {
                callQueryResult(QueryType.TEMPLATE_ID) { it.onTemplateIdResult(value) }
            }

            override fun onReceiveTemplateLanguage(value: Int) {
                callQueryResult(QueryType.TEMPLATE_LANGUAGE) { it.onTemplateLanguageResult(value) }
            }

            override fun onReceiveState(value: Map<State, Boolean>) {
                callQueryResult(QueryType.STATE) { it.onStateResult(value) }
            }

            override fun onReceiveMileage(value: Long) {
                callQueryResult(QueryType.MILEAGE) { it.onMileageResult(value) }
            }

            override fun onReceiveWifiMode(value: WIFIMode?) {
                callQueryResult(QueryType.WIFI_MODE) { it.onWifiModeResult(value) }
            }

            override fun onReceiveWifiIpInfo(value: WifiIpInfo?) {
                callQueryResult(QueryType.WIFI_IP_INFO) { it.onWifiIpInfoResult(value) }
            }

            // Runs on a pool thread. The mapped result replaces printerModel and is then posted to
            // listeners on the UI thread. If the context has been collected, the mapping is
            // skipped with a warning, and lookup failures are only logged.
            private fun mapPrinterModel(value: String) {
                try {
                    appContextRef.get()?.let {
                        printerModel = ModelMappingUtils.queryMachineByCustomFromAssets(
                            it,
                            customModel = value
                        )
                        MsgLogger.i("对定制型号 $value 进行映射获取到的机器型号：${printerModel}")
                        OnUiThreadManager.onUIThread {
                            callbackListenerList.forEach { callbackListener ->
                                callbackListener.onPrinterModel(printerModel)
                            }
                        }
                    } ?: run {
                        Log.w("PrinterManager", "AppContext is null, skip mapping")
                    }
                } catch (e: Exception) {
                    MsgLogger.e("对${value} 进行映射失败,原因: ${e.message}")
                }
            }
        })
    }

    /**
     * A reply that arrives after disconnect is dropped, so its waiting callbacks only ever see
     * onTimeout. Each waiting callback is posted once to the UI thread and the list is then
     * cleared, all under the lock. A query registered after that clear waits for the next reply or
     * its own timeout.
     */
    private fun callQueryResult(queryType: QueryType, callAction: (QueryCallback) -> Unit) {
        if (!isConnected()) return
        synchronized(queryCallbackMap) {
            queryCallbackMap[queryType]?.let { callbackList ->
                callbackList.forEach { queryCallback ->
                    OnUiThreadManager.onUIThread { callAction(queryCallback) }
                }
                callbackList.clear()
            }
        }
    }

    /**
     * Called on connect, on close and on port disconnect. Clearing the map drops pending lists
     * without notifying them, though their scheduled timeouts still fire. release() needs the
     * parser that init creates.
     */
    private fun reset() {
        portManager = null
        printerDevices = null
        printerModel = null
        chipTypeInfo = null
        printerVersion = null
        printerType = null
        synchronized(queryCallbackMap) { queryCallbackMap.clear() }
        customParser.release()
    }

    /**
     *  判断指定类型的打印机是否是飞易通
     */
    fun isFeiYiTong(): Boolean {
        // true when moduleCode is 1 or 6. A null chipTypeInfo makes both comparisons false.
        return chipTypeInfo?.moduleCode == 1
                || chipTypeInfo?.moduleCode == 6
    }

    /**
     * 判断指定类型的打印机是不是集海
     */
    fun isJiHai(): Boolean {
        return chipTypeInfo != null
                && chipTypeInfo?.moduleCode == 2
    }

    /**
     * 判断指定类型的打印机是不是杰理
     */
    fun isJieLi(): Boolean {
        return chipTypeInfo != null
                && chipTypeInfo?.moduleCode == 7
    }

    fun getDotPerMm() = dotPerMm

    // 每毫米多少个点(dot)
    @get:JvmName("dotPerMmValue")
    val dotPerMm: Float
        get() {
            // Only the DPI_203 density is rounded to a whole number of dots. For example, if that
            // dpi were 203, then 203 / 25.4 ≈ 7.99 becomes 8, and mm2Dot(10f) gives 80. Any other
            // dpi keeps the exact fraction.
            val dpi = dpi
            val dpmm = dpi / 25.4f
            return if (dpi == Density.DPI_203.dpi) dpmm.roundToInt().toFloat() else dpmm
        }

    // 每英寸多少个点(dot)
    val dpi: Int
        get() {
            // Before a chip-type reply, or after reset, this falls back to DPI_203.
            val dpiValue = chipTypeInfo?.density?.dpi ?: Density.DPI_203.dpi
            return dpiValue
        }

    // 毫米到点(dot)的转换
    fun mm2Dot(mmValue: Float): Int = (dotPerMm * mmValue).roundToInt()


    /**
     * Runs on a pool thread. The device is recorded before the port exists, so isConnected(mac)
     * only matches once the port reports connected. The 300 ms pause separates the earlier close
     * from the new open, and an interrupt is only logged.
     */
    private fun openPortForDevices(printerDevices: PrinterDevices?) {
        this.printerDevices = printerDevices
        try {
            Thread.sleep(300)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        portManager?.closePort()
        printerDevices?.let { device ->
            portManager = when (device.deviceType) {
                DeviceType.BLUETOOTH -> {
                    SppBluetoothPort(device)
                }

                DeviceType.WIFI -> {
                    EthernetPort(device)
                }

                DeviceType.BLE_BLUETOOTH -> {
                    BleBluetoothPort(device)
                }

                else -> portManager
            }
            // The listener is attached before openPort so that onConnecting and early results are
            // not missed.
            portManager?.setCallbackLister(object : PortCallbackListener {
                override fun onConnecting() {
                    OnUiThreadManager.onUIThread {
                        callbackListenerList.forEach { callbackListener ->
                            callbackListener.onConnecting()
                        }
                    }
                }

                override fun onSuccess(printerDevices: PrinterDevices?) {
                    OnUiThreadManager.onUIThread {
                        callbackListenerList.forEach { callbackListener ->
                            callbackListener.onSuccess(printerDevices)
                        }
                    }
                }

                override fun onDisconnect(printerDevices: PrinterDevices?) {
                    OnUiThreadManager.onUIThread {
                        callbackListenerList.forEach { callbackListener ->
                            callbackListener.onDisconnect(printerDevices)
                        }
                    }
                    // Listeners are notified first, then reset drops the port, the cached fields
                    // and the pending query lists.
                    reset()
                }

                override fun onFailure(failure: String?) {
                    OnUiThreadManager.onUIThread {
                        callbackListenerList.forEach { callbackListener ->
                            callbackListener.onFailure(failure)
                        }
                    }
                }

                override fun onWriteDataSuccess() {
                    OnUiThreadManager.onUIThread {
                        callbackListenerList.forEach { callbackListener ->
                            callbackListener.onWriteDataSuccess()
                        }
                    }
                }

                override fun onReceive(data: ByteArray) {
                    // Raw bytes go to the parser on the port's thread. The parser callbacks above
                    // post to the UI thread themselves.
                    customParser.putToBuffer(data)
                }
            })
            portManager?.openPort()
        }
    }

    /**
     * 写入数据到通讯端口
     */
    private fun writeDataImmediately(bs: ByteArray?, readReceive: Boolean) {
        try {
            // An IOException is only logged. Neither the caller nor the listeners hear about it.
            portManager?.writeDataImmediately(bs, readReceive)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun removeQueryCallback(
        listCallback: MutableList<QueryCallback>?,
        queryCallback: QueryCallback
    ) {
        // Runs under the map's lock because the parser, the timeout and the queryParam callers all
        // modify these lists from different threads.
        synchronized(queryCallbackMap) { listCallback?.remove(queryCallback) }
    }

    // 查询超时后仍未回调的，通知超时
    private fun handleQueryTimeout(
        listCallback: MutableList<QueryCallback>?,
        queryCallback: QueryCallback,
        queryType: QueryType
    ) {
        // remove returns true only while no reply has cleared the callback, so onTimeout fires at
        // most once and never after a result.
        val contains = synchronized(queryCallbackMap) { listCallback?.remove(queryCallback) == true }
        if (contains) {
            OnUiThreadManager.onUIThread {
                notifyTimeout(
                    queryCallback,
                    queryType
                )
            }
        }
    }

    private fun notifyTimeout(queryCallback: QueryCallback, queryType: QueryType) {
        queryCallback.onTimeout(queryType)
    }

}
