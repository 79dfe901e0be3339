/*
 * Shows one language's typeface list for label text editing. Tapping a font that is not yet on the
 * device downloads it, and tapping a downloaded font applies it to the text element being edited.
 * The language comes from the arguments set by newInstance, and the view models are shared with
 * the activity. initObserver keeps the highlighted row in step with the currently edited element.
 * Each item's downloadProgress doubles as its state: negative means not downloaded, 0 to 99 means
 * downloading, and 100 or more means ready to use.
 */
package com.torvevel.tplprinter.ui.fragment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.torvevel.common.ext.collectOnCreated
import com.torvevel.common.ext.coroutineSchedule
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.getActivityViewModel
import com.torvevel.common.mvvmhelper.ext.toast
import com.torvevel.common.mvvmhelper.ext.vertical
import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.common.util.FileUtils
import com.torvevel.common.util.TypefaceUtils
import com.torvevel.common.view.fragment.BaseFragment
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.response.TypefaceInfo
import com.torvevel.tplprinter.app.util.FontInstaller
import com.torvevel.tplprinter.app.util.TypefaceFileUtil
import com.torvevel.tplprinter.databinding.FragmentTypefaceListBinding
import com.torvevel.tplprinter.ui.adapter.TypefaceAdapter
import com.torvevel.tplprinter.ui.viewmodel.LabelEditViewModel
import com.torvevel.tplprinter.ui.viewmodel.LabelTextEditViewModel
import com.torvevel.tplprinter.ui.viewmodel.TypefaceViewModel
import ja.burhanrashid52.photoeditor.model.TextElement

/**
 * 字体列表
 */
class TypefaceListFragment: BaseFragment<BaseViewModel, FragmentTypefaceListBinding>() {
    /**
     * Set when reload arrives before the view model or adapter exists; initView consumes and
     * clears it.
     */
    private var pendingReload = false
    private lateinit var mTypefaceVM: TypefaceViewModel
    private lateinit var mLabelEditVM: LabelEditViewModel
    private lateinit var mTextEditVM: LabelTextEditViewModel

    private lateinit var typefaceAdapter: TypefaceAdapter
    private lateinit var language: String

    /**
     * Called with the adapter position only after a downloaded typeface was applied to a row other
     * than the one already chosen.
     */
    var chooseChangedListener: ((position: Int)->Unit)? = null

    override fun initObserver() {
        super.initObserver()
        // Only TextElement selections move the highlight; other element types leave it as it is.
        collectOnCreated(mLabelEditVM.uiState.curElementFlow, viewLifecycleOwner.lifecycle) { element ->
            if (element is TextElement) {
                refreshChoose(element)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initRecyclerView()
        if (pendingReload) {
            initData()
            pendingReload = false
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // The !! requires the LANGUAGE argument, so the fragment must be created through
        // newInstance or given that argument another way.
        language = requireArguments().getString(LANGUAGE)!!
        mTypefaceVM  = getActivityViewModel(TypefaceViewModel::class.java)
        mLabelEditVM = getActivityViewModel(LabelEditViewModel::class.java)
        mTextEditVM = getActivityViewModel(LabelTextEditViewModel::class.java)
        mTextEditVM.init(mLabelEditVM)
    }

    /**
     * 重新加载数据
     */
    fun reload() {
        // Either lateinit field being unset means setup has not finished, so the load is deferred
        // until initView runs.
        if (!this::mTypefaceVM.isInitialized || !this::typefaceAdapter.isInitialized) {
            pendingReload = true
        } else {
            initData()
        }
    }

    private fun initData() {
        // Once the list arrives, the highlight is recomputed for the current element, because the
        // observer may have fired before any data was present.
        mTypefaceVM.queryTypefaceListIfNeed(language) { data ->
            typefaceAdapter.setList(data)

            val curElement = mLabelEditVM.curElement
            if (curElement is TextElement) {
                refreshChoose(curElement)
            }
        }
    }

    private fun initRecyclerView() {
        typefaceAdapter = TypefaceAdapter()
        typefaceAdapter.setOnItemClickListener { _, _, position ->
            if (typefaceAdapter.data.isNotEmpty()) {
                val item = typefaceAdapter.data[position]
                // Setting 0 before starting marks the row as in progress, so a second tap during
                // the download matches neither branch and is ignored.
                if (item.downloadProgress < 0) {
                    item.downloadProgress = 0
                    typefaceAdapter.notifyItemChanged(position)
                    downloadTypeface(position)
                } else if(item.downloadProgress >= 100) {
                    // Tapping the row that is already chosen returns early, so the typeface is not
                    // reapplied and the listener is not notified again.
                    if (typefaceAdapter.choosePosition == position) {
                        return@setOnItemClickListener
                    }

                    val destPath = TypefaceFileUtil.getTypefaceFilePath(item.fileName!!)
                    mTextEditVM.modifyTypeface(requireContext(), destPath)

                    typefaceAdapter.choose(position)

                    chooseChangedListener?.invoke(position) // notify host
                }
            }
        }
        mBind.recyclerView.vertical().adapter = typefaceAdapter
    }

    private fun downloadTypeface(position: Int) {
        val item = typefaceAdapter.data[position]
        val fileName = item.fileName
        mTypefaceVM.downLoad(item.url, fileName, 30000L,
            onProgress = { progress ->
                XLog.i("downLoadData >>>>>>>>>>>>>>>>>>> $fileName : $progress")
                if (item.downloadProgress == 0 && progress.progress < 100) {
                    // Updates apply only while the stored value is still 0. A first report of 35
                    // stores 35, and later reports then fail the check. A final 100 is left to
                    // onSuccess. If the activity is gone, the update is dropped.
                    activity?.runOnUiThread {
                        item.downloadProgress = progress.progress
                        typefaceAdapter.notifyItemChanged(position)
                    }
                }
            },
            onSuccess = { downLoadPath ->
                XLog.d("downLoadPath >>>>>>>>>>>>>>>>>>> $fileName : $downLoadPath")
                // unzip --> install
                lifecycleScope.coroutineSchedule {
                    // A null fileName skips installation, and a null result from unzipInstall is
                    // treated as a failed install.
                    val destPath = fileName?.let { FontInstaller.unzipInstall(downLoadPath, it) }
                    activity?.runOnUiThread {
                        if (destPath != null) {
                            // Reaching 100 makes the row selectable on its next tap; it is not
                            // chosen automatically.
                            item.downloadProgress = 100
                            typefaceAdapter.notifyItemChanged(position)
                        } else {
                            // Resetting to -1 lets a later tap retry the download.
                            item.downloadProgress = -1
                            typefaceAdapter.notifyItemChanged(position)
                            onDownloadFailed()
                        }
                    }
                }
            },
            onFail = { throwable ->
                XLog.d("throwable >>>>>>>>>>>>>>>>>>>>>>>>>>>>> $fileName : ${throwable.message}")
                item.downloadProgress = -1
                typefaceAdapter.notifyItemChanged(position)
                FileUtils.deleteDirDownload(fileName)
                onDownloadFailed()
            }
        )
    }

    private fun onDownloadFailed() {
        // The toast is posted to the UI thread and is skipped when the fragment has no activity.
        activity?.runOnUiThread {
            toast(getString(R.string.text_download_font_fail))
        }
    }

    private fun refreshChoose(element: TextElement?) {
        // refresh typeface choose
        val typefaceList = mTypefaceVM.getTypefaceList(language)
        if (typefaceList.isEmpty()) {
            return
        }

        // Stays -1 when nothing matches, and choose(-1) then clears the highlight.
        var curTypefaceIndex = -1
        typefaceList.forEachIndexed { index, item ->
            val typefaceFilePath = TypefaceFileUtil.getTypefaceFilePath(item.fileName!!)
            // If several items resolve to the same path, the last one in the list wins.
            if (element?.typefacePath == typefaceFilePath) {
                curTypefaceIndex = index
            }
        }
        // For zh-CN, an element using the default typeface path highlights index 0, which
        // overrides any match found by the loop.
        if (language == "zh-CN" &&
            element?.typefacePath.equals(TypefaceUtils.defaultTypefacePath)) {
            curTypefaceIndex = 0
        }
        typefaceAdapter.choose(curTypefaceIndex)
    }

    /**
     * 清除选择
     */
    fun clearChoose() {
        // Skipped when the fragment is not attached to an activity.
        if (isAdded) {
            typefaceAdapter.choose(-1)
        }
    }

    companion object {
        private const val LANGUAGE = "language"
        /**
         * The language is stored under LANGUAGE, which initViewModel reads back with the !!
         * requirement.
         */
        fun newInstance(languageType: String): TypefaceListFragment {
            val args = Bundle()
            val fragment = TypefaceListFragment()
            args.putString(LANGUAGE, languageType)
            fragment.arguments = args
            return fragment
        }
    }
}
