/*
 * Opens PrinterSettingsActivity after connecting over Wi-Fi to FakeLabelPrinter, and checks what
 * the screen shows and what reaches the printer. The fake printer reports a mileage of 1,234,567
 * mm, which the screen must show as 1.23km. The first test then switches the command set and sends
 * five maintenance commands, checked in order against printer.operations. The second test waits
 * for the firmware offer from TestServer, confirms it, and compares the bytes the printer receives
 * with the file the server serves.
 */
package com.torvevel.tplprinter.printer

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torvevel.host.printer.FakeLabelPrinter
import com.torvevel.printer.awaitMain
import com.torvevel.printer.connect
import com.torvevel.printer.constant.CommandSet
import com.torvevel.printer.constant.DeviceType
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.TestServer
import com.torvevel.tplprinter.app.data.bean.PrintSettingBean
import com.torvevel.tplprinter.ui.activity.PrinterSettingsActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * PrinterSettingsActivity shows the printer's facts and sends its maintenance commands,
 * and upgrades its firmware with the file the server offers.
 */
@RunWith(RobolectricTestRunner::class)
class PrinterSettingsScreenTest {
    private val events = startApp()
    private val printer = FakeLabelPrinter(port = 0).apply { mileageMm = 1_234_567 }

    @After
    fun tearDown() {
        closePrinter()
        printer.close()
    }

    /**
     * The connection comes first, so the screen opens with a printer it can read facts from.
     */
    private fun openSettings(): PrinterSettingsActivity {
        connect(events, printer, DeviceType.WIFI)
        return open(PrinterSettingsActivity::class.java)
    }

    /** Taps the view [id] of the popup showing over [screen]. */
    private fun tapPopup(screen: Activity, id: Int) = tap(awaitMain("popup") { screen.window.decorView.findViewById<View>(id) })

    @Test
    fun showsThePrintersFactsAndSendsItsMaintenanceCommands() {
        val screen = openSettings()
        val items = screen.mBind
        // Version and mileage are filled in after the screen opens, so both are polled together.
        awaitMain("version and mileage") {
            true.takeIf { items.flFirmwareV.endTextView.text == printer.version && items.flPrintMileageInquiry.endTextView.text == "1.23km" }
        }
        assertEquals("203DPI", items.flResolution.endTextView.text)

        tap(items.flPrinterMode)
        val menu = awaitMain("command sets") { screen.window.decorView.findViewById<RecyclerView>(R.id.rv_menu_list) }
        // Position 2 is expected to be ESC_POS. The choice is stored in PrintSettingBean and shown
        // on the item.
        tapItem(menu, 2)
        assertEquals(CommandSet.ESC_POS, PrintSettingBean.commandSet)
        assertEquals(CommandSet.ESC_POS.commandName, items.flPrinterMode.endTextView.text)

        // each command is sent once its popup has closed: the next tap waits for it, as a user does
        for ((sent, item) in listOf(items.flPaperShortageCalibration, items.flBlackLabelCalibration, items.flLabelCalibration).withIndex()) {
            tap(item)
            tapPopup(screen, R.id.confirm)
            awaitMain("command ${sent + 1} received") { true.takeIf { printer.operations.size == sent + 1 } }
        }
        // The test page is sent without a popup, while restore factory asks for confirmation
        // first; together they bring the count to 5.
        tap(items.flShelfTestPage)
        tap(items.flRestoreFactory)
        tapPopup(screen, R.id.tv_confirm)

        awaitMain("commands received") { true.takeIf { printer.operations.size == 5 } }
        assertEquals(listOf("PAPER_OUT_LEARN", "MARK_LEARN", "GAP_LEARN", "SELF_CHECK", "RESET"), printer.operations)
        assertEquals(emptyList<String>(), printer.errors)
    }

    @Test
    fun upgradesTheFirmwareWithTheFileTheServerOffers() {
        val screen = openSettings()
        val upgrade = screen.mBind.flOnlineUpgrade
        // the server offers 1.0.0.1 for this printer, which runs 1.0.0.0
        awaitMain("new firmware shown") { true.takeIf { upgrade.isHasNewMessage } }

        tap(upgrade)
        tapPopup(screen, R.id.tv_confirm)

        // The expected bytes are read from the same resource file that the test server offers.
        val offered = javaClass.getResourceAsStream("/tplserver/files/firmware.hex")!!.readBytes()
        // Waits up to 20 seconds until at least as many bytes have arrived as the file holds; the
        // comparison below then requires an exact match.
        awaitMain("firmware sent", timeoutMs = 20_000) { true.takeIf { printer.firmwareData().size >= offered.size } }
        assertArrayEquals(offered, printer.firmwareData())
        awaitMain("new firmware no longer shown") { true.takeIf { !upgrade.isHasNewMessage } }
        // At least one request to the update path shows that the offer was fetched from the
        // server.
        assertFalse(TestServer.server.requests.none { it.path == "/ota/v2/update" })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.server
        }
    }
}
