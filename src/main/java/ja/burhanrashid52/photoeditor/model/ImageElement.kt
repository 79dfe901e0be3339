/*
 * Image layer: its path or URL is parcelled together with the inherited layer geometry, while the
 * Bitmap is left out of the Parcel and comes back null after unparcelling.
 */
package ja.burhanrashid52.photoeditor.model

import android.graphics.Bitmap
import java.util.UUID
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * 图片元素
 */
@Parcelize
data class ImageElement(
    /**
     * 图片路径（URL 或 Path）
     */
    var urlOrPath: String? = null,

    /**
     * 图片的 Bitmap（不写入 Parcel）
     */
    @IgnoredOnParcel
    var bitmap: Bitmap? = null,

    override var uuid: String = UUID.randomUUID().toString(),
    override var left: Float = 0f,
    override var top: Float = 0f,
    override var width: Float = 0f,
    override var height: Float = 0f,
    override var degree: Float = 0f,
    override var minWidth: Float = MIN_SIZE,
    override var minHeight: Float = MIN_SIZE
) : LabelElement(uuid, left, top, width, height, degree, MIN_SIZE, MIN_SIZE) {

    /**
     * Data class copy keeps every constructor property, including the same Bitmap reference, and
     * deepCopy then writes the base geometry onto the result.
     */
    override fun doDeepCopy(): LabelElement = copy()
}
