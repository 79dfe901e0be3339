/*
 * Hosts a two-page main screen whose pages are switched only by a tab RadioGroup, which also
 * recolours the status bar for each tab. initView fixes the setup order: back handling, insets,
 * forwarding of a shared string to DocumentActivity, view-model setup with this lifecycle, the
 * pager, the tabs, and then the Bluetooth receiver. The receiver stays registered until onDestroy.
 * The view model also receives Bluetooth-off events and pause/resume calls from this activity.
 */
package com.torvevel.tplprinter.ui.activity

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.torvevel.common.analytics.AnalyticsManager
import com.torvevel.common.analytics.HomeButton
import com.torvevel.common.analytics.trackHomeButton
import com.torvevel.common.mvvmhelper.ext.immersive
import com.torvevel.common.mvvmhelper.ext.setPaddingTop
import com.torvevel.common.mvvmhelper.ext.setStatusBarIconColor
import com.torvevel.common.util.AndroidUtils
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.printer.PrinterManager
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.databinding.ActivityMainBinding
import com.torvevel.tplprinter.ui.adapter.MainAdapter
import com.torvevel.tplprinter.ui.viewmodel.MainViewModel

class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {

    /**
     * Only STATE_OFF and STATE_TURNING_OFF reach the view model; STATE_ON, STATE_TURNING_ON and a
     * missing extra (read as ERROR) are ignored.
     */
    private val mBluetoothStateBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                val state = intent.getIntExtra(
                    BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR
                )
                when (state) {
                    BluetoothAdapter.STATE_OFF,
                    BluetoothAdapter.STATE_TURNING_OFF -> {
                        mViewModel.onBluetoothDisabled()
                    }
                }
            }
        }
    }

    /**
     * getStringExtra returns null when EXTRA_STREAM is absent or is not a String, so in that case
     * no DocumentActivity is started.
     */
    private fun handleIntent(intent: Intent){
        intent.getStringExtra(Intent.EXTRA_STREAM)?.let {

            Intent(this@MainActivity, DocumentActivity::class.java).apply {
                putExtra(Intent.EXTRA_STREAM, it)
            }.also {
                startActivity(it)
            }

        }
    }

    private fun initEdgeToEdge() {
        val home = mBind.home
        // Only the status bar height is used; padding the top of home keeps its content below the
        // bar while its background fills the area behind it.
        AndroidUtils.onApplyWindowInsets(home) { statusBarHeight,_,_->
            mBind.home.setPaddingTop(statusBarHeight)
        }
    }

    private fun initOnBackPress() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // finish() sits after the try/catch, so a failing closePort() is only printed and
                // back still exits the screen.
                override fun handleOnBackPressed() {
                    try {
                        PrinterManager.closePort()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    finish()
                }
            })
    }

    private fun initPrinterManager() {
        mViewModel.init(lifecycle)
    }

    private fun initViewPager() {
        mBind.vpMain.adapter = MainAdapter(this).also {
            // Setting the limit to the adapter's item count keeps every page created rather than
            // rebuilding pages on each tab switch.
            mBind.vpMain.offscreenPageLimit = it.itemCount
        }
        // Swiping is off, so the page changes only through the tab listener below.
        mBind.vpMain.isUserInputEnabled = false
        // Posted so it runs after layout; if the mine tab is already checked at that point, the
        // pager jumps to page 1 without animation to match it.
        mBind.vpMain.post {
            if (mBind.rbMine.isChecked) {
                mBind.vpMain.setCurrentItem(1, false)
            }
        }
    }

    private fun initRadioGroup() {
        // The initial colours match tab 0, which the pager shows by default.
        updateStatusBarAppearance(
            color = getColor(R.color.grey_FAFBFF),
            isBlackText = true
        )
        // rb_main maps to page 0 with light background and dark icons, rb_mine to page 1 with the
        // accent colour and light icons plus a PROFILE analytics event, and any other id falls
        // back to page 0.
        mBind.rgTab.setOnCheckedChangeListener { _, checkedId ->
            val index = when (checkedId) {
                R.id.rb_main -> {
                    updateStatusBarAppearance(getColor(R.color.grey_FAFBFF), true)
                    0
                }

                R.id.rb_mine -> {
                    AnalyticsManager.trackHomeButton(HomeButton.PROFILE)
                    updateStatusBarAppearance(getColor(R.color.color_accent_new), false)
                    1
                }

                else -> 0
            }
            mBind.vpMain.setCurrentItem(index, true)
        }
    }

    private fun updateStatusBarAppearance(color: Int, isBlackText: Boolean) {
        mBind.home.setBackgroundColor(color)
        setStatusBarIconColor(isBlackText)
        immersive(color, isBlackText) // 确保布局延伸到状态栏
    }

    private fun registerBluetoothStateReceiver() {
        // 注册广播
        val intentFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        this.registerReceiver(
            mBluetoothStateBroadcastReceiver,
            intentFilter
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        initOnBackPress()
        initEdgeToEdge()
        // Skipped on recreation (for example rotation), so the launch intent does not open
        // DocumentActivity a second time.
        if (savedInstanceState == null) handleIntent(intent)
        initPrinterManager()
        initViewPager()
        initRadioGroup()
        registerBluetoothStateReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the catch keeps that from crashing teardown.
            this.unregisterReceiver(mBluetoothStateBroadcastReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent delivered to the running instance is always forwarded, with no
        // savedInstanceState check.
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        mViewModel.onViewPaused()
    }

    override fun onResume() {
        super.onResume()
        mViewModel.onViewResumed()
    }

    override fun showToolBar(): Boolean {
        // false hides the base class toolbar; the layout supplies its own tab bar instead.
        return false
    }

    companion object {
        const val CHECK_APP_UPDATE = "check_app_update"
    }

}
