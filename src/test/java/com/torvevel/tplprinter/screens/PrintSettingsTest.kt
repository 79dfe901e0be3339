/*
 * Checks the print settings screen with fake printers over Wi-Fi. Values typed are saved when the
 * screen is left through back and read again when it reopens. The gap height is stored under one
 * key per printer model, while the other values carry over between models. The second test needs
 * no printer and covers the input limits. Every fake printer goes into a list, so tearDown can
 * close all of them after the app's connection is closed.
 */
package com.torvevel.tplprinter.screens

import android.view.View
import android.widget.EditText
import com.torvevel.common.ext.mmKv
import com.torvevel.host.printer.FakeLabelPrinter
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.awaitMain
import com.torvevel.printer.connect
import com.torvevel.printer.constant.DeviceType
import com.torvevel.printer.startPrinterManager
import com.torvevel.tplprinter.printer.closePrinter
import com.torvevel.printer.utils.DeviceUtil
import com.torvevel.tplprinter.ui.activity.PrintSettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The label print settings are saved when the screen is left; the gap height is kept for
 * each printer model.
 */
@RunWith(RobolectricTestRunner::class)
class PrintSettingsTest {
    private val printers = mutableListOf<FakeLabelPrinter>()

    @After
    fun tearDown() {
        closePrinter()
        printers.forEach { it.close() }
    }

    /** Connects a printer whose chip type answers [modelCode]; the app asks it for its model on connecting. */
    private fun connectModel(modelCode: Int, model: String) {
        // Only one connection at a time: connecting a second model first closes the earlier link
        // and its screens.
        if (PrinterManager.isConnected()) closePrinter()
        val printer = FakeLabelPrinter(port = 0, modelCode = modelCode).also { printers += it }
        connect(startPrinterManager(), printer, DeviceType.WIFI)
        // The screen reads the model, so this wait keeps open() from running while the previous
        // model is still set.
        awaitMain("model $model") { PrinterManager.printerModel?.takeIf { it == model } }
    }

    private fun open() = Robolectric.buildActivity(PrintSettingsActivity::class.java).setup().get()

    /**
     * Offset X is a stepper whose child 0 is "-", child 1 the number field and child 2 "+".
     */
    private fun PrintSettingsActivity.offsetX() = (mBind.offsetX.getChildAt(1) as EditText).text.toString()

    @Test
    fun settingsAreSavedOnLeavingAndTheGapHeightPerModel() {
        connectModel(1, "TD-401")
        val first = open()
        first.mBind.gapHeight.setText("3")
        first.mBind.blackHeight.setText("5")
        first.mBind.offsetX.getChildAt(2).performClick() // "+"
        first.onBackPressedDispatcher.onBackPressed()
        assertTrue(first.isFinishing)
        // The key is "gap_height_" followed by the model name; -1 marks a missing key.
        assertEquals(3, mmKv.getInt("gap_height_TD-401", -1))

        val again = open()
        assertEquals("3", again.mBind.gapHeight.text.toString())
        assertEquals("5", again.mBind.blackHeight.text.toString())
        // The offset set by the single "+" tap comes back when the screen reopens.
        assertEquals("1", again.offsetX())

        connectModel(4, "TD80")
        val other = open()
        // TD80 has no stored gap height, so the default shows, while the offset carries over from
        // TD-401 unchanged.
        assertEquals(DeviceUtil.getDefaultGapHeight().toString(), other.mBind.gapHeight.text.toString())
        assertEquals("1", other.offsetX())
        // The cut-paper switch is shown for TD80.
        assertEquals(View.VISIBLE, other.mBind.switchCutPaper.visibility)
    }

    @Test
    fun aPastedNumberBeyondTheLargestIsClampedAndALoneMinusSignStepsFromZero() {
        val screen = open()
        screen.mBind.gapHeight.setText("99999999999")
        // An 11-digit paste is cut down to the largest allowed value, 9999.
        assertEquals("9999", screen.mBind.gapHeight.text.toString())
        (screen.mBind.offsetX.getChildAt(1) as EditText).setText("-")
        screen.mBind.offsetX.getChildAt(0).performClick() // "-"
        // The lone "-" counts as 0, so one step down gives -1.
        assertEquals("-1", screen.offsetX())
    }
}
