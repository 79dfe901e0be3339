/*
 * A parcelable label element that holds a timestamp in epoch milliseconds, a date pattern and a
 * text size, placed like other LabelElement subclasses.
 */
package ja.burhanrashid52.photoeditor.model

import java.util.UUID
import kotlinx.parcelize.Parcelize

@Parcelize
data class TimeElement(
    var format: String = FORMAT_DEFAULT,
    var timestamp:Long = System.currentTimeMillis(),
    var textSize:Float = 14f,
    override var uuid: String = UUID.randomUUID().toString(),
    override var left: Float = 0F,
    override var top: Float = 0F,
    override var width: Float = 0F,
    override var height: Float = 0F,
    override var degree: Float = 0F,
    override var minWidth: Float = 1F,
    override var minHeight: Float = 1F,
) : LabelElement(uuid, left, top, width, height, degree){
    /**
     * copy() keeps the uuid, and it shares no mutable state because all properties are Strings or
     * primitives.
     */
    override fun doDeepCopy(): LabelElement {
        return copy()
    }
    companion object {
        /**
         * In date-pattern letters, this gives year-month-day followed by 24-hour hours and
         * minutes.
         */
        const val FORMAT_DEFAULT = "yyyy-MM-dd HH:mm"
        const val YEAR_MIN = 2000
        const val YEAR_MAX = 2030
    }
}
