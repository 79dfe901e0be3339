/*
 * A bottom popup that lets the user pick a label border from tabbed pages. On creation it gets the
 * edit view models from mActivity, builds a pager with tabs, and loads border categories through
 * the border view model, while a default-page overlay switches between loading, error, empty and
 * hidden. Picking a border passes its URL to callback when setCurrentId reports a change;
 * otherwise it only updates the URL in the view model. Dismissing saves the added border, and
 * reset prepares the popup for reuse.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.torvevel.common.defaultpage.DefaultPageManger
import com.torvevel.common.defaultpage.DefaultType
import com.torvevel.common.mvvmhelper.ext.clickNoRepeat
import com.torvevel.common.mvvmhelper.ext.getViewModel
import com.torvevel.common.mvvmhelper.ext.gone
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.databinding.XpopupLabelBorderBinding
import com.torvevel.tplprinter.ui.activity.LabelActivity
import com.torvevel.tplprinter.ui.adapter.BorderPageAdapter
import com.torvevel.tplprinter.ui.viewmodel.LabelBorderEditViewModel
import com.torvevel.tplprinter.ui.viewmodel.LabelEditViewModel
import java.util.Locale

@SuppressLint("ViewConstructor")
class LabelBorderPopup(
    private val mActivity: LabelActivity,
    val callback: (url: String) -> Unit
) : TplBottomPopupView(mActivity) {

    private lateinit var mDefaultManger: DefaultPageManger

    private lateinit var mBind: XpopupLabelBorderBinding

    private lateinit var mBorderPageAdapter: BorderPageAdapter

    private lateinit var mBorderEditVM: LabelBorderEditViewModel

    private lateinit var mLabelEditVM: LabelEditViewModel

    override fun getImplLayoutId(): Int = R.layout.xpopup_label_border

    /**
     * The order matters: the adapter callback and initData use mBorderEditVM, and initData needs
     * mDefaultManger, which initView creates.
     */
    override fun onCreate() {
        super.onCreate()
        initViewModel()
        initView()
        initData()
    }

    override fun onDismiss() {
        super.onDismiss()
        mBorderEditVM.saveAddBorder()
    }

    private fun initViewModel() {
        mLabelEditVM = mActivity.getViewModel(LabelEditViewModel::class.java)
        mBorderEditVM = mActivity.getViewModel(LabelBorderEditViewModel::class.java)
        // The border view model gets the label editor's view model before any query runs.
        mBorderEditVM.init(mLabelEditVM)
    }

    private fun initView() {
        mBind = XpopupLabelBorderBinding.bind(popupImplView)
        with(mBind) {
            //关闭弹框
            ivClose.clickNoRepeat { dismiss() }

            mDefaultManger = DefaultPageManger(llContainer)
            // A retry from the error page reruns the whole load, including the loading overlay.
            mDefaultManger.setNetworkErrorRetryCallback {
                initData()
            }

            //滑动切换
            vpBorder.run {
                // 预留2页缓存
                offscreenPageLimit = 2
                isSaveEnabled = false
            }

            mBorderPageAdapter = BorderPageAdapter(context as FragmentActivity) { info ->
                //需要请求命令,重新创建ID
                if (mBorderEditVM.setCurrentId(info.id)) {
                    // 设置边框，影响v层刷新
                    callback(info.url)
                } else {
                    //无需请求命令，仅更新URL
                    mBorderEditVM.updateUrl(info.url)
                }
            }

            vpBorder.adapter = mBorderPageAdapter
            // Tab titles are read from the adapter data. When the data is null the tab stays
            // untitled, and a null entry leaves its tab untitled.
            TabLayoutMediator(tlBorderType, vpBorder) { tab, i ->
                val infoList = mBorderPageAdapter.getData() ?: return@TabLayoutMediator
                infoList[i]?.let { tab.text = it.name }
            }.attach()
        }

    }

    private fun initData() {
        //显示加载页面
        mDefaultManger.show(DefaultType.Loading)
        // A null list means the query failed. The error page is shown and the adapter keeps its
        // previous data.
        mBorderEditVM.queryBorderTypeList { infoList ->
            //1.加载成功覆盖最新
            if (infoList == null) {
                //加载失败
                mDefaultManger.show(DefaultType.NetworkError)
                return@queryBorderTypeList
            }
            mBorderPageAdapter.replaceData(infoList)
            //2.设置空数据,覆盖全屏
            if (infoList.isEmpty()) {
                mDefaultManger.show(DefaultType.DataEmpty)
            } else {
                mDefaultManger.hide()
            }
            //9.隐藏tab
            if (infoList.size <= 1) {
                // With one category or none, tabs add nothing, so the strip is hidden.
                mBind.tlBorderType.gone()
            }
            //10.标签从右向左边布局
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                mBind.tlBorderType.let {
                    // In right-to-left locales this scrolls the strip to its far end. For example,
                    // a child ending at 900 in a strip 400 wide gives scrollX 500.
                    it.scrollX = it.getChildAt(0).right - it.width
                }
            }
        }
    }

    internal fun reset() {
        // reset can run before onCreate, so the lateinit fields are checked first.
        if (this::mBorderEditVM.isInitialized) {
            mBorderEditVM.setCurrentId(null)
        }
        if (::mBind.isInitialized) {
            mBind.vpBorder.setCurrentItem(0, false)
            //2.未查询过的数据，重新查询
            if (mBorderPageAdapter.itemCount == 0) {
                initData()
            } else {
                //已查询过的数据，直接复用
                mBorderPageAdapter.cancelSelect()
            }
        }
    }
}
