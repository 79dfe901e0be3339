/*
 * Describes a border layer by an image URL or path, an optional decoded bitmap, a uuid, and a box
 * with rotation and minimum size, and can be copied and parcelled.
 */
package ja.burhanrashid52.photoeditor.model

import android.graphics.Bitmap
import android.os.Parcelable
import java.util.UUID
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class BorderElement(
    var urlOrPath: String? = null,
    @IgnoredOnParcel
    var bitmap: Bitmap? = null,
    override var uuid: String = UUID.randomUUID().toString(),
    override var left: Float = 0f,
    override var top: Float = 0f,
    override var width: Float = 0f,
    override var height: Float = 0f,
    override var degree: Float = 0f,
    override var minWidth: Float = 1.0f,
    override var minHeight: Float = 1.0f
 ) : LabelElement(uuid, left, top, width, height, degree), Parcelable {

    /**
     * Data-class copy() keeps every current value, so the duplicate has the same uuid and shares
     * the same Bitmap object.
     */
    override fun doDeepCopy(): LabelElement {
        return copy()
    }

}
