/*
 * Shows and changes printer settings: the command set (printer mode), resolution, calibrations, a
 * self test, mileage, firmware version, online firmware upgrade and factory reset. Clicks go
 * through handleViewClick, and every printer action except changing the mode first passes
 * runWithConnectState, which opens BlueConnectActivity when no printer is connected. A firmware
 * upgrade runs as a chain: a chip type query, a version lookup in UpdateViewModel, the updateData
 * observer, a download, and then startFirmwareUpgrade. Each failure or timeout along that chain
 * ends in reportUpdateFailure. The companion functions take the activity as a parameter and reach
 * its private members and mBind directly.
 */
package com.torvevel.tplprinter.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.XPopup
import com.torvevel.common.ext.coroutineSchedule
import com.torvevel.common.ext.mmKvEncode
import com.torvevel.common.mvvmhelper.ext.dismissLoadingExt
import com.torvevel.common.mvvmhelper.ext.setOnclickNoRepeat
import com.torvevel.common.mvvmhelper.ext.toStartActivity
import com.torvevel.common.mvvmhelper.ext.toast
import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.common.util.FileUtils
import com.torvevel.common.util.MathUtils
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.common.view.widget.CustomToolBar
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.bean.ChipTypeInfo
import com.torvevel.printer.constant.CommandSet
import com.torvevel.printer.constant.OperateType
import com.torvevel.printer.constant.QueryType
import com.torvevel.printer.interf.PortCallbackListener
import com.torvevel.printer.interf.QueryCallback
import com.torvevel.printer.utils.DeviceUtil
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.MenuBean
import com.torvevel.tplprinter.app.data.bean.PrintSettingBean
import com.torvevel.tplprinter.app.data.response.LastFWInfo
import com.torvevel.tplprinter.app.ext.showMenuDialog
import com.torvevel.tplprinter.app.ext.showTipsDialog
import com.torvevel.tplprinter.app.util.FirmwareUpdateHelper
import com.torvevel.tplprinter.databinding.ActivityPrinterSettingsBinding
import com.torvevel.tplprinter.ui.viewmodel.UpdateViewModel
import com.torvevel.tplprinter.ui.xpopup.PrinterCalibrationXPopup
import java.io.File

class PrinterSettingsActivity : BaseActivity<UpdateViewModel, ActivityPrinterSettingsBinding>(),
    PortCallbackListener {

    /**
     * Filled in initData from DeviceUtil.getCommandSetArray(), so it must run before any menu
     * click; the menu index chosen by the user is an index into this array.
     */
    private lateinit var commandSetArray: Array<CommandSet>
    /**
     * Built by mapping commandSetArray in order, so entry i describes commandSetArray[i]; the
     * entry matching the saved PrintSettingBean.commandSet is marked selected.
     */
    private lateinit var commandSetMenuList: List<MenuBean>

    override fun initObserver() {
        super.initObserver()
        // A non-null LastFWInfo from the version lookup starts the firmware download.
        mViewModel.updateData.observe(this) { onLastFirmwareInfo(this, it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initToolBar()
        initPrinterManager()
        initData()
    }

    private fun initToolBar() {
        mToolbar.initBack(getString(R.string.text_print_setting)) { onBackClicked(this, it) }
    }

    private fun initPrinterManager() {
        // Passing lifecycle ties the PortCallbackListener registration to this activity's
        // lifecycle.
        PrinterManager.addCallbackListener(lifecycle, this)
    }

    private fun initData() {
        commandSetArray = DeviceUtil.getCommandSetArray()
        val commandSet = PrintSettingBean.commandSet
        commandSetMenuList = commandSetArray.map {
            if (it == CommandSet.ESC_POS) {
                // Only ESC_POS gets the ESC label; every other command set gets the label-mode
                // text, with the command name in parentheses.
                MenuBean(commandSet == it, getString(R.string.text_esc_mode, "(${it.commandName})"))
            } else {
                MenuBean(commandSet == it, getString(R.string.text_label_mode, "(${it.commandName})"))
            }
        }.toMutableList()

        mBind.flPrinterMode.setEndText(commandSet.commandName)
        mBind.flResolution.setEndText("${PrinterManager.dpi}DPI")

        refreshMileage()
        refreshVersion()
        // Sets the red dot on the upgrade item, which decides whether clicking it offers an
        // upgrade.
        FirmwareUpdateHelper.checkAndSetItemRedDot(lifecycle, lifecycleScope, mBind.flOnlineUpgrade)
    }

    override fun onBindViewClick() {
        setOnclickNoRepeat(
            mBind.flPrinterMode, mBind.flResolution, mBind.flPaperShortageCalibration,
            mBind.flBlackLabelCalibration, mBind.flLabelCalibration, mBind.flShelfTestPage,
            mBind.flPrintMileageInquiry, mBind.flFirmwareV, mBind.flOnlineUpgrade,
            mBind.flRestoreFactory,
            action = { handleViewClick(this, it) }
        )
    }

    /**
     * Back from another screen, such as BlueConnectActivity, the labels and lazy state are rebuilt
     * only when a printer is connected, so a new connection shows fresh values.
     */
    override fun onRestart() {
        super.onRestart()
        if (PrinterManager.isConnected()) {
            initData()
        }
    }

    /**
     * Views without a branch here, such as flResolution, do nothing when clicked.
     */
    private fun postCommands(view: View) {
        when (view) {
            mBind.flPaperShortageCalibration -> {
                showCalibrationXPopup(getString(R.string.text_paper_shortage_calibration_tips), getString(R.string.text_paper_shortage_calibration), OperateType.PAPER_OUT_LEARN)
            }

            mBind.flBlackLabelCalibration -> {
                showCalibrationXPopup(getString(R.string.text_black_label_calibration_tips), getString(R.string.text_black_calibration), OperateType.MARK_LEARN)
            }

            mBind.flLabelCalibration -> {
                showCalibrationXPopup(getString(R.string.text_label_calibration_tips), getString(R.string.text_label_calibration), OperateType.GAP_LEARN)
            }

            mBind.flShelfTestPage -> runWithConnectState(action = { runSelfCheck() })

            mBind.flPrintMileageInquiry -> {
                runWithConnectState(action = { refreshMileageTask(this) })
            }

            mBind.flFirmwareV -> {
                runWithConnectState(action = { refreshVersionTask(this) })
            }

            mBind.flOnlineUpgrade -> {
                // No red dot means no newer firmware was found, so only a toast is shown.
                if (!mBind.flOnlineUpgrade.isHasNewMessage) {
                    toast(getString(R.string.text_currentversion))
                } else {
                    showTipsDialog(getString(R.string.text_firmware_upgrade),
                        getString(R.string.text_firmware_upgrade_tips),
                        getString(R.string.text_not_update),
                        getString(R.string.text_confirm_update),
                        { queryChipTypeWhenConnected(this) }
                    )
                }
            }

            mBind.flRestoreFactory -> {
                showTipsDialog(getString(R.string.text_restore_printer_settings),
                    getString(R.string.text_restore_tips)
                ) { resetPrinter(this) }
            }
        }
    }

    private fun refreshVersion() {
        // The label is updated only from the VERSION result callback; if no result comes, the old
        // text stays.
        PrinterManager.queryParam(lifecycle, QueryType.VERSION, callback = object : QueryCallback {
            override fun onVersionResult(version: String) {
                mBind.flFirmwareV.setEndText(version)
            }
        })
    }

    private fun refreshMileage() {
        PrinterManager.queryParam(lifecycle, QueryType.MILEAGE, callback = object : QueryCallback {
            override fun onMileageResult(millimeter: Long) {
                // millimetres to kilometres
                val mileage = MathUtils.divideHalfUp(millimeter, 1000 * 1000).toString() + "km"
                mBind.flPrintMileageInquiry.setEndText(mileage)
            }
        })
    }

    /**
     * When disconnected, the optional disconnect hook runs before the connect screen opens, for
     * example to dismiss a loading dialog that is already showing.
     */
    private fun runWithConnectState(disconnect: (() -> Unit)? = null, action: () -> Unit) {
        if (PrinterManager.isConnected()) {
            action.invoke()
        } else {
            disconnect?.invoke()
            toStartActivity(BlueConnectActivity::class.java)
        }
    }

    /**
     * Created with the activity and passed to queryChipType, so each chip type query reports to
     * this one instance.
     */
    private val chipTypeCallback = object : QueryCallback {
        override fun onChipTypeResult(chipTypeInfo: ChipTypeInfo) {
            // A null model counts as an unknown device, and the upgrade fails at once; otherwise
            // the module, machine and sub-model codes look up the newest firmware, and a lookup
            // failure is routed to reportChipTypeFailure.
            if (chipTypeInfo.model != null) {
                mViewModel.getLastFWVersion(chipTypeInfo.moduleCode, chipTypeInfo.machineCode, chipTypeInfo.subModelCode,
                    { reportChipTypeFailure(this@PrinterSettingsActivity) })
            } else {
                updateFirmwareFail()
            }
        }

        // The CHIP_TYPE query gives up after the 10-second timeout set in queryChipType, which
        // also ends the upgrade as failed.
        override fun onTimeout(type: QueryType) {
            updateFirmwareFail()
        }
    }

    internal fun updateFirmwareFail() {
        // Posted to the UI thread so query and download callbacks can call it whatever thread they
        // run on.
        runOnUiThread { reportUpdateFailure(this) }
    }

    fun showCalibrationXPopup(tips: String, btnText: String, operateType: OperateType) {
        // No popup is built for an activity that is already finishing.
        if (isFinishing) return
        val popup = PrinterCalibrationXPopup(this, tips, btnText)
        popup.setOnConfirmClick(object : PrinterCalibrationXPopup.OnConfirmClick {
            override fun onConfirmClick() {
                // Connection is checked on confirm, not when the popup opens, because the printer
                // may disconnect while the popup is showing.
                runWithConnectState(action = { executeCalibration(operateType) })
            }
        })
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(popup)
            .show()
    }

    override fun finish() {
        // Stores true under this MMKV key each time the activity closes, including through the
        // toolbar back button.
        mmKvEncode("mine_refresh_on_return", true)
        super.finish()
    }

    companion object {
        fun reportUpdateFailure(activity: PrinterSettingsActivity) {
            toast(activity.getString(R.string.text_upgrade_fail_try_again))
            // Also closes the loading dialog opened by queryChipTypeWhenConnected.
            activity.dismissLoadingExt()
        }

        @JvmStatic
        fun refreshMileageTask(activity: PrinterSettingsActivity) {
            activity.refreshMileage()
        }

        @JvmStatic
        fun startFirmwareUpgrade(activity: PrinterSettingsActivity, fileName: String, downloadPath: String) {
            XLog.i("downloadPath >>>>>>>>>>>>>>>>>>> $downloadPath")
            // The file and its download directory are deleted after the upgrade call, even when no
            // printer is connected and the call was skipped. Loading is then dismissed on the UI
            // thread.
            activity.lifecycleScope.coroutineSchedule {
                activity.runWithConnectState(action = { upgradeFirmwareFile(activity, downloadPath) })
                FileUtils.deleteFileOrDir(downloadPath)
                FileUtils.deleteDirDownload(fileName)
                activity.runOnUiThread { dismissLoadingDialog(activity) }
            }
        }

        @JvmStatic
        fun queryChipType(activity: PrinterSettingsActivity) {
            PrinterManager.queryParam(
                activity.lifecycle,
                QueryType.CHIP_TYPE,
                10 * 1000L,
                activity.chipTypeCallback
            )
        }

        fun handleViewClick(activity: PrinterSettingsActivity, view: View) {
            if (view == activity.mBind.flPrinterMode) {
                // If the saved command set is not in the array, indexOf returns -1 and is passed
                // on as the current index.
                val currentIndex = activity.commandSetArray.indexOf(PrintSettingBean.commandSet)
                activity.showMenuDialog(currentIndex, activity.commandSetMenuList) {
                    onCommandSetSelected(activity, it)
                }
            } else {
                activity.postCommands(view)
            }
        }

        fun runSelfCheck() {
            PrinterManager.executeOperate(OperateType.SELF_CHECK)
        }

        @JvmStatic
        fun onDownloadFailed(fileName: String, activity: PrinterSettingsActivity, e: Throwable?) {
            XLog.e("throwable >>>>>>>>>>>>>>>>>>>>>>>>>>>>>${e?.message}")
            // The partly downloaded file is removed before the failure is reported.
            FileUtils.deleteDirDownload(fileName)
            activity.updateFirmwareFail()
        }

        @JvmStatic
        fun onBackClicked(activity: PrinterSettingsActivity, view: CustomToolBar) {
            activity.finish()
        }

        fun resetPrinter(activity: PrinterSettingsActivity) {
            activity.runWithConnectState(action = { executeReset() })
        }

        @JvmStatic
        fun queryChipTypeWhenConnected(activity: PrinterSettingsActivity) {
            // Loading is shown before the connection check; if the printer is disconnected, the
            // disconnect hook closes it again.
            activity.showLoading(false)
            activity.runWithConnectState(
                { dismissLoadingDialog(activity) },
                { queryChipType(activity) }
            )
        }

        fun onLastFirmwareInfo(activity: PrinterSettingsActivity, firmwareInfo: LastFWInfo?) {
            firmwareInfo?.let { firmware ->
                XLog.i("updateOtaInfo url >>>>>>>>>>>>>>>>>>> ${firmware.url}")
                // A name from the current time in milliseconds gives each download its own .hex
                // file.
                val fileName = "${System.currentTimeMillis()}.hex"
                activity.mViewModel.downLoad(
                    firmware.url,
                    fileName,
                    { startFirmwareUpgrade(activity, fileName, it) },
                    { onDownloadFailed(fileName, activity, it) }
                )
            }
        }

        fun executeReset() {
            PrinterManager.executeOperate(OperateType.RESET)
        }

        fun dismissLoadingDialog(activity: PrinterSettingsActivity) {
            activity.dismissLoadingExt()
        }

        fun refreshVersionTask(activity: PrinterSettingsActivity) {
            activity.refreshVersion()
        }

        fun onCommandSetSelected(activity: PrinterSettingsActivity, value: Int) {
            // value is a position in commandSetMenuList, which lines up with commandSetArray, so
            // it picks the matching CommandSet. Saving it to PrintSettingBean makes the choice
            // last beyond this screen.
            val commandSet = activity.commandSetArray[value]
            activity.mBind.flPrinterMode.setEndText(commandSet.commandName)
            PrintSettingBean.commandSet = commandSet
        }

        fun reportChipTypeFailure(activity: PrinterSettingsActivity) {
            activity.updateFirmwareFail()
        }

        fun clearNewMessageFlag(activity: PrinterSettingsActivity) {
            // Clearing the flag means a second click only shows the current-version toast until
            // the red dot is set again.
            activity.mBind.flOnlineUpgrade.isHasNewMessage = false
        }

        fun upgradeFirmwareFile(activity: PrinterSettingsActivity, downloadPath: String) {
            PrinterManager.upgradeFirmware(File(downloadPath))
            // The red dot is cleared once the file has been handed to
            // PrinterManager.upgradeFirmware; the flag change is posted to the UI thread.
            activity.runOnUiThread { clearNewMessageFlag(activity) }
        }

        fun executeCalibration(type: OperateType) {
            // Receives PAPER_OUT_LEARN, MARK_LEARN or GAP_LEARN from the matching calibration
            // popup.
            PrinterManager.executeOperate(type)
        }
    }
}
