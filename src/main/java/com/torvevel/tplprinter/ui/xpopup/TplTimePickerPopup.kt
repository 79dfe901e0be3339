/*
 * Bottom popup with six wheels from year to second, where the mode hides the time wheels it does
 * not need. onCreate binds the layout and pads it above the navigation bar. It then fills and
 * positions the wheels from the default date or the current time, and wires Cancel and Confirm to
 * the listener before dismissing. Every wheel change reports the new date through onTimeChanged,
 * and selectedDate builds the result from the wheel indices.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.core.view.updatePadding
import com.contrarywind.view.WheelView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopupext.listener.TimePickerListener
import com.torvevel.common.util.AndroidUtils
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.databinding.XpopupTimePickerBinding
import java.util.Calendar
import java.util.Date

/**
 * Date and time picker: one wheel per field (year to second), the fields shown depend on the mode.
 * The setters only store values, which onCreate applies, so they are called before the first show.
 */
@SuppressLint("ViewConstructor")
class TplTimePickerPopup(context: Context) : BottomPopupView(context) {

    enum class Mode { YMD, YMDHM, YMDHMS }

    private lateinit var mBind: XpopupTimePickerBinding
    private var mode = Mode.YMD
    private var defaultDate: Calendar? = null
    /**
     * The range is inclusive, and the year wheel's index is the year minus startYear, so with 1900
     * the year 2024 sits at index 124.
     */
    private var startYear = 1900
    private var endYear = 2100
    private var timePickerListener: TimePickerListener? = null

    fun setMode(mode: Mode): TplTimePickerPopup {
        this.mode = mode
        return this
    }

    fun setDefaultDate(date: Calendar): TplTimePickerPopup {
        defaultDate = date
        return this
    }

    fun setYearRange(startYear: Int, endYear: Int): TplTimePickerPopup {
        this.startYear = startYear
        this.endYear = endYear
        return this
    }

    fun setTimePickerListener_2(listener: TimePickerListener): TplTimePickerPopup {
        timePickerListener = listener
        return this
    }

    override fun getImplLayoutId(): Int = R.layout.xpopup_time_picker

    override fun onCreate() {
        super.onCreate()
        // The layout from getImplLayoutId is the first child of the popup container.
        mBind = XpopupTimePickerBinding.bind(bottomPopupContainer.getChildAt(0))
        // The buttons stay above the navigation bar of an edge-to-edge window.
        val basePadding = mBind.root.paddingBottom
        AndroidUtils.onApplyWindowInsets(mBind.root) { _, navigationBarHeight, _ ->
            mBind.root.updatePadding(bottom = basePadding + navigationBarHeight)
        }
        initWheels()
        mBind.btnCancel.setOnClickListener {
            timePickerListener?.onCancel()
            dismiss()
        }
        mBind.btnConfirm.setOnClickListener {
            timePickerListener?.onTimeConfirm(selectedDate(), it)
            dismiss()
        }
    }

    private fun initWheels() {
        val date = defaultDate ?: Calendar.getInstance()
        with(mBind) {
            year.setAdapter((startYear..endYear).map { it.toString() })
            month.setAdapter((1..12).map(::twoDigits))
            hour.setAdapter((0..23).map(::twoDigits))
            min.setAdapter((0..59).map(::twoDigits))
            second.setAdapter((0..59).map(::twoDigits))
            // A default year outside the range is clamped: 1850 with a range of 1900 to 2100 shows
            // 1900.
            year.currentItem = date.get(Calendar.YEAR).coerceIn(startYear, endYear) - startYear
            // Calendar months count from 0, which matches the index of "01".
            month.currentItem = date.get(Calendar.MONTH)
            updateDays(date.get(Calendar.DAY_OF_MONTH) - 1)
            hour.currentItem = date.get(Calendar.HOUR_OF_DAY)
            min.currentItem = date.get(Calendar.MINUTE)
            second.currentItem = date.get(Calendar.SECOND)

            val withTime = mode != Mode.YMD
            hour.visibility = if (withTime) View.VISIBLE else View.GONE
            min.visibility = if (withTime) View.VISIBLE else View.GONE
            second.visibility = if (mode == Mode.YMDHMS) View.VISIBLE else View.GONE

            // A new year or month can have fewer days, so the day wheel is rebuilt first.
            for (wheel in listOf(year, month, day, hour, min, second)) {
                wheel.setOnItemSelectedListener(WheelView.OnItemSelectedListener {
                    // The day is checked again before the date is reported: 31 January moved to
                    // February 2023 becomes the 28th.
                    if (wheel === year || wheel === month) updateDays(day.currentItem)
                    timePickerListener?.onTimeChanged(selectedDate())
                })
            }
        }
    }

    private fun updateDays(dayIndex: Int) {
        val days = Calendar.getInstance().apply {
            // Clearing drops the current time fields, and the first day of the month is set so
            // that getActualMaximum counts that month's days.
            clear()
            set(startYear + mBind.year.currentItem, mBind.month.currentItem, 1)
        }.getActualMaximum(Calendar.DAY_OF_MONTH)
        mBind.day.setAdapter((1..days).map(::twoDigits))
        // Keeps the old day where the month allows it, else moves to the last day.
        mBind.day.currentItem = dayIndex.coerceIn(0, days - 1)
    }

    /** Fields whose wheel the mode hides are 0. */
    private fun selectedDate(): Date {
        val withTime = mode != Mode.YMD
        return Calendar.getInstance().apply {
            // Cleared so the milliseconds are 0 in the result.
            clear()
            set(
                startYear + mBind.year.currentItem,
                mBind.month.currentItem,
                mBind.day.currentItem + 1,
                if (withTime) mBind.hour.currentItem else 0,
                if (withTime) mBind.min.currentItem else 0,
                if (mode == Mode.YMDHMS) mBind.second.currentItem else 0,
            )
        }.time
    }

    /**
     * 5 gives "05".
     */
    private fun twoDigits(value: Int): String = value.toString().padStart(2, '0')
}
