/*
 * Describes a table label: its grid size, border line width and dash pattern, text styling, cell
 * text keyed by an Int index, and a set of Int indices, plus the position, size and rotation it
 * passes to LabelElement. doDeepCopy gives an independent copy for callers that must not share
 * mutable state. Equality and hashing are written by hand so that arrays compare by content. The
 * companion object holds the default values and the allowed ranges.
 */
package ja.burhanrashid52.photoeditor.model

import java.util.SortedMap
import java.util.SortedSet
import java.util.UUID
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcelable code from every primary-constructor property, so minWidth and
 * minHeight are parcelled even though equality ignores them.
 */
@Parcelize
data class TableElement(
    var rowCount: Int = ROW_DEFAULT,
    var colCount: Int = COL_DEFAULT,
    var lineWidth: Float = LINE_WIDTH_DEFAULT,
    var dashIntervals: FloatArray? = null,
    var oriDashIntervals: FloatArray?=null,
    // 文字大小
    var textSize: Float = TEXT_SIZE_DEFAULT,
    // 字距
    var wordSpace: Float = SPACE_DEFAULT,
    // 行距
    var lineSpace: Float = SPACE_DEFAULT,
    var align: LabelElement.Align = LabelElement.Align.CENTER,
    var isBold: Boolean = false,
    var isItalic: Boolean = false,
    var isUnderline: Boolean = false,
    var isStrikethrough: Boolean = false,
    var contentMap: SortedMap<Int, String> = sortedMapOf(),
    // 是否是非自动换行行数的集合
    var nonAutoBreakSet: SortedSet<Int> = sortedSetOf(),
    // 下面是父类的成员变量
    override var uuid: String = UUID.randomUUID().toString(),
    override var left: Float = 0f,
    override var top: Float = 0f,
    override var width: Float = 0f,
    override var height: Float = 0f,
    override var degree: Float = 0f,
    override var minWidth: Float = CELL_SIZE_MIN,
    override var minHeight: Float = CELL_SIZE_MIN
) : LabelElement(uuid, left, top, width, height, degree) {

    override fun doDeepCopy(): LabelElement {
        // A bare copy() would share the same arrays, map and set with the original, so editing one
        // element's cells or dash pattern would change the other; each mutable container is
        // rebuilt here, while the immutable Strings inside can stay shared.
        return this.copy(
            dashIntervals = dashIntervals?.copyOf(),
            oriDashIntervals = oriDashIntervals?.copyOf(),
            contentMap = contentMap.toSortedMap(),
            nonAutoBreakSet = nonAutoBreakSet.toSortedSet()
        )
    }

    // minWidth and minHeight are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rejects null and any object that is not exactly a TableElement
        // before the cast below.
        if (javaClass != other?.javaClass) return false

        other as TableElement

        if (rowCount != other.rowCount) return false
        if (colCount != other.colCount) return false
        if (lineWidth != other.lineWidth) return false
        if (textSize != other.textSize) return false
        if (wordSpace != other.wordSpace) return false
        if (lineSpace != other.lineSpace) return false
        if (isBold != other.isBold) return false
        if (isItalic != other.isItalic) return false
        if (isUnderline != other.isUnderline) return false
        if (isStrikethrough != other.isStrikethrough) return false
        if (left != other.left) return false
        if (top != other.top) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (degree != other.degree) return false
        // contentEquals compares array elements rather than references; two null arrays count as
        // equal, and null against an array does not.
        if (!dashIntervals.contentEquals(other.dashIntervals)) return false
        if (!oriDashIntervals.contentEquals(other.oriDashIntervals)) return false
        if (align != other.align) return false
        // Map and set equality compare entries, not instances, so a deep copy equals its source.
        if (contentMap != other.contentMap) return false
        if (nonAutoBreakSet != other.nonAutoBreakSet) return false
        // Elements built with the default random uuid are unequal even when every other field
        // matches.
        if (uuid != other.uuid) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields that equals compares, so equal elements always hash alike.
        var result = rowCount
        result = 31 * result + colCount
        result = 31 * result + lineWidth.hashCode()
        result = 31 * result + textSize.hashCode()
        result = 31 * result + wordSpace.hashCode()
        result = 31 * result + lineSpace.hashCode()
        result = 31 * result + isBold.hashCode()
        result = 31 * result + isItalic.hashCode()
        result = 31 * result + isUnderline.hashCode()
        result = 31 * result + isStrikethrough.hashCode()
        result = 31 * result + left.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + degree.hashCode()
        // A null array adds 0, consistent with two nulls comparing equal above.
        result = 31 * result + (dashIntervals?.contentHashCode() ?: 0)
        result = 31 * result + (oriDashIntervals?.contentHashCode() ?: 0)
        result = 31 * result + align.hashCode()
        result = 31 * result + contentMap.hashCode()
        result = 31 * result + nonAutoBreakSet.hashCode()
        result = 31 * result + uuid.hashCode()
        return result
    }

    /**
     * The MIN/MAX pairs give ranges such as 1 to 20 rows, but the constructor does not clamp
     * values to them.
     */
    companion object {
        const val ROW_DEFAULT = 3
        const val ROW_MIN = 1
        const val ROW_MAX = 20
        const val COL_DEFAULT = 4
        const val COL_MIN = 1
        const val COL_MAX = 20
        const val LINE_WIDTH_DEFAULT = 0.4f
        const val LINE_WIDTH_MIN = 0.2f
        const val LINE_WIDTH_MAX = 3f
        val TABLE_DASH_INTERVALS = floatArrayOf(1.0f, 0.4f)
        const val COL_WIDTH_DEFAULT = 10f
        const val ROW_HEIGHT_DEFAULT = 5f
        const val CELL_SIZE_MIN = 1f
        const val CELL_SIZE_MAX = 100f
        const val SPACE_MIN = 0f
        const val SPACE_DEFAULT = 0f
        const val SPACE_MAX = 5f
        const val TEXT_SIZE_DEFAULT = 8f
    }
}
