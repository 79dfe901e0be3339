/*
 * Bottom popup for a date label that opens with labelViewData.labelContent both in the time view
 * and as selectedTime. Both are public, so DateLabelTimeListener can overwrite them when a new
 * time is picked. The confirm button and the time view each get a DateLabelClickListener, told
 * apart by index 0 and 1.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.lxj.xpopup.core.BottomPopupView
import com.torvevel.tplprinter.R
import ja.burhanrashid52.photoeditor.LabelViewData
import listener.TimeFormatClickListener

/**
 * 功能: 日期标签编辑页面
 */
@SuppressLint("ViewConstructor")
class DateLabelXPopup(context: Context, val labelViewData: LabelViewData) : BottomPopupView(context) {

    lateinit var timeView: AppCompatTextView
    /**
     * Starts empty but is overwritten in onCreate, so after that it is null whenever labelContent
     * is null.
     */
    var selectedTime: String? = ""

    /**
     * 初始化
     */
    override fun onCreate() {
        super.onCreate()
        findViewById<AppCompatTextView>(R.id.confirm).setOnClickListener(DateLabelClickListener(this, 0))// 确认按钮
        findViewById<AppCompatTextView>(R.id.timeFormatChoose).setOnClickListener(TimeFormatClickListener())
        timeView = findViewById(R.id.timeChoose)
        timeView.text = labelViewData.labelContent
        selectedTime = labelViewData.labelContent
        timeView.setOnClickListener(DateLabelClickListener(this, 1))
    }

    /**
     * 布局Id
     */
    override fun getImplLayoutId(): Int {
        return R.layout.xpopup_date_label
    }
}
