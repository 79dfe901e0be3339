/*
 * Opens three help screens against the shared test server and checks what each one shows. The FAQ
 * list inserts an answer row under a tapped question. The Wi-Fi course lists its steps with a
 * picture banner. The settings show the installed version and start the privacy page in the app's
 * language. Expected texts come from the app's own resources and package info, so the checks hold
 * for whatever translations are current.
 */
package com.torvevel.tplprinter.screens

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvevel.common.util.LocaleManager
import com.torvevel.printer.awaitMain
import com.torvevel.tplprinter.TestServer
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.printer.startedFrom
import com.torvevel.tplprinter.printer.tap
import com.torvevel.tplprinter.ui.activity.CommonProblemsActivity
import com.torvevel.tplprinter.ui.activity.CourseActivity
import com.torvevel.tplprinter.ui.activity.PrivacyPolicyActivity
import com.torvevel.tplprinter.ui.activity.SettingActivity
import com.zhpan.bannerview.BannerViewPager
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The FAQ opens a question to its answer, the Wi-Fi tutorial shows its steps,
 * and the settings show the version and open the privacy page.
 */
@RunWith(RobolectricTestRunner::class)
class HelpScreensTest {
    companion object {
        /**
         * Reads the server once before any test, so a screen's first request finds it set up.
         */
        @BeforeClass @JvmStatic fun server() { TestServer.server }
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Polls for the holder, since a RecyclerView creates holders only once it lays them out.
     */
    private fun RecyclerView.holder(position: Int) =
        awaitMain("item $position shown") { findViewHolderForAdapterPosition(position) }

    @Test
    fun aQuestionOpensToItsAnswer() {
        val faq = Robolectric.buildActivity(CommonProblemsActivity::class.java).setup().get()
        val list = faq.mBind.rv
        val questions = app.resources.getStringArray(R.array.text_common_problems)
        assertEquals(questions.size, list.adapter!!.itemCount)
        // Tapping question 2 inserts its answer as a new row right after it, so the count grows by
        // one and the answer sits at position 3.
        list.holder(2).itemView.performClick()
        assertEquals(questions.size + 1, list.adapter!!.itemCount)
        val answer = list.holder(3).itemView.findViewById<TextView>(R.id.tv_solver).text.toString()
        // Each answer has the same index in the solution array as its question in the question
        // array.
        assertEquals(app.resources.getStringArray(R.array.text_common_problems_solution)[2], answer)
    }

    @Test
    fun theWifiTutorialShowsItsStepsWithThePrinterPictures() {
        val intent = android.content.Intent(app, CourseActivity::class.java).putExtra(CourseActivity.COURSE_TYPE, CourseActivity.WIFI)
        val course = Robolectric.buildActivity(CourseActivity::class.java, intent).setup().get()
        val list = course.mBind.recyclerView
        // Five rows, with the title at 0 and a picture banner at 1.
        assertEquals(5, list.adapter!!.itemCount)
        assertEquals(app.getString(R.string.text_WiFimodetoAP), list.holder(0).itemView.findViewById<TextView>(R.id.title).text.toString())
        val banner = list.holder(1).itemView.findViewById<BannerViewPager<Int>>(R.id.vp_mainBanner)
        // The banner of the first step holds four pictures.
        assertEquals(4, banner.adapter.itemCount)
    }

    @Test
    fun theSettingsShowTheVersionAndOpenThePrivacyPolicy() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName.orEmpty()
        // The row shows "V" followed by versionName, with nothing after the "V" if the package has
        // no version name.
        assertEquals("V$version", settings.mBind.flAppVersion.endTextView.text.toString())
        tap(settings.mBind.flPrivacy)
        val page = startedFrom(settings, PrivacyPolicyActivity::class.java)
        val shown = shadowOf(page.mBind.webView).lastLoadedUrl
        // The page loads from the test server, with the current language as its query.
        assertEquals("${TestServer.server.baseUrl}/file/policy?language_type=${LocaleManager.getLanguage()}", shown)
    }
}
