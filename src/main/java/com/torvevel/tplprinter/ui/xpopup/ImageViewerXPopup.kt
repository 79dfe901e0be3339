/*
 * Shows a full-screen popup that displays an image given as either a URL string or a Bitmap. The
 * caller sets the source with loadImageViewer before the popup is created. onCreate then resolves
 * it on a background thread and hands the bitmap to the PhotoView on the UI thread.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import com.github.chrisbanes.photoview.PhotoView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.torvevel.common.manager.ThreadPoolManager
import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.common.util.BitmapUtils
import com.torvevel.common.util.GlideUtils
import com.torvevel.tplprinter.R
import kotlin.jvm.internal.Ref

class ImageViewerXPopup(val ctx: Context) : FullScreenPopupView(ctx) {
    /**
     * Holds either a URL String or a Bitmap; any other type leaves the viewer blank.
     */
    private var viewer: Any? = null

    override fun getImplLayoutId(): Int {
       return R.layout.xpopup_image_viewer
    }

    override fun getMaxWidth(): Int {
        return -1
    }

    override fun getMaxHeight(): Int {
        return -1
    }

    /**
     * Returns this so it can be chained, and must be called before onCreate because the source is
     * read only then.
     */
    fun loadImageViewer(viewer: Any): ImageViewerXPopup {
        this.viewer = viewer
        return this
    }

    override fun onCreate() {
        super.onCreate()
        showImageViewer()
    }

    private fun showImageViewer() {
        val imageViewer = findViewById<PhotoView>(R.id.imageViewer)
        val ref = Ref.ObjectRef<Bitmap?>()
        ThreadPoolManager.getInstance().execute {
            if (viewer is String) {
                ref.element = GlideUtils.getUrlToBitmap(context, viewer as String)
            }else if (viewer is Bitmap) {
                ref.element = viewer as Bitmap
            }

            if (ref.element  != null) {
                imageViewer.post {
                    // When ctx is not an Activity, the loaded bitmap is never shown.
                    if (ctx is Activity) {
                        ctx.runOnUiThread {
                            // Scale the bitmap to fit the viewer's width
                            val width = imageViewer.width
                            // For example, a 1080-pixel-wide viewer and a 540-pixel-wide bitmap
                            // give a scale of 2.0.
                            val scale = width / ref.element!!.getWidth().toFloat()
                            val bitmap = BitmapUtils.scaleBitmapNoRecycle(ref.element, scale)
                            XLog.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + bitmap?.width.toString())
                            imageViewer.setImageBitmap(bitmap)
                        }
                    }
                }
            }
        }
    }
}
