/*
 * A parcelable label element that holds a barcode format name and content string, placed by
 * position, size and rotation passed to LabelElement.
 */
package ja.burhanrashid52.photoeditor.model

import java.util.UUID
import kotlinx.parcelize.Parcelize

@Parcelize
data class QrCodeElement(
    var format: String = "QR_CODE",
    var content: String = "123",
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
     * The copy keeps the same uuid, and because every property is a String or Float, it shares no
     * mutable state with the original.
     */
    override fun doDeepCopy(): LabelElement {
        return copy()
    }
}
