/*
 * Hosts the document-printing screen: document tabs in a ViewPager2 linked to a TabLayout, plus a
 * toolbar with a batch-delete action. On a fresh start, a stream shared through the intent is
 * resolved to a URI, and its name decides which tab to open. That URI is passed to
 * DocumentAdapter, so the share handling has to run before the pager is built. The page index
 * tracked by the change callback is how the toolbar reaches the current DocumentFragment.
 */
package com.torvevel.tplprinter.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.setOnclickNoRepeat
import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.util.DocumentHelper
import com.torvevel.tplprinter.app.util.DocumentUtils
import com.torvevel.tplprinter.app.util.UriPathResolver
import com.torvevel.tplprinter.databinding.ActivityDocumentBinding
import com.torvevel.tplprinter.ui.adapter.DocumentAdapter
import com.torvevel.tplprinter.ui.fragment.DocumentFragment

/**
 * 文档页面
 */
@SuppressLint("ResourceType")
class DocumentActivity : BaseActivity<BaseViewModel, ActivityDocumentBinding>() {
    private lateinit var documentAdapter: DocumentAdapter
    /**
     * Tab index to open once the pager is laid out. processDocument sets it; otherwise it stays 0.
     */
    private var currentItem: Int = 0
    /**
     * Index of the selected page, updated by the page callback and used to pick the current
     * fragment.
     */
    private var onPageSelectPosition: Int = 0

    private var originalShareUri: Uri? = null

    override fun initView(savedInstanceState: Bundle?) {
        // The share is only processed on a fresh launch. After recreation, originalShareUri stays
        // null and currentItem stays 0.
        if (savedInstanceState == null) {
            handlerShareDocument()
        }
        initToolBar()
        initViewPager2()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 可以保存必要的状态信息
        outState.putString("key_data", "Document")
    }

    /**
     * 处理分享进来的文档
     */
    private fun handlerShareDocument() {
        try {
            // The stream extra is read as a String. A null extra skips everything and leaves the
            // defaults in place.
            val streamUri = intent.getStringExtra(Intent.EXTRA_STREAM)
            streamUri?.let {
                originalShareUri = UriPathResolver.getAccessibleUri(this, it)
                originalShareUri?.let { uri ->
                    val document = DocumentUtils.getDocumentNameByUri(uri)
                    processDocument(document)
                }
            }
        } catch (e: SecurityException) {
            // A SecurityException is only logged, so the screen still builds.
            XLog.e("SecurityException on first load: >>>>>>>>>>>${e.message}")
        }
    }

    private fun initToolBar() {
        // getDimension already returns pixels, which is why the size is applied with
        // COMPLEX_UNIT_PX rather than as sp.
        mToolbar
            .initBack(getString(R.string.text_document_printing)) { finish() }
            .setRightTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.sp_12)
            )
            .setRightTextClick(
                getString(R.string.text_batch_deletion)
            ) { enterDeleteMode() }
        // 首次展示时刷新右上角批量删除按钮的可见性
        mBind.root.post { refreshBatchDeleteVisible() }
    }

    private fun initViewPager2() {
        val tabs = resources.getStringArray(R.array.document_list)
        documentAdapter = DocumentAdapter(this, originalShareUri)
        val pager = mBind.viewPager2
        // 给 ViewPager2 内部的 RecyclerView 设置固定 id
        val recyclerView =
            pager.children.firstOrNull { it is RecyclerView }
        // The id is set only if a RecyclerView child is found; otherwise firstOrNull returns null
        // and the assignment is skipped.
        recyclerView?.id = 10086
        pager.adapter = documentAdapter
        pager.offscreenPageLimit = 3
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                onPageSelectPosition = position
                // 每次页签切换都重新决定右上角批量删除按钮的可见性
                refreshBatchDeleteVisible()
            }
        })
        // Tab labels come from the document_list array by position, so the array needs an entry
        // for every adapter page.
        TabLayoutMediator(
            mBind.tlDocument, mBind.viewPager2
        ) { tab, position ->
            tab.text = tabs[position]
        }.attach()
        mBind.viewPager2.post {
            // Posted so the switch happens after the pager has its pages. Index 0 is skipped
            // because the pager already shows it.
            if (currentItem != 0) {
                mBind.viewPager2.currentItem = currentItem
            }
        }
    }

    /**
     * 进入删除模式
     */
    private fun enterDeleteMode() {
        val documentFragment = getCurrentDocumentFragment()
        documentFragment.enterDeleteMode()
        // Refreshing right after entering delete mode lets the toolbar follow the fragment's new
        // delete state.
        refreshBatchDeleteVisible()
    }

    /**
     * 当前可见页的 adapter 是否为空 / 是否已经在删除模式，若两者其一 → 隐藏右上角「批量删除」
     *
     */
    fun refreshBatchDeleteVisible() {
        val fragment = getCurrentDocumentFragment()
        val listEmpty = fragment.isListEmpty()
        val deleteMode = fragment.isDeleteMode()
        // For example, a non-empty list outside delete mode shows the action, while an empty list
        // or active delete mode hides it.
        mToolbar.setRightTextVisible(!listEmpty && !deleteMode)
    }

    /**
     * 获取当前显示的文档页面 fragment
     */
    private fun getCurrentDocumentFragment(): DocumentFragment {
        XLog.i("getCurrentDocumentFragment >>>>>>>>>>>>>>>>>>>>>>>> $onPageSelectPosition")
        return documentAdapter.getDocumentFragment(onPageSelectPosition)
    }

    override fun onBindViewClick() {
        setOnclickNoRepeat(mBind.llDocumentHelp) {
            // 1 equals DOCUMENT, so this opens the printing tutorial.
            CourseActivity.activityStart(this, 1)
        }
    }

    /**
     * 分享文档
     */
    private fun processDocument(documentName: String?) {
        originalShareUri?.let { uri ->
            documentName?.let { name ->
                // 文档类型 excel word
                val documentType = DocumentHelper.getDocumentType(name)
                // If getDocumentType returns "excel", the pager later opens index 2; "word" opens
                // index 1, and anything else opens index 0. A null name leaves currentItem
                // unchanged.
                currentItem = when (documentType) {
                    "excel" -> 2
                    "word" -> 1
                    else -> 0
                }
            }
        }
    }
}
