/*
 * Shows a vertical list of numbered steps, each row inflated from one node layout and tinted by
 * its ConfigState, with dashed lines drawn between the status dots of neighbouring rows. setSteps
 * replaces the data and rebuilds every row. updateStep changes one entry and refreshes only its
 * row. Row i always belongs to steps[i], because rebuildViews adds rows in list order and
 * updateViewAt finds a row with getChildAt(index). Each row refresh calls invalidate, so onDraw
 * recomputes the lines from the rows' current positions.
 */
package com.torvevel.tplprinter.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.ui.viewmodel.WifiConfigResultViewModel

class WifiConfigStepsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Only title is fixed. updateStep changes statusText and state in place, and setSteps stores
     * the caller's own instances, so those objects change too.
     */
    data class StepItemData(
        val title: String,
        var statusText: String,
        var state: WifiConfigResultViewModel.ConfigState
    )

    /**
     * Kept in the same order as the child rows; index i here is child i.
     */
    private val steps = mutableListOf<StepItemData>()

    // 连接线画笔
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Dashes of 10 px followed by 10 px gaps, starting at phase 0.
     */
    private val dashEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
    private var lineColor = ContextCompat.getColor(context, R.color.grey_BB)
    /**
     * 2 dp converted to pixels; at density 3 this gives a 6 px stroke.
     */
    private var lineWidth = 2f * resources.displayMetrics.density

    init {
        orientation = VERTICAL
        // A ViewGroup skips onDraw by default; without this call the connecting lines would never
        // be drawn.
        setWillNotDraw(false)
        layoutDirection = LAYOUT_DIRECTION_LOCALE

        paint.color = lineColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = lineWidth
        paint.setPathEffect(dashEffect)
    }

    /**
     * 设置步骤列表数据
     */
    fun setSteps(newSteps: List<StepItemData>) {
        // Clears the list first, so repeated calls replace the steps instead of appending to them.
        this.steps.clear()
        this.steps.addAll(newSteps)
        rebuildViews()
    }

    /**
     * 更新单步状态
     */
    fun updateStep(index: Int, state: WifiConfigResultViewModel.ConfigState, statusText: String) {
        // An index outside 0 until steps.size is silently ignored, including any call made before
        // setSteps.
        if (index < 0 || index >= steps.size) return
        steps[index].state = state
        steps[index].statusText = statusText
        updateViewAt(index)
    }

    private fun rebuildViews() {
        // Every old row is discarded and re-inflated, so no state from the previous list survives.
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        for (i in steps.indices) {
            val view = inflater.inflate(R.layout.item_wifi_step_node, this, false)
            // The row must be added before updateViewAt, which looks it up by position with
            // getChildAt.
            addView(view)
            updateViewAt(i)
        }
    }

    private fun updateViewAt(index: Int) {
        // Returns quietly if no row exists yet at this index.
        val container = getChildAt(index) ?: return
        val data = steps[index]

        val tvTitle = container.findViewById<TextView>(R.id.tv_title)
        val tvStatus = container.findViewById<TextView>(R.id.tv_status)
        val ivStatusIcon = container.findViewById<ImageView>(R.id.iv_status_icon)
        val pbLoading = container.findViewById<ImageView>(R.id.pb_loading)
        val loadingview = container.findViewById<LottieAnimationView>(R.id.loadingView)


        // 重置默认显示
        ivStatusIcon.visibility = VISIBLE
        tvTitle.text = data.title
        tvStatus.text = data.statusText
        // The defaults are reset on every refresh because a row moves between states; each branch
        // below then overrides only what differs.
        pbLoading.visibility = GONE
        loadingview.visibility = VISIBLE

        // IDLE: grey dot with no status text and no animation. LOADING: green dot, status text and
        // the Lottie animation. SUCCESS: green dot with a check icon. FAIL: red dot with a cancel
        // icon.
        when (data.state) {
            WifiConfigResultViewModel.ConfigState.IDLE -> {
                ivStatusIcon.setImageResource(R.drawable.baseline_circle_grey_bb_24)
                tvStatus.visibility = GONE
                loadingview.visibility = GONE
            }
            WifiConfigResultViewModel.ConfigState.LOADING -> {
                ivStatusIcon.setImageResource(R.drawable.baseline_circle_green_24)
                tvStatus.visibility = VISIBLE
            }
            WifiConfigResultViewModel.ConfigState.SUCCESS -> {
                ivStatusIcon.setImageResource(R.drawable.baseline_circle_green_24)
                pbLoading.setImageResource(R.drawable.baseline_check_circle_24)
                pbLoading.visibility = VISIBLE
                tvStatus.visibility = VISIBLE
                loadingview.visibility = GONE
            }
            WifiConfigResultViewModel.ConfigState.FAIL -> {
                ivStatusIcon.setImageResource(R.drawable.baseline_circle_red_d8_24)
                pbLoading.setImageResource(R.drawable.baseline_cancel_24)
                pbLoading.visibility = VISIBLE
                tvStatus.visibility = VISIBLE
                loadingview.visibility = GONE
            }
        }

        // 触发连接线重绘
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The children are drawn after onDraw, so the lines end up underneath the rows.
        super.onDraw(canvas)
        drawConnectingLines(canvas)
    }

    /**
     * 在相邻两个步骤的圆点之间绘制虚线：
     * 从上一个圆点底部连到下一个圆点顶部。
     */
    private fun drawConnectingLines(canvas: Canvas) {
        // With zero or one row there is no pair of dots to join.
        if (childCount < 2) return

        for (i in 0 until childCount - 1) {
            val startChild = getChildAt(i)
            val endChild = getChildAt(i + 1)

            // 通过ID查找圆点
            val startDot = startChild.findViewById<View>(R.id.iv_status_icon) ?: continue
            val endDot = endChild.findViewById<View>(R.id.iv_status_icon) ?: continue

            // 圆点的水平中心、上一个圆点底部与下一个圆点顶部
            val startCenterX = startChild.x + startDot.x + startDot.width / 2f
            val startBottom = startChild.y + startDot.y + startDot.height
            val endTop = endChild.y + endDot.y

            val gap = 0f // 连接线与圆点之间的预留空间

            // With gap 0, a line is drawn only when the next dot starts below the previous one
            // ends; dots that touch or overlap get no line.
            if (endTop > 2 * gap + startBottom) {
                canvas.drawLine(
                    startCenterX,
                    startBottom + gap, // 从当前圆点下方开始
                    startCenterX,
                    endTop - gap,      // 在下一个圆点上方停止
                    paint
                )
            }
        }
    }

    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)

        // 布局方向变化时重新测量并重绘
        requestLayout()
        invalidate()
    }
}
