/*
 * Binds a flat list of table cells to grid items, each a FrameLayout holding one TextView, and
 * keeps track of a single selected cell. Cell sizes arrive in millimetres or points and are turned
 * into pixels through mmToPx and ptToPx. Text style, padding and row height can each be reapplied
 * through a partial-bind payload, so line-width or height changes do not rebind the text. A touch
 * only records the touched position without consuming the event; selectLastTouchCell later turns
 * that record into the selection, and each selection change rebinds the old and new items and
 * reports the new position to the listener.
 */
package ja.burhanrashid52.photoeditor.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvevel.typeface.TypefaceLoader
import ja.burhanrashid52.photoeditor.TableCell
import ja.burhanrashid52.photoeditor.TextStyleBuilder
import kotlin.math.roundToInt

class TplLabelTableAdapter(cellList: List<TableCell>, mmToPx: Float) :
    RecyclerView.Adapter<TplLabelTableAdapter.TableViewHolder>() {

    companion object {
        /**
         * Payload codes passed to notifyItemRangeChanged and dispatched in the payload overload of
         * onBindViewHolder.
         */
        const val PAYLOAD_STYLE = 0
        const val PAYLOAD_LINE_WIDTH = 1
        const val PAYLOAD_HEIGHT = 2
    }

    var cellList = cellList
    var mmToPx = mmToPx
    // 1 pt = 25.4 / 72 mm
    private var ptToPx = mmToPx * 0.35277778f

    /**
     * Grid stroke width in pixels, pushed by the table view; half of it becomes the inner padding
     * of each cell.
     */
    private var lineWidth = 0f
    private var rowHeight = 1f

    /**
     * -1 means no cell is selected.
     */
    private var selectPosition = -1
    /**
     * Written by the item touch listener and cleared once selectLastTouchCell uses it; -1 means
     * nothing is pending.
     */
    private var lastTouchPosition = -1
    private var onSelectChangedListener: ((Int) -> Unit)? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TableViewHolder {
        val rootView = FrameLayout(parent.context)
        rootView.layoutParams =
            RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
        val textView = TextView(parent.context)
        textView.layoutParams =
            RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
        textView.includeFontPadding = false
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.typeface = TypefaceLoader.getDefault()
        textView.setTextColor(Color.BLACK)
        rootView.addView(textView)
        val viewHolder = TableViewHolder(rootView, textView)

        // Returns false so the touch keeps propagating; the NO_POSITION check skips holders that
        // have no adapter position.
        rootView.setOnTouchListener { _, _ ->
            if (viewHolder.absoluteAdapterPosition != RecyclerView.NO_POSITION)
                lastTouchPosition = viewHolder.absoluteAdapterPosition
            false
        }
        return viewHolder
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceData(cellList: List<TableCell>, mmToPx: Float, selectPosition: Int) {
        this.cellList = cellList
        this.mmToPx = mmToPx
        ptToPx = mmToPx * 0.35277778f
        select(selectPosition)
        notifyDataSetChanged()
    }

    fun setRowHeight(rowHeight: Float) {
        this.rowHeight = rowHeight
        // Refreshes every current cell with the height payload only, leaving text and style as
        // they are.
        notifyItemRangeChanged(0, cellList.size, PAYLOAD_HEIGHT)
    }

    fun setLineWidth(lineWidth: Float) {
        this.lineWidth = lineWidth
        notifyItemRangeChanged(0, cellList.size, PAYLOAD_LINE_WIDTH)
    }

    fun setOnSelectChangedListener(listener: (Int) -> Unit) {
        onSelectChangedListener = listener
    }

    fun getSelectedPosition() = selectPosition
    /**
     * Returning early for the same position avoids redundant rebinds and duplicate listener calls;
     * otherwise the old item is rebound to clear its highlight and the new one to draw it.
     */
    fun select(position: Int) {
        if (position == selectPosition)
            return
        val lastPosition = selectPosition
        selectPosition = position
        if (lastPosition != -1)
            notifyItemChanged(lastPosition)
        if (selectPosition != -1)
            notifyItemChanged(selectPosition)
        onSelectChangedListener?.invoke(selectPosition)
    }

    /**
     * Returns true only when a touch was recorded; clearing it means a second call returns false
     * until the next touch.
     */
    fun selectLastTouchCell(): Boolean {
        if (lastTouchPosition != -1) {
            select(lastTouchPosition)
            lastTouchPosition = -1
            return true
        }
        return false
    }

    fun cancelSelect() {
        select(-1)
    }

    override fun getItemCount(): Int {
        return cellList.size
    }

    /**
     * Several notifications can merge their payloads, so each one is applied in turn; an unknown
     * payload falls back to a full bind and stops the loop, since a full bind covers everything.
     */
    override fun onBindViewHolder(holder: TableViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        val cell = cellList[position]
        for (payload in payloads) {
            when (payload) {
                PAYLOAD_STYLE -> refreshStyle(holder, cell)
                PAYLOAD_LINE_WIDTH -> refreshLineWidth(holder)
                PAYLOAD_HEIGHT -> refreshHeight(holder)
                else -> {
                    super.onBindViewHolder(holder, position, payloads)
                    break
                }
            }
        }
    }

    override fun onBindViewHolder(holder: TableViewHolder, position: Int) {
        val cell = cellList[position]
        val textView = holder.textView
        textView.text = cell.text
        // INVISIBLE rather than GONE keeps the TextView in the layout even when the cell has no
        // text.
        textView.visibility = if (cell.text.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        refreshStyle(holder, cell)
        refreshLineWidth(holder)
        refreshHeight(holder)
        // Style and padding must be applied before the measure below, because text size and
        // padding change the measured width.
        if (cell.isAutoBreak) {
            textView.layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
        } else {
            // A huge AT_MOST bound lets the text lay out at its natural width; the view is then
            // sized to that width plus padding, so the horizontal gravity below can place it
            // inside the cell.
            val measureSpec = View.MeasureSpec.makeMeasureSpec((1 shl 30) - 1, View.MeasureSpec.AT_MOST)
            textView.measure(measureSpec, measureSpec)
            textView.layoutParams.width = textView.layout.width + textView.paddingLeft + textView.paddingRight
        }
        (textView.layoutParams as FrameLayout.LayoutParams).gravity = when (cell.align) {
            0 -> Gravity.LEFT
            2 -> Gravity.RIGHT
            else -> Gravity.CENTER_HORIZONTAL
        }

        // The selected cell gets a light blue background; every other cell is cleared to
        // transparent, which matters for recycled views.
        holder.itemView.setBackgroundColor(if (position == selectPosition) 0xFFD4E6FF.toInt() else Color.TRANSPARENT)
    }

    private fun refreshHeight(holder: TableViewHolder) {
        // Rounded to whole pixels, e.g. 37.6 becomes 38.
        holder.itemView.layoutParams.height = rowHeight.roundToInt()
    }

    private fun refreshLineWidth(holder: TableViewHolder) {
        // The inset keeps text out from under half the grid stroke; toInt truncates, so a 1.6 px
        // line gives 0 padding.
        val padding = (lineWidth / 2).toInt()
        holder.textView.setPadding(padding, padding, padding, padding)
    }

    /**
     * Converts text size from points and character and line spacing from millimetres into pixels
     * before applying the style.
     */
    private fun refreshStyle(holder: TableViewHolder, cell: TableCell) {
        val builder = TextStyleBuilder()
        builder.withTextSize(cell.textSize * ptToPx)
        builder.withTextCharSpace(cell.wordSpace * mmToPx)
        builder.withTextLineSpace(cell.lineSpace * mmToPx)
        builder.withTextAlignment(cell.align)
        builder.withTextItalic(cell.isItalic)
        builder.withTextEffect(cell.isBold, cell.isStrikethrough, cell.isUnderline)
        builder.applyStyle(holder.textView)
    }

    class TableViewHolder(rootView: FrameLayout, val textView: TextView) : RecyclerView.ViewHolder(rootView)
}
