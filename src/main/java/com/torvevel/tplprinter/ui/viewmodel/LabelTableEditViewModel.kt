/*
 * Edits the table element selected in the shared label editor view model: its row and column
 * counts, cell text, line width, sizes, text styling, dash style and per-cell auto-break. Each
 * method reads mLabelEditVM.curElement and does nothing unless it is a TableElement. Changes are
 * applied inside modifyElement: with isPushUndo = true for one-shot modify* calls, and with
 * isPushUndo = false for update* calls. Cells are keyed by the row-major index row * colCount +
 * col in contentMap and nonAutoBreakSet, so changing either count re-keys both collections through
 * moveData and removeData. The save* methods first put back a supplied original value, then apply
 * the supplied final value through modifyElement.
 */
package com.torvevel.tplprinter.ui.viewmodel

import ja.burhanrashid52.photoeditor.model.LabelElement
import ja.burhanrashid52.photoeditor.model.TableElement
import kotlin.math.abs

class LabelTableEditViewModel : BaseElementEditViewModel() {

    /**
     * Changes the column count and keeps cell data attached to its column. Columns are added after
     * the selected cell's column, or removed starting at it, and the rest are re-keyed for the new
     * row width.
     */
    fun modifyColCount(colCount: Int) {
        val tTableElement = mLabelEditVM.curElement as? TableElement
        tTableElement?.let {
            // A zero count is rejected along with an unchanged one, so the per-column division and
            // the index arithmetic below never see a zero new count.
            if (it.colCount != colCount && colCount != 0) tTableElement else null
        }?.let {
            mLabelEditVM.modifyElement(it, isPushUndo = true) {
                val oriColCount = tTableElement.colCount
                // Width is derived before colCount is overwritten, because it divides by the old
                // count. Example: width 301, lineWidth 1, 3 columns going to 5 gives (300 / 3) * 5
                // + 1 = 501.
                tTableElement.width =
                    (tTableElement.width - tTableElement.lineWidth) / tTableElement.colCount * colCount + tTableElement.lineWidth
                tTableElement.colCount = colCount  //只需要修改colCount，其余的都需要基于colCount

                val selectPosition = mLabelEditVM.curTableCellPosition
                val diffCount: Int = abs(colCount - oriColCount)

                //基于colCount，所有的数据需要重新计算
                if (oriColCount < colCount) {
                    //从后往前开始处理，可以避免数据错乱
                    val selectColPosition: Int = selectPosition % oriColCount + 1
                    // Growing only moves cells to equal or higher indices, so walking from the
                    // last cell backwards clears each target before anything is written to it.
                    // selectColPosition is one past the selected column, so new columns open right
                    // after it. Example: 3 columns to 5 with cell 1 selected gives
                    // selectColPosition 2 and diffCount 2.
                    for (row in tTableElement.rowCount - 1 downTo 0) {
                        //选中列后，新增列（因为列数已经增加，只需要移动数据就行）
                        for (col in oriColCount - 1 downTo 0) {
                            // In row 0 the columns left of the insertion point have the same index
                            // under either width, so they are left in place.
                            if (row == 0 && col < selectColPosition) {
                                //直接在 oriColCount（原始的cloCount为基本进行位置计算），因为原始的是没变化的数据
                            } else {
                                val oriPosition: Int = row * oriColCount + col
                                var newTmpCol = col
                                // Continuing the example: row 1, col 2 is old index 5, moves to
                                // column 4 and gets new index 1 * 5 + 4 = 9.
                                if (col >= selectColPosition) { //需要移动M列
                                    newTmpCol += diffCount
                                }
                                val newPosition: Int = row * colCount + newTmpCol
                                moveData(tTableElement, oriPosition, newPosition)
                            }
                        }
                    }
                } else {
                    // When shrinking, the dropped columns start at the selected column, or earlier
                    // when fewer columns follow it than are being dropped.
                    val selectColPosition: Int = minOf(selectPosition % oriColCount, colCount)
                    // Shrinking only moves cells to equal or lower indices, so a forward walk
                    // never overwrites a cell that has not been read yet. The minOf bound keeps
                    // selectColPosition + diffCount within the original columns. Example: 4
                    // columns to 2 with column 3 selected gives min(3, 2) = 2, dropping columns 2
                    // and 3.
                    for (row in 0 until tTableElement.rowCount) {
                        for (col in 0 until oriColCount) {
                            if (row == 0 && col < selectColPosition) {
                                //直接在 oriColCount（原始的cloCount为基本进行位置计算），因为原始的是没变化的数据
                            } else {
                                val oriPosition: Int = row * oriColCount + col
                                // Columns in the dropped range lose their content and auto-break
                                // flag. Later columns shift left by diffCount. Example: 4 to 2
                                // columns with start 1 moves row 1, col 3 (index 7) to 1 * 2 + 1 =
                                // 3.
                                if (col in selectColPosition until selectColPosition + diffCount) {
                                    removeData(tTableElement, oriPosition)
                                } else {
                                    var newTmpCol = col
                                    if (col >= selectColPosition + diffCount) { //需要移动M列
                                        newTmpCol -= diffCount
                                    }
                                    val newPosition: Int = row * colCount + newTmpCol
                                    moveData(tTableElement, oriPosition, newPosition)
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Changes the row count. Rows are added after the selected cell's row, or removed starting at
     * it. Column count is unchanged, so only the rows after that point need re-keying.
     */
    fun modifyRowCount(rowCount: Int) {
        val tTableElement = mLabelEditVM.curElement as? TableElement
        tTableElement?.let {
            // The same zero and no-change guard as modifyColCount.
            if (it.rowCount != rowCount && rowCount != 0) tTableElement else null
        }?.let {
            mLabelEditVM.modifyElement(it, isPushUndo = true) {
                val oriRowCount = tTableElement.rowCount
                // Height is derived from the old rowCount before it is replaced. Example: height
                // 31, lineWidth 1, 3 rows going to 5 gives (30 / 3) * 5 + 1 = 51.
                tTableElement.height =
                    (tTableElement.height - tTableElement.lineWidth) / tTableElement.rowCount * rowCount + tTableElement.lineWidth
                tTableElement.rowCount = rowCount //只需要修改 rowCount，其余的都需要根据rowCount

                val selectPosition = mLabelEditVM.curTableCellPosition
                val tmpDiffCount: Int = abs(rowCount - oriRowCount)
                //基于rowCount，所有的数据需要重新计算
                if (rowCount > oriRowCount) {
                    //选中行往后需要新增M行
                    //从后往前开始赋值避免数据被覆盖（往前赋值数据已经被覆盖了）
                    val selectRowPosition: Int = selectPosition / tTableElement.colCount
                    // Rows after the selected one shift down by tmpDiffCount, walked from the last
                    // row so targets are vacated first. Example: 2 columns, 3 rows to 5, cell 2
                    // selected (row 1): row 2 moves to row 4, indices 4 and 5 become 8 and 9. If
                    // the selected row is the last row, nothing moves.
                    for (row in oriRowCount - 1 downTo selectRowPosition + 1) {
                        for (col in tTableElement.colCount - 1 downTo 0) {
                            //原始的 row 移到 （ row + M ）
                            val oriPosition: Int = row * tTableElement.colCount + col
                            val newPosition: Int = (row + tmpDiffCount) * tTableElement.colCount + col
                            moveData(tTableElement, oriPosition, newPosition)
                        }
                    }
                } else {
                    // Capping at rowCount keeps selectRowPosition + tmpDiffCount at or below
                    // oriRowCount, so the dropped rows are all existing rows.
                    val selectRowPosition: Int = minOf(selectPosition / tTableElement.colCount, rowCount) //因为 rowCount 变小，所以不用从后往前赋值
                    for (row in selectRowPosition until oriRowCount) {
                        for (col in 0 until tTableElement.colCount) {
                            //原始的 row 移到 （ row - M ）
                            val oriPosition: Int = row * tTableElement.colCount + col
                            // Starting at the selected row (or at the new row count, if fewer rows
                            // follow it), that many rows are dropped and the
                            // rest shift up. For example, going from 5 to 3 rows with row 1
                            // selected drops rows 1 and 2, and rows 3 and 4 become rows 1 and 2.
                            if (row < selectRowPosition + tmpDiffCount) {
                                // The cells of a dropped row are cleared rather than moved.
                                removeData(tTableElement, oriPosition)
                            } else {
                                val newPosition: Int = (row - tmpDiffCount) * tTableElement.colCount + col
                                moveData(tTableElement, oriPosition, newPosition)
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * [oldPosition] 原位置
     * [newPosition] 新位置
     * */
    private fun moveData(tableElement: TableElement, oldPosition: Int, newPosition: Int) {
        // Content is moved only when the old index has an entry. Otherwise newPosition is left as
        // it was.
        tableElement.contentMap[oldPosition]?.let {
            tableElement.contentMap[newPosition] = it
            tableElement.contentMap.remove(oldPosition)
        }
        // The auto-break flag follows the cell to its new index in the same way.
        if(tableElement.nonAutoBreakSet.contains(oldPosition)) {
            tableElement.nonAutoBreakSet.add(newPosition)
            tableElement.nonAutoBreakSet.remove(oldPosition)
        }
    }

    /**
     * [position] 原位置
     * */
    private fun removeData(tableElement: TableElement, position: Int) {
        // Clears both the content and the no-auto-break flag of one cell index.
        tableElement.contentMap.remove(position)
        tableElement.nonAutoBreakSet.remove(position)
    }


    /**
     * Writes text into the selected cell. A cell with no entry compares as null, so any string
     * counts as a change and creates the entry.
     */
    fun modifyCellContent(content: String) {
        val selectPosition = mLabelEditVM.curTableCellPosition
        val tTableElement = mLabelEditVM.curElement as? TableElement
        tTableElement?.let {
            if (it.contentMap[selectPosition] != content) tTableElement else null
        }?.let {
            mLabelEditVM.modifyElement(it, isPushUndo = true) {
                it.contentMap[selectPosition] = content
            }
        }
    }

    /**
     * Sets the table's line width as one undoable change, only when the value differs.
     */
    fun modifyLineWidth(lineWidth: Float) {
        val tTableElement = mLabelEditVM.curElement as? TableElement
        tTableElement?.let {
            if (it.lineWidth != lineWidth) tTableElement else null
        }?.let {
            mLabelEditVM.modifyElement(it, isPushUndo = true) {
                it.lineWidth = lineWidth
            }
        }
    }

    /**
     * Same check as modifyLineWidth, but it calls modifyElement with isPushUndo = false.
     */
    fun updateLineWidth(lineWidth: Float) {
        val tTableElement = mLabelEditVM.curElement as? TableElement
        tTableElement?.let {
            if (it.lineWidth != lineWidth) tTableElement else null
        }?.let {
            mLabelEditVM.modifyElement(it, isPushUndo = false) {
                it.lineWidth = lineWidth
            }
        }
    }

    /**
     * Writes the original width directly, outside modifyElement, so that the change made inside
     * modifyElement runs from oriLineWidth to nowLineWidth.
     */
    fun saveModifyLineWidth(oriLineWidth: Float, nowLineWidth: Float) {
        val tTableElement = mLabelEditVM.curElement as? TableElement ?: return
        //之前的值
        tTableElement.lineWidth = oriLineWidth
        //现在的值
        mLabelEditVM.modifyElement(tTableElement) {
            tTableElement.lineWidth = nowLineWidth
        }
    }

    /**
     * Converts a per-row height into the table height as rowHeight * rowCount + lineWidth.
     * Example: 10 * 3 + 1 = 31.
     */
    fun modifyRowHeight(rowHeight: Float) {
        val tTableElement = mLabelEditVM.curElement as? TableElement
        tTableElement?.let {
            val newHeight = rowHeight * it.rowCount + it.lineWidth
            (mLabelEditVM.curElement as? TableElement)?.let { element ->
                if (abs(element.height - newHeight) > 0.1)
                    // Differences of 0.1 or less are treated as no change, so float rounding does
                    // not trigger an edit.
                    mLabelEditVM.modifyElement(element, isPushUndo = true) {
                        element.height = newHeight
                    }
            }
        }
    }

    /**
     * Same height computation and 0.1 tolerance as modifyRowHeight, applied with isPushUndo =
     * false.
     */
    fun updateRowHeight(rowHeight: Float) {
        val tTableElement = mLabelEditVM.curElement as? TableElement
        tTableElement?.let {
            val newHeight = rowHeight * it.rowCount + it.lineWidth
            (mLabelEditVM.curElement as? TableElement)?.let { element ->
                if (abs(element.height - newHeight) > 0.1)
                    mLabelEditVM.modifyElement(element, isPushUndo = false) {
                        element.height = newHeight
                    }
            }
        }
    }

    /**
     * Both heights use the table's current rowCount and lineWidth. The original height is set
     * first, then the new one is applied inside modifyElement.
     */
    fun saveModifyRowHeight(oriRowHeight: Float, nowRowHeight: Float) {
        val tTableElement = mLabelEditVM.curElement as? TableElement ?: return
        val oriHeight = oriRowHeight * tTableElement.rowCount + tTableElement.lineWidth
        val nowHeight = nowRowHeight * tTableElement.rowCount + tTableElement.lineWidth
        val element = mLabelEditVM.curElement as? TableElement ?: return
        //之前的值
        element.height = oriHeight
        //现在的值
        mLabelEditVM.modifyElement(element) {
            element.height = nowHeight
        }
    }

    /**
     * Converts a per-column width into the table width as colWidth * colCount + lineWidth, and
     * skips differences of 0.1 or less.
     */
    fun modifyColWidth(colWidth: Float) {
        val tTableElement = mLabelEditVM.curElement as? TableElement
        tTableElement?.let {
            val newWidth: Float = colWidth * it.colCount + it.lineWidth  //底部X描边的宽度只能修改整体宽度
            (mLabelEditVM.curElement as? TableElement)?.let { element ->
                if (abs(element.width - newWidth) > 0.1)
                    mLabelEditVM.modifyElement(element, isPushUndo = true) {
                        element.width = newWidth
                    }
            }
        }
    }

    /**
     * Same width computation and tolerance as modifyColWidth, applied with isPushUndo = false.
     */
    fun updateColWidth(colWidth: Float) {
        val tTableElement = mLabelEditVM.curElement as? TableElement
        tTableElement?.let {
            val newWidth: Float = colWidth * it.colCount + it.lineWidth  //底部X描边的宽度只能修改整体宽度
            (mLabelEditVM.curElement as? TableElement)?.let { element ->
                if (abs(element.width - newWidth) > 0.1)
                    mLabelEditVM.modifyElement(element, isPushUndo = false) {
                        element.width = newWidth
                    }
            }
        }
    }

    /**
     * Restores the width for oriColWidth, then applies the width for nowColWidth inside
     * modifyElement. Both use the current colCount and lineWidth.
     */
    fun saveModifyColWidth(oriColWidth: Float, nowColWidth: Float) {
        val tTableElement = mLabelEditVM.curElement as? TableElement ?: return
        val oriWidth: Float = oriColWidth * tTableElement.colCount + tTableElement.lineWidth
        val nowWidth: Float = nowColWidth * tTableElement.colCount + tTableElement.lineWidth
        val element = mLabelEditVM.curElement as? TableElement ?: return
        //之前的值
        element.width = oriWidth
        //现在的值
        mLabelEditVM.modifyElement(element) {
            element.width = nowWidth
        }
    }

    /**
     * The bold flag, like the other style flags below, is a field of the whole TableElement and
     * not an entry keyed by the selected cell.
     */
    fun modifyCellBold(isBold: Boolean) {
        val tTableElement = mLabelEditVM.curElement as? TableElement
        tTableElement?.let {
            if (it.isBold != isBold) tTableElement else null
        }?.let {
            mLabelEditVM.modifyElement(it, isPushUndo = true) {
                it.isBold = isBold
            }
        }
    }

    /**
     * Sets the table-wide italic flag only when it differs.
     */
    fun modifyCellItalic(isItalic: Boolean) {
        val tTableElement = mLabelEditVM.curElement as? TableElement
        tTableElement?.let {
            if (it.isItalic != isItalic) tTableElement else null
        }?.let {
            mLabelEditVM.modifyElement(it, isPushUndo = true) {
                it.isItalic = isItalic
            }
        }
    }

    /**
     * Sets the table-wide underline flag only when it differs.
     */
    fun modifyCellUnderline(isUnderline: Boolean) {
        val tTableElement = mLabelEditVM.curElement as? TableElement
        tTableElement?.let {
            if (it.isUnderline != isUnderline) tTableElement else null
        }?.let {
            mLabelEditVM.modifyElement(it, isPushUndo = true) {
                it.isUnderline = isUnderline
            }
        }
    }

    /**
     * Sets the table-wide text alignment only when it differs.
     */
    fun modifyCellAlign(align: LabelElement.Align) {
        val tTableElement = mLabelEditVM.curElement as? TableElement
        tTableElement?.let {
            if (it.align != align) tTableElement else null
        }?.let {
            mLabelEditVM.modifyElement(it, isPushUndo = true) {
                it.align = align
            }
        }
    }

    /**
     * Sets the table-wide line spacing as one undoable change.
     */
    fun modifyCellLineSpace(lineSpace: Float) {
        val tTableElement = mLabelEditVM.curElement as? TableElement
        tTableElement?.let {
            if (it.lineSpace != lineSpace) tTableElement else null
        }?.let {
            mLabelEditVM.modifyElement(it, isPushUndo = true) {
                it.lineSpace = lineSpace
            }
        }
    }

    /**
     * Same check as modifyCellLineSpace, applied with isPushUndo = false.
     */
    fun updateCellLineSpace(lineSpace: Float) {
        val tTableElement = mLabelEditVM.curElement as? TableElement
        tTableElement?.let {
            if (it.lineSpace != lineSpace) tTableElement else null
        }?.let {
            mLabelEditVM.modifyElement(it, isPushUndo = false) {
                it.lineSpace = lineSpace
            }
        }
    }

    /**
     * The original spacing is written directly, then the new spacing is applied inside
     * modifyElement.
     */
    fun saveModifyCellLineSpace(oriLineSpace: Float, nowLineSpace: Float) {
        val tTableElement = mLabelEditVM.curElement as? TableElement ?: return
        //之前的值
        tTableElement.lineSpace = oriLineSpace
        //现在的值
        mLabelEditVM.modifyElement(tTableElement) {
            tTableElement.lineSpace = nowLineSpace
        }
    }

    /**
     * Sets the table-wide letter spacing as one undoable change.
     */
    fun modifyCellWordSpace(wordSpace: Float) {
        val tTableElement = mLabelEditVM.curElement as? TableElement
        tTableElement?.let {
            if (it.wordSpace != wordSpace) tTableElement else null
        }?.let {
            mLabelEditVM.modifyElement(it, isPushUndo = true) {
                it.wordSpace = wordSpace
            }
        }
    }

    /**
     * Same check as modifyCellWordSpace, applied with isPushUndo = false.
     */
    fun updateCellWordSpace(wordSpace: Float) {
        val tTableElement = mLabelEditVM.curElement as? TableElement
        tTableElement?.let {
            if (it.wordSpace != wordSpace) tTableElement else null
        }?.let {
            mLabelEditVM.modifyElement(it, isPushUndo = false) {
                it.wordSpace = wordSpace
            }
        }
    }

    /**
     * The original spacing is written directly, then the new spacing is applied inside
     * modifyElement.
     */
    fun saveModifyCellWordSpace(oriWordSpace: Float, nowWordSpace: Float) {
        val tTableElement = mLabelEditVM.curElement as? TableElement ?: return
        //之前的值
        tTableElement.wordSpace = oriWordSpace
        //现在的值
        mLabelEditVM.modifyElement(tTableElement) {
            tTableElement.wordSpace = nowWordSpace
        }
    }

    /**
     * Sets the table-wide strikethrough flag only when it differs.
     */
    fun modifyCellStrikethrough(isStrikethrough: Boolean) {
        val tTableElement = mLabelEditVM.curElement as? TableElement
        tTableElement?.let {
            if (it.isStrikethrough != isStrikethrough) tTableElement else null
        }?.let {
            mLabelEditVM.modifyElement(it, isPushUndo = true) {
                it.isStrikethrough = isStrikethrough
            }
        }
    }

    /**
     * Sets the table-wide text size as one undoable change.
     */
    fun modifyCellTextSize(textSize: Float) {
        val tTableElement = mLabelEditVM.curElement as? TableElement
        tTableElement?.let {
            if (it.textSize != textSize) tTableElement else null
        }?.let {
            mLabelEditVM.modifyElement(it, isPushUndo = true) {
                it.textSize = textSize
            }
        }
    }


    /**
     * Same check as modifyCellTextSize, applied with isPushUndo = false.
     */
    fun updateCellTextSize(textSize: Float) {
        val tTableElement = mLabelEditVM.curElement as? TableElement
        tTableElement?.let {
            if (it.textSize != textSize) tTableElement else null
        }?.let {
            mLabelEditVM.modifyElement(it, isPushUndo = false) {
                it.textSize = textSize
            }
        }
    }

    /**
     * The original size is written directly, then the new size is applied inside modifyElement.
     */
    fun saveModifyCellTextSize(oriTextSize: Float, nowTextSize: Float) {
        val tTableElement = mLabelEditVM.curElement as? TableElement ?: return
        //之前的值
        tTableElement.textSize = oriTextSize
        //现在的值
        mLabelEditVM.modifyElement(tTableElement) {
            tTableElement.textSize = nowTextSize
        }
    }

    /**
     * Turning dashes on reuses the element's non-empty oriDashIntervals, falling back to
     * LabelElement.DASH_INTERVALS. Turning them off uses null.
     */
    fun modifyIsDash(isDash: Boolean) {
        val oriDashIntervals = if (isDash) {
            (mLabelEditVM.curElement as? TableElement)?.oriDashIntervals?.takeIf { it.isNotEmpty() }
                ?: LabelElement.DASH_INTERVALS
        } else {
            null
        }
        val tTableElement = mLabelEditVM.curElement as? TableElement
        tTableElement?.let {
            // Only a switch between solid (null) and dashed counts as a change. A table that is
            // already dashed stays unchanged when dashes are requested again, even if its
            // intervals differ.
            if (it.dashIntervals != oriDashIntervals
                && (it.dashIntervals == null || oriDashIntervals == null)
            ) tTableElement else null
        }?.let {
            mLabelEditVM.modifyElement(it, isPushUndo = true) {
                it.dashIntervals = oriDashIntervals
            }
        }
    }

    /**
     * nonAutoBreakSet holds the cell indices with auto-break turned off. The guard applies a
     * change only when the selected cell's membership actually has to flip.
     */
    fun modifyCellAutoBreak(isAutoBreak: Boolean) {
        val curPosition: Int = mLabelEditVM.curTableCellPosition
        val tTableElement = mLabelEditVM.curElement as? TableElement
        tTableElement?.let {
            if(isAutoBreak) {
                if(it.nonAutoBreakSet.contains(curPosition)) tTableElement else null
            } else {
                if(!it.nonAutoBreakSet.contains(curPosition)) tTableElement else null
            }
        }?.let {
            mLabelEditVM.modifyElement(it, isPushUndo = true) {
                // Enabling auto-break removes the selected index from the set. Disabling it adds
                // the index.
                if(isAutoBreak) {
                    it.nonAutoBreakSet.remove(curPosition)
                } else {
                    it.nonAutoBreakSet.add(curPosition)
                }
            }
        }
    }

}
