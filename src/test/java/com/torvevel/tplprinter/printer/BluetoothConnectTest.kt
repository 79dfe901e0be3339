/*
 * Drives BlueConnectActivity under Robolectric against FakeLabelPrinter, which serves the shadowed
 * remote device over classic SPP or BLE. Each test checks which device type PrinterManager ends up
 * with and where the screen goes next. Fields are set up in declaration order: the fake printer,
 * then startApp, then the enabled default adapter and the named remote device at PRINTER_MAC. Each
 * test sets the device type, tells the printer how to serve it, opens the screen, feeds it a found
 * device, taps the first list item and waits with awaitMain. tearDown closes the app's connection
 * before the fake printer itself.
 */
package com.torvevel.tplprinter.printer

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Intent
import com.torvevel.common.ext.mmKv
import com.torvevel.host.printer.FakeLabelPrinter
import com.torvevel.host.printer.ShadowRfcommBluetoothDevice
import com.torvevel.printer.PRINTER_MAC
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.awaitMain
import com.torvevel.printer.constant.DeviceType
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.enums.ScanMode
import com.torvevel.tplprinter.ui.activity.BlueConnectActivity
import com.torvevel.tplprinter.ui.activity.WifiConfigActivity
import com.torvevel.tplprinter.ui.viewmodel.MainViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * BlueConnectActivity finds a printer (classic discovery or a BLE scan), connects to the one the
 * user taps, and goes on as the app does: back with the printer saved, or to its Wi-Fi set-up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRfcommBluetoothDevice::class])
class BluetoothConnectTest {
    private val printer = FakeLabelPrinter(port = 0)
    init { startApp() }
    private val adapter = BluetoothAdapter.getDefaultAdapter().also { shadowOf(it).setEnabled(true) }
    private val remote: BluetoothDevice = adapter.getRemoteDevice(PRINTER_MAC).also { shadowOf(it).setName("TD-301 Printer") }

    @After
    fun tearDown() {
        closePrinter()
        printer.close()
    }

    @Test
    fun aClassicPrinterIsFoundConnectedSavedAndReconnectedLater() {
        shadowOf(remote).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC)
        // BluetoothClass has no public constructor, so ReflectionHelpers builds one from the
        // imaging major class.
        shadowOf(remote).setBluetoothClass(
            ReflectionHelpers.callConstructor(BluetoothClass::class.java, ClassParameter.from(Int::class.java, BluetoothClass.Device.Major.IMAGING))
        )
        shadowOf(remote).setBondState(BluetoothDevice.BOND_BONDED)
        printer.serveSpp(remote)

        val screen = open(BlueConnectActivity::class.java)
        // Waits until discovery has started, so the ACTION_FOUND broadcast below arrives while the
        // screen is listening for it.
        awaitMain("discovery") { true.takeIf { adapter.isDiscovering } }
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, remote))
        awaitMain("printer listed") { screen.mDevices.firstOrNull() }
        tapItem(screen.mBind.devicesRecyclerView, 0, R.id.bluetoothItem)

        // For a classic printer, the screen finishing marks a completed connection. The MAC is
        // then expected to be saved under connect_bluetooth in MMKV, which the reconnect below
        // reads.
        awaitMain("screen closed after connecting") { true.takeIf { screen.isFinishing } }
        assertEquals(DeviceType.BLUETOOTH, PrinterManager.getPrinterDevices()?.deviceType)
        assertEquals(PRINTER_MAC, mmKv.getString("connect_bluetooth", ""))
        closeScreens()

        // the home screen's view model connects again to the printer saved
        PrinterManager.closePort()
        // Waits for the disconnect to take effect before the view model is made, so the connection
        // seen below comes from onViewResumed and not from the old link.
        awaitMain("disconnected") { true.takeIf { !PrinterManager.isConnected() } }
        val home = MainViewModel()
        home.onViewResumed()
        awaitMain("reconnected", timeoutMs = 15_000) { true.takeIf { PrinterManager.isConnected(PRINTER_MAC) } }
        // Paused after the check, so no resumed view model is left when the test ends.
        home.onViewPaused()
    }

    @Test
    fun aBlePrinterFoundByTheScanIsConnectedAndItsWifiSetUp() {
        shadowOf(remote).setType(BluetoothDevice.DEVICE_TYPE_LE)
        printer.serveBle(remote)

        // EXTRA_SCAN_MODE carries the ScanMode as its string form, switching the screen from
        // classic discovery to a BLE scan.
        val screen = open(
            BlueConnectActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), BlueConnectActivity::class.java)
                .putExtra(BlueConnectActivity.EXTRA_SCAN_MODE, ScanMode.BLE.toString())
        )
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        // The screen's scan is taken from the shadow scanner's active scans, which gives both its
        // filters and its callback.
        val scan = awaitMain("BLE scan") { scanner.activeScans.firstOrNull() }
        // the printer advertises its maker's data (id 0x0642)
        val advert = byteArrayOf(5, 0xFF.toByte(), 0x42, 0x06, 0x01, 0x02)
        val result = ScanResult(remote, ScanRecord.parseFromBytes(advert), -50, System.nanoTime())
        // Checking the screen's own filters first shows that this advert would pass them, not just
        // that the callback handles a result delivered by hand.
        assertTrue(scan.scanFilters().any { it.matches(result) })
        scan.scanCallback()!!.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result)
        awaitMain("printer listed") { screen.mDevices.firstOrNull() }
        tapItem(screen.mBind.devicesRecyclerView, 0, R.id.bluetoothItem)

        // A BLE printer leads on to Wi-Fi set-up instead of back. FLAG_ACTIVITY_FORWARD_RESULT
        // hands WifiConfigActivity's result to whoever opened this screen, which then finishes.
        val next = awaitMain("Wi-Fi set-up opened") { shadowOf(screen).nextStartedActivity }
        assertEquals(WifiConfigActivity::class.java.name, next.component?.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT != 0)
        assertTrue(screen.isFinishing)
        assertEquals(DeviceType.BLE_BLUETOOTH, PrinterManager.getPrinterDevices()?.deviceType)
    }
}
