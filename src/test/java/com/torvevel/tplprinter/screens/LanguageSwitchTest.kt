package com.torvevel.tplprinter.screens

import androidx.recyclerview.widget.RecyclerView
import com.torvevel.common.util.LocaleManager
import com.torvevel.printer.awaitMain
import com.torvevel.tplprinter.app.data.bean.LanguageBean
import com.torvevel.tplprinter.printer.startedFrom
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
import java.util.Locale

/**
 * Row 21: a language picked in the list is kept and the screens come back in it.
 */
@RunWith(RobolectricTestRunner::class)
class LanguageSwitchTest {
    @After
    fun tearDown() {
        // the app's choice is process-wide; the next test starts from the machine's locale again
        LocaleList.setDefault(LocaleList(Locale.US))
        LocaleManager.LANGUAGE = ""
    }

    @Test
    fun thePickedLanguageIsKeptAndTheScreenReopensWithIt() {
        LocaleManager.setLocale("en-US")
        val screen = Robolectric.buildActivity(MultiLanguageActivity::class.java).setup().get()
        val list = screen.mBind.rvLanguage
        val checked = { l: RecyclerView -> (l.adapter as LanguageAdapter).data.filter(LanguageBean::languageCheck).map { it.languageValue } }
        assertEquals(listOf("en-US"), checked(list))

        val german = (list.adapter as LanguageAdapter).data.indexOfFirst { it.languageValue == "de-DE" }
        list.scrollToPosition(german)
        awaitMain("row shown") { list.findViewHolderForAdapterPosition(german) }.itemView.performClick()
        val reopened = startedFrom(screen, MultiLanguageActivity::class.java)
        assertTrue(screen.isFinishing)
        assertEquals("de-DE", LocaleManager.getSaveLocal())
        assertEquals(Locale.GERMANY, reopened.resources.configuration.locales[0])
        assertEquals("de-DE", LocaleManager.getLanguage())
        assertEquals(listOf("de-DE"), checked(reopened.mBind.rvLanguage))
    }
}
