/*
 * Shows a swipeable pager of the images in the shared ImageViewerSpec settings, applying their
 * orientation and theme and opening at their stored position. An optional "current/total" counter
 * follows page changes. Tapping any image closes the screen with the shared-element exit
 * transition.
 */
package com.torvevel.photo.view.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.photo.adapter.ImageViewerAdapter
import com.torvevel.photo.databinding.ImageViewerActivityBinding
import com.torvevel.photo.imageviewer.ImageViewerSpec

class ImageViewerActivity : BaseActivity<BaseViewModel, ImageViewerActivityBinding>() {
    private var isShowIndicator = false
    private var mSize = 0

    override fun initView(savedInstanceState: Bundle?) {
        requestedOrientation = ImageViewerSpec.orientation
        setTheme(ImageViewerSpec.theme)
        initViewPager()
    }

    private fun initViewPager() {
        mBind.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // isShowIndicator is still false while the initial page is set below, so this
                // callback skips that change; the explicit updateIndicator call there covers it.
                if (isShowIndicator) {
                    updateIndicator(position, mSize)
                }
            }
        })

        ViewCompat.setTransitionName(mBind.viewPager, "shared_element")
        val adapter = ImageViewerAdapter(this, ImageViewerSpec.listData)
        mBind.viewPager.adapter = adapter
        adapter.setOnItemClickListener { _, _ ->
            finishAfterTransition()
        }

        val position = ImageViewerSpec.position
        mSize = adapter.itemCount
        // A negative position or an empty list leaves the pager on page 0 and the counter text
        // unset.
        if (position >= 0 && mSize > 0) {
            mBind.viewPager.setCurrentItem(position, false)
            updateIndicator(position, mSize)
        }

        // The counter is only made visible when it is requested and at least one image exists.
        isShowIndicator = ImageViewerSpec.showIndicator && mSize > 0
        if (isShowIndicator) {
            mBind.tvIndicator.visibility = View.VISIBLE
        }
    }

    //Cập nhật chỉ số vi trí của ảnh được lựa chọn trong danh sách ảnh đc preview
    @SuppressLint("DefaultLocale")
    private fun updateIndicator(position: Int, size: Int) {
        // Converts the zero-based position to one-based and caps it at size; e.g. position 2 of 5
        // shows 3/5.
        val current = (position + 1).coerceAtMost(size)
        mBind.tvIndicator.text = String.format("%s/%s", current, size)
    }
}
