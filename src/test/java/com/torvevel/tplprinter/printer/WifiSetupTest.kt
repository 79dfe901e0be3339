/*
 * Connects the app to a fake printer over Bluetooth LE, fills the Wi-Fi form and follows the
 * screen it starts until the set-up ends. It then checks the values the fake printer received and
 * the result handed back to the form. Two activities take part: the form starts the result screen,
 * startedFrom opens it, and returnResult carries its result back so the form finishes with
 * "result_ip". The fields are built per test, the fake printer first and then startApp, whose
 * event listener connect needs.
 */
package com.torvevel.tplprinter.printer

import android.app.Activity
import android.view.View
import com.torvevel.host.printer.FakeLabelPrinter
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.awaitMain
import com.torvevel.printer.connect
import com.torvevel.printer.constant.DeviceType
import com.torvevel.tplprinter.ui.activity.WifiConfigActivity
import com.torvevel.tplprinter.ui.activity.WifiConfigResultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The printer's Wi-Fi is set up over its Bluetooth link, from the network name and
 * password typed in WifiConfigActivity to the printer's IP that comes back as "result_ip".
 */
@RunWith(RobolectricTestRunner::class)
class WifiSetupTest {
    private val printer = FakeLabelPrinter(port = 0)
    private val events = startApp()

    @After
    fun tearDown() {
        closePrinter()
        printer.close()
    }

    @Test
    fun theNetworkTypedIsSentAndThePrintersIpComesBack() {
        connect(events, printer, DeviceType.BLE_BLUETOOTH)

        val config = open(WifiConfigActivity::class.java)
        val form = config.mBind
        form.etWifiName.setText("Workshop")
        form.etWifiPassword.setText("s3cret-pass")
        tap(form.btnConfirm)

        val result = startedFrom(config, WifiConfigResultActivity::class.java)
        val steps = result.mBind
        // the screen waits for the printer between its steps (seconds): let the clock run faster
        awaitMain("set-up finished", timeoutMs = 60_000, stepMs = 200) {
            // Either button showing ends the wait, so a failed set-up stops the polling early and
            // then fails on the next assertion instead of timing out.
            true.takeIf { steps.btnReturn.visibility == View.VISIBLE || steps.btnRetry.visibility == View.VISIBLE }
        }
        assertEquals(View.VISIBLE, steps.btnReturn.visibility)
        assertEquals("Workshop", printer.ssid)
        assertEquals("s3cret-pass", printer.wifiPassword)
        // Besides the typed strings, the fixed mode value and the DHCP flag the screen sends are
        // checked on the printer's side.
        assertEquals(1, printer.wifiMode)
        assertTrue(printer.dhcpOn)

        tap(steps.btnReturn)
        assertTrue(result.isFinishing)
        // Robolectric does not deliver the result by itself; without this step the form never
        // receives RESULT_OK and stays open.
        returnResult(result, config)
        assertTrue(config.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(config).resultCode)
        assertEquals(FakeLabelPrinter.LOOPBACK, shadowOf(config).resultIntent.getStringExtra("result_ip"))
        // The Bluetooth link is still up after the set-up.
        assertTrue(PrinterManager.isConnected())
    }
}
