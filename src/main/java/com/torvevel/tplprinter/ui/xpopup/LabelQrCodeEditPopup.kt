/*
 * Bottom popup for editing the selected QR code element of a label. The format chooser and the
 * content field send edits to LabelQrCodeEditViewModel, which is first linked to the activity's
 * LabelEditViewModel. The display is refreshed from the LabelEditViewModel's current-element flow
 * and from reset(). onCreate must run its three steps in this order, because the observer's
 * refreshDisplay uses the binding and the content watcher that initView creates.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.google.zxing.BarcodeFormat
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
import com.torvevel.tplprinter.databinding.XpopupLabelQrCodeEditBinding
import com.torvevel.tplprinter.ui.activity.LabelActivity
import com.torvevel.tplprinter.ui.viewmodel.LabelEditViewModel
import com.torvevel.tplprinter.ui.viewmodel.LabelQrCodeEditViewModel
import ja.burhanrashid52.photoeditor.model.QrCodeElement

@SuppressLint("ViewConstructor")
class LabelQrCodeEditPopup(private val mActivity: LabelActivity) : TplBottomPopupView(mActivity) {
    /**
     * Formats are shared by name and by index: mFormatNameList is mapped from this list in the
     * same order, so a position picked from the name popup indexes the matching BarcodeFormat in
     * chooseQRCode.
     */
    private val mFormatList: List<BarcodeFormat> by lazy { LabelBarcodeUtil.getQrCodeFormatList() }
    private val mFormatNameList by lazy { mFormatList.map { it.name }.toTypedArray() }
    private val mIconNodeUp by lazy { getDrawableExt(R.drawable.icon_node_up) }
    private val mIconNodeDown by lazy { getDrawableExt(R.drawable.icon_node_down) }
    private lateinit var mLabelEditVM: LabelEditViewModel
    private lateinit var mQrCodeEditVM: LabelQrCodeEditViewModel
    private lateinit var mBind: XpopupLabelQrCodeEditBinding
    private lateinit var mContentWatcher: TextWatcher

    companion object {
        /**
         * Height in pixels, converted from 100dp, that is passed to the format-chooser attach
         * popup.
         */
        private val POPUP_HEIGHT = dp2px(100F)
    }

    override fun getImplLayoutId(): Int = R.layout.xpopup_label_qr_code_edit

    override fun onCreate() {
        super.onCreate()
        initViewModel()
        initView()
        initObserver()
    }

    private fun initViewModel() {
        mLabelEditVM = mActivity.getViewModel(LabelEditViewModel::class.java)
        mQrCodeEditVM = mActivity.getViewModel(LabelQrCodeEditViewModel::class.java)
        // Links the QR code view model to the label editor view model before any edit is sent to
        // it.
        mQrCodeEditVM.init(mLabelEditVM)
    }

    private fun initView() {
        // mBind must be set here before initQrCodeType and initQrCodeContent, which both read its
        // views.
        mBind = XpopupLabelQrCodeEditBinding.bind(bottomPopupContainer.getChildAt(0))

        initQrCodeType()
        initQrCodeContent()

        mBind.confirm.setOnClickListener {
            dismiss()
        }
    }

    private fun initQrCodeType() {
        mBind.tvQrCodeFormat.setOnClickListener {
            showAttachXPopup(mFormatNameList, mBind.tvQrCodeFormat)
        }
    }

    private fun initQrCodeContent() {
        with(mBind.etQrCodeContent) {

            hint = "123"

            val watcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // An empty input falls back to the default content
                    s.toString().ifEmpty { "123" }
                        .let {
                            // An empty field sends "123", which matches the hint. When
                            // modifyContent returns false, the typed text stays in the field and
                            // only a toast is shown.
                            if (!mQrCodeEditVM.modifyContent(it)) {
                                toast(activity.getString(R.string.text_input_does_not_match_specification))
                            }
                        }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            addTextChangedListener(watcher)
            // Kept so that refreshDisplay and chooseQRCode can pass this same watcher to the
            // setText extension when they write text from code.
            mContentWatcher = watcher
        }
    }

    private fun initObserver() {
        mLabelEditVM.uiState.curElementFlow.collectOnCreated(lifecycle) {
            // Current elements of any other type leave the display unchanged.
            if (it is QrCodeElement) refreshDisplay(it)
        }
    }

    /**
     * 将页面重置。
     */
    fun reset() {
        setScrollY(0)
        // reset can be called before onCreate has set up the view models, and this guard skips the
        // refresh in that case. Only a current QrCodeElement is displayed.
        if (::mLabelEditVM.isInitialized) {
            mLabelEditVM.curElement?.let {
                if (it is QrCodeElement) refreshDisplay(it)
            }
        }
    }

    private fun refreshDisplay(element: QrCodeElement) {
        mBind.tvQrCodeFormat.text = element.format
        mBind.etQrCodeContent.setText(element.content, mContentWatcher)
    }

    private fun showAttachXPopup(options: Array<String>, attachView: TextView) {
        // Hides the keyboard for the content field before the format list opens.
        KeyboardUtil.hideKeyboard(mBind.etQrCodeContent)

        DialogUtils.showAttachXPopup(
            context, attachView, options, POPUP_HEIGHT,
            {
                setDrawables(attachView, mIconNodeDown)
            },
            {
                setDrawables(attachView, mIconNodeUp)
            }
        ) {
            chooseQRCode(options[it], it)
        }
    }

    private fun chooseQRCode(chooseContent: String, position: Int) {
        // Choosing the format that is already shown does nothing, so the current content is kept.
        if (chooseContent == mBind.tvQrCodeFormat.text) return
        mBind.tvQrCodeFormat.text = chooseContent
        val format = mFormatList[position]
        // If the format change succeeds, the content is reset to the default "123". If it fails,
        // the chosen name is already displayed and a toast is shown.
        if (mQrCodeEditVM.modifyFormat(format)) {
            mBind.etQrCodeContent.setText("123", mContentWatcher)
        } else {
            toast(activity.getString(R.string.text_input_does_not_match_specification))
        }
    }

    private fun setDrawables(textView: TextView, drawable: Drawable?) {
        // Places the icon at the end side of the text and clears the other compound drawables.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
    }
}
