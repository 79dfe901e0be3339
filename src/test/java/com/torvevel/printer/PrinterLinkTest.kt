/*
 * Connects PrinterManager to a FakeLabelPrinter over Wi-Fi, classic Bluetooth, BLE and BLE with a
 * vendor type. Each run checks that a chip type query is answered over the link, that the model
 * and dot density are taken from that answer, and that closing ends both sides. Further tests
 * cover the printer ending the link, a second connection replacing the first, and the shared
 * thread pool running a burst larger than its core threads.
 */
package com.torvevel.printer

import com.torvevel.common.manager.ThreadPoolManager
import com.torvevel.host.printer.FakeLabelPrinter
import com.torvevel.host.printer.ShadowRfcommBluetoothDevice
import com.torvevel.printer.bean.ChipTypeInfo
import com.torvevel.printer.constant.Density
import com.torvevel.printer.constant.DeviceType
import com.torvevel.printer.constant.QueryType
import com.torvevel.printer.constant.VendorType
import com.torvevel.printer.interf.QueryCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Connect, a query answered over the link, and disconnect, over each transport the app opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowRfcommBluetoothDevice::class])
class PrinterLinkTest {
    private val printer = FakeLabelPrinter(port = 0)
    private val events = startPrinterManager()

    @After
    fun tearDown() {
        PrinterManager.closePort()
        printer.close()
    }

    private fun queryAnswersAndCloses(transport: DeviceType, vendor: VendorType = VendorType.UNKNOWN) {
        connect(events, printer, transport, vendor)
        assertTrue(PrinterManager.isConnected())
        // the printer's side counts the link once its accepting thread has it
        awaitMain("printer side open over $transport") { true.takeIf { printer.isLinkOpen } }

        var chipType: ChipTypeInfo? = null
        PrinterManager.queryParam(queryType = QueryType.CHIP_TYPE, callback = object : QueryCallback {
            override fun onChipTypeResult(chipTypeInfo: ChipTypeInfo) {
                chipType = chipTypeInfo
            }
        })
        val info = awaitMain("chip type over $transport") { chipType }
        // The printer answers as a TD-301 at 203 dpi, which PrinterManager turns into 8 dots per
        // mm.
        assertEquals("TD-301", info.model)
        assertEquals(Density.DPI_203, info.density)
        assertEquals("TD-301", PrinterManager.getPrinterModel())
        assertEquals(8f, PrinterManager.dotPerMm)

        PrinterManager.closePort()
        awaitMain("disconnect event over $transport") { "disconnect".takeIf { it in events.events } }
        assertFalse(PrinterManager.isConnected())
        awaitMain("printer side closed over $transport") { true.takeIf { !printer.isLinkOpen } }
        // distinct() allows an event to repeat but still fixes the order in which each event first
        // appeared.
        assertEquals(listOf("connecting", "success", "disconnect"), events.events.distinct())
        assertEquals(emptyList<String>(), printer.errors)
    }

    @Test
    fun wifi() = queryAnswersAndCloses(DeviceType.WIFI)

    @Test
    fun classicBluetooth() = queryAnswersAndCloses(DeviceType.BLUETOOTH)

    @Test
    fun ble() = queryAnswersAndCloses(DeviceType.BLE_BLUETOOTH)

    @Test
    fun bleThroughTheVendorSdk() = queryAnswersAndCloses(DeviceType.BLE_BLUETOOTH, VendorType.FEIYITONG)

    @Test
    fun aPrinterThatEndsTheWifiLinkIsReportedGone() {
        connect(events, printer, DeviceType.WIFI)
        // Here the printer side drops the link, not the app.
        printer.close()
        awaitMain("disconnect event") { "disconnect".takeIf { it in events.events } }
        assertFalse(PrinterManager.isConnected())
    }

    @Test
    fun connectingAnotherPrinterClosesTheLinkToTheFirst() {
        connect(events, printer, DeviceType.WIFI)
        awaitMain("first printer open") { true.takeIf { printer.isLinkOpen } }
        FakeLabelPrinter(port = 0).use { second ->
            events.events.clear()
            // The first printer's success is already in the list, so without clearing it, connect
            // would return before the second link is up.
            connect(events, second, DeviceType.WIFI)
            // The first link must close while the manager stays connected, now to the second
            // printer; use closes the second printer at the end.
            awaitMain("first printer closed") { true.takeIf { !printer.isLinkOpen } }
            assertTrue(PrinterManager.isConnected())
        }
    }

    @Test
    fun writesBeyondThePoolWhileItsThreadsAreBusyAllRunInTurn() {
        // each write goes to the link through the pool, so a slow link keeps its threads busy
        val pool = ThreadPoolManager.getInstance()
        // Twenty more tasks than core threads, all blocked until every one is submitted, so some
        // of them must wait in the pool's queue.
        val burst = pool.executor.corePoolSize + 20
        val slowLink = CountDownLatch(1)
        val written = CountDownLatch(burst)
        try {
            repeat(burst) { pool.execute { slowLink.await(); written.countDown() } }
        } finally {
            // Released in finally, so the blocked threads go free even if a submit throws.
            slowLink.countDown()
        }
        // Every task, the queued ones included, must finish within ten seconds.
        assertTrue(written.await(10, TimeUnit.SECONDS))
    }
}
