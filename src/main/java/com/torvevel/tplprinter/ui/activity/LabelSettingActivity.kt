/*
 * Shows and edits the label printer settings, keeping them as one settings object that is stored
 * as JSON in MMKV. initView loads that object, or model defaults when nothing is stored, and fills
 * the views; the popups, offset buttons and mode dialog then change the object, and confirmSetting
 * saves it and closes the screen. The same screen sends printer commands over Bluetooth or Wi-Fi.
 * Replies arrive through the Bluetooth callback set in onResume, or through a coroutine that reads
 * the Wi-Fi socket. convertData decodes a reply using the command key stored in sendCommand before
 * sending.
 */
package com.torvevel.tplprinter.ui.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.torvevel.tplprinter.R
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.tplprinter.app.data.annotation.LabelSpeedDensity
import com.torvevel.tplprinter.app.data.annotation.PrinterCommands
import com.torvevel.tplprinter.app.data.bean.LabelSettingBean
import com.torvevel.tplprinter.app.data.bean.MenuBean
import com.torvevel.tplprinter.app.ext.initBack
import com.torvevel.tplprinter.app.ext.mmKv
import com.torvevel.tplprinter.app.ext.mmKvEncode
import com.torvevel.tplprinter.app.ext.showMenuDialog
import com.torvevel.tplprinter.app.ext.showThresholdXPopup
import com.torvevel.tplprinter.app.ext.softKeyboard
import com.torvevel.tplprinter.app.print.BlueCallBack
import com.torvevel.tplprinter.app.print.BlueManager
import com.torvevel.tplprinter.app.util.DataConversionUtils
import com.torvevel.tplprinter.app.util.EditTextInputUtils
import com.torvevel.tplprinter.app.util.GsonUtils
import com.torvevel.tplprinter.app.wifi.PrintManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.getContent
import com.torvevel.common.mvvmhelper.ext.getDrawableExt
import com.torvevel.common.mvvmhelper.ext.setOnclick
import com.torvevel.common.mvvmhelper.ext.toStartActivity
import com.torvevel.common.mvvmhelper.ext.toast
import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.tplprinter.databinding.ActivityPrintSettingBinding
import java.util.Collections

/**
 * 标签打印设置
 */
class LabelSettingActivity :
    BaseActivity<BaseViewModel, ActivityPrintSettingBinding>() {

    /**
     * Working copy of the settings, replaced or given defaults in initView; popup choices and the
     * mode dialog change it right away, but it is only written to MMKV in confirmSetting.
     */
    private var printSettingBean = LabelSettingBean()

    /**
     * Model name read once from MMKV, empty when unset; it chooses the defaults, the speed labels
     * and the speed and density tables.
     */
    private val printType by lazy { mmKv.getString("print_model", "") as String }

    /**
     * Filled in initView for the current model and indexed by the position picked in the speed
     * popup, so it needs at least as many entries as that popup shows.
     */
    private var speedGears = intArrayOf()

    /**
     * Indexed by the position picked in the density popup, in the same way as speedGears.
     */
    private var densityValues = intArrayOf()

    /**
     * Maps the direction popup position to a stored angle: position 0 stores 180 and position 1
     * stores 0.
     */
    private val directionValues = intArrayOf(180, 0)
    // 固件版本与打印里程,查询指令发送前key值存入变量，业务逻辑处理使用此变量标明发送指令类型与对应返回
    private var sendCommand = ""

    // 蓝牙
    private val blueManager by lazy {
        // The shared Bluetooth manager; its reply callback is swapped in onResume and onPause.
        BlueManager.instance
    }

    /**
     * Wi-Fi socket manager, used only when the stored connection type is WIFI.
     */
    private val socketManager by lazy { PrintManager.wifiManager }

    /**
     * Keys held in sendCommand so convertData knows which reply format to expect.
     */
    companion object {
        const val PRINT_MILEAGE = "printMileage" // 打印里程
        const val FIRMWARE_VERSION = "firmwareVersion" // 固件版本
    }

    /**
     * Order matters: the settings object must be chosen and the speed and density tables loaded
     * before the views are filled and any popup can be used.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 初始化标题
        mToolbar.initBack(getString(R.string.text_print_setting)) { finish() }
        // 从MMKV获取打印设置对象
        val printSettingBeanJson = mmKv.getString("print_setting_obj", "") as String
        // When this gives no object, the model defaults below are applied to the freshly built
        // bean.
        val localBean = GsonUtils.fromJson(printSettingBeanJson, LabelSettingBean::class.java)
        if (localBean != null) {
            printSettingBean = localBean
        } else {
            // Only these two models get defaults here; any other model keeps the bean's own field
            // values.
            when (printType) {
                "TP-110" -> {
                    printSettingBean.gap = 10
                    printSettingBean.speed = 1
                    printSettingBean.density = 1
                }
                "TP-210" -> {
                    printSettingBean.gap = 3
                    printSettingBean.speed = 1
                    printSettingBean.density = 1
                }
            }
        }
        XLog.e("bean >>>>>>>>>>>>>>>>>>>>>>>>>>$localBean")
        // Both tables depend on printType, so a different model can map the same popup position to
        // a different gear or density.
        speedGears = LabelSpeedDensity.getSpeedGears(printType)
        densityValues = LabelSpeedDensity.getDensity(printType)
        softKeyboard(this, mBind.confirmSetting) // 键盘上滑
        // Both height fields are given the range 0 to 9999 for typed input.
        EditTextInputUtils.limitMinNumber(mBind.gapHeightChoose, 0, 9999)
        EditTextInputUtils.limitMinNumber(mBind.blackLabelHeightChoose, 0, 9999)
        setPrintSettingData(printSettingBean) // 打印设置对象转化成页面显示
    }

    override fun onBindViewClick() {
        // One click handler covers all listed views and branches on the view that was clicked.
        setOnclick(
            mBind.printSpeedChoose,
            mBind.printDensityChoose,
            mBind.printDirectionChoose,
            mBind.confirmSetting,
            mBind.levelReduce,
            mBind.levelPlus,
            mBind.verticalReduce,
            mBind.verticalPlus,
            mBind.paperShortageThreshold,
            mBind.gapCalibration,
            mBind.printMode,
            mBind.blackCalibration,
            mBind.printMileage,
            mBind.firmwareVersion,
            mBind.selfTestPage
        ) {
            when (it) {
                mBind.printSpeedChoose -> {
                    val arrayOf = resources.getStringArray(R.array.print_speed)
                    showAttachXPopup(arrayOf, mBind.printSpeedChoose)
                }
                mBind.printDensityChoose -> {
                    val array = resources.getStringArray(R.array.print_density)
                    showAttachXPopup(array, mBind.printDensityChoose)
                }
                mBind.printDirectionChoose -> {
                    val array = resources.getStringArray(R.array.print_direction)
                    showAttachXPopup(array, mBind.printDirectionChoose)
                }
                mBind.confirmSetting -> confirmSetting()
                mBind.levelReduce -> { // 水平偏移量 减
                    val shiftX = mBind.levelOffset.text.toString().toInt()
                    // The check runs before the decrement, so the buttons can reach -204 (at -203
                    // the check passes and gives -204); the plus buttons likewise stop at 204.
                    if (shiftX >= -203) mBind.levelOffset.setText((shiftX - 1).toString())
                }
                mBind.levelPlus -> { // 水平偏移量 加
                    val shiftX = mBind.levelOffset.text.toString().toInt()
                    if (shiftX <= 203) mBind.levelOffset.setText((shiftX + 1).toString())
                }
                mBind.verticalReduce -> { // 垂直偏移量 减
                    val shiftY = mBind.verticalOffset.text.toString().toInt()
                    if (shiftY >= -203) mBind.verticalOffset.setText((shiftY - 1).toString())
                }
                mBind.verticalPlus -> { // 垂直偏移量 加
                    val shiftY = mBind.verticalOffset.text.toString().toInt()
                    if (shiftY <= 203) mBind.verticalOffset.setText((shiftY + 1).toString())
                }
                mBind.paperShortageThreshold -> { // 缺纸阈值
                    // The command is only sent from the threshold popup's callback, not when the
                    // popup first opens.
                    showThresholdXPopup { // 下发指令
                        doCommands(PrinterCommands.lackOfPaperBytes)
                    }
                }
                mBind.gapCalibration -> { //校准间隙
                    doCommands(PrinterCommands.creviceBytes)
                }
                mBind.blackCalibration -> { // 黑标校准
                    doCommands(PrinterCommands.blackBytes)
                }
                mBind.printMileage -> { // 打印里程
                    // The key must be set before sending, because convertData reads it to choose
                    // between mileage and firmware decoding.
                    sendCommand = PRINT_MILEAGE
                    doCommands(PrinterCommands.printMileageBytes)
                }
                mBind.firmwareVersion -> { // 固件版本
                    sendCommand = FIRMWARE_VERSION
                    doCommands(PrinterCommands.firmwareVersionBytes)
                }
                mBind.selfTestPage -> { // 自检页
                    doCommands(PrinterCommands.selfTestPageBytes)
                }
                mBind.printMode -> { // 打印机指令模式
                    // ZPL preselects position 1 and anything else position 0; the choice updates
                    // the label and the bean but is saved only by confirmSetting.
                    showMenuDialog(
                        checkPosition = if (printSettingBean.printCommand == "ZPL") 1 else 0,
                        printModeList = listOf(
                            MenuBean(menu = getString(R.string.text_command_mode, "TSPL")),
                            MenuBean(menu = getString(R.string.text_command_mode, "ZPL"))
                        )
                    ) { index ->
                        val itemText = if (index == 0) "TSPL" else "ZPL"
                        mBind.printMode.setEndText(getString(R.string.text_command_mode, itemText))
                        printSettingBean.printCommand = itemText
                    }
                }
            }
        }
    }

    /**
     * Picks the transport from the stored connection type, with an empty type treated as
     * Bluetooth. When the chosen link is not connected, it opens the matching connect screen and
     * sends nothing. Any other type value sends nothing and shows nothing.
     */
    private fun doCommands(byteArray: ByteArray) {
        val type = mmKv.getString("connect_print_type", "") as String
        if ("spp_blue" == type || type.isEmpty()) {
            if (blueManager.isConnected()) {
                toast(getString(R.string.text_commands_distribute))
                // No reply is read here; a Bluetooth reply comes back through the callback
                // registered in onResume.
                blueManager.send(byteArray)
            } else {
                toStartActivity(BlueConnectActivity::class.java)
            }
        }
        if ("WIFI" == type) {
            if (socketManager.isConnected()) {
                toast(getString(R.string.text_commands_distribute))
                // The write and the blocking read run off the main thread, and only the decoding
                // step is posted back to the UI thread.
                lifecycleScope.launch(Dispatchers.Default) {
                    socketManager.writeDataImmediately(byteArray)
                    val data = socketManager.socketPacketReceived()
                    // The received value is passed straight to convertData, which expects
                    // space-separated hex byte tokens.
                    runOnUiThread { convertData(data) }
                    XLog.e(">>>>>>>>>>>>>>>>>>>>>>>$data")
                }
            } else {
                toStartActivity(WifiConnectActivity::class.java)
            }
        }
    }

    /**
     * Speed, density, direction and command mode are already in the bean from their popups, so
     * only the typed fields are copied here before saving.
     */
    private fun confirmSetting() {
        printSettingBean.apply {
            // Blank height fields keep the current values.
            gap = mBind.gapHeightChoose.getContent().toIntOrNull() ?: gap
            bline = mBind.blackLabelHeightChoose.getContent().toIntOrNull() ?: bline
            // Offsets are read from the offset fields' current text, which the plus and minus
            // buttons keep as whole numbers.
            shiftX = mBind.levelOffset.text.toString().toInt()
            shiftY = mBind.verticalOffset.text.toString().toInt()
        }
        XLog.e("printSettingBean >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>$printSettingBean")
        // 设置项对象转JSON存储
        mmKvEncode("print_setting_obj", GsonUtils.toJson(printSettingBean))
        finish()
    }

    /**
     * 将数据对象转换成显示效果
     * */
    private fun setPrintSettingData(it: LabelSettingBean) {
        // Each when below sets text only for values it lists; any other value leaves that view's
        // text unchanged.
        XLog.e("setPrintSettingData >>>>>>>>>>>>>>>>>>>>>>>>>>$it")
        mBind.gapHeightChoose.setText(it.gap.toString())
        mBind.blackLabelHeightChoose.setText(it.bline.toString())
        // Speed labels depend on the model. For TP-110 and TP-210, 1 is standard and 2 is high;
        // for other models, 1 is low, 2 is standard and 3 is high.
        when (it.speed) {
            0 -> mBind.printSpeedChoose.setText(getString(R.string.text_print_low_speed))
            1 -> {
                if (printType == "TP-110" || printType == "TP-210")
                    mBind.printSpeedChoose.setText(getString(R.string.text_print_standard))
                else
                    mBind.printSpeedChoose.setText(getString(R.string.text_print_low_speed))
            }
            2 -> {
                if (printType == "TP-110" || printType == "TP-210")
                    mBind.printSpeedChoose.setText(getString(R.string.text_print_high_speed))
                else
                    mBind.printSpeedChoose.setText(getString(R.string.text_print_standard))
            }
            3 -> mBind.printSpeedChoose.setText(getString(R.string.text_print_high_speed))
        }
        // Two scales are shown with the same labels: 0, 1 and 2, and also 8 (standard) and 15
        // (strong).
        when (it.density) {
            0 -> mBind.printDensityChoose.setText(getString(R.string.text_print_density_light))
            1 -> mBind.printDensityChoose.setText(getString(R.string.text_print_standard))
            2 -> mBind.printDensityChoose.setText(getString(R.string.text_print_density_strong))
            8 -> mBind.printDensityChoose.setText(getString(R.string.text_print_standard))
            15 -> mBind.printDensityChoose.setText(getString(R.string.text_print_density_strong))
        }
        when (it.direction) {
            0 -> mBind.printDirectionChoose.setText(getString(R.string.text_print_direction_0_degrees))
            90 -> mBind.printDirectionChoose.setText(getString(R.string.text_print_direction_90_degrees))
            180 -> mBind.printDirectionChoose.setText(getString(R.string.text_print_direction_180_degrees))
            270 -> mBind.printDirectionChoose.setText(getString(R.string.text_print_direction_270_degrees))
        }
        mBind.levelOffset.setText(it.shiftX.toString())
        mBind.verticalOffset.setText(it.shiftY.toString())
        // The mode label is built from the bean's printCommand string as stored.
        mBind.printMode.setEndText(getString(R.string.text_command_mode, it.printCommand))
    }

    /**
     * 展示支持自定义位置的列表选择弹框-打印速度、打印浓度、打印方向
     * */
    private fun showAttachXPopup(arrayOf: Array<String>, view: TextView) {
        // Builds a drop-down list anchored under the view and as wide as it; the arrow icon points
        // up while the list is open and down again before it closes.
        XPopup.Builder(this)
            .hasStatusBarShadow(false)
            .isRequestFocus(false)
            .isCoverSoftInput(true)
            .hasShadowBg(false)
            .atView(view)
            .popupWidth(view.width)
            .setPopupCallback(object : SimpleCallback() {
                override fun beforeDismiss(popupView: BasePopupView?) {
                    val dropDownIcon = getDrawableExt(R.drawable.icon_node_down)
                    setDrawables(view, dropDownIcon) // 更换右侧箭头图标
                }
            })
            .asAttachList(arrayOf, intArrayOf(), { position, _ ->
                // 选中项显示到控件并写入设置对象
                view.text = arrayOf[position]
                // The picked position indexes the table for the view that opened the list; for
                // example, position 0 in the direction list stores 180.
                when (view) {
                    mBind.printSpeedChoose -> {
                        printSettingBean.speed = speedGears[position]
                    }
                    mBind.printDensityChoose -> {
                        printSettingBean.density = densityValues[position]
                    }
                    mBind.printDirectionChoose -> {
                        printSettingBean.direction = directionValues[position]
                    }
                }
            }, 0, 0)
            .apply {
                // This runs on the built popup before show(), so the up arrow appears as the list
                // opens.
                val dropUpIcon = getDrawableExt(R.drawable.icon_node_up)
                if (dropUpIcon != null) {
                    dropUpIcon.setBounds(0, 0, dropUpIcon.minimumWidth, dropUpIcon.minimumHeight)
                    view.setCompoundDrawables(null, null, dropUpIcon, null) // 更换右侧箭头图标
                }
            }
            .show()
    }

    // 给TextView右边设置图标
    private fun setDrawables(view: TextView, endDrawable: Drawable?) {
        // A missing drawable leaves the current icon in place.
        endDrawable?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
            view.setCompoundDrawables(null, null, endDrawable, null)
        }
    }

    override fun onPause() {
        super.onPause()
        // Removing the callback while paused means Bluetooth replies are decoded only while this
        // screen is in front.
        blueManager.removeBlueCallBacks()
    }

    override fun onResume() {
        super.onResume()
        // Registered again on every resume, so returning from the connect screen restores reply
        // handling.
        blueManager.setBlueCallBacks(object : BlueCallBack {
            override fun packetReceived(
                address: String,
                strValue: String,
                dataHexString: String,
                data: ByteArray?
            ) {
                super.packetReceived(address, strValue, dataHexString, data)
                // Only the hex-string form of the reply is used, matching the Wi-Fi path's input.
                convertData(dataHexString)
            }
        })
    }

    /**
     * Parses a reply given as space-separated hex byte tokens, using sendCommand to decide its
     * meaning. A reply with fewer than 10 tokens for mileage or 25 for firmware is ignored.
     */
    private fun convertData(hexReply: String) {
        // Tokens 0 to 5 are skipped; mileage takes tokens 6 to 9 (four bytes) and firmware takes
        // tokens 6 to 24 (nineteen bytes).
        val hexParts = hexReply.split(" ")
        var resultList: List<String>? = null
        if (sendCommand == PRINT_MILEAGE) { // 打印里程
            if (hexParts.size >= 10) resultList = hexParts.subList(6, 10)
        } else if (sendCommand == FIRMWARE_VERSION) { // 固件版本
            if (hexParts.size >= 25) resultList = hexParts.subList(6, 25)
        }
        val stringBuilder = StringBuilder()
        if (sendCommand == FIRMWARE_VERSION) {
            if (resultList != null) {
                resultList.forEach {
                    // Each firmware token is turned into a character and appended in order to make
                    // the version text.
                    stringBuilder.append(DataConversionUtils.hexToAscii(it))
                }
                // Posted to the UI thread because the view update must happen there on either the
                // Bluetooth or the Wi-Fi path.
                runOnUiThread { mBind.firmwareVersion.setEndText(stringBuilder.toString()) }
            }
        } else if (resultList != null) {
            // 反转列表
            Collections.reverse(resultList as MutableList<String>)
            resultList.forEach {
                stringBuilder.append(it)
            }
            val integer = DataConversionUtils.hexStringToInt(stringBuilder.toString())
            runOnUiThread { mBind.printMileage.setEndText(integer.toString()) }
        }
        // Cleared after every reply, even one too short to use, so later replies show nothing
        // until a new query sets the key again.
        sendCommand = ""
    }
}
