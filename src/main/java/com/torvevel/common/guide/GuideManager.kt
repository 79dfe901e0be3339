/*
 * Runs a tap-through guide overlay on top of an activity. start() adds a full-window FrameLayout
 * to the decor view, and each tap on it calls next(), which steps through the pages and finishes
 * after the last one. For each page, show() waits for the anchor to be laid out and inflates the
 * hint. After a 500 ms delay it paints a dimmed mask with a rounded hole over the anchor, then
 * places the hint beside it. currentPosition is the shared state, with -1 meaning idle, and
 * finish() removes the overlay, reports the last position and resets it.
 */
package com.torvevel.common.guide

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.torvevel.common.R
import com.torvevel.common.mvvmhelper.ext.dp2pxF
import com.torvevel.common.mvvmhelper.ext.invisible
import com.torvevel.common.mvvmhelper.ext.visible
import java.util.concurrent.atomic.AtomicInteger

@SuppressLint("ClickableViewAccessibility")
class GuideManager private constructor(
    private val activity: ComponentActivity,
    private val pageList: List<GuidePage>,
    private val onPageFinish: ((position: Int) -> Unit)?,
    private val onGuideFinish: ((isCancel: Boolean, position: Int) -> Unit)?
) {
    private var containerView: FrameLayout? = null
    private var decorView: ViewGroup? = null
    private var maskBitmap: Bitmap? = null
    private var paint: Paint? = null

    /**
     * Index of the shown page, or -1 when no guide runs. The compareAndSet in show() drops a
     * layout callback whose starting position is no longer current.
     */
    internal val currentPosition = AtomicInteger(-1)

    init {
        // A running guide is ended as cancelled when the activity is destroyed, so the overlay and
        // bitmap go with it.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (currentPosition.get() != -1) {
                    finish(true)
                }
            }
        })
    }

    /**
     * Returns at once when idle, so a later stop(), onDestroy or next() past the end does not call
     * onGuideFinish a second time.
     */
    internal fun finish(isCancel: Boolean) {
        if (currentPosition.get() == -1) return
        try {
            // The drawable wrapping the bitmap is detached before the bitmap is recycled. The
            // finally block still clears references and removes the overlay if that step throws.
            containerView?.background = null
            maskBitmap?.recycle()
        } finally {
            maskBitmap = null
            paint = null
            containerView?.removeAllViews()
            decorView?.removeView(containerView)
            containerView = null
            decorView = null
        }

        // The callback gets the position the guide ended on, read before it is reset to -1.
        onGuideFinish?.invoke(isCancel, currentPosition.get())
        currentPosition.set(-1)
    }

    /**
     * Does nothing without an overlay, for the page already shown, or for an index outside the
     * list. With three pages, show(3) would be ignored, which is why next() calls finish()
     * instead.
     */
    private fun show(position: Int) {
        if (containerView == null) return
        val oldPosition: Int = currentPosition.get()
        if (oldPosition == position || position < 0 || position >= pageList.size) return
        containerView!!.removeAllViews()
        val guidePage: GuidePage = pageList[position]
        val anchorView: View = guidePage.anchorView
        // The anchor needs a size before its rect is usable, so inflation waits for its layout.
        anchorView.waitLayoutCompletion {
            // The position changed while waiting, so this callback is stale.
            if (!currentPosition.compareAndSet(oldPosition, position)) return@waitLayoutCompletion
            val hintView: View = guidePage.inflateHintView(containerView!!)
            containerView!!.addView(hintView)
            hintView.invisible()
            // 提示视图在定位完成前保持不可见
            anchorView.postDelayed({
                showMask()
                hintView.waitLayoutCompletion { showHint(hintView) }
            }, 500)
        }
    }

    private fun showHint(hintView: View) {
        val hintWidth = hintView.width
        val hintHeight = hintView.height
        val position = currentPosition.get()
        // The guide ended during the wait, so there is no page to place.
        if (position == -1) return
        val currentPage: GuidePage = pageList[position]
        val anchorRect: RectF = currentPage.anchorGlobalRect
        val locateInfo: HintLocateInfo = currentPage.hintLocateInfo
        val margin = locateInfo.marginPx
        val isRtl = activity.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // LEFT and RIGHT fix X beside the anchor and let align choose Y. TOP and BOTTOM fix Y and
        // let align choose X. Example for LEFT: anchor left 300, hint width 120, margin 16 gives X
        // = 300 - 120 - 16 = 164.
        val translationX: Float = when (locateInfo.location) {
            HintLocation.LEFT -> anchorRect.left - hintWidth - margin
            HintLocation.RIGHT -> anchorRect.right + margin
            else -> when (locateInfo.align) {
                // Example: anchor left 100, anchor width 200, hint width 120 gives 100 + (200 -
                // 120) / 2 = 140.
                HintAlign.CENTER -> anchorRect.left + (anchorRect.width() - hintWidth) / 2
                // START and END swap horizontally in right-to-left layouts; the vertical cases
                // below do not swap.
                HintAlign.START -> if (isRtl) anchorRect.right - hintWidth else anchorRect.left
                HintAlign.END -> if (isRtl) anchorRect.left else anchorRect.right - hintWidth
            }
        }
        hintView.translationX = translationX
        val translationY = when (locateInfo.location) {
            HintLocation.TOP -> anchorRect.top - hintHeight - margin
            HintLocation.BOTTOM -> anchorRect.bottom + margin
            else -> when (locateInfo.align) {
                HintAlign.CENTER -> anchorRect.top + (anchorRect.height() - hintHeight) / 2
                HintAlign.START -> anchorRect.top
                HintAlign.END -> anchorRect.bottom - hintHeight
            }
        }
        hintView.translationY = translationY
        hintView.visible()
    }

    /**
     * Fills the bitmap with the mask color, then draws the anchor's rounded rect with the DST_OUT
     * paint, which clears those pixels so the anchor shows through. cornerRadius is in dp and is
     * converted here.
     */
    private fun showMask() {
        // finish() may already have cleared these.
        if (containerView == null || maskBitmap == null || paint == null) return
        val currentPage: GuidePage = pageList[currentPosition.get()]
        val anchorRect: RectF = currentPage.anchorGlobalRect
        val radius: Float = currentPage.cornerRadius.dp2pxF()
        // Erasing on every page removes the hole from the previous page.
        maskBitmap!!.eraseColor(ContextCompat.getColor(activity, R.color.transparent_mask))
        val canvas = Canvas(maskBitmap!!)
        canvas.drawRoundRect(anchorRect, radius, radius, paint!!)
        containerView!!.background = BitmapDrawable(activity.resources, maskBitmap!!)
    }

    /**
     * Runs the callback now if the view already has a size. Otherwise it waits for the first
     * global layout where width and height are both positive, then unregisters the listener so the
     * callback runs once.
     */
    private fun View.waitLayoutCompletion(callback: () -> Unit) {
        if (width > 0 || height > 0) return callback()
        val view = this
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (view.width > 0 && view.height > 0) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    callback()
                }
            }
        })
    }

    /**
     * Example: with three pages at position 2, nextPosition is 3, so the guide finishes as not
     * cancelled and onPageFinish is not called for the last page.
     */
    fun next() {
        val position: Int = currentPosition.get()
        val nextPosition: Int = position + 1
        if (nextPosition < pageList.size) {
            onPageFinish?.invoke(position)
            show(nextPosition)
        } else {
            finish(false)
        }
    }

    fun start() {
        // The overlay and the mask bitmap take the decor view's current width and height, so it
        // must already be measured.
        val rootView = activity.window.decorView as ViewGroup
        decorView = rootView
        containerView = FrameLayout(activity).apply {
            // Maximum elevation draws the overlay above the other decor children, and a tap
            // anywhere advances the guide.
            elevation = Float.MAX_VALUE
            layoutParams = ViewGroup.LayoutParams(rootView.width, rootView.height)
            setOnClickListener { next() }
        }
        maskBitmap = createBitmap(rootView.width, rootView.height)
        // With DST_OUT only the paint's alpha matters: opaque drawing erases the mask where it
        // lands.
        paint = Paint().apply {
            color = Color.WHITE
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        }
        rootView.addView(containerView)
        show(0)
    }

    fun stop() {
        finish(true)
    }

    /**
     * Pages are shown in the order they are added.
     */
    class Builder(private val mActivity: ComponentActivity) {

        private val pageList = arrayListOf<GuidePage>()

        private var onPageFinish: ((position: Int) -> Unit)? = null

        private var onGuideFinish: ((isCancel: Boolean, position: Int) -> Unit)? = null

        fun addGuidePage(page: GuidePage): Builder {
            pageList.add(page)
            return this
        }

        fun setOnPageFinish(onPageFinish: (position: Int) -> Unit): Builder {
            this.onPageFinish = onPageFinish
            return this
        }

        fun setOnGuideFinish(onGuideFinish: (isCancel: Boolean, position: Int) -> Unit): Builder {
            this.onGuideFinish = onGuideFinish
            return this
        }

        fun build(): GuideManager {
            return GuideManager(mActivity, pageList, onPageFinish, onGuideFinish)
        }
    }
}
