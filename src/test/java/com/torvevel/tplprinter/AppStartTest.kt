package com.torvevel.tplprinter

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.torvevel.common.ext.mmKv
import com.torvevel.common.ext.mmKvEncode
import com.torvevel.host.StartApp
import com.torvevel.printer.awaitMain
import com.torvevel.tplprinter.ui.activity.DocumentActivity
import com.torvevel.tplprinter.ui.activity.MainActivity
import com.torvevel.tplprinter.ui.activity.SplashActivity
import com.torvevel.tplprinter.ui.fragment.HomeFragment
import com.torvevel.tplprinter.ui.fragment.MineFragment
import java.io.File
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.server
        }
    }

    @get:Rule
    val folder = TemporaryFolder()

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = forgetLastClick()

    @After
    fun closeApp() = StartApp.closeAll()

    private fun launchSplash(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!) =
        StartApp.launch(intent) as SplashActivity

    @Test
    fun firstRunAsksConsentThenOpensHomeAndMine() {
        val main = StartApp.startFromLauncher() as MainActivity

        assertFalse(mmKv.decodeBool("app_is_first_open", true))
        awaitMain("Home and Mine") {
            main.supportFragmentManager.fragments.map { it.javaClass }.takeIf { it.size == 2 }
        }.let { assertEquals(setOf(HomeFragment::class.java, MineFragment::class.java), it.toSet()) }
        val pager = main.findViewById<ViewPager2>(R.id.vp_main)
        main.findViewById<View>(R.id.rb_mine).performClick()
        assertEquals(1, pager.currentItem)
        main.findViewById<View>(R.id.rb_main).performClick()
        assertEquals(0, pager.currentItem)
        // Home's banners come from the server that the start-up set
        awaitMain("Home's banner request") { TestServer.server.requests.find { it.path == "/icon/carousels" } }
    }

    @Test
    fun disagreeClosesTheApp() {
        val splash = launchSplash()
        splash.window.decorView.findViewById<View>(R.id.tv_not_agree).performClick()

        assertTrue(splash.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(mmKv.decodeBool("app_is_first_open", true))
    }

    @Test
    fun sharedPdfReachesDocumentActivity() {
        mmKvEncode("app_is_first_open", false)
        val pdf = folder.newFile("manual.pdf").apply {
            writeBytes(AppStartTest::class.java.getResourceAsStream("/tplserver/files/manual.pdf")!!.readBytes())
        }
        val send = Intent(Intent.ACTION_SEND).setClass(app, SplashActivity::class.java)
            .setType("application/pdf").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pdf))
        launchSplash(send)
        StartApp.nextActivity() as MainActivity

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(DocumentActivity::class.java.name, opened.component!!.className)
        assertArrayEquals(pdf.readBytes(), File(opened.getStringExtra(Intent.EXTRA_STREAM)!!).readBytes())
    }
}
