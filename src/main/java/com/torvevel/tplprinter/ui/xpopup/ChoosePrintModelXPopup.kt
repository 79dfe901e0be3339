/*
 * Centered popup that lets the user pick a printer model from a swipeable banner of four fixed
 * models, each an image and a name. onCreate binds the adapter, ties the banner to the popup's
 * lifecycle and fills it. A tap on a model dismisses the popup, and only after the dismissal is
 * the model name passed to the listener set through setOnChooseClick.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.PrintModelBean
import com.torvevel.tplprinter.ui.adapter.ChoosePrintModelBannerAdapter
import com.zhpan.bannerview.BannerViewPager

class ChoosePrintModelXPopup(context: Context) : CenterPopupView(context) {
    // 数据源
    private val printModels: List<PrintModelBean> = listOf(
        PrintModelBean(R.drawable.icon_td410, "TD-401"),
        PrintModelBean(R.drawable.icon_td420, "TD-402S"),
        PrintModelBean(R.drawable.icon_tp110, "TP-110"),
        PrintModelBean(R.drawable.icon_tp210, "TP-210")
    )
    // 滑动
    private lateinit var bannerViewPager: BannerViewPager<PrintModelBean>
    // 监听器
    private var chooseListener: OnChooseClick? = null

    /**
     * 初始化
     */
    override fun onCreate() {
        super.onCreate()

        bannerViewPager = findViewById(R.id.main_banner)
        val bannerAdapter = ChoosePrintModelBannerAdapter()
        bannerViewPager.apply {
            setAdapter(bannerAdapter)
            registerLifecycleObserver(lifecycle)
            create(printModels)
        }
        bannerAdapter.setOnChoosePrintModelClick(object :
            ChoosePrintModelBannerAdapter.OnChoosePrintModelClick {
            override fun onClick(printModel: String) {
                // The listener runs once the dismiss finishes; with no listener set, a tap only
                // closes the popup.
                dismissWith {
                    chooseListener?.onChoose(printModel)
                }
            }
        })
    }

    /**
     * 销毁
     */
    override fun onDestroy() {
        // Releases the banner before the popup's own teardown; bannerViewPager is assigned in
        // onCreate, so this relies on onCreate having run.
        bannerViewPager.onDestroy()
        super.onDestroy()
    }

    /**
     * 布局Id
     */
    override fun getImplLayoutId(): Int {
        return R.layout.xpopup_choose_print_model
    }

    fun setOnChooseClick(onChooseClick: OnChooseClick?) {
        chooseListener = onChooseClick
    }

    interface OnChooseClick {
        fun onChoose(printModel: String)
    }
}
