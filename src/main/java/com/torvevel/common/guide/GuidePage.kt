/*
 * Describes one guide step: the view to highlight, the hint layout to inflate, where the hint sits
 * relative to the anchor, and the corner radius of the highlight hole. The Builder fills a
 * HintLocateInfo and a radius, then passes them to the private constructor. GuideManager reads the
 * anchor rect and inflates the hint for each page.
 */
package com.torvevel.common.guide

import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.torvevel.common.mvvmhelper.ext.dp2px

class GuidePage private constructor(
    val anchorView: View,
    @param:LayoutRes private val hintLayoutId: Int,
    val hintLocateInfo: HintLocateInfo,
    val cornerRadius: Float
) {
    /**
     * Recomputed on every read from the anchor's visible part in window coordinates, so a moved or
     * partly hidden anchor gives a different rect.
     */
    val anchorGlobalRect: RectF
        get() {
            val rect = Rect()
            anchorView.getGlobalVisibleRect(rect)
            return RectF(rect)
        }

    fun inflateHintView(parent: ViewGroup): View {
        // The parent only supplies layout params; GuideManager adds the view to it itself.
        return LayoutInflater.from(parent.context).inflate(this.hintLayoutId, parent, false)
    }

    class Builder(private val anchorView: View, @param:LayoutRes private val hintLayoutId: Int) {
        private val locateInfo = HintLocateInfo()
        /**
         * Kept in dp; GuideManager converts it to pixels when drawing the mask.
         */
        private var cornerRadius = 0f

        fun setLocation(location: HintLocation): Builder {
            locateInfo.location = location
            return this
        }

        fun setAlign(align: HintAlign): Builder {
            locateInfo.align = align
            return this
        }

        fun setMarginPx(
            marginPx: Int
        ): Builder {
            locateInfo.marginPx = marginPx
            return this
        }

        fun setMarginDp(
            marginDp: Float
        ): Builder {
            locateInfo.marginPx = marginDp.dp2px()
            return this
        }

        fun setCornerRadius(
            radius: Float
        ): Builder {
            this.cornerRadius = radius
            return this
        }

        fun build(): GuidePage {
            return GuidePage(anchorView, hintLayoutId, locateInfo, cornerRadius)
        }
    }
}
