/*
 * Shows a centered popup with a title and a single button, and both texts can be replaced through
 * the constructor. Tapping the button calls the optional OnConfirmClick and then dismisses the
 * popup.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatTextView
import com.lxj.xpopup.core.CenterPopupView
import com.torvevel.tplprinter.R

@SuppressLint("ViewConstructor")
class SingleXPopup(context: Context, private val title:String = "",private val btnText:String="") : CenterPopupView(
    context
) {
    private var mOnConfirmClick: OnConfirmClick? = null

    /**
     * Stored so that a gravity set before the layout exists is still applied in onCreate.
     */
    private var titleGravity:Int?=null
    fun interface OnConfirmClick {
        fun onConfirmClick()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.xpopup_single
    }

    override fun onCreate() {
        super.onCreate()

        val titleV= findViewById<AppCompatTextView>(R.id.title)
        // An empty title or btnText keeps the text defined in the layout.
        if(!TextUtils.isEmpty(title)){
            titleV.text = title
        }
        titleGravity?.let {
            titleV.gravity = it
        }

        val close= findViewById<AppCompatTextView>(R.id.close)
        if(!TextUtils.isEmpty(btnText)){
            close.text = btnText
        }
        close.setOnClickListener {
            // The callback runs before dismiss, so it sees the popup still showing.
            mOnConfirmClick?.onConfirmClick()
            dismiss()
        }
    }
    fun setOnConfirmClick(onConfirmPrintClick: OnConfirmClick?) {
        this.mOnConfirmClick = onConfirmPrintClick
    }

    fun setTitleAlign(gravity:Int){
        titleGravity = gravity
        val titleV= findViewById<AppCompatTextView>(R.id.title)
        // If the title view is not found yet, only the stored titleGravity takes effect, and
        // onCreate applies it later.
        if(titleV!=null){
            titleV.gravity = titleGravity!!
        }
    }
}
