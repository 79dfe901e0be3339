package com.torvevel.tplprinter.screens

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvevel.common.util.LocaleManager
import com.torvevel.printer.awaitMain
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.LanguageBean
import com.torvevel.tplprinter.printer.clickItem
import com.torvevel.tplprinter.printer.startedFrom
import com.torvevel.tplprinter.tapGuideAway
import com.torvevel.tplprinter.ui.activity.MainActivity
import com.torvevel.tplprinter.ui.activity.MultiLanguageActivity
import com.torvevel.tplprinter.ui.adapter.LanguageAdapter
import android.os.LocaleList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import java.util.Locale

/**
 * A language picked in the list is kept and the screens come back in it, the app's own
 * texts (here Mine's tab) in that language.
 */
@RunWith(RobolectricTestRunner::class)
class LanguageSwitchTest {
    private var main: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        main?.pause()?.stop()?.destroy()
        // the app's choice is process-wide; the next test starts from the machine's locale again
        LocaleList.setDefault(LocaleList(Locale.US))
        LocaleManager.LANGUAGE = ""
    }

    @Test
    fun thePickedLanguageIsKeptAndTheScreenReopensWithIt() {
        LocaleManager.setLocale("en-US")
        // Mine's screen behind the list: the switch recreates it
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { this.main = it }
        val mineTab = { main.get().findViewById<TextView>(R.id.rb_mine).text.toString() }
        assertEquals("Mine", mineTab())
        // the first-run guide over Home, tapped away as a user does before reaching Mine
        tapGuideAway(main.get())
        val screen = Robolectric.buildActivity(MultiLanguageActivity::class.java).setup().get()
        val list = screen.mBind.rvLanguage
        val checked = { l: RecyclerView -> (l.adapter as LanguageAdapter).data.filter(LanguageBean::languageCheck).map { it.languageValue } }
        assertEquals(listOf("en-US"), checked(list))

        val german = (list.adapter as LanguageAdapter).data.indexOfFirst { it.languageValue == "de-DE" }
        list.scrollToPosition(german)
        list.clickItem(german)
        val reopened = startedFrom(screen, MultiLanguageActivity::class.java)
        assertTrue(screen.isFinishing)
        assertEquals("de-DE", LocaleManager.getSaveLocal())
        assertEquals(Locale.GERMANY, reopened.resources.configuration.locales[0])
        assertEquals("de-DE", LocaleManager.getLanguage())
        assertEquals(listOf("de-DE"), checked(reopened.mBind.rvLanguage))
        assertEquals("Mein Bereich", awaitMain("Mine recreated") { mineTab().takeIf { it != "Mine" } })

        // and back to English
        val english = (reopened.mBind.rvLanguage.adapter as LanguageAdapter).data.indexOfFirst { it.languageValue == "en-US" }
        reopened.mBind.rvLanguage.scrollToPosition(english)
        reopened.mBind.rvLanguage.clickItem(english)
        startedFrom(reopened, MultiLanguageActivity::class.java)
        assertEquals("Mine", awaitMain("Mine recreated") { mineTab().takeIf { it != "Mein Bereich" } })
    }
}
