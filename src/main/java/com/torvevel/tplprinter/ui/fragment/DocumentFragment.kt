/*
 * Shows the saved documents of one type in a list, imports new files of that type from a file
 * chooser or a shared Uri, and opens them in the PDF preview. The list is read from JSON kept in
 * MMKV under documentClass, and it is saved back in full after every change. A Word or Excel item
 * with no local PDF goes through a chain: uploadFile sends the local copy, the uploadFile LiveData
 * runs onParsePath, that runs parseDocument, the paresResult LiveData runs onParseResult, that
 * runs downloadPdf, and onDownloadPathReady ends it. Each step finds its item through
 * selectPosition and stores its coroutine in job, which the loading popup's cancel button cancels.
 * Delete mode works by setting isShow and isCheck on every bean and refreshing the adapter.
 */
package com.torvevel.tplprinter.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvevel.common.defaultpage.DefaultPageManger
import com.torvevel.common.defaultpage.DefaultType
import com.torvevel.common.mvvmhelper.ext.getDrawableExt
import com.torvevel.common.mvvmhelper.ext.setOnclickNoRepeat
import com.torvevel.common.mvvmhelper.ext.toast
import com.torvevel.common.mvvmhelper.ext.vertical
import com.torvevel.common.mvvmhelper.ext.visibleOrGone
import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.common.util.DateUtils
import com.torvevel.common.util.FileUtils
import com.torvevel.common.util.MathUtils
import com.torvevel.common.view.fragment.BaseFragment
import com.torvevel.network.TplHttpException
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.api.TplApi
import com.torvevel.tplprinter.app.data.bean.DocumentBean
import com.torvevel.tplprinter.app.data.bean.DocumentParseBean
import com.torvevel.tplprinter.app.data.bean.DocumentPreviewBean
import com.torvevel.tplprinter.app.data.bean.DocumentUploadBean
import com.torvevel.tplprinter.app.ext.deleteSelectItem
import com.torvevel.tplprinter.app.ext.showLoadingXPopup
import com.torvevel.tplprinter.app.util.DocumentHelper
import com.torvevel.tplprinter.app.util.DocumentUtils
import com.torvevel.tplprinter.databinding.FragmentDocumentBinding
import com.torvevel.tplprinter.ui.activity.DocumentActivity
import com.torvevel.tplprinter.ui.activity.DocumentPreviewActivity
import com.torvevel.tplprinter.ui.adapter.DocumentListAdapter
import com.torvevel.tplprinter.ui.page.DocEmptyPage
import com.torvevel.tplprinter.ui.viewmodel.DocumentViewModel
import com.torvevel.tplprinter.ui.xpopup.LoadingXPopup
import java.io.File
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/**
 * Needed because enterDeleteMode and notifyDataList refresh the whole adapter with
 * notifyDataSetChanged.
 */
@SuppressLint("NotifyDataSetChanged")
class DocumentFragment : BaseFragment<DocumentViewModel, FragmentDocumentBinding>() {

    // 当前的Fragment对应的文档类型
    private var documentClass: String? = ""
    // Fragment默认页管理器
    private lateinit var mDefaultManger: DefaultPageManger
    // 当前文档类型下 文档列表
    private lateinit var documentList: MutableList<DocumentBean>
    // 文档列表适配器
    private lateinit var documentListAdapter: DocumentListAdapter
    // 全选标识
    private var isSelectAll = true
    // 是否需要迁移沙盒数据
    private var isNeedMigrate = false
    // 分享过来的 Uri
    private var shareUri: Uri? = null
    // 文档解析加载弹窗
    private var loadingPopup: LoadingXPopup? = null
    // 选中的文档位置
    private var selectPosition = 0
    // 启动文档选择器
    private val fileChooserLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onFileChosen)
    // 协程任务
    private var job: Job? = null

    /**
     * Holds the argument keys that newInstance writes and bundleData reads.
     */
    companion object {
        const val DOCUMENT_CLASS = "document_class"
        const val SHARE_URI = "shareUri"

        /**
         * 已有同文档类型的实例则复用，否则新建。
         */
        fun newInstance(
            fa: FragmentActivity,
            documentClass: String,
            shareUri: Uri?
        ): DocumentFragment {
            // A fragment with the same documentClass already in the activity's FragmentManager is
            // reused, so each type has one list fragment.
            val existing = fa.supportFragmentManager.fragments.firstOrNull {
                it is DocumentFragment &&
                    it.arguments?.getString(DOCUMENT_CLASS) == documentClass
            } as? DocumentFragment
            val documentFragment = existing ?: DocumentFragment().apply {
                arguments = Bundle().apply {
                    putString(DOCUMENT_CLASS, documentClass)
                }
            }
            // This is written on every call, including with null, so a reused fragment drops any
            // share Uri it has not yet read.
            documentFragment.arguments?.putParcelable(SHARE_URI, shareUri)
            return documentFragment
        }
    }

    /**
     * bundleData must run first, because initRecyclerView uses documentClass to load the list and
     * shareUri to import a shared file. initDefaultPage must come before initRecyclerView, which
     * shows the empty page.
     */
    override fun initView(savedInstanceState: Bundle?) {
        bundleData()
        initDefaultPage()
        initRecyclerView()
    }

    /**
     * The ViewModel reports upload and parse results here rather than through callbacks, so these
     * two observers carry the conversion chain forward.
     */
    override fun initObserver() {
        super.initObserver()
        //上传文件结果
        mViewModel.uploadFile.observe(this,::onParsePath)
        //文件解析获取下载 pdf 的路径
        mViewModel.paresResult.observe(this,::onParseResult)
    }

    /**
     * The three batch-delete buttons do nothing while the list is empty. The import button always
     * opens the chooser.
     */
    override fun onBindViewClick() {
        setOnclickNoRepeat(
            mBind.btnImportFile,
            mBind.includeBatchDelete.llSelectAll,
            mBind.includeBatchDelete.btnBatchDelete,
            mBind.includeBatchDelete.btnCancel
        ) {
            if (it == mBind.btnImportFile) {
                DocumentHelper.openFileChooser(mActivity, fileChooserLauncher, documentClass)
            } else if (documentList.isNotEmpty()) {
                mBind.includeBatchDelete.apply {
                    // isSelectAll holds the state the next click will apply. Starting from true, a
                    // click checks every item, enables delete and flips the flag to false, so the
                    // next click clears them all.
                    if (it == llSelectAll) {
                        isSelectAll(isSelectAll)
                        notifyDataList(isShow = true, isSelectAll)
                        btnBatchDelete.isEnabled = isSelectAll
                        isSelectAll = !isSelectAll
                    }
                    if (it == btnCancel) {
                        notifyDataList(isShow = false, isCheck = false)
                        quitDeleteMode()
                    }
                    if (it == btnBatchDelete) {
                        // Inside this lambda the call without arguments resolves to the fragment's
                        // private deleteSelectItem. The list is saved only after the removal.
                        deleteSelectItem(activity) {
                            deleteSelectItem()
                            mmkvEncodeData()
                            quitDeleteMode()
                            toast(getString(R.string.text_document_deleted))
                        }
                    }
                }
            }
        }
    }

    private fun bundleData() {
        arguments?.run {
            documentClass = getString(DOCUMENT_CLASS)
            // Android 13 and later use the typed getParcelable. Older versions use the untyped
            // call and a safe cast.
            shareUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(SHARE_URI, Uri::class.java)
            } else {
                getParcelable(SHARE_URI) as? Uri
            }
            //清除已读取的分享 Uri，避免重建时重复处理
            putParcelable(SHARE_URI, null)
        }
    }

    private fun initDefaultPage() {
        //初始化默认页管理
        mDefaultManger = DefaultPageManger(mBind.recyclerView).apply {
            // Registers DocEmptyPage as the page shown over the RecyclerView for DataEmpty.
            replace(DefaultType.DataEmpty, DocEmptyPage(requireContext()))
        }
    }

    private fun initRecyclerView() {
        //获取本地存储文档列表
        documentList = getDocumentListByType()
        //初始化文档列表适配器
        documentListAdapter = DocumentListAdapter(documentList).apply {
            //监听删除图标
            addChildClickViewIds(R.id.deleteImg)
            // A tap on a row opens or converts the document. A tap on the delete icon only toggles
            // its check mark.
            setOnItemClickListener { _, _, position ->
                openDocument(position)
            }
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.deleteImg) {
                    val documentBean = documentListAdapter.data[position]
                    documentBean.isCheck = !documentBean.isCheck
                    documentListAdapter.notifyItemChanged(position)
                    //统计选中数量，更新全选状态
                    val checkCount = documentList.count { it.isCheck }
                    val allChecked = checkCount == documentList.size
                    isSelectAll = !allChecked
                    isSelectAll(allChecked)
                    mBind.includeBatchDelete.btnBatchDelete.isEnabled = checkCount > 0
                }
            }
        }
        //初始化文档列表
        mBind.recyclerView.vertical().adapter = documentListAdapter
        //如果文档类表为空展示默认页
        if (documentList.isEmpty()) {
            mDefaultManger.show(DefaultType.DataEmpty)
        }
        //处理分享过来的文件
        shareUri?.run {
            handleDocumentUri(this)
        }
    }

    /**
     *  获取当前文档类型下的，所有文档类表
     */
    private fun getDocumentListByType(): MutableList<DocumentBean> {
        // An empty stored value or JSON that Gson cannot parse yields an empty list instead of an
        // error.
        val json = DocumentHelper.documentMMKVDecode(documentClass)
        if (TextUtils.isEmpty(json)) return mutableListOf()
        val documentList: ArrayList<DocumentBean>?
        try {
            val type = object: TypeToken<ArrayList<DocumentBean>>() {}.type
            documentList = Gson().fromJson(json,type)
        } catch (e: Exception) {
            e.printStackTrace()
            return mutableListOf()
        }

        documentList!!.forEach {
            //清空选中状态
            it.isCheck = false
            it.isShow = false
            // 兼容旧数据
            fixOldDataCompatibility(it)
            //处理文件迁移
            val folderName = DocumentUtils.createFolderInFilesDir(it.documentType)
            // Both the original copy and the converted PDF are moved if they still sit in the
            // external cache directory.
            migratePath(it.uriPath, folderName) { newPath ->
                it.uriPath = newPath
            }
            migratePath(it.parsedPdfPath, folderName) { newPath ->
                it.parsedPdfPath = newPath
            }
        }
        // The list is written back only when migratePath moved at least one file.
        if (isNeedMigrate) {
            DocumentHelper.documentMMKVEncode(documentClass, documentList)
        }
        return documentList
    }

    //  兼容旧数据：非 pdf 文档的 uriPath 指向 pdf 时，移到 parsedPdfPath
    private fun fixOldDataCompatibility(documentBean: DocumentBean) {
        // Example: a "word" bean whose uriPath is "a.pdf" ends with parsedPdfPath "a.pdf" and an
        // empty uriPath, so openDocument finds the converted PDF.
        if (documentBean.documentType != "pdf" && documentBean.uriPath.endsWith(".pdf")) {
            documentBean.parsedPdfPath = documentBean.uriPath
            documentBean.uriPath = ""
        }
    }


    private fun openDocument(position: Int) {
        val documentBean = documentListAdapter.data.getOrNull(position) ?: return
        // A PDF opens directly. Another type opens directly only when its converted file exists on
        // disk.
        if (documentBean.documentType == "pdf" || File(documentBean.parsedPdfPath).exists()) {
            toDocumentPreviewActivity(documentBean)
        } else {
            showParseLoading()
            // Set before any request starts, because onParsePath, onParseResult and the parse
            // error handler look up the item by this index.
            selectPosition = position
            // The chain resumes after the last saved result: with no uploadPath it uploads, with
            // an uploadPath but no parsedPdfUrl it parses, and with both it only downloads.
            if (documentBean.uploadPath.isEmpty()) {
                updateDocument(documentBean)
            } else {
                if (documentBean.parsedPdfUrl.isEmpty()) {
                    parseDocument(documentBean)
                } else {
                    downloadPdf(documentBean)
                }
            }
        }
    }

    private fun showParseLoading() {
        // The popup is built once. Its cancel action cancels whichever step job holds at that
        // moment, and later calls only show it again.
        if (loadingPopup == null) {
            loadingPopup = LoadingXPopup(requireActivity())
            showLoadingXPopup(
                loadingPopup,
                getString(R.string.text_document_parsing),
                getString(R.string.text_document_cancel)
            ) {
                job?.cancel()
            }
        } else {
            loadingPopup?.show()
        }
    }

    /**
     * 文档解析
     */
    private fun parseDocument(documentBean: DocumentBean) {
        job = mViewModel.parse(
            documentBean.uploadPath
        ) {
            // The document limit code gets a message chosen by the selected document's type
            // instead of the generic failure.
            if (it is TplHttpException && it.resultCode == TplApi.CODE_PARSE_DOCUMENT_LIMIT) {
                // The error callback may run off the main thread, so the popup is dismissed on the
                // UI thread.
                mActivity.runOnUiThread { loadingPopup?.dismiss() }
                // The message depends on the type of the item at selectPosition, the one being
                // parsed.
                when (documentListAdapter.data[selectPosition].documentType) {
                    "word" -> toast(getString(R.string.text_Wordparsing))
                    "excel" -> toast(getString(R.string.text_Excelparsing))
                    else -> toast(getString(R.string.text_request_fail))
                }
            } else {
                onThrowable(it)
            }
        }
    }

    private fun onParsePath(uploadBean: DocumentUploadBean?) {
        // A null value from the LiveData is ignored.
        uploadBean ?: return
        val data = documentListAdapter.data[selectPosition]
        // The server path is saved before parsing starts, so a later attempt skips the upload.
        data.uploadPath = uploadBean.file
        //数据存储到mmkv中
        mmkvEncodeData()
        parseDocument(data)
    }

    private fun onParseResult(it: DocumentParseBean?) {
        it ?: return
        val data = documentListAdapter.data[selectPosition]
        // Only the first URL returned by the parse result is used.
        data.parsedPdfUrl = it.urls[0]
        //数据存储到mmkv中
        mmkvEncodeData()
        //下载PDF文档
        downloadPdf(data)
    }

    private fun downLoadExcelPdfProgressLog(progress: Int) {
        XLog.i("downLoadExcelPDF >>>>>>>>>>>>>>>>>>> $progress")
    }

    /**
     *  下载 PDF
     */
    private fun downloadPdf(documentBean: DocumentBean) {

        // Example: uriName "report" of type word gives "report_word.pdf". Any other type returns
        // before a download starts.
        val fileName = when (documentBean.documentType) {
            "word" -> documentBean.uriName + "_word.pdf"
            "excel" -> documentBean.uriName + "_excel.pdf"
            else -> return
        }
        // The progress is only logged. Completion goes through onDownloadPathReady and failure
        // through onThrowable.
        job = mViewModel.download(
            documentBean.parsedPdfUrl,
            documentBean.documentType,
            fileName,
            ::downLoadExcelPdfProgressLog,
            { onDownloadPathReady(documentBean, it) },
            ::onThrowable
        )
    }

    private fun onDownloadPathReady(documentBean: DocumentBean, downLoadPath: String) {
        XLog.i("downLoadExcelPDFPath >>>>>>>>>>>>>>>>>>> $downLoadPath")
        // The popup, the saved list and the activity start all run on the UI thread.
        mActivity.runOnUiThread {
            loadingPopup?.dismiss()
            // Once the path is saved, later opens of this item go straight to the preview.
            documentBean.parsedPdfPath = downLoadPath
            mmkvEncodeData()
            toDocumentPreviewActivity(documentBean)
        }
    }

    private fun onThrowable(throwable: Throwable) {
        mActivity.runOnUiThread { loadingPopup?.dismiss() }
        // kotlinx CancellationException is an alias of this Java class, so cancelling job from the
        // popup closes it without the failure toast.
        if (throwable !is CancellationException) {
            toast(getString(R.string.text_request_fail))
        }
    }

    private fun updateDocument(documentBean: DocumentBean) {
        // Success arrives through the uploadFile LiveData and onParsePath, not through a callback
        // here.
        job = mViewModel.uploadFile(documentBean.uriPath, ::onThrowable)
    }

    /**
     * 处理选择的文件
     *
     */
    private fun onFileChosen(result: ActivityResult) {
        // A result with no Intent, or without RESULT_OK, is dropped without a message.
        val data = result.data ?: return
        if (result.resultCode == Activity.RESULT_OK) {
            val documentUri = data.data ?: return
            handleDocumentUri(documentUri)
        }
    }

    /**
     * 校验并添加 Uri 对应的文档
     *
     * @param documentUri
     */
    private fun handleDocumentUri(documentUri: Uri) {
        // 判断添加的文档数量
        val documentList = documentListAdapter.data
        // A type holds at most 10 documents. The check runs before anything is copied.
        if (documentList.size >= 10) {
            toast(getString(R.string.text_document_add1))
            return
        }
        // 根据Uri获取 文档名称
        val documentName = DocumentUtils.getDocumentNameByUri(documentUri)
        // 根据文档名称获取文档类型
        val documentType = DocumentHelper.getDocumentType(documentName)
        XLog.i("documentType >>>>>>>>>>>>>>>>>>>>>>>>>>>> $documentType")
        // A name that maps to no known type, or to a type other than this fragment's, is dropped
        // without a toast.
        if (documentType.isEmpty()) return
        // 判断添加的文档类型是否与当前界面文档类型一致
        if (documentType != documentClass) return
        // 根据Uri获取文档大小
        val documentSize = DocumentUtils.getFileSizeByUri(mActivity, documentUri)
        // 限制文档大小（按整 MB 计算）
        val documentSizeMB = documentSize / 1048576
        when (documentClass) {
            "pdf" -> if (documentSizeMB > 3L) {
                toast(getString(R.string.text_document_add2))
                return
            }
            "word" -> if (documentSizeMB > 10L) {
                toast(getString(R.string.text_document_add3))
                return
            }
            "excel" -> if (documentSizeMB > 20L) {
                toast(getString(R.string.text_document_add4))
                return
            }
        }
        refreshAdapterData(documentUri, documentName, documentType, documentSize, documentList)
    }

    // 刷新文档列表
    private fun refreshAdapterData(
        documentUri: Uri,
        documentName: String,
        documentType: String,
        documentSize: Long,
        documentList: MutableList<DocumentBean>
    ) {
        val documentPrefixName = DocumentUtils.getDocumentPrefixName(documentName)
        val time = DateUtils.getFormatTime("yyyy-MM-dd", Date())
        // 创建文件夹
        val folderName = DocumentUtils.createFolderInFilesDir(documentType)
        // 拷贝文件到文件夹
        val uriPath = DocumentUtils.copyUriToFolder(mActivity, documentUri, folderName)
        XLog.i("uriPath >>>>>>>>>>>>>>>>>>>>>>>>$uriPath")
        //获取文档大小（KB、MB）
        val size = MathUtils.divideHalfUp(documentSize, 1024 * 1024)
        // The size is shown in MB when the rounded MB quotient exceeds 1, and in KB otherwise.
        val documentByteSize = if (size > 1.0f) {
            "${size}MB"
        } else {
            MathUtils.divideHalfUp(documentSize, 1024).toString() + "KB"
        }
        // If copying the Uri into the app folder failed, nothing is added.
        uriPath ?: return
        // 判断是否有同名文档，删除后续会重新添加
        val i = documentList.indexOfFirst { it.uriName == documentPrefixName }
        if (i != -1) {
            documentList.removeAt(i)
            documentListAdapter.notifyItemRemoved(i)
            documentListAdapter.notifyItemRangeChanged(i, documentList.size)
        }
        val documentBean = DocumentBean(
            uriPath,
            documentPrefixName,
            time,
            documentType,
            documentByteSize
        )
        //数据添加到头部
        documentListAdapter.addData(0, documentBean)
        // Keeps documentList pointing at the list the adapter now holds, so the delete and save
        // code see the new entry.
        this.documentList = documentListAdapter.data


        // The empty page is hidden once the first document exists.
        if (mDefaultManger.isShow()) {
            mDefaultManger.hide()
        }

        // 刷新批量删除按钮显示状态
        if (mActivity is DocumentActivity) {
            (mActivity as DocumentActivity).refreshBatchDeleteVisible()
        }
        //数据存储到mmkv中
        mmkvEncodeData()
        // A shared file is opened right after import, from index 0 where it was just inserted. The
        // shared Uri is then deleted and cleared so it is not imported again.
        if (shareUri != null) {
            openDocument(0)
            //删除分享过来的 Uri
            FileUtils.deleteUri(mActivity, shareUri)
            shareUri = null
        }
    }

    /**
     * Deletes the checked items' local copies and converted PDFs, removes them from the list, and
     * clears both flags on every item that stays.
     */
    private fun deleteSelectItem() {
        val deleteList = mutableListOf<DocumentBean>()
        val indexList = mutableListOf<Int>()
        //获取选中删除的数据
        documentList.forEachIndexed { index, documentBean ->
            if (documentBean.isCheck) {
                deleteList.add(documentBean)
                indexList.add(index)
                //删除本地文件
                FileUtils.deleteFileOrDir(documentBean.uriPath)
                FileUtils.deleteFileOrDir(documentBean.parsedPdfPath)
            }
            documentBean.isShow = false
            documentBean.isCheck = false
        }
        //删除选中数据
        documentList.removeAll(deleteList)
        // Removals are reported from the highest index down, so each reported index still matches
        // the adapter's positions.
        for (index in indexList.size - 1 downTo 0) {
            documentListAdapter.notifyItemRemoved(indexList[index])
        }
        documentListAdapter.notifyItemRangeChanged(0, documentList.size)
        // Deleting every item brings back the empty page.
        if (documentList.isEmpty()) {
            mDefaultManger.show(DefaultType.DataEmpty)
        }
    }

    /**
     * Restores the normal bottom container, resets select-all to its starting state, disables
     * delete, and lets DocumentActivity refresh its batch-delete button.
     */
    private fun quitDeleteMode() {
        mBind.flContainer.visibleOrGone(true)
        mBind.includeBatchDelete.root.visibleOrGone(false)
        isSelectAll(false)
        isSelectAll = true
        mBind.includeBatchDelete.btnBatchDelete.isEnabled = false
        when (activity) {
            is DocumentActivity -> {
                (activity as DocumentActivity).refreshBatchDeleteVisible()
            }
        }
    }

    /**
     * Swaps the bottom container for the batch-delete bar and shows the delete icon on every row.
     */
    fun enterDeleteMode() {
        mBind.flContainer.visibleOrGone(false)
        mBind.includeBatchDelete.root.visibleOrGone(true)
        if (documentList.isNotEmpty()) {
            documentList.forEach {
                it.isShow = true
            }
            documentListAdapter.notifyDataSetChanged()
        }
    }

    fun isDeleteMode(): Boolean {
        // Returns false when the binding cannot be read, for example while the view is being
        // rebuilt.
        return try {
            mBind.includeBatchDelete.root.isVisible
        } catch (e: Exception) {
            XLog.e("界面重建导致获取mBind 错乱>>>>>>>>>>>>>>>>>>>>>" + e.message)
            false
        }

    }

    fun isListEmpty(): Boolean {
        // Returns false before initRecyclerView has loaded the list.
        return ::documentList.isInitialized && documentList.isEmpty()
    }

    /**
     * Sets the same show and check state on every item, then redraws the whole list.
     */
    private fun notifyDataList(isShow: Boolean, isCheck: Boolean) {
        documentList.forEach {
            it.isShow = isShow
            it.isCheck = isCheck
        }
        documentListAdapter.notifyDataSetChanged()
    }

    /**
     * Only changes the select-all icon. The isSelectAll field of the same name is left unchanged.
     */
    private fun isSelectAll(select: Boolean) {
        getDrawableExt(if (select)R.drawable.icon_check_blue else R.drawable.icon_uncheck_default)?.let {
            mBind.includeBatchDelete.ivSelectIcon.setImageDrawable(it)
        }
    }

    /**
     * 迁移路径
     * @param path 原始路径
     * @param targetPath 新路径
     * @param updateAction 更新动作
     */
    private fun migratePath(path: String, targetPath: String, updateAction: (String) -> Unit) {
        // Only paths under the external cache directory are moved. If the copy fails the old path
        // is kept and isNeedMigrate stays unchanged.
        if (path.isNotEmpty()) {
            val cachePath = mActivity.externalCacheDir?.absolutePath
            // 兼容缓存目录迁移
            if (!cachePath.isNullOrEmpty() && path.startsWith(cachePath)) {
                val copyFile = DocumentUtils.copyCacheDocumentToFolder(path, targetPath)
                if (!copyFile.isNullOrEmpty()) {
                    isNeedMigrate = true
                    FileUtils.deleteFileOrDir(path)
                    updateAction(copyFile)
                }
            }
        }
    }

    private fun mmkvEncodeData() {
        // Saves the whole current list under this fragment's document type key.
        DocumentHelper.documentMMKVEncode(documentClass, documentList)
    }

    private fun toDocumentPreviewActivity(documentBean: DocumentBean) {
        DocumentPreviewActivity.activityStart(
            mActivity,
            DocumentPreviewBean().apply {
                //字段解释: pdf:直接点开预览 word/excel: 转换成pdf预览
                this.path =
                    if (documentBean.documentType == "pdf") documentBean.uriPath
                    else documentBean.parsedPdfPath
                // The preview gets the original file for PDFs and the converted file for Word and
                // Excel.
                this.documentType = documentBean.documentType
            }
        )
    }

}
