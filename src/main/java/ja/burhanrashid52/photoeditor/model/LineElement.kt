/*
 * A line element of a label whose dash patterns are arrays, so equality, hashing and copying are
 * written by hand. The versions a data class generates would compare and share those arrays by
 * reference.
 */
package ja.burhanrashid52.photoeditor.model

import java.util.UUID
import kotlinx.parcelize.Parcelize

/**
 * 线条元素。线宽为负数时是旧单位的值，编辑页会换算（见 LabelEditPageViewModel.compatibility）
 */
@Parcelize
data class LineElement(
    // 0.2 is the thinnest width the line popup offers
    var lineWidth: Float = 0.2f,
    var dashIntervals: FloatArray? = null,
    var oriDashIntervals: FloatArray? = null,
    override var uuid: String = UUID.randomUUID().toString(),
    override var left: Float = 0F,
    override var top: Float = 0F,
    override var width: Float = 0F,
    override var height: Float = 0F,
    override var degree: Float = 0F,
    override var minWidth: Float = 1f,
    override var minHeight: Float = 1f
) : LabelElement(uuid, left, top, width, height, degree) {

    // Gives the copy its own dash arrays, as GraphElement does
    override fun doDeepCopy(): LabelElement {
        // copy() alone would give both elements the same arrays, so editing one element's dashes
        // would change the other's; the uuid is kept.
        val deepCopy = copy()
        deepCopy.dashIntervals = dashIntervals?.copyOf()
        deepCopy.oriDashIntervals = oriDashIntervals?.copyOf()
        return deepCopy
    }

    // The dash arrays are compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as LineElement

        // minWidth and minHeight take no part in equality or the hash.
        if (lineWidth != other.lineWidth) return false
        if (left != other.left) return false
        if (top != other.top) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (degree != other.degree) return false
        // contentEquals counts two null arrays as equal, and a null array against a real one as
        // different.
        if (!dashIntervals.contentEquals(other.dashIntervals)) return false
        if (!oriDashIntervals.contentEquals(other.oriDashIntervals)) return false
        if (uuid != other.uuid) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same fields as equals, arrays by content, so equal elements get equal hashes;
        // a null array adds 0.
        var result = lineWidth.hashCode()
        result = 31 * result + left.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + degree.hashCode()
        result = 31 * result + (dashIntervals?.contentHashCode() ?: 0)
        result = 31 * result + (oriDashIntervals?.contentHashCode() ?: 0)
        result = 31 * result + uuid.hashCode()
        return result
    }
}
