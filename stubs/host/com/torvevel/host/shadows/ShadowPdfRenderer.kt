// Host stand-in for android.graphics.pdf.PdfRenderer, which draws nothing under Robolectric: PDFBox reads the document and draws its pages into the app's bitmaps.
package com.torvevel.host.shadows

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.awt.geom.AffineTransform
import java.awt.image.BufferedImage
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException
import org.apache.pdfbox.rendering.PDFRenderer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Enable with `@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])`.
 * Like the platform class it owns the file descriptor (closed by [close]), allows one open page at a
 * time, gives page sizes in points (1/72 inch) and draws a page over what the bitmap already holds.
 */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {

    @RealObject
    private lateinit var realRenderer: PdfRenderer

    private var input: ParcelFileDescriptor? = null
    private var document: PDDocument? = null
    private var pdfRenderer: PDFRenderer? = null
    private var currentPage: PdfRenderer.Page? = null

    @Implementation
    fun __constructor__(input: ParcelFileDescriptor) {
        val channel = FileInputStream(input.fileDescriptor).channel
        // Positional reads leave the descriptor's offset and the descriptor itself untouched.
        val bytes = ByteBuffer.allocate(channel.size().toInt())
        while (bytes.hasRemaining() && channel.read(bytes, bytes.position().toLong()) >= 0) Unit
        val doc = try {
            Loader.loadPDF(bytes.array())
        } catch (e: InvalidPasswordException) {
            throw SecurityException("password required or incorrect password")
        } catch (e: IOException) {
            throw IOException("file not in PDF format or corrupted", e)
        }
        this.input = input
        document = doc
        pdfRenderer = PDFRenderer(doc)
    }

    @Implementation
    fun getPageCount(): Int = openDocument().numberOfPages

    @Implementation
    fun openPage(index: Int): PdfRenderer.Page {
        val doc = openDocument()
        check(currentPage == null) { "Current page not closed" }
        require(index in 0 until doc.numberOfPages) { "Invalid page index" }
        val page = ReflectionHelpers.callConstructor(
            PdfRenderer.Page::class.java,
            ClassParameter.from(PdfRenderer::class.java, realRenderer),
            ClassParameter.from(Int::class.javaPrimitiveType, index)
        )
        currentPage = page
        return page
    }

    @Implementation
    fun close() {
        val doc = openDocument()
        currentPage = null
        doc.close()
        document = null
        pdfRenderer = null
        input?.close()
        input = null
    }

    @Implementation
    protected fun finalize() {
        // The platform's finalizer releases native state that this shadow never creates.
    }

    private fun openDocument(): PDDocument = document ?: throw IllegalStateException("Already closed")

    @Implements(PdfRenderer.Page::class)
    class ShadowPage {
        private lateinit var owner: ShadowPdfRenderer
        private var index = 0
        private var width = 0
        private var height = 0
        private var closed = false

        @Implementation
        fun __constructor__(renderer: PdfRenderer, index: Int) {
            owner = Shadow.extract(renderer)
            this.index = index
            val page = owner.openDocument().getPage(index)
            val box = page.cropBox
            val turned = (page.rotation / 90) % 2 != 0
            width = (if (turned) box.height else box.width).toInt()
            height = (if (turned) box.width else box.height).toInt()
        }

        @Implementation
        fun getIndex(): Int = index

        @Implementation
        fun getWidth(): Int = width

        @Implementation
        fun getHeight(): Int = height

        /**
         * Without [transform] the page is scaled to fill [destClip] (or the whole bitmap); with it, the
         * transform maps page points to bitmap pixels. Only pixels inside [destClip] change.
         */
        @Implementation
        fun render(destination: Bitmap, destClip: Rect?, transform: Matrix?, renderMode: Int) {
            check(!closed) { "Already closed" }
            require(destination.config == Bitmap.Config.ARGB_8888) { "Unsupported pixel format" }
            require(renderMode == PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY || renderMode == PdfRenderer.Page.RENDER_MODE_FOR_PRINT) {
                "Unsupported render mode"
            }
            val w = destination.width
            val h = destination.height
            val clip = destClip ?: Rect(0, 0, w, h)
            require(clip.left >= 0 && clip.top >= 0 && clip.right <= w && clip.bottom <= h) { "destBounds not in destination" }

            val toBitmap = if (transform != null) {
                require(transform.isAffine) { "transform not affine" }
                val v = FloatArray(9).also { transform.getValues(it) }
                AffineTransform(
                    v[Matrix.MSCALE_X].toDouble(), v[Matrix.MSKEW_Y].toDouble(), v[Matrix.MSKEW_X].toDouble(),
                    v[Matrix.MSCALE_Y].toDouble(), v[Matrix.MTRANS_X].toDouble(), v[Matrix.MTRANS_Y].toDouble()
                )
            } else {
                AffineTransform().apply {
                    translate(clip.left.toDouble(), clip.top.toDouble())
                    scale(clip.width().toDouble() / width, clip.height().toDouble() / height)
                }
            }

            // The page is drawn on a transparent layer and laid over the bitmap's pixels, as the
            // platform draws over the bitmap without clearing it.
            val layer = BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB)
            val g = layer.createGraphics()
            try {
                g.background = java.awt.Color(0, 0, 0, 0)
                g.clipRect(clip.left, clip.top, clip.width(), clip.height())
                g.transform(toBitmap)
                owner.pdfRenderer!!.renderPageToGraphics(index, g)
            } finally {
                g.dispose()
            }
            val pixels = IntArray(w * h)
            destination.getPixels(pixels, 0, w, 0, 0, w, h)
            val base = BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB)
            base.setRGB(0, 0, w, h, pixels, 0, w)
            base.createGraphics().apply {
                // PDFBox may widen the clip while it draws, so only the clip's part of the layer is laid over.
                clipRect(clip.left, clip.top, clip.width(), clip.height())
                drawImage(layer, 0, 0, null)
                dispose()
            }
            base.getRGB(0, 0, w, h, pixels, 0, w)
            destination.setPixels(pixels, 0, w, 0, 0, w, h)
        }

        @Implementation
        fun close() {
            check(!closed) { "Already closed" }
            closed = true
            owner.currentPage = null
        }

        @Implementation
        protected fun finalize() {
        }
    }
}
