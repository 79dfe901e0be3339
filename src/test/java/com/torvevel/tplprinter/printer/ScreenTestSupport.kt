package com.torvevel.tplprinter.printer

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView
import com.torvevel.printer.PortEvents
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.awaitMain
import com.torvevel.printer.startPrinterManager
import com.torvevel.tplprinter.forgetLastClick
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A phone with Bluetooth LE, the app's Bluetooth permissions granted, and a listener of the printer's connection events. */
fun startApp(): PortEvents {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
    return startPrinterManager()
}

/** Taps the list's item at [position] (or its view [id]), laying the list out first as a frame would. */
fun tapItem(list: RecyclerView, position: Int, id: Int? = null) {
    list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    val item = (list.findViewHolderForAdapterPosition(position) ?: error("no item $position in the list")).itemView
    tap(if (id == null) item else item.findViewById<View>(id))
}

/** Clicks the list's item at [position] once the list shows it. */
fun RecyclerView.clickItem(position: Int) {
    awaitMain("item $position shown") { findViewHolderForAdapterPosition(position) }.itemView.performClick()
}

/**
 * Taps [view] as a user would: the app lets one tap through per interval across all its buttons,
 * and a user's taps are further apart than a test's.
 */
fun tap(view: View) {
    forgetLastClick()
    view.performClick()
}

private val screens = mutableListOf<ActivityController<*>>()

/** Opens the screen [type] as the system does: created, started and resumed. */
fun <A : Activity> open(type: Class<A>, intent: Intent? = null): A =
    (if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent)).setup().also { screens += it }.get()

/** The activity that [from] started (for a result or not), opened. */
fun <A : Activity> startedFrom(from: Activity, type: Class<A>): A {
    val intent: Intent = awaitMain("${type.simpleName} started") {
        shadowOf(from).nextStartedActivity?.also { check(it.component?.className == type.name) { "started ${it.component}" } }
    }
    return open(type, intent)
}

/**
 * Destroys the screens opened, as the system does once they are finished or the app is gone: a
 * screen left alive would go on hearing the printer's events in the next test.
 */
fun closeScreens() {
    screens.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
    screens.clear()
}

/** Hands the result [done] set back to [caller], as the system does when [done] finishes. */
fun returnResult(done: Activity, caller: Activity) {
    val result = shadowOf(done)
    shadowOf(caller).receiveResult(done.intent, result.resultCode, result.resultIntent)
}

/** Closes the screens and the connection of a test, as the app is gone after it. */
fun closePrinter() {
    closeScreens()
    PrinterManager.closePort()
    awaitMain("port closed") { true.takeIf { !PrinterManager.isConnected() } }
}
