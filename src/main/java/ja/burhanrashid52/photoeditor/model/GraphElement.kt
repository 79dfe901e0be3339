/*
 * Holds a parcelable shape element of type circle, oval or rectangle, with stroke width, optional
 * dash patterns, corner radius and a fill flag, and passes its position, size and rotation to
 * LabelElement. doDeepCopy starts from the data class copy, which shares the array references, and
 * then gives the copy its own dash arrays so that changing one element's arrays leaves the other's
 * alone. equals and hashCode compare the arrays by content and both leave out minWidth and
 * minHeight, so they stay consistent. The companion constants set the bounds for line width and
 * corner radius.
 */
package ja.burhanrashid52.photoeditor.model

import kotlinx.parcelize.Parcelize
import java.util.UUID

@Parcelize
data class GraphElement(
    var graphType: Type = Type.CIRCLE,
    var lineWidth: Float = LINE_WIDTH_DEFAULT,
    var dashIntervals: FloatArray? = null,
    var oriDashIntervals: FloatArray? = null,
    var cornerRadius: Float = CORNER_RADIUS_MIN,
    var isFill: Boolean = false,
    override var uuid: String = UUID.randomUUID().toString(),
    override var left: Float = 0F,
    override var top: Float = 0F,
    override var width: Float = 0F,
    override var height: Float = 0F,
    override var degree: Float = 0F,
    override var minWidth: Float = 1f,
    override var minHeight: Float = 1f
) : LabelElement(uuid, left, top, width, height, degree) {

    // Copies the element and gives it its own dash arrays
    override fun doDeepCopy(): LabelElement {
        val deepCopy = copy()
        deepCopy.dashIntervals = dashIntervals?.copyOf()
        deepCopy.oriDashIntervals = oriDashIntervals?.copyOf()
        return deepCopy
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so a subclass instance never equals a GraphElement even
        // when all fields match.
        if (other?.javaClass != javaClass) return false

        other as GraphElement

        if (lineWidth != other.lineWidth) return false
        if (cornerRadius != other.cornerRadius) return false
        if (left != other.left) return false
        if (top != other.top) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (degree != other.degree) return false
        if (graphType != other.graphType) return false
        if (isFill != other.isFill) return false
        // Two null arrays count as equal, while a null array never equals an empty one.
        if (!dashIntervals.contentEquals(other.dashIntervals)) return false
        if (!oriDashIntervals.contentEquals(other.oriDashIntervals)) return false
        if (uuid != other.uuid) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, so equal elements always hash alike; a null array adds
        // 0.
        var result = lineWidth.hashCode()
        result = 31 * result + cornerRadius.hashCode()
        result = 31 * result + left.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + degree.hashCode()
        result = 31 * result + graphType.hashCode()
        result = 31 * result + isFill.hashCode()
        result = 31 * result + (dashIntervals?.contentHashCode() ?: 0)
        result = 31 * result + (oriDashIntervals?.contentHashCode() ?: 0)
        result = 31 * result + uuid.hashCode()
        return result
    }

    enum class Type {
        CIRCLE, OVAL, RECT
    }

    companion object {
        const val LINE_WIDTH_MIN = 0.2f
        const val LINE_WIDTH_MAX = 3f
        /**
         * New elements start at the thinnest width, 0.2.
         */
        const val LINE_WIDTH_DEFAULT = LINE_WIDTH_MIN

        const val CORNER_RADIUS_MIN = 0f
        const val CORNER_RADIUS_MAX = 100f
    }
}
