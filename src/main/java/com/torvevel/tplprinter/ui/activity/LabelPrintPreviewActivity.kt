/*
 * Shows a print preview for one or more label images whose file paths come in the launching
 * intent, and lets the user choose paper type, density, speed, rotation and copy count. When a
 * printer is connected, it returns those choices to the caller as activity-result extras. The
 * settings live in a PrintDataViewModel. The init methods wire handlers once, while the update
 * methods rebuild option lists from DeviceUtil and redraw the current values, so they can run
 * again whenever the printer model changes. Model changes arrive through the PortCallbackListener
 * callbacks and, after a restart, through a check of the model on every resume.
 */
package com.torvevel.tplprinter.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.lxj.xpopup.XPopup
import com.torvevel.common.ext.coroutineSchedule
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.clickNoRepeat
import com.torvevel.common.mvvmhelper.ext.dp2px
import com.torvevel.common.mvvmhelper.ext.getViewModel
import com.torvevel.common.mvvmhelper.ext.toast
import com.torvevel.common.mvvmhelper.ext.gone
import com.torvevel.common.mvvmhelper.ext.goneViews
import com.torvevel.common.mvvmhelper.ext.visible
import com.torvevel.common.mvvmhelper.ext.visibleViews
import com.torvevel.common.mvvmhelper.ext.setOnclickNoRepeat
import com.torvevel.common.mvvmhelper.ext.toStartActivity
import com.torvevel.common.util.BitmapUtils
import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.bean.PrinterDevices
import com.torvevel.printer.constant.PaperType
import com.torvevel.printer.interf.PortCallbackListener
import com.torvevel.printer.utils.DeviceUtil
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.MenuBean
import com.torvevel.tplprinter.app.data.bean.PrintDataBean
import com.torvevel.tplprinter.app.ext.showLtrMenuDialog
import com.torvevel.tplprinter.app.ext.showMenuDialog
import com.torvevel.tplprinter.app.util.PrintUtils
import com.torvevel.tplprinter.app.util.TplUtil
import com.torvevel.tplprinter.databinding.ActivityLabelPrintPreviewBinding
import com.torvevel.tplprinter.label.LabelGroupPreviewUtil
import com.torvevel.tplprinter.ui.adapter.ColumnsPreviewAdapter
import com.torvevel.tplprinter.ui.viewmodel.PrintDataViewModel
import com.torvevel.tplprinter.ui.xpopup.SpeedTp200XPopup
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * Registers itself in initView as a port listener tied to this lifecycle, so onDisconnect and
 * onPrinterModel reach it while the activity is alive.
 */
class LabelPrintPreviewActivity : BaseActivity<BaseViewModel, ActivityLabelPrintPreviewBinding>(),
    PortCallbackListener {
    private lateinit var mPrintDataVM: PrintDataViewModel
    /**
     * Filled from the intent in initViewModel; its size sets the grid span count and its first
     * path sets the preview aspect ratio.
     */
    private val mPreviewPathList = mutableListOf<String>()
    private lateinit var previewAdapter: ColumnsPreviewAdapter

    // 打印份数
    private var printCount = 1
    /**
     * Rebuilt together with paperTypeArray in updatePaperType; positions match one to one, so a
     * position picked in the menu indexes straight into the array.
     */
    private lateinit var paperTypeOptionList: MutableList<MenuBean>
    private lateinit var paperTypeArray: Array<PaperType>

    /**
     * Paired by position with speedArray and rebuilt by updatePrintSpeed.
     */
    private lateinit var speedOptionList: MutableList<MenuBean>
    private lateinit var speedArray: Array<Int>
    /**
     * Paired by position with densityArray and rebuilt by updatePrintDensity.
     */
    private lateinit var densityOptionList: MutableList<MenuBean>
    private lateinit var densityArray: Array<Int>

    /**
     * Read from the view model on every access rather than cached, so reads after refreshPrintData
     * see the reloaded settings.
     */
    private val printData: PrintDataBean
        get() = mPrintDataVM.getPrintData()

    /**
     * Fixed key passed to mPrintDataVM.init, so every opening of this screen uses the same stored
     * settings.
     */
    private val printDataKey: String
        get() = "preview_print_data_"

    // 打印机型号，用来更新打印设置
    private var oriPrinterModel: String? = PrinterManager.getPrinterModel()

    // 是否已启动恢复时的打印机型号检查
    private var modelWatchStarted = false

    /**
     * initPreview runs before initData so that previewAdapter is assigned before the direction
     * listener can call it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        PrinterManager.addCallbackListener(lifecycle, this)
        initToolBar()
        initBackPressed()
        initPreview()
        initData()
        initCounterView()
        initPrintButton()
    }

    override fun initViewModel(savedInstanceState: Bundle?) {
        super.initViewModel(savedInstanceState)

        // A null or empty extra leaves the list empty; the preview then gets one span and no
        // ratio.
        intent.getStringArrayExtra(PATH_ARRAY)?.run {
            if (isNotEmpty()) mPreviewPathList.addAll(this)
        }

        mPrintDataVM = getViewModel(PrintDataViewModel::class.java)
        mPrintDataVM.init(printDataKey, false)
    }

    /**
     * Clearing the model makes the next non-null onPrinterModel count as a new printer and refresh
     * the settings.
     */
    override fun onDisconnect(printerDevices: PrinterDevices?) {
        oriPrinterModel = null
    }

    /**
     * Acts only when no model is known; a different model reported while one is recorded is left
     * to the resume check set up in onRestart.
     */
    override fun onPrinterModel(model: String?) {
        if (oriPrinterModel == null && model != null) {
            oriPrinterModel = model
            updateSettingData()
        }
    }

    /**
     * The flag keeps this to a single repeating coroutine however often the activity restarts;
     * from then on each resume compares the current model with oriPrinterModel, a change to or
     * from null included, and refreshes the settings on any difference.
     */
    override fun onRestart() {
        super.onRestart()
        if (modelWatchStarted) return
        modelWatchStarted = true
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                XLog.d("printerModel 更新>>>>>>>>>>>>>>>>>>>>>>>>>>")
                // Runs on each entry into RESUMED and is cancelled if the activity leaves that
                // state before the wait ends.
                delay(600)
                val model = PrinterManager.getPrinterModel()
                if (oriPrinterModel != model) {
                    updateSettingData()
                    oriPrinterModel = model
                }
            }
        }
    }

    private fun initToolBar() {
        mToolbar.initBack(getString(R.string.text_print_preview)) { finish() }
    }

    private fun initBackPressed() {
        // Finishes without setResult, so the caller receives RESULT_CANCELED and no settings.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    private fun initPreview() {
        (mBind.rvPreview.layoutManager as? GridLayoutManager)?.let { layoutManager ->
            // 设置 Span 个数
            val spanCount = max(1, mPreviewPathList.size)
            // One column per image puts them all in one row, for example three paths give three
            // columns.
            layoutManager.spanCount = spanCount
        }

        // Width over height of the first image, for example 400 by 300 gives 1.333; it is null
        // when there are no paths or no dimensions could be read.
        val ratio: Float? = if (mPreviewPathList.isEmpty()) null else {
            // 获取图片的原始宽高
            BitmapUtils.getImageDimensions(mPreviewPathList[0])?.let {
                // 计算宽高比（宽/高）
               it.first.toFloat() / it.second
            }
        }
        previewAdapter =
            LabelGroupPreviewUtil.initPreview(mBind.rvPreview, mPreviewPathList, PREVIEW_GAP_SIZE, ratio)
    }

    private fun initData() {
        // 初始化打印设置
        initPrintDirection()
        initPrintDensity()
        initPrintSpeed()
        initPaperType()
    }

    /**
     * 初始化打印份数
     */
    private fun initCounterView() {
        // Empty or non-numeric text sets printCount to 0, which disables minus, keeps plus enabled
        // and makes the start button show the at-least-one toast.
        mBind.etPrintCount.addTextChangedListener(afterTextChanged = {
            printCount = try {
                it.toString().toInt()
            } catch (e: Exception) {
                0
            }
            mBind.printCountReduce.isEnabled = printCount > MIN_PRINT_COUNT
            mBind.printCountPlus.isEnabled = printCount < MAX_PRINT_COUNT
        })

        mBind.printCountReduce.clickNoRepeat {
            modifyPrintCount(-1)
        }
        mBind.printCountPlus.clickNoRepeat {
            modifyPrintCount(1)
        }
    }

    /**
     * 初始化开始打印按钮
     */
    private fun initPrintButton() {
        mBind.tvStartPrint.clickNoRepeat {
            if (printCount <= 0) {
                toast(getString(R.string.text_print_copies_at_least_one))
                return@clickNoRepeat
            }
            // Settings are returned only while connected; otherwise the connect screen opens and
            // this preview stays on the back stack.
            lifecycleScope.coroutineSchedule {
                if (PrinterManager.isConnected()) {
                    val resultIntent = Intent()
                        .putExtra("DENSITY", printData.density)
                        .putExtra("SPEED", printData.speed)
                        .putExtra("PAPER_TYPE", printData.paperType)
                        .putExtra("DIRECTION", printData.rotation.toInt())
                        .putExtra("COPIES", printCount)
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                } else {
                    toStartActivity(BlueConnectActivity::class.java)
                }
            }
        }
    }

    /**
     * Reloads the stored settings, then rebuilds the option lists for the current model; the
     * update steps also reset values that model does not support.
     */
    private fun updateSettingData() {
        mPrintDataVM.refreshPrintData()
        // 更新打印设置按钮显示
        updatePaperType()
        updatePrintDirection()
        updatePrintDensity()
        updatePrintSpeed()
    }

    // -------------纸张类型--------------

    private fun initPaperType() {
        updatePaperType()
        setOnclickNoRepeat(mBind.tvPaperType) {
            // The index of the current paper type, or -1 if it is absent, though updatePaperType
            // has already swapped unsupported types for the default.
            showMenuDialog(
                paperTypeArray.toSet().indexOf(printData.paperType),
                printModeList = paperTypeOptionList
            ) { position ->
                mBind.tvPaperType.text = paperTypeOptionList[position].menu
                // The label and the stored value are taken from the same position, which keeps
                // them in step.
                mPrintDataVM.modifyPaperType(paperTypeArray[position])
            }
        }
    }

    // -------------打印密度--------------
    private fun initPrintDensity() {
        updatePrintDensity()
        setOnclickNoRepeat(mBind.tvDensity) {
            // The current choice is found by matching the shown text; it is -1 when no option
            // matches, for example after a model change altered the list.
            val currentMenu = mBind.tvDensity.text.toString()
            val index = densityOptionList.indexOfFirst { it.menu == currentMenu }

            showLtrMenuDialog(index, densityOptionList) { position ->
                mBind.tvDensity.text = densityOptionList[position].menu
                mPrintDataVM.modifyDensity(densityArray[position])
            }
        }
    }

    // -------------打印速度--------------
    private fun initPrintSpeed() {
        updatePrintSpeed()
        setOnclickNoRepeat(mBind.tvSpeed) {
            // On TP2xx the speed is not changeable here and the tap is ignored; only the
            // explanation popup beside it responds.
            if (DeviceUtil.isTP2xx()) return@setOnclickNoRepeat

            val currentMenu = mBind.tvSpeed.text.toString()
            val index = speedOptionList.indexOfFirst { it.menu == currentMenu }

            showLtrMenuDialog(index, speedOptionList) { position ->
                mBind.tvSpeed.text = speedOptionList[position].menu
                mPrintDataVM.modifySpeed(speedArray[position])
            }
        }

        setOnclickNoRepeat(mBind.ivSpeedExplain) {
            XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(SpeedTp200XPopup(this))
                .show()
        }
    }

    // -------------打印方向--------------
    private fun initPrintDirection() {
        // Posted so the first radio button has been laid out and has a real width; every option
        // then gets that fixed width with weight 0.
        mBind.rgDirection.post {
            // 每个方向选项都使用第一个选项的宽度
            val width = mBind.rbDirection0.width
            mBind.rgDirection.children.forEach { child ->
                val rbLayoutParams = child.layoutParams as LinearLayout.LayoutParams
                rbLayoutParams.width = width
                rbLayoutParams.weight = 0f
            }
            // Maps the checked button to degrees and applies it to both the preview and the stored
            // rotation.
            mBind.rgDirection.setOnCheckedChangeListener { _, _ ->
                val degree = when (mBind.rgDirection.checkedRadioButtonId) {
                    R.id.rb_direction_90 -> 90f
                    R.id.rb_direction_180 -> 180f
                    R.id.rb_direction_270 -> 270f
                    else -> 0f
                }
                previewAdapter.updateDegree(degree.toInt())
                mPrintDataVM.modifyRotation(degree)
            }

            // Runs after the listener is attached, so checking the stored direction also fires it
            // and rotates the preview to match.
            updatePrintDirection()
        }
    }

    // -------------update data--------------

    private fun updatePaperType() {
        paperTypeArray = DeviceUtil.getPaperTypeArray()
        paperTypeOptionList = paperTypeArray.map { MenuBean(false, TplUtil.getPaperTypeText(resources, it)) }.toMutableList()
        // A stored paper type the current model lacks is replaced with the model's default,
        // written straight into printData.
        if (!paperTypeArray.contains(printData.paperType)) {
            printData.paperType = DeviceUtil.getDefaultPaperType()
        }

        mBind.tvPaperType.text = TplUtil.getPaperTypeText(resources, printData.paperType)
    }

    private fun updatePrintDensity() {
        // The shown text comes from the stored value before the option array is rebuilt.
        mBind.tvDensity.text = PrintUtils.getDensityDisplayText(this, printData.density)

        densityArray = DeviceUtil.getDensityArray()
        densityOptionList =
            densityArray.map { MenuBean(false, PrintUtils.getDensityDisplayText(this, it)) }
                .toMutableList()
    }

    private fun updatePrintDirection() {
        // TP1xx keeps only 0 and 180, TD80 only 0 and 90; any other stored rotation falls back to
        // 0, for example 270 on a TP1xx.
        if ((DeviceUtil.isTP1xx() && printData.rotation % 180 != 0f)
            || (DeviceUtil.isTD80() && printData.rotation > 90)
        ) {
            mPrintDataVM.modifyRotation(0f)
        }

        // Rounds to the nearest quarter turn: 100 picks 90, 300 picks 270, 350 falls to the else
        // branch and picks 0.
        val checkedButton = when (printData.rotation.toInt()) {
            in 45..134 -> mBind.rbDirection90
            in 135..224 -> mBind.rbDirection180
            in 225..314 -> mBind.rbDirection270
            else -> mBind.rbDirection0
        }
        checkedButton.isChecked = true

        // First shows all options, then hides the ones this model cannot use, matching the reset
        // rules above.
        mBind.rgDirection.post {
            visibleViews(mBind.rbDirection90, mBind.rbDirection180, mBind.rbDirection270)
            if (DeviceUtil.isTP1xx()) {
                goneViews(mBind.rbDirection90, mBind.rbDirection270)
                return@post
            }
            if (DeviceUtil.isTD80()) {
                goneViews(mBind.rbDirection180, mBind.rbDirection270)
            }
        }
    }

    private fun updatePrintSpeed() {
        mBind.tvSpeed.text = PrintUtils.getSpeedDisplayText(this, printData.speed)

        if (DeviceUtil.isTP2xx()) {
            mBind.ivSpeedExplain.visible()
        } else {
            mBind.ivSpeedExplain.gone()
        }

        speedArray = DeviceUtil.getSpeedArray()
        speedOptionList = speedArray.map { speed -> MenuBean(false, PrintUtils.getSpeedDisplayText(this, speed)) }
            .toMutableList()
    }

    // choose printCount
    private fun modifyPrintCount(changeCount: Int) {
        // For example, an empty field gives printCount 0, and minus gives -1, which clamps to 1
        // with a toast; 999 plus 1 clamps to 999.
        var count = printCount + changeCount
        if (count < MIN_PRINT_COUNT) {
            count = MIN_PRINT_COUNT
            toast(getString(R.string.text_print_copies_at_least_one))
        } else if (count > MAX_PRINT_COUNT) {
            count = MAX_PRINT_COUNT
        }
        // setText triggers afterTextChanged, which updates printCount and the enabled state of
        // both buttons; the cursor then moves to the end.
        mBind.etPrintCount.setText(count.toString())
        mBind.etPrintCount.setSelection(mBind.etPrintCount.length())
    }

    companion object {
        /**
         * The caller matches on this code to read the DENSITY, SPEED, PAPER_TYPE, DIRECTION and
         * COPIES extras.
         */
        const val REQUEST_CODE = 256
        private val PREVIEW_GAP_SIZE = 6f.dp2px()
        private const val MIN_PRINT_COUNT = 1
        private const val MAX_PRINT_COUNT = 999

        private const val PATH_ARRAY = "pathArray"

        fun activityStart(
            context: AppCompatActivity, bitmapPathList: List<String>
        ) {
            // The paths travel as a String array under PATH_ARRAY, which initViewModel reads back.
            val intent = Intent(context, LabelPrintPreviewActivity::class.java)
                .putExtra(PATH_ARRAY, bitmapPathList.toTypedArray())
            context.startActivityForResult(
                intent, REQUEST_CODE
            )
        }
    }
}
