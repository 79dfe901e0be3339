// Host start-up of the app on this machine: starts the server and printer stand-ins, launches the app from its launcher intent under Robolectric, and saves a screenshot of the screen it reaches.
package com.torvevel.host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.torvevel.host.printer.FakeLabelPrinter
import com.torvevel.host.server.FakeTplServer
import com.torvevel.printer.awaitMain
import com.torvevel.tplprinter.R
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Run with `mvn -B test -Dtest=StartApp`: the app starts as the launcher starts it, the main looper
 * runs through the splash to the next screen (tapping Agree when the consent asks), and the screen
 * reached is printed and saved as a PNG under the build folder.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartApp {

    companion object {
        private var server: FakeTplServer? = null
        private var printer: FakeLabelPrinter? = null

        /** Before the application starts: the app reads the server's address when it starts. */
        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            server = FakeTplServer().start().also { System.setProperty(FakeTplServer.SERVICE_URL_PROPERTY, it.baseUrl) }
            printer = FakeLabelPrinter(0)
            println("Server stand-in: ${server!!.baseUrl}; printer stand-in: ${FakeLabelPrinter.LOOPBACK}:${printer!!.port}")
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() {
            server?.close()
            printer?.close()
        }

        private val started = mutableListOf<ActivityController<out Activity>>()

        /** Starts the activity that [intent] names, as the system would, up to resumed and shown. */
        fun launch(intent: Intent): Activity {
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            return Robolectric.buildActivity(type, intent).also { started += it }.setup().get()
        }

        /** Destroys every activity started here, as the system does when the app's task is closed. */
        fun closeAll() {
            started.asReversed().forEach { it.close() }
            started.clear()
        }

        /** Runs the main looper until the app starts an activity, then starts that activity. */
        fun nextActivity(timeoutMs: Long = 20_000): Activity = launch(awaitMain("an activity to start", timeoutMs) {
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        })

        /** The launcher's intent, then the splash through to the activity it opens; Agree is tapped if the consent shows. */
        fun startFromLauncher(): Activity {
            val app = RuntimeEnvironment.getApplication()
            val splash = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            splash.window.decorView.findViewById<View>(R.id.tv_agree)?.performClick()
            return nextActivity()
        }
    }

    @Test
    fun start() {
        val activity = startFromLauncher()
        // Two seconds of the app's time (and of the background threads' time) for the screen to load.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        val decor = activity.window.decorView
        val shot = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(shot))
        // In the build folder, the one that holds test-classes (target/ unless -Dbuild.dir names another)
        val testClasses = generateSequence(File(StartApp::class.java.getResource("StartApp.class")!!.toURI())) { it.parentFile }
            .first { it.name == "test-classes" }
        val file = File(testClasses.parentFile, "start-screenshot.png")
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Showing: ${activity.javaClass.name}")
        println("Screenshot: ${file.absolutePath}")
    }
}
