/*
 * Drives the Wi-Fi connect screen against a fake printer on the loopback address, then checks what
 * the printer manager and the saved settings hold. Both tests run the same helper with only the
 * fake printer's port changed, so the 4100 case covers the fallback when 9100 does not answer. The
 * initializer grants permissions and starts the event listener before any test body runs. tearDown
 * closes the app's side first, then the fake printer.
 */
package com.torvevel.tplprinter.printer

import android.content.Context
import android.net.wifi.WifiManager
import com.torvevel.common.ext.mmKv
import com.torvevel.host.printer.FakeLabelPrinter
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.awaitMain
import com.torvevel.printer.constant.DeviceType
import com.torvevel.tplprinter.ui.activity.WifiConnectActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * WifiConnectActivity connects to the printer at the IP the user types, on the printer port 9100,
 * or on 4100 when nothing answers on 9100.
 */
@RunWith(RobolectricTestRunner::class)
class WifiConnectTest {
    /**
     * Runs once per test, since JUnit builds a new instance for each test method; the event
     * listener it returns is not needed here.
     */
    init { startApp() }
    /**
     * Stays null until connectOnPort runs, so tearDown closes it through a null check.
     */
    private var printer: FakeLabelPrinter? = null

    @After
    fun tearDown() {
        closePrinter()
        printer?.close()
    }

    private fun connectOnPort(port: Int) {
        printer = FakeLabelPrinter(port = port)
        val wifi = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager
        @Suppress("DEPRECATION") wifi.setWifiEnabled(true)

        val screen = open(WifiConnectActivity::class.java)
        screen.mBind.inputIp.setText(FakeLabelPrinter.LOOPBACK)
        tap(screen.mBind.wifiConnect)

        // The screen finishing is taken as the sign that the connection succeeded; the check polls
        // every 100 ms.
        awaitMain("screen closed after connecting", stepMs = 100) { true.takeIf { screen.isFinishing } }
        val device = PrinterManager.getPrinterDevices()!!
        assertEquals(DeviceType.WIFI, device.deviceType)
        assertEquals(FakeLabelPrinter.LOOPBACK, device.ip)
        assertEquals(port, device.port)
        // The app's side reports a connection before the fake printer sees its link open, so this
        // is awaited separately.
        awaitMain("printer side open") { true.takeIf { printer!!.isLinkOpen } }
        // The empty default makes a missing "connect_ip" key fail the comparison instead of
        // throwing.
        assertEquals(FakeLabelPrinter.LOOPBACK, mmKv.getString("connect_ip", ""))
    }

    @Test
    fun connectsOnThePrinterPort() = connectOnPort(9100)

    @Test
    fun triesTheOtherPortWhenThePrinterPortDoesNotAnswer() = connectOnPort(4100)
}
