/*
 * Holds the parcelable layer geometry (position, size, rotation in degree, minimum size) that
 * layer types such as ImageElement extend, plus shared defaults for text size and code content.
 * Copying works as a template: a subclass supplies the new instance through doDeepCopy, and
 * deepCopy then writes uuid, left, top, width, height and degree onto it, leaving minWidth and
 * minHeight as that instance already holds them.
 */
package ja.burhanrashid52.photoeditor.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 图层元素（用于图层数据存储，包含图片、文本、二维码、条形码）
 */
@Parcelize
open class LabelElement(
    open var uuid: String,
    open var left: Float,
    open var top: Float,
    open var width: Float,
    open var height: Float,
    open var degree: Float,
    open var minWidth: Float = MIN_SIZE,
    open var minHeight: Float = MIN_SIZE
) : Parcelable {

    companion object {
        /**
         * 最小宽度/高度
         */
        const val MIN_SIZE = 1f

        /**
         * 文本字体大小默认、最小、最大值
         */
        const val TEXT_SIZE_DEFAULT = 14
        /**
         * Text size is kept within 1 to 200, with 14 as the starting value.
         */
        const val TEXT_SIZE_MIN = 1
        const val TEXT_SIZE_MAX = 200

        /**
         * 条形码、二维码内容默认值
         */
        const val CODE_CONTENT_DEFAULT = "123"

        /**
         * 文本边框线虚线间隔
         */
        val DASH_INTERVALS = floatArrayOf(1f, 0.5f)
    }

    enum class Align {
        CENTER, LEFT, RIGHT
    }

    /**
     * The base version returns the same object, so deepCopy on a class that does not override it
     * yields no new instance and only reassigns its own fields.
     */
    open fun doDeepCopy(): LabelElement = this

    /**
     * 深复制
     */
    fun deepCopy(): LabelElement {
        return doDeepCopy().also {
            it.uuid = uuid
            it.left = left
            it.top = top
            it.width = width
            it.height = height
            it.degree = degree
        }
    }

}
