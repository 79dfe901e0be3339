/*
 * Swaps a target view for a loading, empty, network-error or custom placeholder page inside the
 * target's own parent, and back. The constructor builds the three preset pages and wires the error
 * page's refresh button to a retry callback that can be set later. show inserts the chosen page at
 * the target's child index, with layout params copied from the target or constrained to it, and
 * either hides the target or, in linear layouts, detaches it; hide reverses this. Only one page is
 * shown at a time, tracked in mCurrentPage.
 */
package com.torvevel.common.defaultpage

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.torvevel.common.defaultpage.page.DataEmptyPage
import com.torvevel.common.defaultpage.page.LoadingPage
import com.torvevel.common.defaultpage.page.NetworkErrorPage
import com.torvevel.common.mvvmhelper.ext.invisible
import com.torvevel.common.mvvmhelper.ext.visible

class DefaultPageManger(private val mTargetView: View) {

    /**
     * Captured once at construction, so the target must already have a ViewGroup parent and must
     * stay in it.
     */
    private val mTargetParent: ViewGroup = mTargetView.parent as ViewGroup

    // 预置页面
    private val mPreinstallMap = HashMap<DefaultType, DefaultPage<out ViewBinding>>()

    // 自定义页面
    private val mCustomMap = HashMap<String, DefaultPage<out ViewBinding>>()

    // 当前展示到的页面
    private var mCurrentPage: DefaultPage<out ViewBinding>? = null

    private var mNetworkErrorRetryCallback: (() -> Unit)? = null

    init {
        mPreinstallMap[DefaultType.Loading] = LoadingPage(mTargetView.context)
        mPreinstallMap[DefaultType.NetworkError] =
            NetworkErrorPage(mTargetView.context).apply {
                setOnRefreshClickListener {
                    // The callback field is read at click time, so setNetworkErrorRetryCallback
                    // works whether it is called before or after construction.
                    invokeNetworkErrorRetry(this@DefaultPageManger)
                }
            }
        mPreinstallMap[DefaultType.DataEmpty] = DataEmptyPage(mTargetView.context)
    }

    /**
     * 显示预置的页面
     */
    fun show(defaultType: DefaultType) {
        // 显示
        val page = mPreinstallMap[defaultType]
        // A type with no page hides any current page instead of failing.
        if (page != null) {
            show(page)
        } else {
            hide()
        }
    }

    /**
     * 根据key显示自定义的页面
     */
    fun show(key: String) {
        // 显示
        val page = mCustomMap[key]
        if (page != null) {
            show(page)
        } else {
            hide()
        }
    }

    /**
     * 把自定义页面显示出来
     */
    private fun show(defaultPage: DefaultPage<out ViewBinding>) {
        if (defaultPage == mCurrentPage) {
            return
        }
        val index: Int
        // The new page takes the slot of the page it replaces, or otherwise the target's slot.
        if (mCurrentPage != null) {
            index = mTargetParent.indexOfChild(mCurrentPage!!.rootView)
        } else {
            index = mTargetParent.indexOfChild(mTargetView)
        }

        val view = defaultPage.rootView
        // Copies the target's elevation so the page's depth among its siblings matches the
        // target's.
        view.elevation = mTargetView.elevation

        var supportElevation = true
        val layoutParams: MarginLayoutParams
        if (mTargetParent is ConstraintLayout) {
            // A size of 0 means match-constraint, so the page is pinned to the target's four
            // edges; this requires the target to have an id.
            layoutParams = ConstraintLayout.LayoutParams(0, 0)
            layoutParams.startToStart = mTargetView.id
            layoutParams.topToTop = mTargetView.id
            layoutParams.endToEnd = mTargetView.id
            layoutParams.bottomToBottom = mTargetView.id
        } else if (mTargetParent is RelativeLayout) {
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.addRule(RelativeLayout.ALIGN_START, mTargetView.id)
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, mTargetView.id)
            layoutParams.addRule(RelativeLayout.ALIGN_END, mTargetView.id)
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, mTargetView.id)
        } else if (mTargetParent is FrameLayout) {
            layoutParams = FrameLayout.LayoutParams(mTargetView.layoutParams as FrameLayout.LayoutParams)
        } else if (mTargetParent is LinearLayout) {
            val oldLp = mTargetView.layoutParams as LinearLayout.LayoutParams
            // 复制原本的布局属性，处理权重问题
            layoutParams = LinearLayout.LayoutParams(oldLp)
            layoutParams.weight = oldLp.weight
            // In a linear layout an invisible target would still take its share of space beside
            // the page, so the target is removed instead.
            supportElevation = false
        } else if (mTargetParent is LinearLayoutCompat) {
            val oldLp = mTargetView.layoutParams as LinearLayoutCompat.LayoutParams
            // 复制原本的布局属性，处理权重gravity问题
            layoutParams = LinearLayoutCompat.LayoutParams(oldLp)
            layoutParams.weight = oldLp.weight
            supportElevation = false
        } else {
            Log.e("DefaultPageManger", "不支持的布局——" + mTargetParent.javaClass.simpleName)

            // Any other parent gets a copy of the target's size and margins; this cast throws if
            // the target's params are not MarginLayoutParams.
            val oldLp = mTargetView.layoutParams as MarginLayoutParams
            layoutParams = MarginLayoutParams(oldLp)
        }

        // Example: the target sits at index 2 of a FrameLayout. The first show hides it and
        // inserts the page at 2, which moves the target to 3. A later show removes that page and
        // inserts the new one at 2.
        if (mCurrentPage != null) {
            mTargetParent.removeView(mCurrentPage!!.rootView)
        } else {
            if (supportElevation) {
                mTargetView.invisible()
            } else {
                mTargetParent.removeView(mTargetView)
            }
        }
        mTargetParent.addView(view, index, layoutParams)
        mCurrentPage = defaultPage
    }


    /**
     * 添加自定义的默认页面
     */
    fun <VB : ViewBinding> addPage(key: String, defaultPage: DefaultPage<VB>) {
        // A key already present is overwritten; show(key) with an unknown key hides the current
        // page.
        mCustomMap[key] = defaultPage
    }

    /**
     * 隐藏当前显示的页面
     */
    fun hide() {
        if (mCurrentPage == null) {
            return
        }
        // 记录原来的位置
        val index: Int = mTargetParent.indexOfChild(mCurrentPage!!.rootView)
        mTargetParent.removeView(mCurrentPage!!.rootView)
        mCurrentPage = null

        // Only linear parents had the target removed in show; re-adding it at the page's index
        // restores its order, and it keeps its own layout params.
        if (mTargetParent is LinearLayout || mTargetParent is LinearLayoutCompat) {
            mTargetParent.addView(mTargetView, index)
        } else {
            mTargetView.visible()
        }
    }

    fun isShow(): Boolean {
        return mCurrentPage != null
    }

    // =============================================================
    // 设置各个页面相关的方法
    // =============================================================

    /**
     * 替换预置的页面
     */
    fun <VB : ViewBinding> replace(defaultType: DefaultType, defaultPage: DefaultPage<VB>) {
        // Takes effect on the next show; a replacement network-error page does not get the refresh
        // wiring set up in init.
        mPreinstallMap[defaultType] = defaultPage
    }

    /**
     * 设置页面展示的文本
     */
    fun setMessage(defaultType: DefaultType, message: String) {
        mPreinstallMap[defaultType]?.setMessage(message)
    }

    /**
     * 设置网络错误页面刷新按钮的重试逻辑
     */
    fun setNetworkErrorRetryCallback(callback: () -> Unit) {
        mNetworkErrorRetryCallback = callback
    }

    companion object {
        private const val TAG = "DefaultPageManger"
        private fun invokeNetworkErrorRetry(defaultPageManger: DefaultPageManger) {
            defaultPageManger.mNetworkErrorRetryCallback?.invoke()
        }
    }
}
