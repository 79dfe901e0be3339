/*
 * Walks the operating instructions list loaded from the shared test server into the screens it
 * starts. A manual row opens the PDF viewer and a video row opens the player. The list starts with
 * two model groups, and tapping one expands its rows in place, so row positions depend on which
 * group is open. A third test starts the PDF screen directly with a file the server lacks and
 * checks the error toast and the dismissed loading dialog.
 */
package com.torvevel.tplprinter.screens

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.media3.exoplayer.ExoPlayer
import com.torvevel.printer.awaitMain
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.TestServer
import com.torvevel.tplprinter.printer.clickItem
import com.torvevel.tplprinter.printer.startedFrom
import com.torvevel.tplprinter.ui.activity.OperatingInstructionsActivity
import com.torvevel.tplprinter.ui.activity.ProductManualActivity
import com.torvevel.tplprinter.ui.activity.VideoPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The manuals listed by the server open as PDF pages, a missing one gives the app's error; a video opens in the player.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductManualTest {
    companion object {
        /**
         * Reads the server once before any test, so the list's first request finds it set up.
         */
        @BeforeClass @JvmStatic fun server() { TestServer.server }
    }

    /** Opens the guide list, expands the model group [group] to [rows] rows and taps row [row]; the screen it starts. */
    private fun <A : Activity> openFromGuide(group: Int, rows: Int, row: Int, type: Class<A>): A {
        val guide = Robolectric.buildActivity(OperatingInstructionsActivity::class.java).setup().get()
        val list = guide.mBind.rv
        // one group a model, as the server lists them
        awaitMain("manual groups") { list.adapter!!.itemCount.takeIf { it == 2 } }
        // Tapping a group header expands its entries right below it; the other header stays in the
        // list.
        list.clickItem(group)
        // For example, group 1 expands to 3 rows (header 0, header 1 and its one entry at 2), and
        // group 0 expands to 4 rows (its header, two entries at 1 and 2, then header 1).
        awaitMain("group $group expanded") { list.adapter!!.itemCount.takeIf { it == rows } }
        list.clickItem(row)
        return startedFrom(guide, type)
    }

    @Test
    fun aManualOfTheListIsDownloadedAndShownPageByPage() {
        // Group 1 has one entry, its manual, at row 2.
        val manual = openFromGuide(1, 3, 2, ProductManualActivity::class.java)
        assertEquals("TP-110 manual", manual.intent.getStringExtra(ProductManualActivity.PRINT_TYPE))
        assertEquals("${TestServer.server.baseUrl}/files/manual.pdf", manual.intent.getStringExtra(ProductManualActivity.PDF_PATH))
        // Waits until the downloaded PDF has pages; the server's file has one page.
        val pages = awaitMain("pages shown") { manual.mViewPager.adapter.itemCount.takeIf { it > 0 } }
        assertEquals(1, pages)
    }

    @Test
    fun aManualThatTheServerLacksShowsTheAppsError() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductManualActivity::class.java)
            .putExtra(ProductManualActivity.PDF_PATH, "${TestServer.server.baseUrl}/files/missing.pdf")
        Robolectric.buildActivity(ProductManualActivity::class.java, intent).setup()
        val message = RuntimeEnvironment.getApplication().getString(R.string.text_request_fail)
        // The toast carries the app's request-failed text.
        assertEquals(message, awaitMain("error shown") { ShadowToast.getTextOfLatestToast() })
        // "Loading…" is gone, so the screen can be left
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aVideoOfTheListPlaysInThePlayer() {
        // Row 2 is the second entry of group 0, which is the video.
        val video = openFromGuide(0, 4, 2, VideoPlayerActivity::class.java)
        assertEquals("TD-401 loading paper", video.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        val player = video.mBind.playerView.player as ExoPlayer
        assertEquals("${TestServer.server.baseUrl}/files/guide.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // playWhenReady is set, so playback starts as soon as the player is prepared.
        assertEquals(true, player.playWhenReady)
    }
}
