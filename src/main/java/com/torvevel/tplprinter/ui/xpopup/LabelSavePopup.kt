/*
 * Bottom popup that asks how to store a label. Update reports false and save reports true to the
 * callback, and both then close the popup. Cancel only closes it.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.content.Context
import com.torvevel.common.mvvmhelper.ext.clickNoRepeat
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.databinding.XpopupLabelSaveBinding

class LabelSavePopup(context: Context) : TplBottomPopupView(context) {
    /**
     * Stays null until setCallback is called, so until then update and save only dismiss the
     * popup.
     */
    private var mCallback : ((Boolean) -> Unit)? = null
    private lateinit var mBind : XpopupLabelSaveBinding

    override fun getImplLayoutId(): Int = R.layout.xpopup_label_save

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        mBind = XpopupLabelSaveBinding.bind(bottomPopupContainer.getChildAt(0))

        mBind.tvUpdate.clickNoRepeat {
            mCallback?.invoke(false)
            dismiss()
        }

        mBind.tvSave.clickNoRepeat {
            mCallback?.invoke(true)
            dismiss()
        }

        mBind.tvCancel.clickNoRepeat {
            dismiss()
        }
    }

    fun setCallback(callback : ((Boolean) -> Unit)){
        mCallback = callback
    }
}
