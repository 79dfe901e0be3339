/*
 * Runs the app's status queries, model lookup, Wi-Fi and template settings, device operations and
 * firmware upgrade against a FakeLabelPrinter over Wi-Fi. Values are set on the printer before
 * connecting or sent through PrinterManager. Each test then waits on the printer's fields or on a
 * query reply and reads the value back. A last test checks that a listener removing itself during
 * dispatch leaves the other listeners called.
 */
package com.torvevel.printer

import com.torvevel.host.printer.FakeLabelPrinter
import com.torvevel.printer.bean.PrinterDevices
import com.torvevel.printer.bean.WifiIpInfo
import com.torvevel.printer.constant.DeviceType
import com.torvevel.printer.constant.OperateType
import com.torvevel.printer.constant.QueryType
import com.torvevel.printer.constant.State
import com.torvevel.printer.constant.WIFIMode
import com.torvevel.printer.interf.PortCallbackListener
import com.torvevel.printer.interf.QueryCallback
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * The settings and status jobs of the app against the stand-in printer, over Wi-Fi.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PrinterSettingsTest {
    private val printer = FakeLabelPrinter(port = 0)
    private val events = startPrinterManager()

    @After
    fun tearDown() {
        PrinterManager.closePort()
        printer.close()
    }

    /** Sends the query and returns the results that reached [QueryCallback], by name. */
    private fun query(type: QueryType): Map<String, Any?> {
        // ConcurrentHashMap accepts no null values, so nullable answers are stored as the string
        // null.
        val results = ConcurrentHashMap<String, Any>()
        PrinterManager.queryParam(queryType = type, callback = object : QueryCallback {
            override fun onStateResult(stateMap: Map<State, Boolean>) { results["state"] = stateMap }
            override fun onBatteryLevelResult(batteryLevel: Int) { results["battery"] = batteryLevel }
            override fun onMileageResult(millimeter: Long) { results["mileage"] = millimeter }
            override fun onVersionResult(version: String) { results["version"] = version }
            override fun onUsbInfo(printerType: String?) { results["usb"] = printerType ?: "null" }
            override fun onTemplateIdResult(templateId: Int) { results["templateId"] = templateId }
            override fun onTemplateLanguageResult(language: Int) { results["language"] = language }
            override fun onWifiIpInfoResult(wifiIpInfo: WifiIpInfo?) { results["wifi"] = wifiIpInfo ?: "null" }
            override fun onWifiModeResult(wifiMode: WIFIMode?) { results["mode"] = wifiMode ?: "null" }
            // A timed-out query also fills the map, under timeout, so the caller's own key reads
            // null and its assertion fails.
            override fun onTimeout(queryType: QueryType) { results["timeout"] = queryType }
        })
        // Returns as soon as any callback has stored a value; each call has its own map.
        return awaitMain("$type reply") { results.takeIf { it.isNotEmpty() } }
    }

    @Test
    fun statusQueriesAreAnsweredFromThePrinter() {
        // Two state bits are set, and exactly the two matching states must come back true.
        printer.stateBits = (1 shl 1) or (1 shl 14)
        printer.batteryLevel = 57
        printer.mileageMm = 70_000
        connect(events, printer, DeviceType.WIFI)

        val state = query(QueryType.STATE)["state"] as Map<*, *>
        assertEquals(setOf(State.PAPER_OUT, State.PRINT_DELETE), state.filterValues { it == true }.keys)
        assertEquals(57, query(QueryType.BATTERY_LEVEL)["battery"])
        assertEquals(70_000L, query(QueryType.MILEAGE)["mileage"])
        // This test sets no version on the printer, so its default comes back, and PrinterManager
        // keeps that value as well.
        assertEquals("V1.0.0.0-2025-01-01", query(QueryType.VERSION)["version"])
        assertEquals("V1.0.0.0-2025-01-01", PrinterManager.getPrinterVersion())
    }

    @Test
    fun anOlderPrinterIsKnownByItsUsbInfoThroughTheModelMapping() {
        val models = mutableListOf<String?>()
        val modelListener = object : PortCallbackListener {
            override fun onPrinterModel(desc: String?) { models += desc }
        }
        // Added after startPrinterManager and removed in finally, so it gets no events after this
        // test.
        PrinterManager.addCallbackListener(callbackListener = modelListener)
        try {
            connect(events, printer, DeviceType.WIFI)

            // The printer reports TD301 in its USB info, while the model listener and
            // getPrinterModel give the mapped TD-301.
            assertEquals("TD301", query(QueryType.USB)["usb"])
            assertEquals("TD-301", awaitMain("mapped model") { models.firstOrNull() })
            assertEquals("TD-301", PrinterManager.getPrinterModel())
        } finally {
            PrinterManager.removeCallbackListener(modelListener)
        }
    }

    @Test
    fun wifiSettingsSentByTheAppAreReadBack() {
        connect(events, printer, DeviceType.WIFI)
        // Both settings go out in one send, with the mode after the IP info.
        PrinterManager.sendDataToPrinter(
            PrinterManager.setWifiIpInfo(false, ip = "192.168.1.50", gateway = "192.168.1.1", mask = "255.255.255.0", dns = "192.168.1.2")
                + PrinterManager.setWIFIMode(WIFIMode.STA),
            false
        )
        awaitMain("settings applied") { true.takeIf { printer.wifiMode == 1 } }

        // WifiIpInfo takes the mask before the gateway, while setWifiIpInfo names the gateway
        // before the mask.
        assertEquals(WifiIpInfo(false, "192.168.1.50", "255.255.255.0", "192.168.1.1", "192.168.1.2"), query(QueryType.WIFI_IP_INFO)["wifi"])
        assertEquals(WIFIMode.STA, query(QueryType.WIFI_MODE)["mode"])
    }

    @Test
    fun templateIdAndLanguageAreSetAndReadBack() {
        connect(events, printer, DeviceType.WIFI)
        PrinterManager.setTemplateId(0x1234)
        PrinterManager.setTemplateLanguage(0x0102_0304)
        // Only checks that some language arrived; the query below checks the exact value.
        awaitMain("template settings applied") { true.takeIf { printer.templateId == 0x1234 && printer.templateLanguage != 0 } }

        assertEquals(0x1234, query(QueryType.TEMPLATE_ID)["templateId"])
        assertEquals(0x0102_0304, query(QueryType.TEMPLATE_LANGUAGE)["language"])
    }

    @Test
    fun operateCommandsAndFirmwareReachThePrinter() {
        connect(events, printer, DeviceType.WIFI)
        PrinterManager.executeOperate(OperateType.SELF_CHECK)
        PrinterManager.executeOperate(OperateType.GAP_LEARN)
        PrinterManager.executeOperate(OperateType.RESET)
        val firmware = File.createTempFile("firmware", ".hex").apply {
            deleteOnExit()
            // Writes 200 hex records to a temporary file that is deleted when the JVM exits.
            writeText((0 until 200).joinToString("") { ":10%04X0000112233445566778899AABBCCDDEEFF%02X\r\n".format(it * 16, it) })
        }

        assertTrue(PrinterManager.upgradeFirmware(firmware))
        // Polls until the printer holds at least as many bytes as the file, after which the bytes
        // must match the file exactly.
        awaitMain("firmware data") { true.takeIf { printer.firmwareData().size >= firmware.length() } }
        assertArrayEquals(firmware.readBytes(), printer.firmwareData())
        awaitMain("operate commands") { true.takeIf { printer.operations.size == 3 } }
        // Compared as a set, so the order in which the three operations arrive is not checked.
        assertEquals(setOf("SELF_CHECK", "GAP_LEARN", "RESET"), printer.operations.toSet())
        assertEquals(emptyList<String>(), printer.errors)
    }

    @Test
    fun aListenerThatRemovesItselfDoesNotStopTheOthers() {
        val removing = object : PortCallbackListener {
            override fun onSuccess(printerDevices: PrinterDevices?) = PrinterManager.removeCallbackListener(this)
        }
        // events is removed and added again after removing, so removing comes first in the list
        // and removes itself while onSuccess is being delivered.
        PrinterManager.removeCallbackListener(events)
        PrinterManager.addCallbackListener(callbackListener = removing)
        PrinterManager.addCallbackListener(callbackListener = events)

        // connect waits for events to receive success, so it times out if the self-removal stops
        // later listeners.
        connect(events, printer, DeviceType.WIFI)
        assertTrue(PrinterManager.isConnected())
    }
}
