/*
 * Connects the app over Wi-Fi to a fake TP-120 with a preset game and language, then drives the
 * fun games screen and the game picker it starts. Each change is checked on the fake printer. The
 * preset template id 3 and the Chinese language make the screen's first labels prove that it read
 * them from the printer. The waits poll the fake printer's fields rather than asserting right
 * after each tap.
 */
package com.torvevel.tplprinter.screens

import androidx.recyclerview.widget.RecyclerView
import com.torvevel.host.printer.FakeLabelPrinter
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.awaitMain
import com.torvevel.printer.connect
import com.torvevel.printer.constant.DeviceType
import com.torvevel.printer.startPrinterManager
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.printer.closePrinter
import com.torvevel.tplprinter.printer.clickItem
import com.torvevel.tplprinter.printer.startedFrom
import com.torvevel.tplprinter.printer.tap
import com.torvevel.tplprinter.ui.activity.ButtonLotteryActivity
import com.torvevel.tplprinter.ui.activity.FunGamesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * On a TP-120 the fun games show the printer's game and language, and the game and
 * language chosen are sent to the printer.
 */
@RunWith(RobolectricTestRunner::class)
class FunGamesTest {
    /** Chip type 8 is the TP-120. */
    private val printer = FakeLabelPrinter(port = 0, modelCode = 8).apply {
        // Once the screen has read it, this shows as "Game 3".
        templateId = 3
        templateLanguage = FunGamesActivity.CHINESE
    }

    @After
    fun tearDown() {
        closePrinter()
        printer.close()
    }

    @Test
    fun theGameAndLanguageChosenAreSentToTheTp120() {
        connect(startPrinterManager(), printer, DeviceType.WIFI)
        // The screen's content depends on the model, so it is opened only after the manager has
        // learned the model.
        awaitMain("model known") { PrinterManager.printerModel?.takeIf { it == "TP-120" } }

        val games = Robolectric.buildActivity(FunGamesActivity::class.java).setup().get()
        awaitMain("printer's game shown") { games.mBind.tvStart.text.toString().takeIf { it == "Game 3" } }
        awaitMain("printer's language shown") { games.mBind.tvLanguage.text.toString().takeIf { it == "中文" } }

        tap(games.mBind.tvLanguage)
        val menu = awaitMain("language menu") { games.window.decorView.findViewById<RecyclerView>(R.id.rv_menu_list) }
        // Row 0 of the language menu is English.
        menu.clickItem(0)
        awaitMain("English sent") { printer.templateLanguage.takeIf { it == FunGamesActivity.ENGLISH } }

        tap(games.mBind.tvStart)
        val lottery = startedFrom(games, ButtonLotteryActivity::class.java)
        // Row 5 of the picker ends up as template id 6 on the printer, as the wait below checks.
        lottery.mBind.rvStart.clickItem(5)
        tap(lottery.mBind.tvConfirm)
        awaitMain("game sent") { printer.templateId.takeIf { it == 6 } }
        // The picker finishes after it sends the game; the wait covers the time before that
        // happens.
        awaitMain("screens closed") { true.takeIf { lottery.isFinishing } }
        assertTrue(lottery.isFinishing)
        assertEquals(6, printer.templateId)
    }
}
