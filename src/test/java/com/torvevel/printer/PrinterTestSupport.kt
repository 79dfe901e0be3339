package com.torvevel.printer

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import com.torvevel.host.printer.FakeLabelPrinter
import com.torvevel.printer.bean.PrinterDevices
import com.torvevel.printer.constant.DeviceType
import com.torvevel.printer.constant.VendorType
import com.torvevel.printer.interf.PortCallbackListener
import com.torvevel.tplprinter.app.tpl.PrinterPortListener
import com.torvevel.tplprinter.app.tpl.TplApp
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** The app's connection events, in order. */
class PortEvents : PortCallbackListener {
    val events = CopyOnWriteArrayList<String>()
    override fun onConnecting() { events += "connecting" }
    override fun onSuccess(printerDevices: PrinterDevices?) { events += "success" }
    override fun onFailure(desc: String?) { events += "failure: $desc" }
    override fun onDisconnect(printerDevices: PrinterDevices?) { events += "disconnect" }
}

/**
 * Runs the main looper until [value] gives non-null, as the app's UI thread would; the clock
 * that SystemClock reads moves on by [stepMs] each round, so a screen's long delays pass quickly.
 */
fun <T> awaitMain(what: String, timeoutMs: Long = 10_000, stepMs: Long = 10, value: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
        value()?.let { return it }
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        Thread.sleep(10)
    }
}

const val PRINTER_MAC = "00:11:22:AA:BB:CC"

/**
 * PrinterManager set up as the app does at start, with a listener for the connection events.
 * Robolectric keeps PrinterManager from one test to the next: the listeners that the apps and
 * screens of earlier tests left behind go first, and the app of this test has its own again.
 */
fun startPrinterManager(): PortEvents {
    val app: Application = RuntimeEnvironment.getApplication()
    (PrinterManager::class.java.getDeclaredField("callbackListenerList").apply { isAccessible = true }.get(PrinterManager) as MutableList<*>).clear()
    PrinterManager.init(app)
    if (app is TplApp) PrinterManager.addCallbackListener(callbackListener = PrinterPortListener(app))
    return PortEvents().also { PrinterManager.addCallbackListener(callbackListener = it) }
}

/** Connects over [type] to [printer] and waits for the app's success event. */
fun connect(events: PortEvents, printer: FakeLabelPrinter, type: DeviceType, vendor: VendorType = VendorType.UNKNOWN) {
    val device = when (type) {
        DeviceType.WIFI -> PrinterDevices.Build().setDeviceType(type).setIp(FakeLabelPrinter.LOOPBACK).setPort(printer.port)
        else -> {
            val app: Application = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
            val adapter = BluetoothAdapter.getDefaultAdapter()
            shadowOf(adapter).setEnabled(true)
            val remote = adapter.getRemoteDevice(PRINTER_MAC)
            if (type == DeviceType.BLUETOOTH) {
                shadowOf(remote).setBondState(BluetoothDevice.BOND_BONDED)
                printer.serveSpp(remote)
            } else {
                printer.serveBle(remote)
            }
            PrinterDevices.Build().setDeviceType(type).setMacAddress(PRINTER_MAC).setVendorType(vendor)
        }
    }.build()
    PrinterManager.connectPrinter(device)
    awaitMain("connect over $type") { "success".takeIf { it in events.events } }
}

/** A white label of [width] x [height] dots with a black box from ([left], [top]) to ([right], [bottom]), exclusive. */
fun labelBitmap(width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int): Bitmap =
    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
        eraseColor(Color.WHITE)
        Canvas(this).drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), Paint().apply { color = Color.BLACK })
    }
