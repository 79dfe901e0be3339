/*
 * Shows the pages of a document, passed in through an intent, as a two-column grid where the user
 * picks pages one at a time or by range, then hands the choice on to printing. The view model
 * holds all state: the activity gives it the bean and forwards taps to toggleSelection and
 * selectRange. It then redraws from the LiveData for loading, selected count, page list and toast
 * messages. Tapping a page opens its bitmap in a full-screen viewer. Confirm starts
 * DocumentPrintActivity with the loaded bean and the selected positions.
 */
package com.torvevel.tplprinter.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.compat.IntentExtras
import com.torvevel.common.mvvmhelper.ext.clickNoRepeat
import com.torvevel.common.mvvmhelper.ext.dismissLoadingExt
import com.torvevel.common.mvvmhelper.ext.getDimensionExt
import com.torvevel.common.mvvmhelper.ext.grid
import com.torvevel.common.mvvmhelper.ext.toast
import com.torvevel.common.mvvmhelper.net.LoadingDialogEntity
import com.torvevel.common.util.AndroidUtils
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.photo.imageviewer.ImageViewer
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.DocumentPreviewBean
import com.torvevel.tplprinter.app.util.DialogUtils
import com.torvevel.tplprinter.databinding.ActivityDocumentPreviewBinding
import com.torvevel.tplprinter.ui.adapter.DocumentPreviewAdapter
import com.torvevel.tplprinter.ui.viewmodel.DocumentPreviewViewModel
import java.util.ArrayList
import kotlin.math.roundToInt

class DocumentPreviewActivity :
    BaseActivity<DocumentPreviewViewModel, ActivityDocumentPreviewBinding>() {
    private var documentPreviewAdapter: DocumentPreviewAdapter = DocumentPreviewAdapter(ArrayList());


    companion object {
        const val DOCUMENT_DATA = "document_data"
        const val MAX_SELECT = 50

        /**
         * The bean goes in as an extra under DOCUMENT_DATA, which initData reads back.
         */
        fun activityStart(context: Context, previewBean: DocumentPreviewBean) {
            val intent = Intent(context, DocumentPreviewActivity::class.java)
            intent.putExtra(DOCUMENT_DATA, previewBean)
            context.startActivity(intent)
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        initToolBar()
        initData()
        initRecyclerView()
    }

    private fun initData() {
        val intent = intent
        @Suppress("DEPRECATION")
        val documentData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            IntentExtras.getDocumentDataExtra(intent) as DocumentPreviewBean?
        } else {
            intent.getParcelableExtra<Parcelable>(DOCUMENT_DATA) as? DocumentPreviewBean
        }
        // With no usable extra nothing is loaded and the grid stays empty.
        documentData?.let {
            mViewModel.loadDocument(it)
        }
    }

    private fun initRecyclerView() {
        mBind.recyclerView.apply {
            grid(2)
            // Screen width minus two 150dp columns, split into three equal gaps: left, middle and
            // right. For example, a 1080px screen with dp_150 at 450px gives (1080 - 900) / 3 =
            // 60px.
            val spacing = ((AndroidUtils.getScreenWidth() - getDimensionExt(R.dimen.dp_150) * 2) / 3)
                .roundToInt()
            addItemDecoration(DocumentPreviewAdapter.SpacesItemDecoration(spacing))
            adapter = documentPreviewAdapter.apply {
                setDiffCallback(DocumentPreviewAdapter.DocumentDiffCallback())
                addChildClickViewIds(R.id.select)
                setOnItemChildClickListener { _, view, position ->
                    if (R.id.select == view.id) {
                        // The view model gets the adapter position and the limit message text, so
                        // it decides whether the toggle is allowed.
                        mViewModel.toggleSelection(position, getString(R.string.text_maximum))
                    }
                }
                setOnItemClickListener { _, view, position ->
                    previewImageView(position, view)
                }
            }
        }
    }

    private fun initToolBar() {
        mToolbar.initBack(getString(R.string.text_Range)) {
            finish()
        }
    }

    override fun initObserver() {
        mViewModel.apply {
            isLoading.observe(this@DocumentPreviewActivity) { isLoading ->
                if (isLoading) showLoading(
                    LoadingDialogEntity(
                        msg = getString(R.string.text_document_parsing)
                    ), false
                )
                else dismissLoadingExt()
            }
            // The button is enabled only when at least one page is selected. Its label then ends
            // with the count in full-width parentheses, so a count of 3 shows the confirm text
            // followed by （3）.
            selectedCount.observe(this@DocumentPreviewActivity) { count ->
                mBind.btnConfirm.let { button ->
                    button.isEnabled = count > 0
                    val baseText = getString(R.string.text_confirm)
                    button.text = if (count > 0) {
                        "${baseText}（$count）"
                    } else {
                        baseText
                    }
                }
            }
            updatePages.observe(this@DocumentPreviewActivity) {
                // Replaces the whole list. The diff callback set in initRecyclerView decides which
                // rows change.
                documentPreviewAdapter.setList(it)
            }
            showToastMsg.observe(this@DocumentPreviewActivity) {
                // Null or empty messages are ignored, so an empty value shows no toast.
                if (it.isNullOrEmpty()) return@observe
                toast(it)
            }
        }

    }

    override fun onBindViewClick() {
        mBind.apply {
            tvPrintRange.clickNoRepeat {
                // The tap does nothing until the view model has a current range. The dialog's
                // bound is the number of pages the adapter shows.
                val range = mViewModel.selectInternal.value ?: return@clickNoRepeat
                DialogUtils.showSelectPositionDialog(
                    this@DocumentPreviewActivity,
                    totalCount = documentPreviewAdapter.data.size,
                    currentRange = range
                ) { start, end ->
                    mViewModel.selectRange(start, end)
                }

            }

            btnConfirm.clickNoRepeat {
                // Confirm does nothing until a document bean has been loaded.
                val item = mViewModel.documentPreviewBean.value ?: return@clickNoRepeat
                val positions = mViewModel.getSelectedPositions()
                DocumentPrintActivity.activityStart(this@DocumentPreviewActivity, item, positions)
            }

        }
    }

   public fun previewImageView(position: Int, view: View){
        // The position indexes the same list the adapter was given. A missing page or bitmap opens
        // no viewer.
        val bitmap = mViewModel.updatePages.value?.get(position)?.bitmap
        bitmap?.let { b ->
            ImageViewer.load(b).start(this@DocumentPreviewActivity, view)
        }
    }

}
