/*
 * Shows a step-by-step tutorial list, either for Wi-Fi setup or for document printing, chosen by
 * an integer extra. activityStart puts that extra into the launching intent. initView reads it in
 * initToolbar, which also picks the title, and then initGuideList builds the matching list of
 * text, banner and image items. The list is shown through CourseMultiTypeAdapter on the binding's
 * recyclerView. Any extra value other than WIFI falls through to the document tutorial.
 */
package com.torvevel.tplprinter.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.util.LocaleManager
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.databinding.ActivityWifiExplainBinding
import com.torvevel.tplprinter.ui.adapter.BannerItem
import com.torvevel.tplprinter.ui.adapter.CourseMultiTypeAdapter
import com.torvevel.tplprinter.ui.adapter.ImageItem
import com.torvevel.tplprinter.ui.adapter.TextItem
import java.util.Locale

class CourseActivity : BaseActivity<BaseViewModel, ActivityWifiExplainBinding>() {

    /**
     * Defaults to WIFI and is overwritten from the intent in initToolbar, so it only holds the
     * requested type after that call.
     */
    private var courseType = WIFI

    override fun initView(savedInstanceState: Bundle?) {
        // initToolbar must run first because it loads courseType, and initGuideList branches on
        // that value.
        initToolbar()
        initGuideList()
    }

    private fun initGuideList() {
        val list = if (courseType == WIFI) {
            createWifiGuideList()
        } else {
            createDocumentGuideList()
        }
        setupRecyclerView(list)
    }

    private fun initToolbar() {
        // A missing extra yields WIFI. Any value other than WIFI, not only DOCUMENT, selects the
        // printing tutorial and its title.
        courseType = intent.getIntExtra(COURSE_TYPE, WIFI)
        val title = if (courseType == WIFI) {
            getString(R.string.text_WiFiTutorial)
        } else {
            getString(R.string.text_PrintingTutorial)
        }
        mToolbar.initBack(title) {
            finish()
        }
    }

    /**
     * 创建 Wi-Fi 步骤列表，包含文本和图片
     */
    private fun createWifiGuideList(): List<MultiItemEntity> {
        val dataList = mutableListOf<MultiItemEntity>()
        dataList.add(
            TextItem(
                "01",
                getString(R.string.text_WiFimodetoAP),
                getString(R.string.text_Downloadcomputer)
            )
        )

        // All four drawables go into the single step "02" banner item.
        val stepTwoImageList = listOf(
            R.drawable.icon_wifi_401,
            R.drawable.icon_wifi_402s,
            R.drawable.icon_wifi_403,
            R.drawable.icon_wifi_td80
        )

        // 根据 RTL/LTR 调整图文顺序
        val stepTwoItem = if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR) {
            // Under a left-to-right locale the paper-feed text is passed before the power-key
            // text. Under a right-to-left locale the two are swapped, while the self-test text and
            // the images stay in place.
            BannerItem(
                "02",
                getString(R.string.text_Paperfeed),
                getString(R.string.text_Powerkey),
                getString(R.string.text_selftestpage),
                stepTwoImageList
            )
        } else {
            BannerItem(
                "02",
                getString(R.string.text_Powerkey),
                getString(R.string.text_Paperfeed),
                getString(R.string.text_selftestpage),
                stepTwoImageList
            )
        }
        dataList.add(stepTwoItem)
        dataList.add(ImageItem("03", getString(R.string.text_hotspotname), R.drawable.icon_wifi_name_pass))
        dataList.add(ImageItem("04", getString(R.string.text_EntertheIPaddress), R.drawable.icon_wifi_ip))
        // Step "05" passes null for its image.
        dataList.add(ImageItem("05", getString(R.string.text_ConnectPrinter1), null))
        return dataList
    }

    /**
     * 创建 Document 步骤列表
     */
    private fun createDocumentGuideList(): List<MultiItemEntity> {
        // 根据语言动态获取图片资源
        val languageImageResId: Map<String, Int> = when (LocaleManager.getLanguage()) {
            "zh-CN" -> mapOf(
                "01" to R.drawable.icon_document_step_01,
                "02" to R.drawable.icon_document_step_02,
                "03" to R.drawable.icon_document_step_03,
                "04" to R.drawable.icon_document_step_04_cn
            )
            "ar-SA" -> mapOf(
                "01" to R.drawable.icon_document_step_01_sa,
                "02" to R.drawable.icon_document_step_02_sa,
                "03" to R.drawable.icon_document_step_03,
                "04" to R.drawable.icon_document_step_04_sa
            )
            else -> mapOf(
                "01" to R.drawable.icon_document_step_01,
                "02" to R.drawable.icon_document_step_02,
                "03" to R.drawable.icon_document_step_03,
                "04" to R.drawable.icon_document_step_04_us
            )
        }

        // Each step looks up its drawable by the same key string. For ar-SA, steps 01, 02 and 04
        // use the _sa images and step 03 shares the default one. Any language other than zh-CN or
        // ar-SA gets the _us image for step 04.
        return mutableListOf(
            ImageItem("01", getString(R.string.text_thirdpartyapplication), languageImageResId["01"]),
            ImageItem("02", getString(R.string.text_popupwindow), languageImageResId["02"]),
            ImageItem("03", getString(R.string.text_OtherApps), languageImageResId["03"]),
            ImageItem("04", getString(R.string.text_printthedocument), languageImageResId["04"])
        )
    }

    /**
     * 设置 RecyclerView
     */
    private fun setupRecyclerView(dataList: List<MultiItemEntity>) {
        // The list is copied into a new mutable list because the adapter takes a MutableList
        // rather than the read-only list built above.
        mBind.recyclerView.adapter = CourseMultiTypeAdapter(dataList.toMutableList())
    }
    companion object {
        const val COURSE_TYPE = "course_type"
        const val WIFI = 0
        const val DOCUMENT = 1

        /**
         * Starts the tutorial with courseType stored under COURSE_TYPE. Pass WIFI or DOCUMENT; any
         * other value shows the printing tutorial.
         */
        fun activityStart(context: Context, courseType: Int) {
            val intent = Intent(context, CourseActivity::class.java)
            intent.putExtra(COURSE_TYPE, courseType)
            context.startActivity(intent)
        }
    }
}
