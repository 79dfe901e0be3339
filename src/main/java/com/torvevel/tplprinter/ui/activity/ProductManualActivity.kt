/*
 * Shows the PDF named by the pdf_path extra as a swipeable banner of page bitmaps. initView first
 * builds an empty banner and then starts the download through the view model. On success the
 * downloaded file is rendered to bitmaps, the local copy is removed and the banner is refreshed.
 * On failure the download is cleaned up and a toast is shown. The loading dialog is dismissed on
 * both branches.
 */
package com.torvevel.tplprinter.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.torvevel.common.ext.coroutineSchedule
import com.torvevel.common.mvvmhelper.ext.dismissLoadingExt
import com.torvevel.common.mvvmhelper.ext.toast
import com.torvevel.common.mvvmhelper.net.LoadingDialogEntity
import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.common.util.FileUtils
import com.torvevel.common.util.LocaleManager
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.util.DocumentUtils
import com.torvevel.tplprinter.databinding.ActivityProductManualBinding
import com.torvevel.tplprinter.ui.adapter.DocumentBannerAdapter
import com.torvevel.tplprinter.ui.viewmodel.ProductManualViewModel
import com.zhpan.bannerview.BannerViewPager

class ProductManualActivity : BaseActivity<ProductManualViewModel, ActivityProductManualBinding>() {

    lateinit var mViewPager: BannerViewPager<Bitmap>
    /**
     * Starts as an empty string and is replaced by the extra in viewDocument; with no extras it
     * stays empty and nothing is loaded.
     */
    private var pdfPath: String? = ""

    companion object {
        const val PDF_PATH = "pdf_path"
        const val PRINT_TYPE = "PRINT_TYPE"

        //startActivity
        fun activityStart(context: Context, printType: String, pdfPath: String) {
            context.startActivity(
                Intent(context, ProductManualActivity::class.java).apply {
                    putExtra(PRINT_TYPE, printType)
                    putExtra(PDF_PATH, pdfPath)
                },
            )
        }
    }

    private fun initBanner() {
        mViewPager = findViewById(R.id.bannerViewPager)
        mViewPager.apply {
            setAdapter(DocumentBannerAdapter())
            setRTLMode(LocaleManager.isDirectionRTL())
            registerLifecycleObserver(lifecycle)
            // The banner is created with an empty list so that refreshData can later swap in the
            // rendered pages; initBanner has to run before viewDocument so that mViewPager is set
            // when the download finishes.
            create(mutableListOf())
        }
    }

    private fun viewDocument() {
        intent.extras?.let { bundle ->
            pdfPath = bundle.getString(PDF_PATH)
            val printerType = bundle.getString(PRINT_TYPE)
            mToolbar.initBack(if (printerType.isNullOrEmpty()) "" else printerType) {
                finish()
            }
        }
        // TextUtils.isEmpty is true for null as well as for an empty string, so past this line the
        // non-null assertion below holds.
        if (TextUtils.isEmpty(pdfPath)) return
        showLoading(LoadingDialogEntity(msg = getString(R.string.text_loading)), true)
        // A timestamp name such as <millis>.pdf gives each download its own file, and the same
        // name is used to clean up on both success and failure.
        val downLoadName = "${System.currentTimeMillis()}.pdf"
        mViewModel.downLoad(pdfPath!!, downLoadName, { downLoadPath ->
            XLog.e("downLoadPath >>>>>>>>>>>>>>>>>>> $downLoadPath")
            lifecycleScope.coroutineSchedule {
                val bitmaps = DocumentUtils.openFilePdf(downLoadPath)
                FileUtils.deleteFileOrDir(downLoadPath)
                FileUtils.deleteDirDownload(downLoadName)
                // The banner and the loading dialog are views, so their updates are posted to the
                // main thread.
                runOnUiThread {
                    mViewPager.refreshData(bitmaps)
                    dismissLoadingExt()
                }
            }
        }, {
            XLog.e("throwable >>>>>>>>>>>>>>>>>>>>>>>>>>>>>${it?.message}")
            // On failure, whatever was stored under the download name is removed before the user
            // is told the request failed.
            FileUtils.deleteDirDownload(downLoadName)
            runOnUiThread {
                toast(getString(R.string.text_request_fail))
                dismissLoadingExt()
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        initBanner()
        viewDocument()
    }

}
