/*
 * Base screen for label printing: a subclass supplies the preview view, the settings key, the
 * title, the print mode hooks and the print step, and this class builds the shared settings panel
 * around them. printData reads through printDataVM, so initViewModel must have set it before any
 * init step runs. Each init step fills its control from printData and the DeviceUtil option arrays
 * for the current printer model, and each picker writes the user's choice back through a modify
 * call on the view model. When a model first appears, or differs after the screen comes back,
 * updateSettingData refreshes the view model and rebuilds every list. The print button checks size
 * and copies, opens the connect screen when no printer is connected, and otherwise calls
 * executePrint.
 */
package com.torvevel.tplprinter.ui.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lxj.xpopup.XPopup
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.clickNoRepeat
import com.torvevel.common.mvvmhelper.ext.content
import com.torvevel.common.mvvmhelper.ext.dp2px
import com.torvevel.common.mvvmhelper.ext.getViewModel
import com.torvevel.common.mvvmhelper.ext.gone
import com.torvevel.common.mvvmhelper.ext.goneViews
import com.torvevel.common.mvvmhelper.ext.invisible
import com.torvevel.common.mvvmhelper.ext.setOnclickNoRepeat
import com.torvevel.common.mvvmhelper.ext.toast
import com.torvevel.common.mvvmhelper.ext.toStartActivity
import com.torvevel.common.mvvmhelper.ext.visible
import com.torvevel.common.mvvmhelper.ext.visibleOrGone
import com.torvevel.common.mvvmhelper.ext.visibleViews
import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.common.util.BitmapUtils
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.bean.PrinterDevices
import com.torvevel.printer.constant.PaperType
import com.torvevel.printer.constant.PrintMode
import com.torvevel.printer.interf.PortCallbackListener
import com.torvevel.printer.utils.DeviceUtil
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.MenuBean
import com.torvevel.tplprinter.app.data.bean.PrintDataBean
import com.torvevel.tplprinter.app.ext.showLtrMenuDialog
import com.torvevel.tplprinter.app.ext.showMenuDialog
import com.torvevel.tplprinter.app.util.PrintUtils
import com.torvevel.tplprinter.app.util.TplUtil
import com.torvevel.tplprinter.databinding.ActivityBasePrintBinding
import com.torvevel.tplprinter.ui.viewmodel.PrintDataViewModel
import com.torvevel.tplprinter.ui.xpopup.SpeedTp200XPopup
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * 基础打印页面
 */
abstract class BasePrintActivity : BaseActivity<BaseViewModel, ActivityBasePrintBinding>(),
    PortCallbackListener {

    /** 当前打印的数据 */
    val printData: PrintDataBean
        get() = printDataVM.getPrintData()

    /** 当前打印机型号 */
    private var oriPrinterModel: String? = PrinterManager.getPrinterModel()

    /** 页面恢复时的打印机型号检查任务 */
    private var restartCheckJob: Job? = null

    /** 打印设置数据VM */
    private lateinit var printDataVM: PrintDataViewModel

    /** 打印份数 */
    var printCount: Int = 1

    /** 标签尺寸选择菜单 */
    private lateinit var labelSizeOptionList: List<MenuBean>

    /** 纸张选择菜单 */
    private lateinit var paperTypeOptionList: List<MenuBean>

    /** 打印模式选择菜单 */
    private lateinit var printModeOptionList: List<MenuBean>

    /** 打印速度选择菜单 */
    private lateinit var speedOptionList: List<MenuBean>

    /** 打印密度选择菜单 */
    private lateinit var densityOptionList: List<MenuBean>

    /** 纸张数据 */
    private lateinit var paperTypeArray: Array<PaperType>

    /** 打印速度数据 */
    private lateinit var speedArray: Array<Int>

    /** 打印密度数据 */
    private lateinit var densityArray: Array<Int>

    /** 打印高度（单位：毫米） */
    val printHeightMm: Float?
        get() {
            // When the preset row shows, the height comes from its text: "40*30mm" splits to
            // ("40", "30") and gives 30f. Otherwise it is the stored height. Text that doesn't
            // split into two parts, or whose second part isn't a number, gives null.
            return if (mBind.selectLabelSize.visibility == View.VISIBLE) {
                val splitArray = splitSize(mBind.tvLabelSize.text.toString())
                splitArray?.let {
                    try {
                        it.second.toFloat()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
            } else {
                printData.height.toFloat()
            }
        }

    /** 拆分标签尺寸 */
    fun splitSize(labelSize: String): Pair<String, String>? {
        // Needs exactly one "*". "40*30mm" gives ("40", "30"), with "mm" stripped from the second
        // part only. "40x30", "" or "40*30*2" give null.
        val labelSizeArray = labelSize.split("*")
        return if (labelSizeArray.isEmpty() || labelSizeArray.size != 2) null else Pair(labelSizeArray[0], labelSizeArray[1].replace("mm", ""))
    }

    /** 打印宽度（单位：毫米） */
    val printWidthMm: Float
        get() {
            // Width is capped by the device maximum: with a maximum of 72, preset "100*50mm" gives
            // 72f. A preset that fails to split or parse falls back to the maximum, so unlike
            // printHeightMm this never returns null.
            val maxMM = DeviceUtil.getMaxPrintWidthMm()
            return if (mBind.selectLabelSize.visibility == View.VISIBLE) {
                val splitArray = splitSize(mBind.tvLabelSize.text.toString())
                splitArray?.let {
                    try {
                        min(it.first.toFloat(), maxMM)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        maxMM
                    }
                } ?: maxMM
            } else {
                min(printData.width.toFloat(), maxMM)
            }
        }

    /** 处理连续纸缩放 */
    fun handleContinuousPaperScaling(bitmap: Bitmap, printWidth: Int): Bitmap {
        // Height is scaled by the same factor as width to keep the aspect ratio: a 200x100 bitmap
        // at printWidth 400 gives 100 * 400 / 200 = 200, so the result is 400x200. The fraction is
        // truncated by toInt.
        val targetWidth = printWidth
        val targetHeight =
            (bitmap.getHeight().toFloat() * targetWidth / bitmap.getWidth()).toInt()

        val finalBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)
        return finalBitmap
    }

    /** 处理定长纸缩放 */
    fun handleFixedPaperScaling(bitmap: Bitmap, printWidth: Int): Bitmap? {
        // 将高度转换为像素值
        return printHeightMm?.let {
            // Target height in dots is dots per mm times the label height, e.g. 8 * 30 = 240 rows.
            // When printHeightMm is null, no bitmap is produced and null is returned.
            val targetHeight = (PrinterManager.getDotPerMm() * it).toInt()
            BitmapUtils.fitCenter(bitmap, printWidth, targetHeight)
        }
    }

    /**
     * Every step below reads printData, so printDataVM must already be set by initViewModel.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initToolBar()
        initPrintContent()
        initLabelSize()
        initPaperType()
        initPrintDirection()
        initPrintDensity()
        initPrintSpeed()
        initPrintMode()
        initPrintCopies()
        initPrintButton()
    }

    /** 初始化工具栏 */
    private fun initToolBar() {
        mToolbar.initBack(getToolBarTitle()) {
            exitActivity()
        }

        // Registered against the lifecycle, so onPrinterModel and onDisconnect reach this screen.
        // Both the toolbar back and the system back go through exitActivity, which subclasses can
        // override in one place.
        PrinterManager.addCallbackListener(lifecycle, this)
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exitActivity()
            }
        })
    }

    /** 退出页面 */
    open fun exitActivity() {
        finish()
    }

    /** 初始化打印内容 */
    private fun initPrintContent() {
        // The subclass builds its preview with flPrintContent as the parent, and the view is then
        // added to that container.
        val printContentView = createPrintContentView(mBind.flPrintContent)
        mBind.flPrintContent.addView(printContentView)
    }

    override fun initViewModel(savedInstanceState: Bundle?) {
        super.initViewModel(savedInstanceState)
        // Loads the settings stored under the subclass key and also passes isSupportPrintMode().
        printDataVM = getViewModel(PrintDataViewModel::class.java)
        printDataVM.init(getPrintDataKey(), isSupportPrintMode())
    }

    /** 初始化标签尺寸相关 */
    private fun initLabelSize() {
        updateLabelSize()

        setOnclickNoRepeat(mBind.tvLabelSize) {
            // Keeps the list the dialog was opened with. If updateLabelSize replaces
            // labelSizeOptionList while the dialog is open, a position from the old list may not
            // match the new one, so the reference check drops the choice.
            val sizeArray = labelSizeOptionList
            val defaultPosition =
                sizeArray.indexOfFirst { it.menu == mBind.tvLabelSize.text }
            showLtrMenuDialog(defaultPosition, sizeArray) { position ->
                // 弹窗期间选项列表已被替换时不做处理
                if (sizeArray != labelSizeOptionList) return@showLtrMenuDialog
                val labelData = labelSizeOptionList[position]
                mBind.tvLabelSize.text = labelData.menu
                // The custom entry swaps the preset row for the width and height inputs and pushes
                // paper type down. Nothing is stored here; the input watchers store values as the
                // user types.
                if (getString(R.string.text_user_custom) == labelData.menu) {
                    mBind.selectLabelSize.visibleOrGone(false)
                    mBind.inputLabelSize.visibleOrGone(true)
                    // 适配布局
                    val paperTypeLp = mBind.paperType.layoutParams as ViewGroup.MarginLayoutParams
                    paperTypeLp.topMargin = dp2px(14f)
                    mBind.paperType.layoutParams = paperTypeLp
                } else {
                    printDataVM.modifyLabelSize(labelData.menu)
                }
            }
        }
        mBind.etLabelWidth.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Empty text only hides the hint and keeps the last stored width, and non-numbers are
            // swallowed by the catch. Only values inside the device limits reach modifyWidth: with
            // limits 20~72, typing "100" shows the "20~72" hint and stores nothing.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    mBind.widthRange.invisible()
                    return
                }
                try {
                    val width = s.toString().toInt()
                    val (minWidth, maxWidth) = DeviceUtil.getLabelWidthLimit()
                    if (width < minWidth || width > maxWidth) {
                        mBind.widthRange.text =
                            getString(R.string.text_width_range_of, "$minWidth~$maxWidth")
                        mBind.widthRange.visible()
                    } else {
                        mBind.widthRange.invisible()
                        printDataVM.modifyWidth(width)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        mBind.etLabelHeight.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Same rules as the width watcher, using the device height limits and modifyHeight.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    mBind.heightRange.invisible()
                    return
                }
                try {
                    val height = s.toString().toInt()
                    val (minHeight, maxHeight) = DeviceUtil.getLabelHeightLimit()
                    if (height < minHeight || height > maxHeight) {
                        mBind.heightRange.text =
                            getString(R.string.text_height_range_of, "$minHeight~$maxHeight")
                        mBind.heightRange.visibility = View.VISIBLE
                    } else {
                        mBind.heightRange.visibility = View.INVISIBLE
                        printDataVM.modifyHeight(height)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /** 更新标签尺寸 */
    @SuppressLint("SetTextI18n")
    private fun updateLabelSize() {
        // Rebuilds the presets for the current printer. The stored selectSize is shown only if it
        // is among them; otherwise the device default size is shown.
        labelSizeOptionList =
            TplUtil.getLabelSizeOptionArray(resources).map { MenuBean(false, it) }.toMutableList()
        if (labelSizeOptionList.isNotEmpty() && labelSizeOptionList.any { it.menu == printData.selectSize }) {
            mBind.tvLabelSize.text = printData.selectSize
        } else {
            val (defW, defH) = DeviceUtil.getDefaultLabelSize()
            mBind.tvLabelSize.text = TplUtil.getLabelSizeOptionText(defW, defH)
        }
        // setText fires the watchers above, which may store the values again or show a range hint.
        // The loop after these calls hides any hint they just showed.
        mBind.etLabelWidth.setText(printData.width.toString())
        mBind.etLabelHeight.setText(printData.height.toString())
        listOf(mBind.widthRange, mBind.heightRange).forEach {
            if (it.visibility == View.VISIBLE) {
                it.invisible()
            }
        }
    }

    /** 初始化纸张 */
    private fun initPaperType() {
        updatePaperType()

        setOnclickNoRepeat(mBind.tvPaperTypeSelect) {
            // Index of the stored paper type in the device array, or -1 when this printer doesn't
            // offer it.
            val position = paperTypeArray.toSet().indexOf(printData.paperType)
            showMenuDialog(position, paperTypeOptionList) { index ->
                val paperTypeData = paperTypeOptionList[index]
                mBind.tvPaperTypeSelect.text = paperTypeData.menu
                // paperTypeOptionList is built from paperTypeArray in the same order, so one index
                // addresses both.
                printDataVM.modifyPaperType(paperTypeArray[index])
            }
        }
    }

    /** 更新纸张类型 */
    private fun updatePaperType() {
        paperTypeArray = DeviceUtil.getPaperTypeArray()
        paperTypeOptionList =
            paperTypeArray.map { MenuBean(false, TplUtil.getPaperTypeText(resources, it)) }
                .toMutableList()
        mBind.tvPaperTypeSelect.text =
            TplUtil.getPaperTypeText(resources, printData.paperType)
    }

    /** 初始化打印密度 */
    private fun initPrintDensity() {
        updatePrintDensity()

        setOnclickNoRepeat(mBind.density) {
            // The Int array is looked up before the local name shadows it. Inside the callback,
            // this.densityArray refers to the field again and maps the position back to a density
            // value.
            val defaultPosition = densityArray.indexOf(printData.density)
            val densityArray = densityOptionList
            showLtrMenuDialog(defaultPosition, densityArray) { position ->
                if (densityArray != densityOptionList) return@showLtrMenuDialog
                val densityData = densityOptionList[position]
                mBind.density.text = densityData.menu
                printDataVM.modifyDensity(this.densityArray[position])
            }
        }
    }

    /** 更新打印密度 */
    private fun updatePrintDensity() {
        // The label shows the stored density even if the new device array doesn't contain it.
        mBind.density.text = PrintUtils.getDensityDisplayText(this, printData.density)

        densityArray = DeviceUtil.getDensityArray()
        densityOptionList =
            densityArray.map { MenuBean(false, PrintUtils.getDensityDisplayText(this, it)) }
                .toMutableList()
    }

    /** 初始化打印方向 */
    private fun initPrintDirection() {
        // 使每个按钮平分radioGroup
        mBind.rgDirection.post {
            // Runs after layout, so rbDirection0 has a measured width. Giving every button that
            // fixed width with weight 0 keeps the sizes unchanged when some buttons are hidden
            // later.
            val buttonWidth = mBind.rbDirection0.width  // 获取第一个按钮的宽度
            mBind.rgDirection.children.forEach { child ->
                val params = child.layoutParams as LinearLayout.LayoutParams
                params.width = buttonWidth  // 设置为相同宽度
                params.weight = 0f
            }
        }

        updatePrintDirection()
        // Also fires when updatePrintDirection changes the checked button during
        // updateSettingData, so a model change can write a rotation and call
        // onPrintDirectionChanged without any user tap.
        mBind.rgDirection.setOnCheckedChangeListener { _, _ ->
            val degree = when (mBind.rgDirection.checkedRadioButtonId) {
                R.id.rb_direction_90 -> 90f
                R.id.rb_direction_180 -> 180f
                R.id.rb_direction_270 -> 270f
                else -> 0f
            }
            printDataVM.modifyRotation(degree)
            onPrintDirectionChanged(degree)
        }
    }

    /** 打印内容方向改变回调 */
    abstract fun onPrintDirectionChanged(degree: Float)

    /** 更新打印方向 */
    private fun updatePrintDirection() {
        // Rotation snaps to the nearest quarter turn: 100 selects 90, 200 selects 180, and 330 or
        // any negative value selects 0.
        when (printData.rotation.toInt()) {
            in 45..134 -> mBind.rbDirection90
            in 135..224 -> mBind.rbDirection180
            in 225..314 -> mBind.rbDirection270
            else -> mBind.rbDirection0
        }.isChecked = true

        // Posted behind the width equalization queued in initPrintDirection. All three buttons are
        // shown first, then TP1xx hides 90 and 270 and TD80 hides 180 and 270.
        mBind.rgDirection.post {
            visibleViews(mBind.rbDirection90, mBind.rbDirection180, mBind.rbDirection270)
            when {
                DeviceUtil.isTP1xx() -> {
                    // TP1xx隐藏90和270度旋转
                    goneViews(mBind.rbDirection90, mBind.rbDirection270)
                }

                DeviceUtil.isTD80() -> {
                    goneViews(mBind.rbDirection180, mBind.rbDirection270)
                }
            }
        }
    }

    /** 初始化打印速度 */
    private fun initPrintSpeed() {
        updatePrintSpeed()

        setOnclickNoRepeat(mBind.tvSpeed) {
            // On TP2xx the speed picker doesn't open, and updatePrintSpeed shows the explanation
            // icon instead.
            if (DeviceUtil.isTP2xx()) return@setOnclickNoRepeat

            // Same shadowing as density: the lookup uses the Int array, and this.speedArray inside
            // the callback maps the position back to a speed.
            val defaultPosition = speedArray.indexOf(printData.speed)
            val speedArray = speedOptionList
            showLtrMenuDialog(defaultPosition, speedArray) { position ->
                if (speedArray != speedOptionList) return@showLtrMenuDialog
                val speedData = speedOptionList[position]
                mBind.tvSpeed.text = speedData.menu
                printDataVM.modifySpeed(this.speedArray[position])
            }
        }

        setOnclickNoRepeat(mBind.ivSpeedExplain) {
            XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(SpeedTp200XPopup(this))
                .show()
        }
    }

    /** 更新打印速度 */
    private fun updatePrintSpeed() {
        mBind.tvSpeed.text = PrintUtils.getSpeedDisplayText(this, printData.speed)

        speedArray = DeviceUtil.getSpeedArray()
        speedOptionList =
            speedArray.map { MenuBean(false, PrintUtils.getSpeedDisplayText(this, it)) }
                .toMutableList()

        if (DeviceUtil.isTP2xx()) {
            mBind.ivSpeedExplain.visible()
        } else {
            mBind.ivSpeedExplain.gone()
        }
    }

    /** 初始化打印模式 */
    private fun initPrintMode() {
        // This only makes the mode row visible; otherwise it keeps the visibility set in the
        // layout.
        if (isSupportPrintMode()) {
            mBind.groupMode.visible()
        }
        printModeOptionList =
            PrintMode.entries.map { MenuBean(false, PrintUtils.getPrintModeDisplayTextByPrintMode(this, it)) }
                .toMutableList()
        updatePrintMode()

        setOnclickNoRepeat(mBind.tvMode) {
            val modeName = mBind.tvMode.text
            val defaultPosition = printModeOptionList.indexOfFirst { it.menu == modeName }
            showMenuDialog(defaultPosition, printModeOptionList) { position ->
                val modeItem = printModeOptionList[position]
                mBind.tvMode.text = modeItem.menu
                // The option list was built from PrintMode.entries in order, so the position maps
                // straight to the enum.
                val selectedMode = PrintMode.entries[position]
                printDataVM.modifyPrintMode(selectedMode)
                // The view model already holds the new mode at this point. An exception from the
                // subclass hook is logged instead of escaping the dialog callback.
                safeDispatchPrintModeChange(selectedMode)
            }
        }
    }

    /** 通知打印模式切换，捕获回调中抛出的异常 */
    private fun safeDispatchPrintModeChange(printMode: PrintMode) {
        try {
            onPrintModeChange(printMode)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.e("onPrintModeChange exception: ${e.message}")
        }
    }

    /** 是否支持打印模式 */
    abstract fun isSupportPrintMode(): Boolean

    /** 打印模式切换 */
    abstract fun onPrintModeChange(printMode: PrintMode)

    /** 更新打印模式 */
    fun updatePrintMode() {
        // A null stored mode falls back to the subclass default for display only; it is not
        // written back.
        val selectedMode = printData.printMode ?: getDefaultPrintMode()
        mBind.tvMode.text = PrintUtils.getPrintModeDisplayTextByPrintMode(
            this,
            selectedMode
        )
    }

    /** 获取默认打印模式 */
    abstract fun getDefaultPrintMode(): PrintMode

    /** 初始化打印份数 */
    private fun initPrintCopies() {
        // 打印份数
        mBind.etPrintCount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Empty or non-numeric text gives 0, which disables minus, and the print button
                // rejects it. A typed "1500" disables plus; pressing minus then gives 1499, which
                // modifyPrintCount clamps to 999.
                printCount = try {
                    s.toString().toInt()
                } catch (e: Exception) {
                    0
                }
                val isEnabledReduce = printCount > MIN_PRINT_COUNT
                val isEnabledPlus = printCount < MAX_PRINT_COUNT
                mBind.printCountReduce.isEnabled = isEnabledReduce
                mBind.printCountPlus.isEnabled = isEnabledPlus
            }

        })
        // 减少打印份数
        mBind.printCountReduce.clickNoRepeat {
            modifyPrintCount(-1)
        }
        // 添加打印份数
        mBind.printCountPlus.clickNoRepeat {
            modifyPrintCount(1)
        }
    }

    /**
     * 修改打印份数
     *
     * @param changeCount 修改值
     */
    private fun modifyPrintCount(changeCount: Int) {
        // Clamps to 1..999: from 0, minus gives -1, which shows a toast and becomes 1; at 999,
        // plus stays 999. setText fires the watcher, which updates printCount and the button
        // states.
        var newCount = printCount + changeCount
        when {
            newCount < MIN_PRINT_COUNT -> {
                toast(getString(R.string.text_print_copies_at_least_one))
                newCount = MIN_PRINT_COUNT
            }

            newCount > MAX_PRINT_COUNT -> {
                newCount = MAX_PRINT_COUNT
            }
        }
        val countText = newCount.toString()
        mBind.etPrintCount.setText(countText)
        // 光标定位到文字最后
        mBind.etPrintCount.setSelection(countText.length)
    }

    /** 打印 */
    private fun initPrintButton() {
        getPrintButtonText()?.let {
            mBind.btnPrint.text = it
        }
        setOnclickNoRepeat(mBind.btnPrint) {
            // Size comes from the preset text when that row shows, otherwise from the inputs. A
            // preset that fails to split leaves both empty and triggers the width prompt.
            val selectedSize = mBind.selectLabelSize
            var width = ""
            var height = ""
            if (selectedSize.visibility == View.VISIBLE) {
                mBind.tvLabelSize.text.toString().let {
                    val sizeParts = splitSize(it)
                    sizeParts?.let {
                        width = it.first
                        height = it.second
                    }
                }
            } else {
                width = mBind.etLabelWidth.content
                height = mBind.etLabelHeight.content
            }
            if (width.isEmpty()) {
                toast(getString(R.string.text_please_input_label_width))
                return@setOnclickNoRepeat
            }
            if (height.isEmpty()) {
                toast(getString(R.string.text_please_input_label_height))
                return@setOnclickNoRepeat
            }
            // toIntOrNull turns "40.5" or other non-integers into null, which then fails the range
            // check below.
            val labelWidth = width.toIntOrNull()
            val labelHeight = height.toIntOrNull()
            val (minWidth, maxWidth) = DeviceUtil.getLabelWidthLimit()
            if (labelWidth == null || labelWidth < minWidth || labelWidth > maxWidth) {
                toast(getString(R.string.text_width_range_of, "$minWidth~$maxWidth"))
                return@setOnclickNoRepeat
            }
            val (minHeight, maxHeight) = DeviceUtil.getLabelHeightLimit()
            if (labelHeight == null || labelHeight < minHeight || labelHeight > maxHeight) {
                toast(getString(R.string.text_height_range_of, "$minHeight~$maxHeight"))
                return@setOnclickNoRepeat
            }
            // Same as printCount < 1; an empty or non-numeric count field has printCount 0 and
            // stops here.
            if (printCount <= BasePrintActivity.Companion.MIN_PRINT_COUNT - 1) {
                toast(getString(R.string.text_print_copies_at_least_one))
                return@setOnclickNoRepeat
            }
            // 判断是否连接打印机
            if (!PrinterManager.isConnected()) {
                // After connecting, the user has to press print again; nothing here resumes the
                // print.
                toStartActivity(BlueConnectActivity::class.java)
                return@setOnclickNoRepeat
            }
            // 自定义打印处理
            executePrint()
        }
    }

    /** 执行打印 */
    abstract fun executePrint()

    /** 获取打印按钮文本
     *
     * @return null为保持默认的文本显示效果，非null作为打印按钮文本
     */
    open fun getPrintButtonText(): String? {
        return null
    }

    /**
     * Only the first model after none triggers a refresh. A model change while one is already
     * recorded is picked up only by the onRestart check.
     */
    override fun onPrinterModel(model: String?) {
        // 在旧的打印机型号为空时，表示为第一次获取打印机型号
        if (oriPrinterModel == null && model != null) {
            oriPrinterModel = model
            updateSettingData()
        }
    }

    override fun onDisconnect(printerDevices: PrinterDevices?) {
        // Clearing it makes the next reported model count as a first one and refresh the settings.
        oriPrinterModel = null
    }

    override fun onRestart() {
        super.onRestart()
        // Cancelling keeps a single loop alive. repeatOnLifecycle reruns the block each time the
        // screen is resumed and cancels it on pause. The 600 ms delay passes before the model is
        // compared, and any difference, including becoming null, refreshes the settings.
        restartCheckJob?.cancel()
        restartCheckJob = lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                delay(600)
                // 判断是否是另一台打印机，重新更新打印机相关信息
                val curPrinterModel = PrinterManager.getPrinterModel()
                if (oriPrinterModel != curPrinterModel) {
                    oriPrinterModel = curPrinterModel
                    updateSettingData()
                }
            }
        }

    }

    /** 刷新与打印机相关设置的数据 */
    private fun updateSettingData() {
        // The view model refreshes first, so every update below reads the new printData.
        printDataVM.refreshPrintData()
        updateLabelSize()
        updatePaperType()
        updatePrintDirection()
        updatePrintDensity()
        updatePrintSpeed()
        updatePrintMode()
    }

    /** 创建打印内容View
     *
     * @param parent 外层父UI
     */
    abstract fun createPrintContentView(parent: ViewGroup): View

    /** 获取打印数据的key */
    abstract fun getPrintDataKey(): String

    /** 工具栏标题 */
    abstract fun getToolBarTitle(): String

    /**
     * Bounds shared by the stepper buttons, the count watcher and the print check.
     */
    companion object {
        /** 最小打印份数 */
        private const val MIN_PRINT_COUNT: Int = 1

        /** 最大打印份数 */
        private const val MAX_PRINT_COUNT: Int = 999
    }

}
