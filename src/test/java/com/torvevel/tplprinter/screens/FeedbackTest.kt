/*
 * Fills the feedback screen from start to end against the shared test server and checks the JSON
 * record the server stored. The model comes from a popup list loaded from the server. The pictures
 * come from a simulated picker result that carries two PNG files written to the cache. The
 * submission is detected by the server's feedback list growing past its size at the start. Native
 * graphics mode is on so that bitmap drawing and PNG compression run for real.
 */
package com.torvevel.tplprinter.screens

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.torvevel.printer.awaitMain
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.TestServer
import com.torvevel.tplprinter.printer.tap
import com.torvevel.tplprinter.ui.activity.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Feedback with the printer model chosen from the server's list, text, phone, e-mail and
 * pictures; the pictures are uploaded and their addresses go with the feedback.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedbackTest {
    companion object {
        /**
         * Reads TestServer.server once before the tests, so whatever its first access sets up is
         * done before any screen makes a request.
         */
        @BeforeClass @JvmStatic fun server() { TestServer.server }
    }

    /**
     * Writes a 40×30 picture filled with one colour into the app's cache and returns a file Uri to
     * it, the kind a picker hands back.
     */
    private fun picture(name: String, color: Int): Uri {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            .compress(Bitmap.CompressFormat.PNG, 100, file.outputStream())
        return Uri.fromFile(file)
    }

    @Test
    fun theFeedbackGoesToTheServerWithItsUploadedPictures() {
        val server = TestServer.server
        // Counting first lets the check find this test's feedback even when earlier tests stored
        // others on the same server.
        val before = server.feedbacks.size
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val form = screen.mBind

        tap(form.tvModelSelect)
        val menu = awaitMain("model list") {
            // Waits until the popup's list is attached and holds all five models; only then can
            // row 3 exist.
            screen.window.decorView.findViewById<RecyclerView>(R.id.rv_menu_list)?.takeIf { (it.adapter?.itemCount ?: 0) == 5 }
        }
        // Row 3 of the server's list is TP-110.
        awaitMain("TP-110 row") { menu.findViewHolderForAdapterPosition(3) }.itemView.performClick()
        assertEquals("TP-110", form.tvModelSelect.text.toString())

        form.etFeedback.setText("The cutter jams")
        form.etTelephone.setText("5550100")
        form.etEmail.setText("user@example.com")
        val add = awaitMain("add cell") { form.rvPicture.findViewHolderForAdapterPosition(0) }
        add.itemView.findViewById<android.view.View>(R.id.fiv).performClick()
        val pick = shadowOf(screen).nextStartedActivityForResult
        val chosen = Intent().apply {
            // Two URIs in one ClipData stand for a multiple selection; the first item's label is
            // left empty.
            clipData = ClipData.newRawUri("", picture("a.png", Color.RED)).apply { addItem(ClipData.Item(picture("b.png", Color.BLUE))) }
        }
        // Hands the picker's result back, as the system does once the user picks.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, chosen)
        // two pictures and the "add" cell
        awaitMain("pictures shown") { form.rvPicture.adapter!!.itemCount.takeIf { it == 3 } }

        tap(form.btnSubmitFeedback)
        val sent = awaitMain("feedback stored") { server.feedbacks.takeIf { it.size > before }?.last() }
        // The stored record carries the model's code "m-4", not the name shown on screen.
        assertEquals("m-4", sent["device_type"].asString)
        assertEquals("The cutter jams", sent["content"].asString)
        assertEquals("5550100", sent["telephone"].asString)
        assertEquals("user@example.com", sent["email"].asString)
        val urls = sent.getAsJsonArray("image_url").map { it.asString }
        assertEquals(2, urls.size)
        // Each address must point into the server's uploads, which shows the pictures were
        // uploaded before the feedback was sent.
        assertTrue(urls.all { it.startsWith("${server.baseUrl}/uploads/") })
    }
}
