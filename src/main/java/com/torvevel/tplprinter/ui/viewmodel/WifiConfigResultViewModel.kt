/*
 * Runs a three-step printer Wi-Fi setup flow and publishes each step's progress through LiveData
 * for the page to observe. startConfig (or retry) launches one coroutine in viewModelScope. That
 * coroutine checks the connection, then startStep2 reads the printer's IP info and Wi-Fi mode and
 * sends the DHCP/STA and SSID/password commands with fixed waits, reconnecting after drops.
 * startStep3 then polls the IP until a usable one arrives or the query budget runs out. When the
 * printer is offline at step one, the view model registers itself as a PortCallbackListener: its
 * onSuccess restarts the flow, while onFailure and onDisconnect mark step one failed and cancel
 * the job.
 */
package com.torvevel.tplprinter.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.bean.PrinterDevices
import com.torvevel.printer.bean.WifiIpInfo
import com.torvevel.printer.constant.QueryType
import com.torvevel.printer.constant.WIFIMode
import com.torvevel.printer.interf.PortCallbackListener
import com.torvevel.printer.interf.QueryCallback
import com.torvevel.tplprinter.app.util.IpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

/**
 * Acts as a PortCallbackListener only for the step-one reconnect: it is added in startConfig when
 * the printer is offline, and removed in each of its three callbacks and in onCleared.
 */
class WifiConfigResultViewModel : BaseViewModel(), PortCallbackListener {

    /**
     * Each step goes from IDLE to LOADING while running, then to SUCCESS or FAIL; startConfig
     * resets steps two and three to IDLE on every run.
     */
    enum class ConfigState {
        IDLE,
        LOADING,
        SUCCESS,
        FAIL
    }

    /** 设备信息 */
    var printerDevices: PrinterDevices? = null

    /** 第一步状态：进入页面后尝试连接打印机 */
    val step1State = MutableLiveData(ConfigState.IDLE)

    /** 第二步状态：切换工作模式并下发 Wi-Fi 配置 */
    val step2State = MutableLiveData(ConfigState.IDLE)

    /** 第三步状态：轮询查询设备 IP */
    val step3State = MutableLiveData(ConfigState.IDLE)

    /** 查询到的打印机 IP */
    val obtainedIp = MutableLiveData<String?>(null)

    /** 选中的 WiFi SSID（密码等） */
    var wifiName: String = ""
    var wifiPassword: String = ""

    /**
     * 当前配置流程任务。
     * - 再次点击重试会先取消旧任务，避免多流程并发。
     */
    private var configJob: Job? = null

    /** 是否刚重连过，需要在第二步发送数据前先等待 2 秒 */
    private var isReConnect = false

    /**
     * 确保打印机保持连接状态：
     * - 若当前已连接：直接返回
     * - 若未连接：主动调用 connectPrinter，等待连接回调（成功/失败），最多等待 10 秒后返回结果
     */
    private suspend fun ensurePrinterConnectedForIpQuery(): Boolean {
        // 已连接则直接返回
        if (PrinterManager.isConnected()) return true

        var tempListener: PortCallbackListener? = null
        // withTimeoutOrNull yields null after 10 s, and the return below turns that into false,
        // the same as a failure callback.
        val connectedResult = withTimeoutOrNull(10_000) {
            suspendCancellableCoroutine<Boolean> { cont ->
                val listener = object : PortCallbackListener {
                    override fun onSuccess(printerDevices: PrinterDevices?) {
                        super.onSuccess(printerDevices)
                        // The isActive check keeps the continuation from being resumed twice if
                        // both callbacks fire or the timeout has already cancelled the wait.
                        if (cont.isActive) cont.resume(true)
                        PrinterManager.removeCallbackListener(this) // 移除监听机
                    }

                    override fun onFailure(failure: String?) {
                        super.onFailure(failure)
                        if (cont.isActive) cont.resume(false)
                        PrinterManager.removeCallbackListener(this) // 移除监听机
                    }
                }
                // Kept outside the coroutine block so the listener can still be removed after a
                // timeout.
                tempListener = listener

                // 确保临时监听机不会被重复添加
                PrinterManager.removeCallbackListener(listener)
                PrinterManager.addCallbackListener(null, listener)
                // On timeout or job cancellation neither callback fires, so the listener is
                // removed here instead.
                cont.invokeOnCancellation { PrinterManager.removeCallbackListener(listener) }
                PrinterManager.connectPrinter(printerDevices)
            }
        }

        // This removal runs on every exit path, including the timeout.
        tempListener?.let { PrinterManager.removeCallbackListener(it) }

        return connectedResult == true
    }

    /**
     * 单次 IP 查询（带超时）。
     */
    private suspend fun queryWifiIpInfoOnce(timeoutMs: Long): WifiIpInfo? {
        // Resumes with the reported info, or with null when the printer is not connected or
        // reports a WIFI_IP_INFO timeout; timeouts for other query types are ignored, so they
        // cannot end this wait.
        return suspendCancellableCoroutine { cont ->
            val cb = object : QueryCallback {
                override fun onWifiIpInfoResult(info: WifiIpInfo?) {
                    if (cont.isActive) cont.resume(info)
                }

                override fun onTimeout(queryType: QueryType) {
                    if (queryType == QueryType.WIFI_IP_INFO && cont.isActive) {
                        cont.resume(null)
                    }
                }
            }

            if (!PrinterManager.isConnected()) {
                if (cont.isActive) cont.resume(null)
            }

            PrinterManager.queryParam(
                lifecycle = null,
                queryType = QueryType.WIFI_IP_INFO,
                timeout = timeoutMs,
                callback = cb,
            )
        }
    }

    /**
     * 单次查询 WiFi 工作模式（带超时）。
     */
    private suspend fun queryWifiModeOnce(timeoutMs: Long): WIFIMode? {
        // Follows the same pattern as queryWifiIpInfoOnce, resolving to the reported WIFIMode, or
        // to null on a WIFI_MODE timeout or when not connected.
        return suspendCancellableCoroutine { cont ->
            val cb = object : QueryCallback {
                override fun onWifiModeResult(mode: WIFIMode?) {
                    if (cont.isActive) cont.resume(mode)
                }

                override fun onTimeout(queryType: QueryType) {
                    if (queryType == QueryType.WIFI_MODE && cont.isActive) {
                        cont.resume(null)
                    }
                }
            }

            if (!PrinterManager.isConnected()) {
                if (cont.isActive) cont.resume(null)
            }

            PrinterManager.queryParam(
                lifecycle = null,
                queryType = QueryType.WIFI_MODE,
                timeout = timeoutMs,
                callback = cb,
            )
        }
    }

    /**
     * 第二步：按需切换为 STA 模式并开启 DHCP，然后下发配网信息
     */
    private suspend fun startStep2() {
        XLog.i("执行第二步")
        step2State.value = ConfigState.LOADING

        XLog.i("需要等待2s后再发数据?$isReConnect")
        // The flag is set only by step one's reconnect path and is cleared before waiting, so a
        // later retry on an already connected printer skips the delay.
        if (isReConnect) {
            isReConnect = false
            delay(2000)
        }

        // 清空旧结果
        obtainedIp.value = null

        // 查询当前 IP 信息与工作模式
        val wifiIpInfo = queryWifiIpInfoOnce(3000)
        // A missing answer (null info) counts as DHCP off, so the DHCP command is sent.
        val needSetDhcpMode = wifiIpInfo?.dhcpOn != true
        // An unanswered mode query is treated as AP, which forces the STA switch.
        val wifiMode = queryWifiModeOnce(3000) ?: WIFIMode.AP
        val needSetStaMode = wifiMode != WIFIMode.STA
        var needReconnect = false // 发送数据后是否需要重新建立连接

        // 构建要发送的指令列表
        val commands = mutableListOf<ByteArray>()
        val setStaModeCommand = PrinterManager.setWIFIMode(WIFIMode.STA)
        val setWifiIpInfoCommand = PrinterManager.setWifiIpInfo(
            dhcpOn = true,
            ip = "",
            gateway = "",
            mask = "",
            dns = ""
        )

        val setWifiSsidCommand = PrinterManager.setAPInfo(wifiName, wifiPassword)
        if (needSetDhcpMode || needSetStaMode) {
            XLog.i("需要发送开启DHCP + STA 指令")
            // Adding two ByteArrays concatenates them, so the DHCP and STA commands go out as one
            // entry in a single send and share one wait.
            commands += setWifiIpInfoCommand + setStaModeCommand
        }
        XLog.i("需要发送配网指令")
        // The SSID/password command is always last, so commands holds two entries when DHCP or STA
        // must change, and one entry otherwise.
        commands += setWifiSsidCommand

        if (PrinterManager.isConnected()) {
            for ((index, data) in commands.withIndex()) {
                XLog.i("开始发送第${index + 1}条数据")
                if (!PrinterManager.isConnected()) {
                    // 如果断连立即跳出
                    XLog.i("当前设备断开，提前结束流程")
                    break
                }

                // Set only while waiting for a reconnect below. The listener's success and failure
                // callbacks call it to resume that wait; at other times it is null, so those
                // callbacks do nothing.
                var resumeReconnect: ((Boolean) -> Unit)? = null

                // 安装发送监听
                val mTempPortCallback = object : PortCallbackListener {
                    override fun onFailure(failure: String?) {
                        XLog.w("收到连接失败通知")
                        super.onFailure(failure)
                        resumeReconnect?.invoke(false)
                    }

                    override fun onSuccess(printerDevices: PrinterDevices?) {
                        XLog.w("收到连接成功通知")
                        super.onSuccess(printerDevices)
                        resumeReconnect?.invoke(true)
                    }

                    override fun onDisconnect(printerDevices: PrinterDevices?) {
                        XLog.w("收到断连通知")
                        super.onDisconnect(printerDevices)
                        // A drop during the fixed wait is only recorded here; the reconnect itself
                        // happens after the wait ends.
                        needReconnect = true
                    }
                }

                // 清除旧的重复的监听
                PrinterManager.removeCallbackListener(mTempPortCallback)
                PrinterManager.addCallbackListener(null, mTempPortCallback)
                try {
                    PrinterManager.sendDataToPrinter(data, false)

                    val waitTime =
                        if (index == commands.size - 1) 8_000L else 10_000L
                    XLog.i("等待${waitTime / 1000}s")
                    delay(waitTime)
                    XLog.i("结束等待，需要重新连接?$needReconnect")
                    if (needReconnect) {
                        needReconnect = false
                        // The reconnect result is discarded and a 15 s timeout simply moves on;
                        // the isConnected check after the loop decides the outcome.
                        withTimeoutOrNull(15_000) {
                            suspendCancellableCoroutine<Boolean> { cont ->
                                resumeReconnect = { success ->
                                    if (cont.isActive) cont.resume(success)
                                    resumeReconnect = null
                                }
                                XLog.i("开始重连")
                                PrinterManager.connectPrinter(printerDevices)
                            }
                        }

                    }
                } finally {
                    PrinterManager.removeCallbackListener(mTempPortCallback)
                }
            }
        }

        // Step two passes whenever the printer is still connected after the sends; no reply to the
        // commands themselves is checked.
        step2State.value =
            if (PrinterManager.isConnected()) ConfigState.SUCCESS else ConfigState.FAIL
        if (!PrinterManager.isConnected()) {
            return
        }
        startStep3()
    }

    /**
     * 第三步：查询 IP（累计查询用时最长 12 秒，单次查询 3 秒超时）
     */
    private suspend fun startStep3() {
        XLog.i("执行第三步")
        step3State.value = ConfigState.LOADING

        // Only time spent in IP queries counts toward the 12 s budget, so four queries that each
        // time out at 3 s reach 12 s. Reconnect time is logged but excluded, and each reconnect
        // can add up to 10 s of wall time.
        val timeoutMs = 12_000L
        val perQueryTimeoutMs = 3_000L
        val start = System.currentTimeMillis()
        XLog.w("WiFi配网-开始查询IP(${timeoutMs / 1000}s)")
        // Polling runs on Dispatchers.IO; the LiveData values are set only after withContext
        // returns to viewModelScope's main dispatcher.
        val ip = withContext(Dispatchers.IO) {
            // 累计查询用时，达到总时长后放弃
            var ipConnectAndQuerySpentMs = 0L
            while (ipConnectAndQuerySpentMs < timeoutMs) {
                val connectStart = System.currentTimeMillis()
                val connected = ensurePrinterConnectedForIpQuery()
                val connectCost = System.currentTimeMillis() - connectStart
                if (connectCost > 0) {
                    val totalElapsed = System.currentTimeMillis() - start
                    XLog.w("WiFi配网-重连耗时=${connectCost}ms 总耗时=${totalElapsed}ms")
                }
                // A reconnect that fails or takes longer than 10 s ends polling at once with no
                // IP.
                if (!connected) return@withContext null

                val queryStart = System.currentTimeMillis()
                val info = queryWifiIpInfoOnce(perQueryTimeoutMs)
                val queryCost = System.currentTimeMillis() - queryStart
                ipConnectAndQuerySpentMs += queryCost
                val totalElapsed = System.currentTimeMillis() - start
                XLog.w("WiFi配网-查询IP 已用查询时间=${ipConnectAndQuerySpentMs}ms 总耗时=${totalElapsed}ms")
                // An IP is accepted only when it is non-blank and passes IpUtils.isEffectiveIp;
                // otherwise the loop queries again if budget remains.
                if (info != null && !info.ip.isNullOrBlank() && IpUtils.isEffectiveIp(info.ip)) {
                    return@withContext info.ip
                }
                if (ipConnectAndQuerySpentMs >= timeoutMs) return@withContext null
            }
            null
        }
        if (!ip.isNullOrBlank()) {
            obtainedIp.value = ip
            step3State.value = ConfigState.SUCCESS
            XLog.w("WiFi配网-获取IP成功 ip=$ip")
        } else {
            step3State.value = ConfigState.FAIL
            XLog.w("WiFi配网-获取IP失败(超时${timeoutMs}ms)")
        }
    }

    /**
     * 入口：开始一次新的配网流程。
     */
    fun startConfig(ssid: String, pwd: String) {
        wifiName = ssid
        wifiPassword = pwd

        // 启动新的配网流程（取消旧流程并重新拉起一条新流程）
        configJob?.cancel()
        configJob = viewModelScope.launch {
            step1State.value = ConfigState.LOADING
            step2State.value = ConfigState.IDLE
            step3State.value = ConfigState.IDLE
            XLog.i("执行第一步")
            // When offline, this job ends right after requesting the connection. onSuccess then
            // calls retry, which starts a new job that continues with isReConnect still true.
            if (!PrinterManager.isConnected()) {
                isReConnect = true
                // 添加自己为监听机
                PrinterManager.addCallbackListener(null, this@WifiConfigResultViewModel)
                XLog.i("当前设备未连接，开始重连")
                PrinterManager.connectPrinter(printerDevices)
                return@launch
            }
            delay(1000)
            step1State.value = ConfigState.SUCCESS
            // 进入第二步
            startStep2()

        }
    }

    /**
     * 重试：使用上一次的 WiFi 名称与密码重新开始配网流程。
     */
    fun retry() {
        startConfig(wifiName, wifiPassword)
    }

    /**
     * 断联回调：
     * - 若 `configJob` 已完成或仍处于活跃中，将 step1 标记为失败。
     * - 随后移除自身监听并取消当前配置任务。
     */
    override fun onDisconnect(printerDevices: PrinterDevices?) {
        super.onDisconnect(printerDevices)
        XLog.i("连接断开")
        if (configJob?.isCompleted == true) {
            step1State.value = ConfigState.FAIL
        } else if (configJob?.isActive == true) {
            // 任务仍在进行中，标记失败
            step1State.value = ConfigState.FAIL
        }
        // Removing the listener here means only one outcome of the step-one reconnect is handled;
        // a later retry re-adds it if the printer is still offline.
        PrinterManager.removeCallbackListener(this)
        configJob?.cancel()
    }


    override fun onFailure(failure: String?) {
        super.onFailure(failure)
        XLog.i("连接失败")
        if (configJob?.isCompleted == true) {
            step1State.value = ConfigState.FAIL
        } else if (configJob?.isActive == true) {
            // 任务仍在进行中，标记失败
            step1State.value = ConfigState.FAIL
        }
        PrinterManager.removeCallbackListener(this)
        configJob?.cancel()
    }

    override fun onSuccess(printerDevices: PrinterDevices?) {
        super.onSuccess(printerDevices)
        // Stores the device from the callback so later connectPrinter calls in steps two and three
        // target it.
        this.printerDevices = printerDevices
        XLog.i("连接成功")
        // retry starts a fresh flow with the saved SSID and password. If the printer reports
        // connected, that flow proceeds to step two after the 2 s post-reconnect wait.
        retry()
        PrinterManager.removeCallbackListener(this)
    }

    // A page closed while step one waits for the reconnect leaves no listener behind.
    override fun onCleared() {
        PrinterManager.removeCallbackListener(this)
        super.onCleared()
    }

}
