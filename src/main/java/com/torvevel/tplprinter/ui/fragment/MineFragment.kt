/*
 * Drives the "mine" screen: a printer status line, a battery icon, a red dot on the
 * printer-settings entry, and entries that open other screens. Printer state comes from the
 * MainViewModel's printerStatus, batteryLevel and printerConnected flows, which are collected only
 * while the view is at least STARTED. The fragment's own MineViewModel supplies LiveData for the
 * fun-games entry and for the dot. A connect triggers a status query and a firmware red-dot check.
 * A disconnect resets the text to a not-connected message and hides the battery icon.
 */
package com.torvevel.tplprinter.ui.fragment

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.torvevel.common.mvvmhelper.ext.clickNoRepeat
import com.torvevel.common.mvvmhelper.ext.getActivityViewModel
import com.torvevel.common.mvvmhelper.ext.getColorExt
import com.torvevel.common.mvvmhelper.ext.toStartActivity
import com.torvevel.common.mvvmhelper.ext.visibleOrGone
import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.common.view.fragment.BaseFragment
import com.torvevel.printer.PrinterManager
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.util.FirmwareUpdateHelper
import com.torvevel.tplprinter.app.util.TplUtil
import com.torvevel.tplprinter.databinding.FragmentMineBinding
import com.torvevel.tplprinter.ui.activity.BlueConnectActivity
import com.torvevel.tplprinter.ui.activity.CommonProblemsActivity
import com.torvevel.tplprinter.ui.activity.FeedbackActivity
import com.torvevel.tplprinter.ui.activity.FunGamesActivity
import com.torvevel.tplprinter.ui.activity.MultiLanguageActivity
import com.torvevel.tplprinter.ui.activity.PrinterSettingsActivity
import com.torvevel.tplprinter.ui.activity.SettingActivity
import com.torvevel.tplprinter.ui.viewmodel.MainViewModel
import com.torvevel.tplprinter.ui.viewmodel.MineViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MineFragment : BaseFragment<MineViewModel, FragmentMineBinding>() {

    companion object {
        fun newInstance() = MineFragment()
    }
    /**
     * Assigned in initView; because it is lateinit, any read before that throws.
     */
    private lateinit var mMainViewModel: MainViewModel

    override fun initObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The three collectors are cancelled when the view drops below STARTED and relaunched
            // when it returns, so no UI update runs while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    mMainViewModel.printerStatus.collect {
                        XLog.i(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>$it")
                        // Status emissions are ignored while disconnected, so a late status cannot
                        // overwrite the not-connected text written by updatePrinterStatusView.
                        if (mMainViewModel.printerConnected.value){
                            updatePrinterInfo(it)
                        }
                    }
                }
                launch {
                    mMainViewModel.batteryLevel.collect {
                        // A null level hides the icon; a non-null level shows it with the drawable
                        // TplUtil picks for that level.
                        mBind.ivBatteryLevel.visibility = if (it != null) View.VISIBLE else View.GONE
                        it?.let {
                            val batteryIcon = TplUtil.getBatteryDrawable(it)
                            mBind.ivBatteryLevel.setImageResource(batteryIcon)
                        }
                    }
                }
                launch {
                    mMainViewModel.printerConnected.collect {
                        updateDot(it)
                        // Connected: ask for fresh status, which later arrives through
                        // printerStatus. Disconnected: restore the default status view.
                        if (it) {
                            mMainViewModel.queryPrinterStatus(lifecycle,mActivity)
                        } else {
                            updatePrinterStatusView()
                        }
                    }
                }
            }
        }
        mViewModel.funGamesVisible.observe(viewLifecycleOwner) {
            mBind.flFunGames.visibleOrGone(it)
        }
        // The dot is also refreshed from this event, not only from printerConnected.
        mViewModel.connectEvent.observe(viewLifecycleOwner) {
            updateDot(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mMainViewModel = getActivityViewModel(MainViewModel::class.java)
        updatePrinterStatusView()
        mBind.tvPrintStatue.movementMethod = ScrollingMovementMethod.getInstance()
    }

    override fun onBindViewClick() {
        mBind.flPrinterSettings.clickNoRepeat {
            // The settings entry opens printer settings only when PrinterManager reports a
            // connection; otherwise it opens BlueConnectActivity.
            if (PrinterManager.isConnected()) {
                toStartActivity(PrinterSettingsActivity::class.java)
            } else {
                toStartActivity(BlueConnectActivity::class.java)
            }
        }

        mBind.flFeedback.clickNoRepeat {
            toStartActivity(FeedbackActivity::class.java)
        }

        mBind.flProblemCenter.clickNoRepeat {
            toStartActivity(CommonProblemsActivity::class.java)
        }

        mBind.flLanguageSwitching.clickNoRepeat {
            toStartActivity(MultiLanguageActivity::class.java)
        }

        mBind.flSettings.clickNoRepeat {
            toStartActivity(SettingActivity::class.java)
        }

        mBind.flFunGames.clickNoRepeat {
            toStartActivity(FunGamesActivity::class.java)
        }

    }

    //查询打印机状态
    private fun queryPrinterData() {
        // Uses the fragment's lifecycleScope rather than the view's, and waits 500 ms before
        // querying.
        lifecycleScope.launch {
            delay(500)
            mMainViewModel.queryPrinterStatus(lifecycle,mActivity)
        }
    }

    private fun updateDot(connect: Boolean) {
        val flPrinterSettings = mBind.flPrinterSettings
        // The dot is cleared first, so it stays off while disconnected; only when connected does
        // FirmwareUpdateHelper decide whether to set it.
        flPrinterSettings.setHasNewMessage(false)
        if (connect) {
            FirmwareUpdateHelper.checkAndSetItemRedDot(viewLifecycleOwner.lifecycle, lifecycleScope, flPrinterSettings)
        }
    }

    private fun updatePrinterInfo(printerStatus: MainViewModel.PrinterStatus?) {
        // A null status leaves the text and color unchanged.
        printerStatus?.let {
            // A non-empty message is shown as is; a null or empty one falls back to the formatted
            // "connected" string.
            if (!printerStatus.statusMessage.isNullOrEmpty()) {
                mBind.tvPrintStatue.text = printerStatus.statusMessage
            } else {
                mBind.tvPrintStatue.text = getString(R.string.text_printer_status, getString(R.string.text_connected))
            }
            // Without a status color, the text uses status_bar_color, the same default as the
            // not-connected view.
            printerStatus.statusColor?.let {
                mBind.tvPrintStatue.setTextColor(it)
            } ?: mBind.tvPrintStatue.setTextColor(getColorExt(R.color.status_bar_color))
        }
    }

    private fun updatePrinterStatusView() {
        val mainText = mActivity.getString(R.string.text_not_connect)
        // The not-connected string is passed through MainViewModel.formatStatusText, and that
        // result is set as the text.
        val spannableString = mMainViewModel.formatStatusText(mActivity,mainText)
        mBind.tvPrintStatue.text = spannableString
        mBind.tvPrintStatue.setTextColor(getColorExt(R.color.status_bar_color))
        // It stays hidden until batteryLevel emits a non-null value.
        mBind.ivBatteryLevel.visibility = View.GONE
    }
    override fun onResume() {
        super.onResume()
        mViewModel.onViewResume()
        // Each resume re-queries status through queryPrinterData, after the 500 ms delay.
        queryPrinterData()
    }
}
