/*
 * Hosts the label editing screen. It builds a label group from the intent extras, which carry
 * either a parcelled group or a saved id, and hands that group to an edit view model. The save,
 * print and menu view models are all initialised with that same edit view model. The UI follows
 * the edit model's flows for size, current page, undo/redo state and selection, and it reacts to
 * the load-finished and font-download-finished events. Saving and printing both wait until the
 * pages finish initialising, then render the edit pager's fragments. The lateinit view models are
 * assigned in initViewModel, so they must be set before initView, initObserver or any click
 * handler uses them.
 */
package com.torvevel.tplprinter.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.text.BidiFormatter
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.XPopup
import com.torvevel.common.ext.collectOnStarted
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.getViewModel
import com.torvevel.common.mvvmhelper.ext.grid
import com.torvevel.common.mvvmhelper.ext.setOnclickNoRepeat
import com.torvevel.common.mvvmhelper.ext.toast
import com.torvevel.common.mvvmhelper.ext.toStartActivity
import com.torvevel.common.util.AndroidUtils
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.constant.PaperType
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.ext.getStringByUS
import com.torvevel.tplprinter.app.ext.softKeyboard
import com.torvevel.tplprinter.app.util.ResourcesUtils
import com.torvevel.tplprinter.databinding.ActivityLabelBinding
import com.torvevel.tplprinter.label.LabelEditorManager
import com.torvevel.tplprinter.ui.adapter.LabelEditPageAdapter
import com.torvevel.tplprinter.ui.adapter.LabelMenuPageAdapter
import com.torvevel.tplprinter.ui.adapter.LabelOperateAdapter
import com.torvevel.tplprinter.ui.viewmodel.LabelEditViewModel
import com.torvevel.tplprinter.ui.viewmodel.LabelMenuViewModel
import com.torvevel.tplprinter.ui.viewmodel.LabelPrintViewModel
import com.torvevel.tplprinter.ui.viewmodel.LabelSaveViewModel
import com.torvevel.tplprinter.ui.xpopup.LabelClearPopupView
import com.torvevel.tplprinter.ui.xpopup.LabelSavePopup
import com.torvevel.tplprinter.ui.xpopup.UpdateLabelSizeXPopup
import com.torvevel.typeface.vm.TypefaceViewModel
import ja.burhanrashid52.photoeditor.SpUtil
import ja.burhanrashid52.photoeditor.model.BorderElement
import ja.burhanrashid52.photoeditor.model.LabelGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.math.roundToInt

/**
 * 标签编辑界面
 *
 * 模式1：外部传入LabelGroup
 * 模式2：(模版模式) 外部传入saveId
 */
class LabelActivity : BaseActivity<BaseViewModel, ActivityLabelBinding>() {

    /**
     * Holds the label group being edited; the save, print and menu view models are each
     * initialised with this instance in initViewModel.
     */
    lateinit var mEditVM: LabelEditViewModel
    /**
     * Initialised with mEditVM; its isSavedTemplate flag decides whether the save button asks
     * first through a popup or saves straight away as new.
     */
    lateinit var mSaveVM: LabelSaveViewModel
    /**
     * Initialised with both the edit and save view models; it also receives the print parameters
     * returned to onActivityResult.
     */
    lateinit var mPrintVM: LabelPrintViewModel
    private lateinit var mMenuVM: LabelMenuViewModel
    private lateinit var mTypefaceVM: TypefaceViewModel

    private lateinit var mOperateAdapter: LabelOperateAdapter
    private lateinit var mElementMenuPageAdapter: LabelMenuPageAdapter
    lateinit var mEditPageAdapter: LabelEditPageAdapter
    /**
     * Created on first use, which is when initEditViewPager builds the page adapter.
     */
    private val mLabelEditorManager by lazy { LabelEditorManager(this) }

    override fun initObserver() {
        super.initObserver()
        mEditVM.uiState.apply {
            // Each emission destructures into a width and height pair and rebuilds the toolbar
            // title with the current group name.
            sizeFlow.collectOnStarted(lifecycle) { (newWidth, newHeight) ->
                refreshTitle(mEditVM.groupName, newWidth, newHeight)
            }

            // The index is zero-based, so index 2 shows page 3; the pager and counter are only
            // touched when the group has more than one page.
            labelPositionFlow.collectOnStarted(lifecycle) { index ->
                if (mEditVM.pageCount > 1) {
                    mBind.vpEditArea.apply {
                        setCurrentItem(index)
                    }
                    refreshPageNum(index + 1)
                }
            }

            // The undo and redo buttons follow the two flags the edit model emits.
            undoRedoFlow.collectOnStarted(lifecycle) { (canUndo, canRedo) ->
                mOperateAdapter.notifyUndoRedoEnable(canUndo, canRedo)
            }

            // The element operations are enabled only while some element is selected, since a null
            // element disables them.
            curElementFlow.collectOnStarted(lifecycle) { element ->
                mOperateAdapter.notifyItemEnable(element != null)
            }
        }

        mEditVM.event.apply {
            // A loaded saved group can change the page count, so the counter and pager are
            // rebuilt. If fonts are still downloading, a loading dialog stays up until
            // downloadTypefaceFinishEvent dismisses it.
            loadSavedGroupFinishEvent.collectOnStarted(lifecycle) {
                initPageNum()
                refreshEditViewPager()
                if (mEditVM.isDownloadingTypeface) {
                    showLoading("${getString(R.string.text_download_downloading1)}...", false)
                }
            }
            downloadTypefaceFinishEvent.collectOnStarted(lifecycle) {
                dismissLoading()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // While fonts download, the download message is shown. Otherwise a plain loading dialog
        // stays up until waitInitPageFinish returns.
        if (mEditVM.isDownloadingTypeface) {
            showLoading("${getString(R.string.text_download_downloading1)}...", false)
        } else {
            showLoading(false)
            lifecycleScope.launch {
                mEditVM.waitInitPageFinish()
                dismissLoading()
            }
        }
        initToolBar()
        initBackPressed()
        initPageNum()
        initEditViewPager()
        initGeneralOperate()
        initMenuPager()
    }

    override fun initViewModel(savedInstanceState: Bundle?) {
        super.initViewModel(savedInstanceState)
        //先拿模板数据
        val labelGroup = AndroidUtils.getParcelable(this, ARGS_LABEL_GROUP, LabelGroup::class.java) ?: LabelGroup()
        labelGroup.saveId = intent.getLongExtra(ARGS_GROUP_SAVE_ID, -1)

        mEditVM = getViewModel(this, LabelEditViewModel::class.java).apply {
            // The second argument is true when the activity is being recreated from saved state.
            init(labelGroup, savedInstanceState != null)
        }

        // The order matters: save and print depend on mEditVM, and print also depends on mSaveVM,
        // so each is created after the models it needs.
        mSaveVM = getViewModel(this, LabelSaveViewModel::class.java).apply {
            init(mEditVM)
        }
        mPrintVM = getViewModel(this, LabelPrintViewModel::class.java).apply {
            init(mEditVM, mSaveVM)
        }
        mMenuVM = getViewModel(this, LabelMenuViewModel::class.java).apply {
            init(mEditVM)
        }
        mTypefaceVM = getViewModel(this, TypefaceViewModel::class.java)
    }

    override fun onBindViewClick() {
        mBind.run {
            // Clicks on these four views share one handler that filters rapid repeated taps.
            setOnclickNoRepeat(ivSwitchLast, ivSwitchNext, tvSaveTemplate, tvPrintNow) {
                when (it) {
                    ivSwitchLast -> {
                        mEditVM.switchToLastLabel()
                    }

                    ivSwitchNext -> {
                        mEditVM.switchToNextLabel()
                    }

                    tvSaveTemplate -> {
                        // Saving is refused with a toast while any label is empty.
                        if (mEditVM.hasEmptyLabel()) {
                            toast(getString(R.string.text_SaveTemplate))
                            return@setOnclickNoRepeat
                        }
                        // An already saved template lets LabelSavePopup choose the isNew value.
                        // Otherwise the labels are saved as a new template.
                        if (mSaveVM.isSavedTemplate) {
                            showSaveTemplateDialog()
                        } else {
                            saveTemplate(true)
                        }
                    }

                    tvPrintNow -> {
                        if (mEditVM.hasEmptyLabel()) {
                            toast(getString(R.string.text_PrintTemplate))
                            return@setOnclickNoRepeat
                        }
                        // Without a connected printer, the Bluetooth connection screen opens
                        // instead of the preview.
                        if (!PrinterManager.isConnected()) {
                            toStartActivity(BlueConnectActivity::class.java)
                            return@setOnclickNoRepeat
                        }
                        // Rendering the previews and writing them to files run on IO. Only
                        // starting the preview activity switches back to Main.
                        lifecycleScope.launch(Dispatchers.IO) {
                            mEditVM.waitInitPageFinish()
                            val views = mEditPageAdapter.getFragments()
                            val images = mEditVM.generatePreview(views)
                            val previewPaths = mPrintVM.savePreview(images)

                            withContext(Dispatchers.Main) {
                                LabelPrintPreviewActivity.activityStart(this@LabelActivity, previewPaths)
                            }
                        }
                    }
                }
            }
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var density: Int
        var speed: Int
        var type: PaperType
        var direction: Int
        var copies: Int

        if (resultCode == Activity.RESULT_OK && data != null && data.extras != null) {
            if (requestCode == 256) {
                val extras = data.extras!!
                density = extras.getInt("DENSITY")
                speed = extras.getInt("SPEED")
                val parcelable = extras.getSerializable("PAPER_TYPE")
                type = parcelable as PaperType
                copies = extras.getInt("COPIES")
                direction = extras.getInt("DIRECTION")

                mPrintVM.updatePrintParam(direction, density, speed, type, copies)
                toPrint()
            }
        }
    }

    /**
     * 保存为模版
     * @param isNew 是否作为新模版保存
     */
    fun saveTemplate(isNew: Boolean) {
        // The dialog is dismissed inside the saveAsTemplate callback, and the success toast
        // appears only when that callback reports true.
        showLoading(false)
        lifecycleScope.launch(Dispatchers.IO) {
            mEditVM.waitInitPageFinish()
            val views = mEditPageAdapter.getFragments()
            // Previews are rendered from the current fragments before saveAsTemplate runs, so the
            // save happens after rendering.
            mEditVM.generatePreview(views)
            mSaveVM.saveAsTemplate(isNew){ save ->
                dismissLoading()
                if(save){
                    toast(getString(R.string.text_template_save_success))
                }
            }
        }
    }

    /** 初始化页码状态 */
    private fun initPageNum() {
        val labelGroup = mEditVM.labelGroup
        val isBatchLabel = labelGroup.isBatch
        val columCount = labelGroup.colCount
        val pageCount = mEditVM.pageCount
        mBind.run {
            // Multi-page groups show a page counter and arrows. A single-page batch group with
            // more than one column shows a column label instead, and in every other case the
            // counter is hidden.
            if (pageCount > 1) {
                refreshPageNum(1)
                tvPageCount.visibility = View.VISIBLE
                ivSwitchLast.visibility = View.VISIBLE
                ivSwitchNext.visibility = View.VISIBLE
            } else {
                if (isBatchLabel && columCount > 1) {
                    tvPageCount.text = getStringByUS(R.string.text_ColumnLabel, columCount)
                    tvPageCount.visibility = View.VISIBLE
                } else {
                    tvPageCount.visibility = View.GONE
                }
                ivSwitchLast.visibility = View.GONE
                ivSwitchNext.visibility = View.GONE
            }
        }
    }

    private fun refreshEditViewPager() {
        val pageCount = mEditVM.pageCount
        mEditPageAdapter.setPageCount(pageCount)
        mBind.vpEditArea.apply {
            // ViewPager2 rejects an offscreen limit of 0, so an empty group uses 1; otherwise
            // every page is kept alive.
            offscreenPageLimit = if (pageCount == 0) 1 else pageCount
        }
    }

    /** 刷新页码 */
    private fun refreshPageNum(pageNum: Int) {
        val pageCount = mEditVM.pageCount
        if (pageCount > 1) {
            // The order flips with layout direction, so page 2 of 5 reads 2/5 in left-to-right
            // locales and 5/2 in right-to-left ones. The previous arrow is disabled on page 1 and
            // the next arrow on the last page.
            mBind.tvPageCount.text =
                if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR) "$pageNum/$pageCount" else "$pageCount/$pageNum"
            mBind.ivSwitchLast.isEnabled = pageNum > 1
            mBind.ivSwitchNext.isEnabled = pageNum < pageCount
        }
    }

    /** 修改标签参数弹窗 */
    fun showUpdateLabelSizeXPopup() {
        // Nothing is shown once the activity is finishing.
        if (isFinishing) {
            return
        }
        val title = mEditVM.groupName
        val curLabelSize = mEditVM.curLabelSize
        val labelWidth = curLabelSize.first
        val labelHeight = curLabelSize.second
        val contentView = UpdateLabelSizeXPopup(this, title, labelWidth, labelHeight).apply {
            setOnConfirmUpdateClick(object : UpdateLabelSizeXPopup.OnConfirmUpdateClick {
                override fun onConfirmUpdateClick(newLabelName: String, newLabelWidth: Int, newLabelHeight: Int) {
                    // The view model receives the new width and height as floats, and the title is
                    // refreshed directly with the same values.
                    mEditVM.updateNameAndSize(newLabelName, newLabelWidth.toFloat(), newLabelHeight.toFloat())
                    refreshTitle(newLabelName, newLabelWidth.toFloat(), newLabelHeight.toFloat())
                }
            })
        }
        val builder = XPopup.Builder(this).apply {
            autoOpenSoftInput(true)
            autoFocusEditText(true)
        }
        builder.asCustom(contentView).show()
    }

    private fun initToolBar() {
        mToolbar.run {
            // The toolbar back button goes through quit, just like the system back callback.
            initBack("") {
                quit()
            }.setTitleClick { showUpdateLabelSizeXPopup() }
                .setIcon1(R.drawable.icon_setting_print) {
                    PrintSettingsActivity.activityStart(this@LabelActivity)
                }
                .setIcon2(R.drawable.icon_delete) {
                    // Delete does nothing on an empty label; otherwise a confirmation popup
                    // decides whether all elements are cleared.
                    if (mEditVM.isEmptyLabel) {
                        return@setIcon2
                    }
                    showDeletePopupView()
                }
                .setTitleTextSizePx(resources.getDimension(R.dimen.sp_13))
                .setSingleLine(false)
        }
    }

    private fun refreshTitle(labelName: String, labelWidth: Float, labelHeight: Float) {
        // For name Box with size 40.4 by 29.6, the sizes round to give title Box and subtitle
        // 40*30.
        val title = "$labelName\n${labelWidth.roundToInt()}*${labelHeight.roundToInt()}"
        val split = title.split("\n")
        mToolbar.setTitle(split[0])
        if (split.size > 1) {
            // The size is wrapped with BidiFormatter so that 40*30 keeps its order inside
            // right-to-left text.
            val split1 = BidiFormatter.getInstance().unicodeWrap(split[1])
            mToolbar.setSubTitle(split1)
        }
    }

    private fun initEditViewPager() {
        val pageCount = mEditVM.pageCount
        mEditPageAdapter = LabelEditPageAdapter(this, mLabelEditorManager, pageCount)
        mBind.vpEditArea.apply {
            // Swiping is off, so pages change only through setCurrentItem, which is called from
            // the page-position flow and the initial post.
            isUserInputEnabled = false
            adapter = mEditPageAdapter
            offscreenPageLimit = if (pageCount == 0) 1 else pageCount//防止0的情况
            // Posted so that the first page is selected without animation after the pager has been
            // attached.
            post { setCurrentItem(0, false) }
        }
    }

    private fun initBackPressed() {
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                quit()
            }
        })
    }

    private fun initGeneralOperate() {
        SpUtil.putBoolean("single_or_multiple", false)

        mOperateAdapter = LabelOperateAdapter(ResourcesUtils.getLabelResources(this).toMutableList())
        mBind.rvOperate.apply {
            grid(7)
            adapter = mOperateAdapter
        }
        // Actions are chosen by position in the resource list: 0 undo, 1 redo, 2 copy, 3 rotate, 4
        // left, 5 right and 6 centre align. Reordering that list changes which action each icon
        // triggers, and the grid uses seven columns to match it.
        mOperateAdapter.setOnItemClickListener { _, _, position ->
            when (position) {
                0 -> mEditVM.undo()
                1 -> mEditVM.redo()
                2 -> {
                    val curElement = mEditVM.curElement
                    if (curElement is BorderElement) {//如果当前选中的元素是边框则添加该边框
                        mMenuVM.addBorder(this, curElement.urlOrPath!!)
                    } else {
                        mEditVM.copy()
                    }
                }
                3 -> mEditVM.rotate()
                4 -> {
                    mEditVM.leftAlign()
                }
                5 -> {
                    mEditVM.rightAlign()
                }
                6 -> {
                    mEditVM.centerAlign()
                }
            }
        }

        // Applied only on Android 15 (API 35) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            softKeyboard(this, mBind.groupOperate)
        }
    }

    private fun initMenuPager() {
        mElementMenuPageAdapter = LabelMenuPageAdapter(this)

        mBind.vpElementMenu.apply {
            adapter = mElementMenuPageAdapter
            // Every menu page is kept in memory, and view state saving is off for this pager, so
            // menu pages do not restore saved view state on recreation.
            offscreenPageLimit = adapter!!.itemCount
            setSaveEnabled(false)
        }

        mBind.indicatorView.apply {
            setupWithViewPager(mBind.vpElementMenu)
            val locale = Locale.getDefault()
            // In right-to-left locales, the indicator's orientation is changed and it is redrawn.
            if (TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL) {
                setOrientation(3)
                notifyDataChanged()
            }
        }
    }


    /**
     * 清空元素弹窗
     */
    private fun showDeletePopupView() {
        val contentView = LabelClearPopupView(this)
        contentView.setOnConfirmClick {
            mEditVM.clearElement()
        }
        // Destroy-on-dismiss means each request builds and releases its own popup instance.
        XPopup.Builder(this).shadowBgColor(0x7D000000).isDestroyOnDismiss(true).asCustom(contentView).show()
    }

    private fun quit() {
        // Both the toolbar back button and the system back callback reach here; the edit view
        // model is told before the activity finishes.
        mEditVM.onQuitEdit()
        finish()
    }

    /**
     * 保存模版弹窗
     */
    private fun showSaveTemplateDialog() {
        XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(LabelSavePopup(this).apply {
            setCallback { saveTemplate(it) }
        }).show()
    }


    /**
     * The connection is checked again after the settings screen returns, and the Bluetooth screen
     * opens if it has dropped.
     */
    private fun toPrint() {
        if (!PrinterManager.isConnected()) {
            toStartActivity(BlueConnectActivity::class.java)
            return
        }
        showLoading(false)
        lifecycleScope.launch {
            mEditVM.waitInitPageFinish()
            // The selection is cleared before the fragments go to executePrint, and the loading
            // dialog closes in its callback.
            mEditVM.selectElement(null)
            val views = mEditPageAdapter.getFragments()
            mPrintVM.executePrint(views) {
                dismissLoading()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before super.onCreate so the content is laid out inside the system bars from
        // the start.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        super.onCreate(savedInstanceState)
    }


    companion object {
        const val ARGS_LABEL_GROUP = "args_labelGroup"//模板
        const val ARGS_GROUP_SAVE_ID = "args_groupSaveId"//模板保存id

        /**
         * 传入标签组打开标签编辑界面
         */
        fun start(context: Context, labelGroup: LabelGroup) {
            // Opens in label-group mode, passing the group as a parcelable extra.
            val intent = Intent(context, LabelActivity::class.java)
            intent.putExtra(ARGS_LABEL_GROUP, labelGroup)
            context.startActivity(intent)
        }

        /**
         * Opens in template mode with only the save id; initViewModel then builds an empty
         * LabelGroup carrying that id.
         */
        fun startByGroupSaveId(context: Context, groupSaveId: Long){
            val intent = Intent(context, LabelActivity::class.java)
            intent.putExtra(ARGS_GROUP_SAVE_ID, groupSaveId)
            context.startActivity(intent)
        }
    }
}
