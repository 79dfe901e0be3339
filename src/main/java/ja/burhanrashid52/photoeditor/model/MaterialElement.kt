package ja.burhanrashid52.photoeditor.model

import android.graphics.Bitmap
import java.util.UUID
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * 素材元素（图标素材，与图片元素同样由路径和 Bitmap 组成）
 */
@Parcelize
data class MaterialElement(
    /**
     * 素材路径（URL 或 Path）
     */
    var urlOrPath: String? = null,

    /**
     * 素材的 Bitmap（不写入 Parcel）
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
     * The copy keeps the uuid and shares the Bitmap, as ImageElement does.
     */
    override fun doDeepCopy(): LabelElement = copy()
}
