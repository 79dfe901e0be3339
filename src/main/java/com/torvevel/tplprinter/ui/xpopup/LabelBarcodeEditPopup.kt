/*
 * Edits the barcode element currently selected on a label from a bottom popup. The popup shows the
 * element's format, content, text position and text alignment, and sends user edits back through a
 * barcode-edit view model. onCreate gets both view models from the hosting activity, binds the
 * inflated layout, wires each field, then collects the current-element flow so each newly selected
 * barcode redraws the fields. Format, position and alignment are picked from an attached dropdown,
 * and chooseData routes the picked item by the id of the clicked view.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.torvevel.common.ext.collectOnCreated
import com.torvevel.common.ext.setText
import com.torvevel.common.mvvmhelper.ext.dp2px
import com.torvevel.common.mvvmhelper.ext.getDrawableExt
import com.torvevel.common.mvvmhelper.ext.getViewModel
import com.torvevel.common.mvvmhelper.ext.toast
import com.torvevel.common.util.DialogUtils
import com.torvevel.common.util.KeyboardUtil
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.util.LabelBarcodeUtil
import com.torvevel.tplprinter.databinding.XpopupLabelBarcodeEditBinding
import com.torvevel.tplprinter.ui.activity.LabelActivity
import com.torvevel.tplprinter.ui.viewmodel.LabelBarcodeEditViewModel
import com.torvevel.tplprinter.ui.viewmodel.LabelEditViewModel
import ja.burhanrashid52.photoeditor.model.BarcodeElement
import ja.burhanrashid52.photoeditor.model.LabelElement

@SuppressLint("ViewConstructor")
class LabelBarcodeEditPopup(
    // must be labelActivity
    private val mActivity: LabelActivity
) : TplBottomPopupView(mActivity) {

    companion object {
        /**
         * Height passed to every dropdown opened by showAttachXPopup, converted from 100 dp to
         * pixels.
         */
        private val DEFAULT_POPUP_HEIGHT = dp2px(100f)
    }

    private lateinit var mBind: XpopupLabelBarcodeEditBinding

    private lateinit var mLabelEditVM: LabelEditViewModel
    private lateinit var mBarcodeEditVM: LabelBarcodeEditViewModel

    private val mIconNodeUp by lazy {
        getDrawableExt(R.drawable.icon_node_up)
    }

    private val mIconNodeDown by lazy {
        getDrawableExt(R.drawable.icon_node_down)
    }

    /**
     * Set in initBarcodeContent. refreshDisplay and onBarcodeTypeSelection pass it to the setText
     * extension with the new text, so they need initView to have run first.
     */
    private lateinit var mContentWatcher: TextWatcher

    private val mFormatList by lazy { LabelBarcodeUtil.getBarcodeFormatList() }

    private val mFormatNameList by lazy {
        // Kept in the same order as mFormatList, so a picked dropdown position indexes straight
        // back into it. Underscores become hyphens, so a name such as A_B shows as A-B.
        mFormatList.map { it.name.replace("_", "-") }.toTypedArray()
    }

    /**
     * onTextPositionSelection matches these labels against the above and below string resources.
     * Any label equal to neither maps to Position.NONE.
     */
    private val positionList = resources.getStringArray(R.array.text_bar_code_position)

    private val alignList = resources.getStringArray(R.array.text_bar_code_alignment)

    override fun getImplLayoutId(): Int = R.layout.xpopup_label_barcode_edit

    override fun onCreate() {
        super.onCreate()
        initViewModel()
        initView()
        initObserver()
    }

    /**
     * Scrolls back to the top and redraws from the current element. It returns early if onCreate
     * has not yet set the view models, and does nothing when the current element is not a barcode.
     */
    fun reset() {
        scrollY = 0
        if (!this::mLabelEditVM.isInitialized) {
            return
        }
        val element = mLabelEditVM.curElement
        if (element is BarcodeElement) {
            refreshDisplay(element)
        }
    }

    // vm 要在 init 之前赋值
    private fun initViewModel() {
        // Both view models are scoped to the activity and so shared with it. The barcode view
        // model is initialised with the label view model, which is why this step runs before
        // initView and initObserver.
        mLabelEditVM = getViewModel(mActivity, LabelEditViewModel::class.java)
        mBarcodeEditVM =
            getViewModel(mActivity, LabelBarcodeEditViewModel::class.java).apply {
                init(this@LabelBarcodeEditPopup.mLabelEditVM)
            }
    }

    private fun initView() {
        // The first child of the container is the layout named by getImplLayoutId.
        mBind = XpopupLabelBarcodeEditBinding.bind(bottomPopupContainer.getChildAt(0))
        initBarcodeType()
        initBarcodeContent()
        initTextPosition()
        initTextAlignment()
        mBind.confirm.setOnClickListener { dismiss() }
    }

    private fun initObserver() {
        // A selected element that is not a barcode is ignored, and the fields keep their last
        // values.
        mLabelEditVM.uiState.curElementFlow.collectOnCreated(lifecycle) {
            if (it !is BarcodeElement) {
                return@collectOnCreated
            }
            refreshDisplay(it)
        }
    }

    private fun initTextAlignment() = mBind.run {
        tvTextAlign.setOnClickListener {
            showAttachXPopup(alignList, tvTextAlign)
        }
    }

    private fun initTextPosition() = mBind.run {
        tvTextPosition.setOnClickListener {
            showAttachXPopup(positionList, tvTextPosition)
        }
    }

    private fun initBarcodeContent() = mBind.run {
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString()
                // empty content falls back to a default value
                val input = if (text.isNullOrEmpty()) "123" else text
                // modifyContent reports whether the input was accepted. On rejection the user only
                // gets a toast, and the field keeps the typed text.
                val result = mBarcodeEditVM.modifyContent(input)
                if (!result) {
                    toast(activity.getString(R.string.text_input_does_not_match_specification))
                }
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        etBarcodeContent.addTextChangedListener(watcher)
        mContentWatcher = watcher
    }

    private fun initBarcodeType() = mBind.run {
        mBind.tvBarcodeType.setOnClickListener {
            showAttachXPopup(mFormatNameList, tvBarcodeType)
        }
    }

    private fun refreshDisplay(element: BarcodeElement) {
        // Uses the same underscore-to-hyphen form as the type dropdown.
        mBind.tvBarcodeType.setText(element.format.replace("_", "-"))
        mBind.etBarcodeContent.setText(element.content, mContentWatcher)
        // Any position other than ABOVE or BLOW is shown as the no-text label.
        val textPos = when (element.textPosition) {
            BarcodeElement.Position.ABOVE -> R.string.text_bar_code_above
            BarcodeElement.Position.BLOW -> R.string.text_bar_code_below
            else -> R.string.text_bar_code_no_text
        }
        mBind.tvTextPosition.setText(textPos)
        val textAlign = when (element.textAlign) {
            LabelElement.Align.LEFT -> R.string.text_left
            LabelElement.Align.RIGHT -> R.string.text_right
            else -> R.string.text_center
        }
        mBind.tvTextAlign.setText(textAlign)
    }

    private fun setDrawables(textView: TextView, drawable1: Drawable?) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable1, null)
    }

    private fun showAttachXPopup(items: Array<String>, textView: TextView) {
        // Closes the soft keyboard of the content field before the dropdown opens.
        KeyboardUtil.hideKeyboard(mBind.etBarcodeContent)
        // The two middle callbacks swap the trailing arrow icon on the clicked view between the
        // down and up icons. The last callback passes the picked index, which is used both to read
        // the item text and as the position.
        DialogUtils.showAttachXPopup(
            context,
            textView,
            items,
            DEFAULT_POPUP_HEIGHT,
            { setDrawables(textView, mIconNodeDown) },
            { setDrawables(textView, mIconNodeUp) },
            { position -> chooseData(items[position], position, textView) }
        )
    }

    private fun chooseData(chooseContent: String, position: Int, view: View) {
        // A view id outside these three is ignored.
        when (view.id) {
            R.id.tvBarcodeType -> onBarcodeTypeSelection(chooseContent, position)
            R.id.tvTextPosition -> onTextPositionSelection(chooseContent)
            R.id.tvTextAlign -> onTextAlignmentSelection(chooseContent)
        }
    }

    private fun onBarcodeTypeSelection(chooseContent: String, position: Int) {
        // The label shows the new format even when modifyFormat rejects it below.
        mBind.tvBarcodeType.text = chooseContent
        val newFormat = mFormatList[position]
        if (mBarcodeEditVM.modifyFormat(newFormat)) {
            // An accepted format change replaces the content with "123", the same value the
            // watcher falls back to for empty input.
            mBind.etBarcodeContent.setText("123", mContentWatcher)
        } else {
            toast(activity.getString(R.string.text_input_does_not_match_specification))
        }
    }

    private fun onTextPositionSelection(chooseContent: String) {
        mBind.tvTextPosition.setText(chooseContent)
        // Compares the picked text against the string resources, so the array entries must match
        // them exactly. Otherwise the choice falls back to NONE.
        val newPos = when (chooseContent) {
            resources.getString(R.string.text_bar_code_above) -> BarcodeElement.Position.ABOVE
            resources.getString(R.string.text_bar_code_below) -> BarcodeElement.Position.BLOW
            else -> BarcodeElement.Position.NONE
        }
        mBarcodeEditVM.modifyTextPosition(newPos)
    }

    private fun onTextAlignmentSelection(chooseContent: String) {
        mBind.tvTextAlign.text = chooseContent
        // Same text matching as for position. Anything that is neither left nor right becomes
        // CENTER.
        val newAlign = when (chooseContent) {
            resources.getString(R.string.text_left) -> LabelElement.Align.LEFT
            resources.getString(R.string.text_right) -> LabelElement.Align.RIGHT
            else -> LabelElement.Align.CENTER
        }
        mBarcodeEditVM.modifyTextAlign(newAlign)
    }
}
