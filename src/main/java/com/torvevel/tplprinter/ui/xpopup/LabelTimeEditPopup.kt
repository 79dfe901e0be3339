/*
 * Bottom popup that edits the timestamp of the label's currently selected TimeElement. It watches
 * the label editor's current element and shows that element's format string and its time rendered
 * in that format. Tapping the time opens a year-month-day-hour-minute picker. A confirmed pick is
 * formatted back into the time view and passed, as epoch milliseconds, to the time edit view
 * model, which was linked to the label editor view model when the popup was created.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopupext.listener.TimePickerListener
import com.torvevel.common.ext.collectOnCreated
import com.torvevel.common.mvvmhelper.ext.getViewModel
import com.torvevel.common.util.DateUtils
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.databinding.XpopupLabelTimeEditBinding
import com.torvevel.tplprinter.ui.activity.LabelActivity
import com.torvevel.tplprinter.ui.viewmodel.LabelEditViewModel
import com.torvevel.tplprinter.ui.viewmodel.LabelTimeEditViewModel
import ja.burhanrashid52.photoeditor.model.TimeElement
import java.util.Calendar
import java.util.Date

@SuppressLint("ViewConstructor")
class LabelTimeEditPopup(private val mActivity: LabelActivity) : TplBottomPopupView(mActivity) {

    private lateinit var mBind: XpopupLabelTimeEditBinding

    private lateinit var mLabelEditVM: LabelEditViewModel

    private lateinit var mTimeEditVM: LabelTimeEditViewModel

    override fun getImplLayoutId(): Int {
        return R.layout.xpopup_label_time_edit
    }

    override fun onCreate() {
        super.onCreate()
        // These three steps must stay in this order: the observer uses both the binding and the
        // view models, and reading a lateinit property before it is set throws.
        initViewModel()
        initView()
        initObserver()
    }

    private fun initObserver() {
        mLabelEditVM.uiState.curElementFlow.collectOnCreated(lifecycle) { element ->
            if (element is TimeElement) {
                mBind.tvFormat.text = element.format
                mBind.tvTime.text = DateUtils.getFormatTime(element.format, Date(element.timestamp))
            }
        }
    }

    private fun initView() {
        mBind = XpopupLabelTimeEditBinding.bind(bottomPopupContainer.getChildAt(0))
        mBind.tvTime.setOnClickListener {
            showDateTimePicker()
        }
        findViewById<AppCompatTextView>(R.id.confirm).setOnClickListener {
            dismiss()
        }
    }

    private fun initViewModel() {
        mLabelEditVM = mActivity.getViewModel(LabelEditViewModel::class.java)
        mTimeEditVM = mActivity.getViewModel(LabelTimeEditViewModel::class.java)
        // The time view model is handed the label editor view model here, before any tap on the
        // time view can reach modifyTime.
        mTimeEditVM.init(mLabelEditVM)
    }

    private fun showDateTimePicker() {
        val format = mBind.tvFormat.text.toString()
        var pickerTime = mBind.tvTime.text.toString()
        val calendar = Calendar.getInstance().apply {
            // The picker's default date is parsed back from the displayed text using the displayed
            // format, so it only carries the fields that format shows.
            time = DateUtils.parseDateTimeText(format, pickerTime)
        }

        val timePickerPopup = TplTimePickerPopup(context)
            .setMode(TplTimePickerPopup.Mode.YMDHM)
            .setDefaultDate(calendar)
            .setYearRange(2000, 2030)
            .setTimePickerListener_2(object : TimePickerListener {
                override fun onCancel() {
                }

                override fun onTimeChanged(date: Date?) {
                }

                override fun onTimeConfirm(date: Date, v: View?) {
                    // 确认
                    pickerTime = DateUtils.getFormatTime(format, date)
                    mBind.tvTime.text = pickerTime
                    // The view model receives the picked Date as milliseconds since the epoch, not
                    // the formatted text shown to the user.
                    mTimeEditVM.modifyTime(date.time)
                }
            })
        timePickerPopup.layoutDirection = View.LAYOUT_DIRECTION_LTR
        val builder = XPopup.Builder(context).hasShadowBg(false)
        builder.asCustom(timePickerPopup).show()
    }
}
