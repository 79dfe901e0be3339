/*
 * Holds one table cell's text and formatting flags as a mutable Parcelable value, with every field
 * defaulted so a bare constructor call yields centered, auto-wrapping, unstyled text of size 8.
 */
package ja.burhanrashid52.photoeditor

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
@Deprecated("代替TableCell成为TableCellEntities的父类")
open class TableCellD(
    var text: String = "",
    var  isAutoBreak :Boolean = true,//默认为自动换行
    var  textSize :Int  = TEXT_SIZE_DEFAULT,
    var  wordSpace: Float= SPACE_DEFAULT,//默认左右间距为0
    var  lineSpace: Float = SPACE_DEFAULT,//默认上下间距为0
    var  align: Int   = ALIGN_CENTER, //默认为居中 ALIGN_CENTER,align 等于1 为居中.0->左对齐，2->右对齐 ;
    var  isBold :Boolean = false, //是否加粗
    var  isItalic:Boolean  = false, //是否斜体
    var  isUnderline:Boolean = false,
    var  isStrikethrough:Boolean  =false //是否为删除线体
) : Parcelable {

    companion object {

        const val ALIGN_LEFT = 0
        const val ALIGN_CENTER = 1
        const val ALIGN_RIGHT = 2
        /**
         * Text size is meant to lie between TEXT_SIZE_MIN and TEXT_SIZE_MAX; nothing in this class
         * clamps textSize to that range.
         */
        const val TEXT_SIZE_MIN = 1 // 文本最小值是 1
        const val TEXT_SIZE_MAX = 200
        const val TEXT_SIZE_DEFAULT = 8
        /**
         * Word and line spacing share the 0 to 5 range and default to 0.
         */
        const val SPACE_MIN = 0f
        const val SPACE_MAX = 5f
        const val SPACE_DEFAULT = 0f

    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0
}
