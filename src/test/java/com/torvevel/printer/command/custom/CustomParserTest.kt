package com.torvevel.printer.command.custom

import com.torvevel.printer.bean.ChipTypeInfo
import com.torvevel.printer.bean.WifiIpInfo
import com.torvevel.printer.constant.Density
import com.torvevel.printer.constant.State
import com.torvevel.printer.constant.WIFIMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CustomParserTest {
    private val results = LinkedBlockingQueue<Any>()
    private val parser = CustomParser(object : CustomParser.ParseCallback {
        override fun onReceiveBatteryLevel(batteryLevel: Int) { results.put(batteryLevel) }
        override fun onReceiveChipType(chipTypeInfo: ChipTypeInfo) { results.put(chipTypeInfo) }
        override fun onReceiveMileage(millimeter: Long) { results.put(millimeter) }
        override fun onReceiveState(stateMap: Map<State, Boolean>) { results.put(stateMap.filterValues { it }.keys) }
        override fun onReceiveTemplateId(templateId: Int) { results.put(templateId) }
        override fun onReceiveTemplateLanguage(language: Int) { results.put(language) }
        override fun onReceiveVersion(version: String) { results.put(version) }
        override fun onUsbInfo(printerType: String?) { results.put(printerType ?: "null") }
        override fun onReceiveWifiIpInfo(wifiIpInfo: WifiIpInfo?) { results.put(wifiIpInfo ?: "null") }
        override fun onReceiveWifiMode(wifiMode: WIFIMode?) { results.put(wifiMode ?: "null") }
    })

    private fun frame(kind: Int, id: Int, vararg data: Int) =
        byteArrayOf(0x1B, 0xFF.toByte(), 0xFE.toByte(), kind.toByte(), id.toByte(), data.size.toByte()) +
            data.map { it.toByte() }.toByteArray() + byteArrayOf(0x1B, 0xFE.toByte(), 0xFF.toByte())

    private fun next(): Any = results.poll(5, TimeUnit.SECONDS) ?: error("no result")

    @Test
    fun framesSplitAcrossReadsOrSharingOneReadAreEachParsedOnce() {
        val chipType = frame(2, 0x47, 3, 0x0B, 2)
        // a reply cut inside the head, inside the data and inside the tail
        parser.putToBuffer(chipType.copyOfRange(0, 2))
        parser.putToBuffer(chipType.copyOfRange(2, 7))
        parser.putToBuffer(chipType.copyOfRange(7, 10))
        parser.putToBuffer(chipType.copyOfRange(10, chipType.size))
        // noise, then three replies in one read, the last one's tail in the next read
        val version = frame(0, 4, 'V'.code, '1'.code, '.'.code, '2'.code)
        val state = frame(0, 3, 0x02, 0x40)
        val mileage = frame(2, 0x11, 0x10, 0x27, 0x01)
        parser.putToBuffer(byteArrayOf(0x00, 0x1B, 0x7F) + version + state + mileage.copyOfRange(0, mileage.size - 1))
        parser.putToBuffer(mileage.copyOfRange(mileage.size - 1, mileage.size))

        assertEquals(ChipTypeInfo(3, "TD-301", 2, Density.DPI_300, 0x0B), next())
        assertEquals("V1.2", next())
        assertEquals(setOf(State.PAPER_OUT, State.PRINT_DELETE), next())
        assertEquals(0x012710L, next())
        assertEquals(null, results.poll(200, TimeUnit.MILLISECONDS))
        parser.release()
    }
}
