/*
 * Opens the label element editor popups through XPopup. Each show method creates its popup on
 * first use and keeps it in a field. On later calls the stored popup is reset or scrolled back to
 * the top before it is shown again, while the time popup is reused unchanged. The barcode, graph,
 * line, QR code and table editors turn off XPopup's own move-above-keyboard and use
 * ScrollByKeyboardPopupCallback, which scrolls the popup so the focused edit box sits
 * mKeyboardMargin above the keyboard. The text editor uses its own offset based on
 * LabelTextEditPopup.sExtraKeyboardScroll, and dismissing the table editor clears the selected
 * table cell in LabelEditViewModel.
 */
package com.torvevel.tplprinter.label

import android.view.ViewGroup
import android.widget.EditText
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.torvevel.common.mvvmhelper.ext.getViewModel
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.ui.activity.LabelActivity
import com.torvevel.tplprinter.ui.viewmodel.LabelEditViewModel
import com.torvevel.tplprinter.ui.xpopup.LabelBarcodeEditPopup
import com.torvevel.tplprinter.ui.xpopup.LabelGraphEditPopup
import com.torvevel.tplprinter.ui.xpopup.LabelLineEditPopup
import com.torvevel.tplprinter.ui.xpopup.LabelQrCodeEditPopup
import com.torvevel.tplprinter.ui.xpopup.LabelTableEditPopup
import com.torvevel.tplprinter.ui.xpopup.LabelTextEditPopup
import com.torvevel.tplprinter.ui.xpopup.LabelTimeEditPopup

/**
 * Manages the label editor popups.
 */
class LabelEditorManager(private val mActivity: LabelActivity) {

    /**
     * Fetched once, when the manager is constructed.
     */
    private val mLabelEditVM = mActivity.getViewModel(LabelEditViewModel::class.java)

    /**
     * Lazy, so the dp_10 dimension is read and truncated to an int on first use.
     */
    private val mKeyboardMargin by lazy { computeKeyboardMargin() }

    /**
     * The popup fields stay null until their editor is first shown. After that the same instance
     * is reused, so its state carries over between shows.
     */
    private var mBarcodeEditPopup: LabelBarcodeEditPopup? = null
    private var mGraphEditPopup: LabelGraphEditPopup? = null
    private var mLineEditPopup: LabelLineEditPopup? = null
    private var mQrCodeEditPopup: LabelQrCodeEditPopup? = null
    private var mTableEditPopup: LabelTableEditPopup? = null
    private var mTextEditPopup: LabelTextEditPopup? = null
    private var mTimeEditPopup: LabelTimeEditPopup? = null

    /**
     * Gap kept between the focused edit box and the keyboard.
     */
    private fun computeKeyboardMargin(): Int {
        return mActivity.resources.getDimension(R.dimen.dp_10).toInt()
    }

    internal fun showBarcodeEditor() {
        // Plain let runs even when the field is null, which is what selects between creating the
        // popup and resetting it. A newly created popup is not reset.
        mBarcodeEditPopup.let {
            if (it == null) {
                mBarcodeEditPopup = LabelBarcodeEditPopup(mActivity)
            } else {
                it.reset()
            }
        }

        // autoFocusEditText(false) keeps XPopup from focusing the first edit box, and
        // moveUpToKeyboard(false) leaves keyboard placement to the callback. A new callback is
        // created for every show.
        XPopup.Builder(mActivity).autoFocusEditText(false).moveUpToKeyboard(false)
                .setPopupCallback(ScrollByKeyboardPopupCallback(mKeyboardMargin)).asCustom(mBarcodeEditPopup).show()
    }

    internal fun showGraphEditor() {
        mGraphEditPopup.let {
            if (it == null) {
                mGraphEditPopup = LabelGraphEditPopup(mActivity)
            } else {
                // The graph and line popups are not reset. Only the scroll offset left by the
                // previous keyboard handling is cleared.
                it.scrollY = 0
            }
        }

        XPopup.Builder(mActivity).autoFocusEditText(false).moveUpToKeyboard(false)
                .setPopupCallback(ScrollByKeyboardPopupCallback(mKeyboardMargin)).asCustom(mGraphEditPopup).show()
    }

    internal fun showLineEditor() {
        mLineEditPopup.let {
            if (it == null) {
                mLineEditPopup = LabelLineEditPopup(mActivity)
            } else {
                it.scrollY = 0
            }
        }

        XPopup.Builder(mActivity).autoFocusEditText(false).moveUpToKeyboard(false)
                .setPopupCallback(ScrollByKeyboardPopupCallback(mKeyboardMargin)).asCustom(mLineEditPopup).show()
    }

    internal fun showQrcodeEditor() {
        mQrCodeEditPopup.let {
            if (it == null) {
                mQrCodeEditPopup = LabelQrCodeEditPopup(mActivity)
            } else {
                it.reset()
            }
        }

        XPopup.Builder(mActivity).autoFocusEditText(false).moveUpToKeyboard(false)
                .setPopupCallback(ScrollByKeyboardPopupCallback(mKeyboardMargin)).asCustom(mQrCodeEditPopup).show()
    }

    internal fun showTableEditor() {
        mTableEditPopup.let {
            if (it == null) {
                mTableEditPopup = LabelTableEditPopup(mActivity)
            } else {
                it.reset()
            }
        }

        // The table editor opens the keyboard as soon as it is shown.
        XPopup.Builder(mActivity).autoOpenSoftInput(true).moveUpToKeyboard(false)
                .setPopupCallback(object : ScrollByKeyboardPopupCallback(mKeyboardMargin) {
                    override fun onDismiss(popupView: BasePopupView) {
                        super.onDismiss(popupView)
                        // Runs after the base dismissal handling, so the cell selection is cleared
                        // each time the table editor closes.
                        mLabelEditVM.cancelSelectTableCell()
                    }
                }).asCustom(mTableEditPopup).show()
    }

    internal fun showTextEditor() {
        mTextEditPopup.let {
            if (it == null) {
                mTextEditPopup = LabelTextEditPopup(mActivity)
            } else {
                it.reset()
            }
        }

        XPopup.Builder(mActivity).autoOpenSoftInput(true).moveUpToKeyboard(false).setPopupCallback(object : SimpleCallback() {
            override fun onKeyBoardStateChanged(popupView: BasePopupView, height: Int) {
                super.onKeyBoardStateChanged(popupView, height)
                val sExtraKeyboardScroll = LabelTextEditPopup.sExtraKeyboardScroll
                // With an 800 keyboard, a margin of 30 and an extra scroll of 200, the offset is
                // 30 + 800 - 200 = 630. With an extra scroll of 0 it is the full 800, and the
                // margin is not added.
                val curOffset = if (height > 0) {
                    if (sExtraKeyboardScroll != 0) {
                        mKeyboardMargin + height - sExtraKeyboardScroll
                    } else {
                        height
                    }
                } else {
                    0
                }
                // A hidden keyboard reports height 0, which scrolls the popup back to 0.
                popupView.scrollY = curOffset
            }
        }).asCustom(mTextEditPopup).show()
    }

    internal fun showTimeEditor() {
        if (mTimeEditPopup == null) {
            mTimeEditPopup = LabelTimeEditPopup(mActivity)
        }

        // Uses the default builder settings, so there is no keyboard callback and no reset between
        // shows.
        XPopup.Builder(mActivity).asCustom(mTimeEditPopup).show()
    }

    /**
     * Scrolls the popup so that the focused edit box stays above the keyboard.
     *
     * @param keyboardMargin
     */
    open class ScrollByKeyboardPopupCallback(private val keyboardMargin: Int) : SimpleCallback() {
        /**
         * Scrolls just far enough to keep the focused box the margin above the keyboard. For
         * example, with popupImplView 1000 high, the box bottom at 700, an 800 keyboard and a
         * margin of 30: 1000 - 700 = 300 below the box, 800 - 300 = 500 overlap, so the scroll is
         * 530. The result is clamped at 0, so a box already well above the keyboard is left in
         * place.
         */
        override fun onKeyBoardStateChanged(popupView: BasePopupView, height: Int) {
            super.onKeyBoardStateChanged(popupView, height)
            val curOffset: Int
            // When nothing is focused, or the focused view is not an EditText, the else branch
            // puts the scroll back to 0.
            val focusView = popupView.findFocus()
            if (height > 0 && focusView is EditText) {
                // Bottom of the focused view relative to the popup content
                var clickViewY: Int = focusView.bottom
                // Adds each ancestor's top until popupImplView is reached, so clickViewY ends up
                // in popupImplView coordinates. For example, a bottom of 60 inside a row at top
                // 400, inside a list at top 240, gives 700.
                var view = focusView.parent as ViewGroup
                while (view != popupView.popupImplView) {
                    clickViewY += view.top
                    view = view.parent as ViewGroup
                }

                val popupImplHeight = popupView.popupImplView.height
                val layoutOffset = popupImplHeight - clickViewY
                val overlapDistance = height - layoutOffset
                curOffset = (overlapDistance + keyboardMargin).coerceAtLeast(0)
            } else {
                curOffset = 0
            }
            popupView.scrollY = curOffset
        }
    }
}
