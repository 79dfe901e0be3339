/*
 * Shows one language's typefaces in a vertical list and lets the user download one or pick one.
 * newInstance puts the language in the arguments, and initViewModel reads it there. The list and
 * the current typeface name live in a TypefaceViewModel shared through the activity. onResume
 * loads the list when the view model has none, or else refills a fresh adapter from it, and the
 * name flow decides which row is marked. A click starts a download for a row not yet downloaded,
 * or chooses a downloaded row and reports its fileName to the listener.
 */
package com.torvevel.typeface.view

import android.os.Bundle
import com.torvevel.common.ext.collectOnCreated
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.getActivityViewModel
import com.torvevel.common.mvvmhelper.ext.toast
import com.torvevel.common.mvvmhelper.ext.vertical
import com.torvevel.common.view.fragment.BaseFragment
import com.torvevel.typeface.R
import com.torvevel.typeface.databinding.FragmentTypefaceListBinding
import com.torvevel.typeface.model.bean.TypefaceInfo
import com.torvevel.typeface.vm.TypefaceViewModel

/**
 * 字体列表界面
 *
 */
class TypefaceListFragment : BaseFragment<BaseViewModel, FragmentTypefaceListBinding>() {

    companion object {

        private const val LANGUAGE = "language"

        fun newInstance(languageType: String): TypefaceListFragment {
            val args = Bundle()
            val fragment = TypefaceListFragment()
            args.putString(LANGUAGE, languageType)
            fragment.arguments = args

            return fragment
        }
    }

    private lateinit var mLanguage: String
    private lateinit var mTypefaceAdapter: TypefaceAdapter
    private lateinit var mTypefaceVM: TypefaceViewModel
    private var mChooseChangedListener: ((String?) -> Unit)? = null

    /**
     * 清除选中状态
     */
    fun clearChoose() {
        // Acts only while the fragment is added. Passing -1 removes the mark without calling the
        // choose listener.
        if (isAdded) mTypefaceAdapter.choose(-1)
    }

    override fun initObserver() {
        super.initObserver()

        val lifecycle = viewLifecycleOwner.lifecycle
        // Each new typeface name from the flow re-marks the matching row.
        mTypefaceVM.typefaceNameFlow.collectOnCreated(lifecycle){
            refreshChoose(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initRecyclerView()
    }

    override fun initViewModel() {
        super.initViewModel()

        mLanguage = requireArguments().getString(LANGUAGE)!!
        mTypefaceVM = getActivityViewModel(TypefaceViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()

        if (mTypefaceVM.isTypefaceListEmpty(mLanguage)) {
            initData()
        } else if (mTypefaceAdapter.data.isEmpty()) {
            // A recreated view gets a new adapter; fill it from the already loaded list.
            mTypefaceAdapter.setList(mTypefaceVM.getTypefaceList(mLanguage))
            refreshChoose(mTypefaceVM.typefaceNameFlow.value)
        }
    }

    /**
     * 设置字体选中状态改变事件
     *
     * @param chooseChangedListener lambda
     */
    fun setChooseChangedListener(chooseChangedListener: (String?) -> Unit) {
        mChooseChangedListener = chooseChangedListener
    }

    /**
     * 加载字体列表
     */
    private fun initData() {
        mTypefaceVM.queryTypefaceListIfNeed(
            mLanguage, callback = { typefaceList ->
                //加载完成
                mTypefaceAdapter.setList(typefaceList)
                //初始选择
                refreshChoose(mTypefaceVM.typefaceNameFlow.value)
            }
        )
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        mTypefaceAdapter = TypefaceAdapter().apply {
            setOnItemClickListener { _, _, position ->
                //没有数据时不能点击
                if (data.isEmpty()) {
                    return@setOnItemClickListener
                }
                val info = data[position]
                // A row with a download in progress (0 to 99) falls through both branches, so the
                // click is ignored.
                if (info.downloadProgress < 0) {
                    //未下载
                    downloadTypeface(position)
                } else if (info.downloadProgress >= 100) {
                    //已下载
                    chooseTypeface(position)
                }
            }
        }

        mBind.recyclerView.vertical().adapter = mTypefaceAdapter
    }

    /**
     * 选择字体
     *
     * @param typefaceName 选择字体名称
     */
    private fun refreshChoose(typefaceName: String?) {
        val typefaceList = mTypefaceVM.getTypefaceList(mLanguage)
        if (typefaceList.isEmpty())
            return
        // Takes the last row whose fileName equals the name, or -1 if none matches, which clears
        // the mark. A null name matches rows whose fileName is null.
        var index = typefaceList.indexOfLast {
            typefaceName == it.fileName
        }
        // For zh-CN, a null name marks the first row whatever the search found.
        if (mLanguage == "zh-CN" && typefaceName == null) {
            index = 0
        }
        //选择
        mTypefaceAdapter.choose(index)
    }

    /**
     * 选中字体
     *
     * @param position 位置
     */
    private fun chooseTypeface(position: Int) {
        // Clicking the row that is already chosen does nothing, so the listener fires only on a
        // change.
        if (mTypefaceAdapter.choosePosition != position) {
            //显示选中状态
            mTypefaceAdapter.choose(position)
            //回调
            val typefaceName = mTypefaceAdapter.data[position].fileName
            mChooseChangedListener?.invoke(typefaceName)
        }
    }

    /**
     * 下载字体
     *
     * @param position 位置
     */
    private fun downloadTypeface(position: Int) {
        val info = mTypefaceAdapter.data[position]
        // Setting 0 shows the spinner at once and puts the row in the in-progress range, so
        // further clicks on it are ignored.
        info.downloadProgress = 0
        mTypefaceAdapter.notifyItemChanged(position)
        mTypefaceVM.downLoad(
            info.url,
            info.fileName,
            30 * 1000L,
            { progress ->
                if (info.downloadProgress == 0 && progress < 100) {
                    // Progress is stored only while the value is still 0, so later reports are
                    // skipped after the first nonzero one below 100. The row draws the same
                    // spinner for any value from 0 to 99.
                    info.downloadProgress = progress
                    mTypefaceAdapter.notifyItemChanged(position)
                }
            },
            { downLoadPath ->
                info.downloadProgress = 100
                // A value of 100 stops the spinner and makes the row clickable for choosing.
                mTypefaceAdapter.notifyItemChanged(position)
            },
            {
                // A value of -1 brings back the download icon, so the user can retry by clicking
                // again.
                info.downloadProgress = -1
                mTypefaceAdapter.notifyItemChanged(position)
                toast(getString(R.string.text_download_font_fail))
            }
        )
    }
}
