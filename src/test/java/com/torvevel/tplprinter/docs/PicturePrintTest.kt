package com.torvevel.tplprinter.docs

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.torvevel.host.camera.FakeCamera
import com.torvevel.host.printer.FakeLabelPrinter
import com.torvevel.photo.view.activity.TakePhotoActivity
import com.torvevel.printer.awaitMain
import com.torvevel.printer.connect
import com.torvevel.printer.constant.DeviceType
import com.torvevel.printer.startPrinterManager
import com.torvevel.printer.utils.DeviceUtil
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.editor.tapText
import com.torvevel.tplprinter.printer.closePrinter
import com.torvevel.tplprinter.printer.tap
import com.torvevel.tplprinter.ui.activity.PicturePrintActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * Picture print: a photo taken in the photo module's TakePhotoActivity goes, by
 * the picture-print action, to PicturePrintActivity, which prints it mirrored.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PicturePrintTest {
    private val printer = FakeLabelPrinter(port = 0)

    @After
    fun tearDown() {
        FakeCamera.scene = null
        closePrinter()
        printer.close()
    }

    @Test
    fun aMirroredPhotoIsPrintedMirrored() {
        connect(startPrinterManager(), printer, DeviceType.WIFI)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // the camera sees a white scene whose left third is black
        FakeCamera.scene = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (x in 0 until 100) for (y in 0 until 200) setPixel(x, y, Color.BLACK)
        }

        val camera = Robolectric.buildActivity(TakePhotoActivity::class.java).setup().get()
        tap(camera.mBind.takePhoto)
        awaitMain("photo taken") { true.takeIf { camera.mBind.groupReview.visibility == View.VISIBLE } }
        tap(camera.mBind.photoChoose)
        val next = shadowOf(camera).nextStartedActivity
        assertEquals(PicturePrintActivity::class.java.name, app.packageManager.resolveActivity(next, 0)?.activityInfo?.name)

        val print = Robolectric.buildActivity(PicturePrintActivity::class.java, next).setup().get()
        val picture = print.findViewById<ImageView>(R.id.showPicture)
        awaitMain("photo shown") { picture.drawable }
        tap(print.findViewById(R.id.tv_mirror_image))
        tap(print.mBind.btnPrint)

        val job = awaitMain("print job", timeoutMs = 20_000) { printer.jobs.firstOrNull() }
        assertEquals(emptyList<String>(), printer.errors)
        val label = job.labels.single().image
        val ink = label.dotBounds()!!
        // the black third is now on the right: ink starts past the label's middle
        assertTrue("ink at ${ink.toList()} of ${label.width}", ink[0] > label.width / 2)
    }

    @Test
    fun aCustomWidthThatIsNoWholeNumberIsRefusedWithItsRange() {
        val print = Robolectric.buildActivity(PicturePrintActivity::class.java).setup().get()
        tap(print.mBind.tvLabelSize)
        tapText(print, print.getString(R.string.text_user_custom))
        print.mBind.etLabelWidth.setText("12.5")
        print.mBind.etLabelHeight.setText("30")
        tap(print.mBind.btnPrint)
        val (min, max) = DeviceUtil.getLabelWidthLimit()
        assertEquals(print.getString(R.string.text_width_range_of, "$min~$max"), ShadowToast.getTextOfLatestToast())
    }
}
