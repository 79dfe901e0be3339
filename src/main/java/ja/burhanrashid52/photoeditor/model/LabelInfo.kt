/*
 * Parcelable label model holding its size, background and preview paths, its elements and an
 * optional area; deepCopy builds an independent copy.
 */
package ja.burhanrashid52.photoeditor.model

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Because preview is ignored on parcel, a label restored from a parcel gets the default null
 * preview.
 */
@Parcelize
data class LabelInfo(
    var width: Float = 1F,
    var height: Float = 1F,
    var bgUrlOrPath: String? = null,
    var previewPath: String? = null,
    val elementList: MutableList<LabelElement> = mutableListOf(),
    @IgnoredOnParcel
    var preview: Bitmap? = null,
    var areaX: Float? = null,
    var areaY: Float? = null,
    var areaWidth: Float? = null,
    var areaHeight: Float? = null
) : Parcelable {
    fun deepCopy(): LabelInfo {
        // Strings and area values are shared as they are, while each element is deep-copied and
        // the preview is copied as a mutable bitmap with the same config.
        return LabelInfo(
            this.width,
            this.height,
            this.bgUrlOrPath,
            this.previewPath,
            this.elementList.map { it.deepCopy() }.toMutableList(),
            preview?.copy(preview!!.config!!, true),
            this.areaX,
            this.areaY,
            this.areaWidth,
            this.areaHeight
        )
    }
}
