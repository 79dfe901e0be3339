package com.torvevel.tplprinter

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.torvevel.host.StartApp
import com.torvevel.host.printer.FakeLabelPrinter
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.awaitMain
import com.torvevel.printer.connect
import com.torvevel.printer.constant.DeviceType
import com.torvevel.printer.startPrinterManager
import com.torvevel.tplprinter.label.repository.LabelRepository
import com.torvevel.tplprinter.label.solidBitmap
import com.torvevel.tplprinter.label.startLabelStorage
import com.torvevel.tplprinter.printer.closePrinter
import com.torvevel.tplprinter.printer.tap
import com.torvevel.tplprinter.ui.activity.MainActivity
import com.torvevel.tplprinter.ui.activity.PrinterSettingsActivity
import com.torvevel.tplprinter.ui.fragment.HomeFragment
import com.torvevel.tplprinter.ui.fragment.MineFragment
import com.zhpan.bannerview.BaseBannerAdapter
import ja.burhanrashid52.photoeditor.model.LabelGroup
import ja.burhanrashid52.photoeditor.model.LabelInfo
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Home and Mine, the two tabs of MainActivity, as the app starts them, with the server and a printer. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeMineTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.server
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val server = TestServer.server
    private val offeredVersion = server.appVersion
    private val events = startPrinterManager()
    private val printer = FakeLabelPrinter(0)

    @Before
    fun setUp() = forgetLastClick()

    @After
    fun tearDown() {
        StartApp.closeAll()
        closePrinter()
        printer.close()
        server.appVersion = offeredVersion
    }

    private inline fun <reified F : Fragment> MainActivity.tab(): F =
        awaitMain("${F::class.simpleName}") { supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull()?.takeIf { it.view != null } }

    private fun ImageView.shows(id: Int) = drawable?.constantState == ContextCompat.getDrawable(context, id)?.constantState

    private fun dialogsShown() = ShadowDialog.getShownDialogs().size

    @Test
    fun homeShowsBannersRecentLabelsPrinterAndUpdatePrompt() {
        startLabelStorage()
        runBlocking {
            LabelRepository.getInstance().saveTemplate(LabelGroup("T", labelInfos = mutableListOf(LabelInfo(40f, 30f, preview = solidBitmap(40, 30)))))
            LabelRepository.getInstance().saveRecord(LabelGroup("R", labelInfos = mutableListOf(LabelInfo(20f, 10f, preview = solidBitmap(20, 10, Color.BLUE)))))
        }
        server.appVersion = "9.9.9"
        val main = StartApp.startFromLauncher() as MainActivity
        val home = main.tab<HomeFragment>().mBind

        // First run: the connect guide, and once it is tapped away, the server's newer version
        tapGuideAway(main)
        val update = awaitMain("the update dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals("9.9.9", update.findViewById<TextView>(R.id.newVersion).text.toString())
        update.findViewById<View>(R.id.notUpdate).performClick()

        // The server's banners, and the recent labels with the templates' tab first
        val banners = awaitMain("the banners") { home.vpMainBanner.adapter?.takeIf { it.itemCount == 2 } }
        val urls = BaseBannerAdapter::class.java.getDeclaredField("mList").apply { isAccessible = true }.get(banners)
        assertEquals(listOf(1, 2).map { "${server.baseUrl}/files/banner_$it.png" }, urls)
        awaitMain("the recent labels") { home.tlCacheData.tabCount.takeIf { it == 2 } }
        assertEquals(View.VISIBLE, home.clCacheData.visibility)
        assertEquals(listOf("T"), main.tab<HomeFragment>().mDataAdapter.data.map { it.name })

        // A printer connects: its name, battery and the connected icons
        connect(events, printer, DeviceType.WIFI)
        awaitMain("the printer's name") { home.tvPrinterName.text.toString().takeIf { it == printer.usbModel } }
        awaitMain("the battery") { true.takeIf { home.ivBatteryLevel.visibility == View.VISIBLE } }
        assertTrue(home.ivBatteryLevel.shows(R.drawable.icon_electricity_51_80))
        assertTrue(home.ivConnect1.shows(R.drawable.td_301))
        assertTrue(home.ivConnect2.shows(R.drawable.icon_connected_status))

        // Disconnected: not connected, no battery; connected again: the same as before
        PrinterManager.closePort()
        awaitMain("the disconnect") { true.takeIf { home.ivConnect2.shows(R.drawable.icon_not_connected_status) } }
        assertEquals(View.GONE, home.ivBatteryLevel.visibility)
        connect(events, printer, DeviceType.WIFI)
        awaitMain("connected again") { true.takeIf { home.ivConnect2.shows(R.drawable.icon_connected_status) && home.ivBatteryLevel.visibility == View.VISIBLE } }

        // Next start, the server offers no newer version: no prompt
        StartApp.closeAll()
        server.appVersion = offeredVersion
        val asked = server.requests.count { it.path == "/version/info" }
        val shown = dialogsShown()
        val again = StartApp.startFromLauncher() as MainActivity
        again.tab<HomeFragment>()
        awaitMain("the version check") { true.takeIf { server.requests.count { it.path == "/version/info" } > asked } }
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        assertEquals(shown, dialogsShown())
    }

    @Test
    fun mineShowsPrinterStatusBatteryAndFirmwareDot() {
        printer.stateBits = 1 shl 1 // out of paper
        printer.batteryLevel = 15
        val main = StartApp.startFromLauncher() as MainActivity
        val mine = main.tab<MineFragment>().mBind
        main.findViewById<View>(R.id.rb_mine).performClick()
        assertTrue(mine.tvPrintStatue.text.contains(app.getString(R.string.text_not_connect)))

        connect(events, printer, DeviceType.WIFI)
        awaitMain("the printer's state") { true.takeIf { mine.tvPrintStatue.text.contains(app.getString(R.string.text_pager_out)) } }
        assertEquals(app.getColor(R.color.red_dark), mine.tvPrintStatue.currentTextColor)
        awaitMain("the battery") { true.takeIf { mine.ivBatteryLevel.visibility == View.VISIBLE } }
        assertTrue(mine.ivBatteryLevel.shows(R.drawable.icon_electricity_1_20))
        // The server has newer firmware than the printer's
        awaitMain("the firmware dot") { true.takeIf { mine.flPrinterSettings.isHasNewMessage } }

        tap(mine.flPrinterSettings)
        assertEquals(PrinterSettingsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
