/*
 * Holds the saved state of one label element as a Parcelable: its type, position, size, text
 * styling, serial number settings, barcode options, shape settings, image and table layout.
 * Kotlin's Parcelize plugin builds the parceling code from the primary constructor properties, so
 * every field here travels with the object when it is put into a Bundle or Intent.
 */
package ja.burhanrashid52.photoeditor

import android.graphics.Bitmap
import android.os.Parcelable
import android.view.View
import java.util.UUID
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The class is open, and uuid, tableCellList and view are open, so subclasses can override them.
 * Each instance gets a fresh random UUID unless one is passed in.
 */
@Parcelize
open class LabelViewData(
    open var uuid: String = UUID.randomUUID().toString(),

    /**
     *  样式类型
     */
    var viewType :Int = 0,
    var translationX : Int = 0,
    var translationY : Int = 0,
    var viewWidth : Int = 0,
    var viewHeight : Int = 0,
    var minViewWidth: Int = 0,
    var minViewHeight: Int = 0,
    var labelContent : String? = "",

    /** Text attributes **/
    var rotation :Float = 0f,
    var textSize :Float = 1f,
    var textAntiWhite :Int = 0,
    var typeface :String? = "",
    var bold :Int = 0,
    var skewX :Float = 0f,
    var underLine :Int = 0,
    var strikeThru :Int = 0,
    var charSpace :Float = 0f,
    var lineSpace :Float = 0f,

    /** Serial num attributes **/
    var prefix :String? = "",
    var suffix :String? = "",
    var initiationMass :Int = -1,
    var incrementalValue :Int= 0,
    var serialNumLength :Int = 1,

    /**Barcode attributes**/
    var barCodeFormat :String? = "CODE_128",
    var barcodeTextPosition:Int = TEXT_POSITION_BLOW,
    var barcodeTextAlignment : Int = TEXT_ALIGN_CENTER,

    /**图形属性***/
    var lineWidth:Float = 5f,
    var graphType :Int = 0,
    var dashIntervals: FloatArray? = null,
    var isFill:Boolean = false,
    var cornerRadius:Float = 0f,

    /***设置图片****/
    var imgBitmap : Bitmap? = null,

    /*****表格属性******/
    var tableRow : Int = 3,
    var tableCol : Int = 4,
    var tableLineWidth : Float = 0.4f,
    open var tableCellList : List<TableCell>? = null,

    @IgnoredOnParcel
    open var view: View? = null,
):Parcelable {

    /**
     * barcodeTextPosition takes one of the values 0 to 2 below and defaults to 1 (BLOW).
     * barcodeTextAlignment takes one of the values 0 to 2 below and defaults to 1 (CENTER).
     */
    companion object {
        const val TEXT_POSITION_ABOVE = 0
        const val TEXT_POSITION_BLOW = 1
        const val TEXT_POSITION_NONE = 2

        const val TEXT_ALIGN_LEFT = 0
        const val TEXT_ALIGN_CENTER = 1
        const val TEXT_ALIGN_RIGHT = 2
    }
}
