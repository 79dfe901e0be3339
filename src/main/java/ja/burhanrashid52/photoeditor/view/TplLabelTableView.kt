/*
 * Shows a label table as a RecyclerView grid with one span per table column and draws the grid
 * lines over the cells. init must run first because lvData and tableAdapter are lateinit;
 * replaceData then rebuilds the line paint and padding and hands new cells, row height and an
 * adjusted selection to the adapter. The stroke width sets the padding of both this view and each
 * cell, so lines drawn at half-stroke offsets stay inside the bounds. The view never consumes
 * touches itself, and selection changes only through selectCell, selectLastTouchCell or
 * cancelSelectCell.
 */
package ja.burhanrashid52.photoeditor.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ja.burhanrashid52.photoeditor.LabelViewData
import kotlin.math.max
import kotlin.math.min

class TplLabelTableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private lateinit var lvData: LabelViewData

    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var tableAdapter: TplLabelTableAdapter

    private var mmToPx: Float = 1f
    private val linePaint = Paint()

    /**
     * With willNotDraw cleared, the draw pass runs, so onDrawForeground can paint the grid.
     */
    private fun initLine() {
        setWillNotDraw(false)
        refreshLine()
    }

    private fun initRecyclerView() {
        // Must run before initLine, because refreshLine calls tableAdapter.setLineWidth.
        gridLayoutManager = GridLayoutManager(context, lvData.tableCol)
        layoutManager = gridLayoutManager

        tableAdapter = TplLabelTableAdapter(lvData.tableCellList!!, mmToPx)
        adapter = tableAdapter

        // With no item animator, payload rebinds apply at once, without change animations.
        itemAnimator = null
    }

    private fun refreshLine() {
        linePaint.color = Color.BLACK
        linePaint.style = Paint.Style.STROKE
        linePaint.isAntiAlias = true
        // A dash pattern needs at least two intervals; each interval is converted from millimetres
        // to pixels.
        if ((lvData.dashIntervals?.size ?: 0) >= 2)
            linePaint.pathEffect = DashPathEffect(lvData.dashIntervals!!.map { it * mmToPx }.toFloatArray(), 0f)
        else
            linePaint.pathEffect = null

        // Clamped to at least 1 px; e.g. 0.2 mm at 8 px/mm gives 1.6 px and a padding of 0.
        val lineWidth = max(1f, lvData.tableLineWidth * mmToPx)
        linePaint.strokeWidth = lineWidth
        val padding = (lineWidth / 2).toInt()
        setPadding(padding, padding, padding, padding)

        tableAdapter.setLineWidth(lineWidth)
    }

    private fun refreshRecyclerView() {
        // spanCount is read before it is updated below, so the old column count decodes the old
        // position; e.g. position 5 in a 3-column grid is row 1, column 2, and a new 2×2 table
        // clamps that to row 1, column 1, which gives position 3.
        val selectPosition = tableAdapter.getSelectedPosition()
        val delta = lvData.tableCellList!!.size - tableAdapter.itemCount
        // Keep the selected cell at the same row/column when the table size changes
        val adjustPosition = if (delta == 0 || selectPosition < 0)
            selectPosition
        else {
            val spanCount = gridLayoutManager.spanCount
            val adjustCol = min(selectPosition % spanCount, lvData.tableCol - 1)
            val adjustRow = min((selectPosition / spanCount.toFloat()).toInt(), lvData.tableRow - 1)
            adjustRow * lvData.tableCol + adjustCol
        }
        gridLayoutManager.spanCount = lvData.tableCol
        // An estimate from lvData.viewHeight; onSizeChanged recomputes it from the real height.
        val estimateRowHeight = (lvData.viewHeight - linePaint.strokeWidth) / lvData.tableRow

        tableAdapter.setRowHeight(estimateRowHeight)
        // The row height is stored first, so the full refresh in replaceData picks it up.
        tableAdapter.replaceData(lvData.tableCellList!!, mmToPx, adjustPosition)
    }

    fun init(labelViewData: LabelViewData, mmToPx: Float) {
        lvData = labelViewData
        this.mmToPx = mmToPx

        initRecyclerView()
        initLine()
    }

    /**
     * refreshLine runs first so the row height below uses the new stroke width.
     */
    fun replaceData(lvData: LabelViewData, mmToPx: Float) {
        this.lvData = lvData
        this.mmToPx = mmToPx
        refreshLine()
        refreshRecyclerView()
    }

    fun cancelSelectCell() {
        tableAdapter.cancelSelect()
    }

    fun setOnSelectChangedListener(listener: (Int) -> Unit) {
        tableAdapter.setOnSelectChangedListener(listener)
    }

    fun getSelectedPosition() = tableAdapter.getSelectedPosition()

    /**
     * Drawn in the foreground so lines cover the cells, with tableCol+1 vertical lines; e.g. width
     * 200, stroke 2 and 3 columns give a column width of 66 and lines at x = 1, 67, 133 and 199.
     */
    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        val w = width.toFloat()
        val h = height.toFloat()
        val offset = linePaint.strokeWidth / 2
        val drawWidth = w - linePaint.strokeWidth
        val colWidth = drawWidth / lvData.tableCol
        for (i in 0..lvData.tableCol) {
            val x = offset + i * colWidth
            canvas.drawLine(x, 0f, x, h, linePaint)
        }
        val drawHeight = h - linePaint.strokeWidth
        val rowHeight = drawHeight / lvData.tableRow
        for (i in 0..lvData.tableRow) {
            val y = offset + i * rowHeight
            canvas.drawLine(0f, y, w, y, linePaint)
        }
    }

    /**
     * Recomputes the row height from the real height, e.g. h 120, stroke 2 and 3 rows give 39.33,
     * which the adapter rounds to 39.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val drawHeight = h - linePaint.strokeWidth
        val rowHeight = drawHeight / lvData.tableRow
        tableAdapter.setRowHeight(rowHeight)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return false
    }

    fun selectCell(position: Int) {
        tableAdapter.select(position)
    }

    /**
     * Returns whether a recorded touch became the selection.
     */
    fun selectLastTouchCell(): Boolean {
        return tableAdapter.selectLastTouchCell()
    }
}
