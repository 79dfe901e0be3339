/*
 * Shows a bottom-anchored dialog with two scroll wheels, each listing 1 to totalCount, for
 * choosing a start and an end position. Each wheel's RecyclerView reports scroll-state changes
 * into the shared pickerStates map. Once both wheels are idle, the wheel with the later stop time
 * counts as the one moved last, and the other wheel is scrolled so that start is not after end and
 * the range holds at most FIXED_VALUE items. Pressing select while both wheels are idle dismisses
 * the dialog and passes the picked 1-based start and end to OnListener. The close button dismisses
 * it and calls onCancel.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torvevel.common.mvvmhelper.action.AnimAction
import com.torvevel.common.mvvmhelper.base.BaseDialog
import com.torvevel.common.mvvmhelper.ext.toast
import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.other.ICenterFocusViewHolder
import com.torvevel.tplprinter.app.other.PickerLayoutManager

class SelectPositionDialog {

    /**
     * Both wheels are built in init, so setStartPosition and setEndPosition can be chained right
     * after construction; totalCount is the number of entries on each wheel.
     */
    class Builder(
        context: Context,
        private val totalCount:Int=100
    ) : BaseDialog.Builder<Builder>(context) {

        /**
         * Both fields start as totalCount and are only passed to initStartData and initEndData as
         * the item count, not as a picked position.
         */
        private var startPosition = totalCount
        private var endPosition = totalCount

        /**
         * Assigned once in init; pickedPosition read from these managers is the 0-based index that
         * the range rules and onClick work with.
         */
        private var startPositionManager: PickerLayoutManager? = null
        private var startPositionAdapter: PickerAdapter? = null
        private var endPositionManager: PickerLayoutManager? = null
        private var endPositionAdapter: PickerAdapter? = null

        private var listener: OnListener? = null

        // 懒加载方式初始化视图
        private val close: AppCompatImageView? by lazy { findViewById<AppCompatImageView>(R.id.close) }
        private val select: AppCompatImageView? by lazy { findViewById<AppCompatImageView>(R.id.select) }
        private val startRecyclerview: RecyclerView? by lazy { findViewById<RecyclerView>(R.id.rv_start) }
        private val endRecyclerview: RecyclerView? by lazy { findViewById<RecyclerView>(R.id.rv_end) }
        
        // 滚动状态数据类
        data class PickerState(
            var scrollState: PickerScrollState = PickerScrollState.IDLE,
            var lastStopTime: Long = 0L
        )
        
        // 使用Map来管理两个滚轮的状态，通过标签区分
        private val pickerStates = mutableMapOf(
            TAG_PICKER_1 to PickerState(),
            TAG_PICKER_2 to PickerState()
        )
        /**
         * Set to whichever wheel last went idle, overwritten with the timestamp-based choice in
         * checkBothPickersIdle, and cleared by resetPickerStates.
         */
        private var lastStoppedPickerTag: String? = null

        companion object{
            const val TAG_PICKER_1 = "picker_1"
            const val TAG_PICKER_2 = "picker_2"

            /**
             * Largest inclusive range in items: with 0-based start s and end e, e - s + 1 may not
             * exceed it.
             */
            const val FIXED_VALUE = 50 // 最多只能选择50个
        }

        /**
         * The lazy view fields call findViewById on first use, so setContentView must come before
         * setOnClickListener and the init*Data calls, which are the first to touch them.
         */
        init {
            setContentView(R.layout.dialog_select_position)
            setAnimStyle(AnimAction.ANIM_BOTTOM)
            setGravity(Gravity.BOTTOM)
            setOnClickListener(close, select)

            // init data
            initStartData(startPosition,context)
            initEndData(endPosition,context)
        }
        
        /**
         * 通用的滚轮滚动监听器绑定方法
         * @param pickerTag 滚轮标签（TAG_PICKER_1 或 TAG_PICKER_2）
         * @param recyclerView RecyclerView实例
         */
        private fun bindPickerScrollListener(pickerTag: String, recyclerView: RecyclerView?) {
            // Every state change, including into dragging or settling, updates this wheel's state
            // and calls checkBothPickersIdle, which only acts once both wheels are idle.
            recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    
                    // 更新当前滚轮的滚动状态
                    val currentScrollState = if (newState == RecyclerView.SCROLL_STATE_IDLE) 
                        PickerScrollState.IDLE 
                    else 
                        PickerScrollState.SCROLLING
                    
                    // Both tags are put into pickerStates at construction and never removed, so
                    // this return is not taken for the two bound tags.
                    val state = pickerStates[pickerTag] ?: return
                    state.scrollState = currentScrollState
                    
                    // Only the move into idle stamps the time, so lastStopTime marks when this
                    // wheel last came to rest.
                    if (currentScrollState == PickerScrollState.IDLE) {
                        // 当滚动停止时，记录最后停止的时间
                        state.lastStopTime = System.currentTimeMillis()
                        lastStoppedPickerTag = pickerTag
                    }
                    
                    // 检查两个滚轮是否都IDLE
                    checkBothPickersIdle()
                }
            })
        }
        
        /**
         * 检查两个滚轮是否都处于IDLE状态
         * 如果都IDLE，则确定最后停止的滚轮，并处理对应操作，然后重置状态
         */
        private fun checkBothPickersIdle() {
            // When both are idle, the wheel with the larger lastStopTime wins and ties go to
            // picker 2. Since resetPickerStates zeroes both times, if only the start wheel has
            // stopped since the last check, its time (say 1000) beats 0 and picker 1 is handled.
            val state1 = pickerStates[TAG_PICKER_1] ?: return
            val state2 = pickerStates[TAG_PICKER_2] ?: return
        
            
            // 两个都IDLE时，处理最后停止的滚轮
            if (state1.scrollState == PickerScrollState.IDLE && 
                state2.scrollState == PickerScrollState.IDLE) {
                
                // 确定最后停止的滚轮（根据时间戳）
                val lastStopped = if (state1.lastStopTime > state2.lastStopTime) {
                    TAG_PICKER_1
                } else {
                    TAG_PICKER_2
                }
                
                lastStoppedPickerTag = lastStopped
                
                XLog.i("最终最后停止的滚轮：>>>>>>>>>>>>>>>>>>$lastStopped")
                // 处理最后停止的滚轮对应的操作
                handleLastStoppedPicker(lastStopped)
                
                // 重置状态，准备下一次检测
                resetPickerStates()
            }
        }
        /**
         * Label i + 1 sits at index i. A total of 0 gives an empty list, and a negative total
         * makes the ArrayList capacity constructor throw.
         */
        private fun getAdapterData(total: Int):ArrayList<String>{
            return (1..total).map {
                (it ).toString()
            }.toCollection(ArrayList(total))
        }
        /**
         * 根据最后停止的滚轮标签处理对应的操作
         * @param pickerTag 最后停止的滚轮标签
         */
        private fun handleLastStoppedPicker(pickerTag: String) {
            when (pickerTag) {
                TAG_PICKER_1 -> {
                    // 第一个滚轮（起始位置）最后停止
                    handlePicker1LastStopped()
                }
                TAG_PICKER_2 -> {
                    // 第二个滚轮（结束位置）最后停止
                    handlePicker2LastStopped()
                }
            }
        }
        
        /**
         * 处理第一个滚轮（起始位置）最后停止的情况
         */
        private fun handlePicker1LastStopped() {

            // The start wheel moved last, so only the end wheel is moved. Both 0-based positions
            // are read once here, and the checks below use these values even after a scroll is
            // requested.
            if (startPositionManager == null && endPositionManager == null) return
            // 控制，最多只能选择50个
            // 难点在于：不知道谁快谁慢
            var startPosition = startPositionManager!!.pickedPosition
            var endPosition = endPositionManager!!.pickedPosition

            // A start past the end makes the end wheel jump to the start index, leaving a one-item
            // range.
            if (startPosition > endPosition) {
                endRecyclerview?.scrollToPosition(startPosition)
            }

            // With totalCount 100, start 10 and end 70 give 61 items, which is over 50, so end
            // goes to 10 + 50 - 1 = 59 and 10..59 holds exactly 50. With 50 or fewer entries the
            // limit cannot be exceeded, so the check is skipped.
            if (this.totalCount>FIXED_VALUE && startPosition < endPosition && endPosition - startPosition + 1 > FIXED_VALUE) {
                endRecyclerview?.scrollToPosition(startPosition + FIXED_VALUE - 1)
                toast(getString(R.string.text_maximum))
                return
            }

        }
        
        /**
         * 处理第二个滚轮（结束位置）最后停止的情况
         */
        private fun handlePicker2LastStopped() {
            // Mirror of handlePicker1LastStopped: the end wheel moved last, so only the start
            // wheel is moved.
            if (startPositionManager == null && endPositionManager == null) return
            // 控制，最多只能选择50个
            // 难点在于：不知道谁快谁慢
            val startPosition = startPositionManager!!.pickedPosition
            val endPosition = endPositionManager!!.pickedPosition

            // An end before the start makes the start wheel jump to the end index.
            if (endPosition < startPosition) {
                startRecyclerview?.scrollToPosition(endPosition)
            }

            // This is the same test as in handlePicker1LastStopped, since e - s >= 50 equals e - s
            // + 1 > 50. Start 10 and end 70 give 60, so start goes to 70 - 50 + 1 = 21 and 21..70
            // holds 50 items.
            if (this.totalCount>FIXED_VALUE && startPosition < endPosition && endPosition - startPosition >= FIXED_VALUE) {
                startRecyclerview?.scrollToPosition(endPosition - FIXED_VALUE + 1)

                toast(getString(R.string.text_maximum))
                return
            }
        }
        
        /**
         * 重置所有滚轮的状态，准备下一次检测
         */
        private fun resetPickerStates() {
            // Only the stop times are cleared and scrollState is kept, so the next comparison
            // counts only stops after this point while each wheel's real state stays visible.
            pickerStates.values.forEach { state ->
                state.apply {
                    lastStopTime = 0L
                }
            }
            lastStoppedPickerTag = null
        }

        /**
         * 初始化第一个 RecyclerView（开始位置）
         */
        private fun initStartData(startPosition:Int,context:Context) {
            // The item count here is totalCount, via startPosition.
            startPositionAdapter = PickerAdapter(
                context,
                getAdapterData(startPosition)
            )

            // pickedPosition is later read from the manager set here, so it must be the one
            // installed on startRecyclerview.
            startPositionManager = PickerLayoutManager.Builder(context).build()

            startRecyclerview?.apply {
                layoutManager = startPositionManager
                adapter = startPositionAdapter
            }
            
            // 绑定滚动监听器
            bindPickerScrollListener(TAG_PICKER_1, startRecyclerview)
        }

        /**
         * 设置开始位置
         * @param position 开始位置的索引，基于 1 起始
         * @return 返回自身，以便链式调用
         */
        fun setStartPosition(position: Int): Builder {
            // 基于 1 起始，故而需要减去 1
            var position = position  - 1
            // Clamp to the adapter's range: with 100 entries, 0 becomes -1 and is raised to 0,
            // while 150 becomes 149 and is lowered to 99.
            if (position < 0) {
                position = 0
            } else if (position > startPositionAdapter!!.data.size - 1) {
                position = startPositionAdapter!!.data.size - 1
            }
            startRecyclerview?.scrollToPosition(position)
            return this
        }

        /**
         * 初始化第二个 RecyclerView（结束位置）
         */
        private fun initEndData(endPosition: Int,context:Context) {
            endPositionAdapter = PickerAdapter(
                context,
                getAdapterData(endPosition)
            )

            endPositionManager = PickerLayoutManager.Builder(context).build()

            endRecyclerview?.apply {
                layoutManager = endPositionManager
                adapter = endPositionAdapter
            }
            
            // 绑定滚动监听器
            bindPickerScrollListener(TAG_PICKER_2, endRecyclerview)
        }

        /**
         * 设置结束位置
         * @param position 结束位置的索引，基于 1 起始
         * @return 返回自身，以便链式调用
         */
        fun setEndPosition(position: Int): Builder {
            // 基于 1 起始，故而需要减去 1
            var position = position  - 1
            // Same clamp as setStartPosition, but bounded by the end wheel's own item count.
            if (position < 0) {
                position = 0
            } else if (position > endPositionAdapter!!.data.size - 1) {
                position = endPositionAdapter!!.data.size - 1
            }
            endRecyclerview?.scrollToPosition(position)
            return this
        }

        override fun onClick(view: View) {
            // Dismisses first and then reports the cancel with the same dialog object.
            if (view == close) {
                dismiss()
                // 通知调用账结束事件，即关闭事件
                listener?.onCancel(dialog)
            } else if (view == select) {
                // 只有在两个滚轮都不在滚动状态时，才能选择成功
                val state1 = pickerStates[TAG_PICKER_1] ?: return
                val state2 = pickerStates[TAG_PICKER_2] ?: return
                
                // A tap while either wheel is still scrolling does nothing, so positions are never
                // read while a wheel is moving.
                if (state1.scrollState == PickerScrollState.IDLE && 
                    state2.scrollState == PickerScrollState.IDLE) {
                    // pickedPosition is 0-based, so prefix ++ turns both values into the 1-based
                    // numbers the wheel labels show; picked index 9 is reported as 10.
                    dismiss()
                    // 通知调用账选择事件
                    var startPosition = startPositionManager!!.pickedPosition
                    var endPosition = endPositionManager!!.pickedPosition
                    // 如果是基于 1 起始的话，那么就要在这里 +1
                    listener?.onSelected(dialog, ++startPosition, ++endPosition)
                    return
                }
            }
        }

        /**
         * 设置监听器
         * @param listener 监听器
         * @return 返回自身，以便链式调用
         */
        fun setListener(listener: OnListener?): Builder {
            // Passing null removes the listener, and both callbacks are then skipped through the
            // safe calls in onClick.
            this.listener = listener
            return this
        }

        /**
         * 滚轮状态
         */
        enum class PickerScrollState {
            SCROLLING,  // 滚动中
            IDLE       // 空闲（已停止滚动）
        }

        /**
         * 内部类 PickerAdapter，用于管理 RecyclerView 的适配器
         */
        class PickerAdapter(private val context: Context, private val items: MutableList<String>) :
            RecyclerView.Adapter<PickerAdapter.PickerViewHolder>() {

            /**
             * A read-only view of items, used by setStartPosition and setEndPosition as the clamp
             * bound.
             */
            val data: List<String>
                get() = items

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickerViewHolder {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.picker_item, parent, false)
                return PickerViewHolder(view)
            }

            /**
             * Holders are recycled, so every bind resets the text to the unfocused colour; the
             * accent colour appears only through onFocusChanged(true).
             */
            override fun onBindViewHolder(holder: PickerViewHolder, position: Int) {
                holder.textView.text = items[position]
                holder.onFocusChanged(false)
            }

            override fun getItemCount(): Int {
                return items.size
            }

            // 内部类 PickerViewHolder，用于管理 RecyclerView 的 ViewHolder
            inner class PickerViewHolder(view: View) : RecyclerView.ViewHolder(view),
                ICenterFocusViewHolder {
                val textView: TextView = view.findViewById(R.id.tv_picker_name)
                /**
                 * Focused shows color_accent_new, and anything else shows text_99.
                 */
                override fun onFocusChanged(isFocused: Boolean) {
                    if (isFocused) {
                        textView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_accent_new
                            )
                        )
                    } else {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.text_99))
                    }
                }
            }
        }
    }

    /**
     * 选择回调接口
     * onCancel 回调余可选实现
     */
    interface OnListener {
        /**
         * 选择确认事件回调
         * @param dialog 弹窗对象
         * @param startPosition 开始位置
         * @param endPosition 结束位置
         */
        fun onSelected(dialog: BaseDialog?, startPosition: Int, endPosition: Int)

        /**
         * 取消事件回调
         * @param dialog 弹窗对象
         */
        fun onCancel(dialog: BaseDialog?) {}
    }

}
