/*
 * Collects feedback text, contact fields, a chosen print model and up to six images, then hands
 * them to the view model for upload. Each picked image is decoded at reduced size on the IO
 * dispatcher, saved as a cache file, and its path is appended to the grid adapter on the main
 * thread. Print models load lazily: if the list is still empty when the selector is tapped, it is
 * requested, and the observer opens the menu once data arrives. selectModel indexes printModelList
 * and stays -1 until a choice is made, which blocks submission.
 */
package com.torvevel.tplprinter.ui.activity

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.lxj.xpopup.XPopup
import com.torvevel.common.mvvmhelper.ext.dp2px
import com.torvevel.common.mvvmhelper.ext.getContent
import com.torvevel.common.mvvmhelper.ext.setOnclickNoRepeat
import com.torvevel.common.mvvmhelper.ext.toast
import com.torvevel.common.util.BitmapUtils
import com.torvevel.common.util.FileUtils
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.photo.other.PickMultipleImageDynamicLimit
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.MenuBean
import com.torvevel.tplprinter.app.data.bean.PrintModelBean
import com.torvevel.tplprinter.app.data.response.FeedbackInfo
import com.torvevel.tplprinter.app.ext.showLtrMenuDialog
import com.torvevel.tplprinter.app.tpl.TplApp
import com.torvevel.tplprinter.databinding.ActivityFeedbackBinding
import com.torvevel.tplprinter.ui.adapter.GridImageAdapter
import com.torvevel.tplprinter.ui.viewmodel.FeedbackViewModel
import com.torvevel.tplprinter.ui.xpopup.SingleXPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 问题反馈
 */
class FeedbackActivity : BaseActivity<FeedbackViewModel, ActivityFeedbackBinding>() {

    private val printModelList: ArrayList<PrintModelBean> = ArrayList()
    /**
     * Index into printModelList chosen in the menu dialog; -1 means nothing is chosen yet.
     */
    private var selectModel: Int = -1
    private val mData = ArrayList<String>()
    /**
     * Set when the selector is tapped before models are loaded, so the observer knows to open the
     * dialog when the list arrives.
     */
    private var isShowPrintModelDialog = false
    lateinit var mAdapter: GridImageAdapter

    /**
     * The selection limit is not fixed here; it is passed on each launch as the number of free
     * slots.
     */
    private val pickMultipleMedia =
        registerForActivityResult(PickMultipleImageDynamicLimit()) { urls ->
            if (urls.isEmpty()) return@registerForActivityResult
            lifecycleScope.launch(Dispatchers.IO) {
                val selectList = arrayListOf<String>()
                urls.forEach { url ->
                    val bitmap = BitmapUtils.getMutableBitmapFromUriOptimized(this@FeedbackActivity, url, MAX_SIZE, MAX_SIZE)
                    val file = FileUtils.saveBmpToCache(bitmap, System.currentTimeMillis().toString())
                    // Images that fail to save produce an empty path and are skipped.
                    if (file.isNotEmpty()) {
                        selectList.add(file)
                    }
                }
                selectList.isNotEmpty().apply {
                    // Adapter data and notifications are changed on the main thread.
                    withContext(Dispatchers.Main) {
                        val oldSize = mAdapter.data.size
                        mAdapter.data.addAll(selectList)
                        val newSize = selectList.size
                        // When this batch fills the grid to selectMax, position oldSize is
                        // notified as changed rather than inserted, and only the remaining newSize
                        // - 1 items are inserted; e.g. 4 existing plus 2 new reaches 6, so
                        // position 4 changes and one item is inserted at 5.
                        if (oldSize < mAdapter.selectMax && mAdapter.data.size == mAdapter.selectMax) {
                            mAdapter.notifyItemChanged(oldSize)
                            if (newSize > 1) {
                                mAdapter.notifyItemRangeInserted(oldSize + 1, newSize - 1)
                            }
                        } else {
                            // Below the limit, every new path is a plain insertion starting at the
                            // old end.
                            mAdapter.notifyItemRangeInserted(oldSize, newSize)
                        }
                    }
                }
            }
        }

    /**
     * Splits a fixed pixel gap across the columns of a grid so all items keep equal width.
     */
    class GridSpacingItemDecoration(
        private val spanCount: Int, private val spacing: Int, private val includeEdge: Boolean,
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State,
        ) {
            val position = parent.getChildAdapterPosition(view) // item position
            val column = position % spanCount
            // item column
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount
                outRect.right = (column + 1) * spacing / spanCount
            } else {
                // Without edges, with spanCount 4 and spacing 8: column 0 gets left 0, right 6;
                // column 1 gets 2, 4; column 2 gets 4, 2; column 3 gets 6, 0, so each inner gap
                // sums to 8.
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
            }
            // Only the first row gets top spacing; every item gets bottom spacing.
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        }
    }

    private fun initRecyclerView() {
        mAdapter = GridImageAdapter(this, mData)
        mAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun openPicture() {
                // Asks only for the free slots, e.g. 2 images already shown allows 4 more.
                pickMultipleMedia.launch(MAX_SELECT_PICTURE - mAdapter.data.size)
            }
        })
        mAdapter.selectMax = MAX_SELECT_PICTURE
        mBind.rvPicture.apply {
            //解决调用 notifyItemChanged 闪烁问题，取消默认动画
            if (itemAnimator != null) {
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
            // Four columns with 8dp converted to pixels, and no spacing on the outer edges.
            addItemDecoration(GridSpacingItemDecoration(4, 8f.dp2px(), false))
            adapter = mAdapter
        }
    }

    private fun initToolBar() {
        mToolbar.initBack(getString(R.string.text_feedback)) {
            finish()
        }
    }

    private fun showFeedbackSuccessPopup() {
        val asCustom = SingleXPopup(
            this,
            getString(R.string.text_feedback_success),
            getString(R.string.text_close_feedback_dialog)
        ).apply {
            setTitleAlign(Gravity.START or Gravity.CENTER_VERTICAL)
            setOnConfirmClick(object : SingleXPopup.OnConfirmClick {
                override fun onConfirmClick() {
                    finish()
                }
            })
        }
        XPopup.Builder(this)
            .hasShadowBg(true)
            .asCustom(asCustom)
            .show()
        //三秒后关闭
        TplApp.instance.getHandler().postDelayed({
            if (asCustom.isShow) {
                asCustom.dismiss()
                finish()
            }
        }, 3000)
    }

    private fun showPrintModelDialog() {
        // The menu is rebuilt from the current list each time; selectModel is passed in, and the
        // callback returns the index picked.
        val menuList = printModelList.map { MenuBean(false, it.name) }.toMutableList()
        showLtrMenuDialog(selectModel, menuList) {
            selectModel = it
            mBind.tvModelSelect.text = menuList[it].menu
        }
    }

    /**
     * Validates the message first, then the model; each early return hides the loading view and
     * shows a toast.
     */
    private fun submitFeedback() {
        val feedback = mBind.etFeedback.getContent()
        if (feedback.isEmpty()) {
            dismissLoading()
            toast(getString(R.string.text_leave_message))
            return
        }
        if (selectModel == -1) {
            dismissLoading()
            toast(getString(R.string.text_please_select_print_type))
            return
        }
        showLoading(false)
        val telephone = mBind.etTelephone.getContent()
        val email = mBind.etEmail.getContent()
        // Sends the model's id, not its list index.
        val model = printModelList[selectModel].id
        val feedbackInfo = FeedbackInfo(model, feedback, telephone, email)
        // The adapter's own list is passed, so it holds every cached image path currently in the
        // grid.
        val picPathList = mAdapter.data
        // The callback gets true on success, which opens the success popup; false shows an upload
        // failure toast.
        mViewModel.feedback(picPathList, feedbackInfo) {
            dismissLoading()
            if (it) {
                showFeedbackSuccessPopup()
            } else {
                toast(getString(R.string.text_feedback_upload_fail))
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.printModelList.observe(this) {
            it?.let {
                // Null entries from the response are dropped before being appended.
                printModelList.addAll(it.filterNotNull())
            }
            // Opens the dialog only when a tap is waiting on this load, and clears the flag so
            // later updates do not reopen it.
            if (isShowPrintModelDialog && printModelList.isNotEmpty()) {
                isShowPrintModelDialog = false
                showPrintModelDialog()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        initToolBar()
        initRecyclerView()
        // Lets the multiline field scroll inside a scrolling parent: while the text can scroll
        // either way, the parent may not intercept down and move events, and up or cancel gives
        // interception back.
        mBind.etFeedback.setOnTouchListener { view, motionEvent ->
            when (motionEvent.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    if (view.canScrollVertically(1) || view.canScrollVertically(-1))
                        view.parent.requestDisallowInterceptTouchEvent(true)
                }
                //抬起
                MotionEvent.ACTION_UP -> view.parent.requestDisallowInterceptTouchEvent(false)
                //取消
                MotionEvent.ACTION_CANCEL -> view.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false leaves normal touch handling to the text field.
            false
        }
    }

    override fun onBindViewClick() {
        // Both views share one click handler that ignores rapid repeated taps.
        setOnclickNoRepeat(mBind.tvModelSelect, mBind.btnSubmitFeedback) {
            when (it) {
                mBind.tvModelSelect -> {
                    if (printModelList.isNotEmpty()) {
                        showPrintModelDialog()
                    } else {
                        // The flag is set before the request so the observer opens the dialog on
                        // arrival; the lambda shows a network error toast.
                        isShowPrintModelDialog = true
                        mViewModel.getPrintModelList {
                            toast(getString(R.string.text_Networkerror1))
                        }
                    }
                }
                mBind.btnSubmitFeedback -> {
                    submitFeedback()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Deletes the cache path that FileUtils returns for "png" when the screen is destroyed.
        FileUtils.deleteFileOrDir(FileUtils.getCacheFile("png"))
    }
    companion object {
        /**
         * Also used as the adapter's selectMax.
         */
        const val MAX_SELECT_PICTURE: Int = 6
        /**
         * Maximum width and height in pixels for decoded images.
         */
        const val MAX_SIZE = 1600
    }
}
