package com.torvevel.tplprinter.screens

import androidx.media3.exoplayer.ExoPlayer
import com.torvevel.printer.awaitMain
import com.torvevel.tplprinter.TestServer
import com.torvevel.tplprinter.printer.clickItem
import com.torvevel.tplprinter.printer.startedFrom
import com.torvevel.tplprinter.ui.activity.OperatingInstructionsActivity
import com.torvevel.tplprinter.ui.activity.ProductManualActivity
import com.torvevel.tplprinter.ui.activity.VideoPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Row 17: the manuals listed by the server open as PDF pages; a video opens in the player.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductManualTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { TestServer.server }
    }

    @Test
    fun aManualOfTheListIsDownloadedAndShownPageByPage() {
        val guide = Robolectric.buildActivity(OperatingInstructionsActivity::class.java).setup().get()
        val list = guide.mBind.rv
        // one group a model, as the server lists them
        awaitMain("manual groups") { list.adapter!!.itemCount.takeIf { it == 2 } }
        list.clickItem(1)
        awaitMain("TP-110 expanded") { list.adapter!!.itemCount.takeIf { it == 3 } }
        list.clickItem(2)

        val manual = startedFrom(guide, ProductManualActivity::class.java)
        assertEquals("TP-110 manual", manual.intent.getStringExtra(ProductManualActivity.PRINT_TYPE))
        assertEquals("${TestServer.server.baseUrl}/files/manual.pdf", manual.intent.getStringExtra(ProductManualActivity.PDF_PATH))
        val pages = awaitMain("pages shown") { manual.mViewPager.adapter.itemCount.takeIf { it > 0 } }
        assertEquals(1, pages)
    }

    @Test
    fun aVideoPlaysItsAddressInThePlayer() {
        val url = "${TestServer.server.baseUrl}/files/guide.mp4"
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), VideoPlayerActivity::class.java)
            .putExtra(VideoPlayerActivity.TITLE, "Loading paper").putExtra(VideoPlayerActivity.URL, url)
        val video = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        val player = video.mBind.playerView.player as ExoPlayer
        assertEquals(url, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(true, player.playWhenReady)
    }
}
