/*
 * Holds the properties of one label element on a canvas: its size, position, rotation, text style,
 * barcode options, shape lines, image string and table layout, with one open class covering every
 * element kind. It is Parcelable, so it can be passed between Android components as a bundle
 * extra. The view reference is both ignored when parcelling and transient, so it never travels
 * with the data and must be attached again after restoring. The uuid, tableCellList and view
 * properties are open, so subclasses can override them.
 */
package ja.burhanrashid52.photoeditor

import android.graphics.Color
import android.os.Parcelable
import android.view.View
import java.util.UUID
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * des: 标签操作的实体
 * 代替LabelViewData成为PrintRecordsEntities、TemplateEntities的父类
 */
@Parcelize
@Deprecated("代替LabelViewData成为PrintRecordsEntities、TemplateEntities的父类")
open class LabelViewDataD(

    open var uuid: String = UUID.randomUUID().toString(),
    var viewType: Int = 0,


    // 画布
    var canvasWidth: Int = 0,
    var canvasHeight: Int = 0,


    // View位置信息
    var translationX: Int = 0,
    var translationY: Int = 0,
    var viewWidth: Int = 0,
    var viewHeight: Int = 0,


    // 通用部分
    var labelContent: String? = "",
    var rotation: Float = 0f,


    // 文字
    var textSize: Float = 1f,
    @Deprecated("未被使用")
    var textColor: Int = Color.parseColor("#333333"),
    var textAntiWhite: Int = 0,
    var typeface: String? = "",
    var bold: Int = 0,
    var skewX: Float = 0f,
    var underLine: Int = 0,
    var strikeThru:Int = 0,// 删除线
    var charSpace: Float = 0f,
    var lineSpace: Float = 0f,
    var prefix: String? = "",
    var suffix: String? = "",
    // 递增数值属性
    var initiationMass: Int = -1,
    var incrementalValue: Int = 0,


    // 条形码、二维码
    var barCodeFormat: String? = "CODE_128",
    var barcodeTextPosition: Int = 1,// 0:上、1:下、2:不显示
    var barcodeTextAlignment: Int = 1,// 0:左、1:中、2:右


    // 图形
    var lineWidth: Int = 5,
    var graphType: Int = 0,
    var lineType: Int = 0, // 0 实线 1 虚线
    var rectangleShape: Int = 0,


    // 图片
    var bitmapStr: String? = "",


    // 背书章
    @Deprecated("改为根据ViewType判断是否误差扩散")
    var notarization: Int = 0,


    // 撤销重做 标识
    var undoRedoFlag: Int = 0,


    // 表格
    var tableRow: Int = 3,
    var tableCol: Int = 4,
    var tableLineType: Int = 0,// 0 实线 1 虚线
    var tableLineWidth: Float = 0.4f,
    open var tableCellList: MutableList<TableCellD>? = null,


    @IgnoredOnParcel
    @Transient open var view: View? = null

) : Parcelable {
    // These integer codes are the values stored in the barcode text position and alignment fields
    // and in the two line type fields.
    companion object {
        // 条形码、二维码、递增数值 文字位置
        const val TEXT_POSITION_ABOVE = 0
        /**
         * The barcodeTextPosition default of 1 is this value, so text goes below the code unless
         * it is set otherwise.
         */
        const val TEXT_POSITION_BLOW = 1
        const val TEXT_POSITION_NONE = 2

        // 条形码、二维码、递增数值 文字对齐
        const val TEXT_ALIGN_LEFT = 0
        /**
         * The barcodeTextAlignment default of 1 matches this value, so text is centred by default.
         */
        const val TEXT_ALIGN_CENTER = 1
        const val TEXT_ALIGN_RIGHT = 2

        // 画图线的方式
        const val LINE_TYPE_FULL = 0 // 实线
        /**
         * Both lineType and tableLineType default to 0, so lines and table borders start out
         * solid.
         */
        const val LINE_TYPE_DASHED = 1 // 虚线
    }
}
