/*
 * Describes one printable element of a label as Gson reads it from JSON, in one flat class that
 * holds the fields for every element kind side by side. The integer in type is one of the Type
 * codes, and the other nested objects give codes for graph styles, barcode and 2D-code formats,
 * barcode text placement, alignment and on/off flags. TableCell describes one cell of a table
 * element. equals, hashCode and toString are written by hand so that the two array fields are
 * compared, hashed and printed by their contents rather than by reference.
 */
package com.torvevel.tplprinter.app.data.response

import com.google.gson.annotations.SerializedName

/**
 * Each annotated field takes its value from the primary JSON key or from any alternate, so
 * location_x_f and location_x both fill locationX. Gson's rule is that when several matching keys
 * appear, the one read last wins. Writing always uses the primary name: most float fields are
 * written under their _f key, but textFontSize is written as text_font_size. Every parameter has a
 * default, so Kotlin gives the class a no-argument constructor on the JVM, and Gson keeps these
 * defaults for keys missing from the JSON. For example, a missing grid_rows leaves tableRows at 3.
 * A JSON null still sets the nullable String fields to null. The Int style flags hold the
 * companion's TRUE (1) or FALSE (0).
 */
data class IndustryElement(
    @SerializedName("label_type") var type: Int = Type.TEXT,
    @SerializedName(value = "location_x_f", alternate = ["location_x"]) var locationX: Float = 0f,
    @SerializedName(value = "location_y_f", alternate = ["location_y"]) var locationY: Float = 0f,
    @SerializedName(value = "width_f", alternate = ["width"]) var width: Float = 0f,
    @SerializedName(value = "height_f", alternate = ["height"]) var height: Float = 0f,
    var rotation: Int = 0,
    @SerializedName("text_content") var textContent: String? = "",
    @SerializedName("font_file") var textFontFile: FontFile? = null,
    @SerializedName(value = "text_font_size", alternate = ["text_font_size_f"]) var textFontSize: Float = 0f,
    @SerializedName("font_align") var textAlign: Int = ALIGN_CENTER,
    @SerializedName("font_space") var textWordSpace: Float = 0f,
    @SerializedName("line_space") var textLineSpace: Float = 0f,
    @SerializedName("font_bold") var textIsBold: Int = 0,
    @SerializedName("font_italic") var textItalic: Int = 0,
    @SerializedName("font_underline") var textIsUnderline: Int = 0,
    @SerializedName("font_transect") var textIsTransect: Int = 0,
    @SerializedName(value = "line_weight_f", alternate = ["line_weight"]) var lineWidth: Float = 0.2f,
    @SerializedName("graphics_draw_style") var graphStyle: Int = 0,
    @SerializedName(value = "graphics_line_weight_f", alternate = ["graphics_line_weight"]) var graphListWidth: Float = 0.2f,
    @SerializedName(value = "graphics_corners_f", alternate = ["graphics_corners"]) var graphCorners: Float = 0f,
    @SerializedName("graphics_is_fill") var graphIsFill: Int = 0,
    @SerializedName("barcode_type") var barcodeFormat: Int = 0,
    @SerializedName("barcode_content") var barcodeContent: String? = null,
    @SerializedName("barcode_text_position") var barcodeTextPosition: Int = 0,
    @SerializedName("barcode_text_align") var barcodeTextAlign: Int = 0,
    @SerializedName("qrcode_type") var qrCodeFormat: Int = 0,
    @SerializedName("qrcode_content") var qrCodeContent: String? = null,
    @SerializedName("time_type") var timeFormat: String? = null,
    @SerializedName("time_stamp") var timestamp: Long = 0L,
    @SerializedName("grid_rows") var tableRows: Int = 3,
    @SerializedName("grid_columns") var tableCols: Int = 4,
    @SerializedName("grid_line_weigh") var tableLineWidth: Float = 0.4f,
    @SerializedName("array_grid_info") var tableCellArray: Array<Array<TableCell>>? = null,
    @SerializedName("image_path") var imagePath: String? = "",
    @SerializedName("dash_pattern") var lineDashIntervals: FloatArray? = null
) {
    // Codes stored in type. The default element is TEXT (1).
    object Type {
        const val TEXT = 1
        const val IMAGE = 2
        const val GRAPH = 3
        const val ICON = 4
        const val BAR_CODE = 5
        const val QR_CODE = 6
        const val LINE = 7
        const val TIME = 8
        const val TABLE = 9
        const val BORDER = 11
    }

    // Names the font that a text element uses. It is compared by data-class equality inside equals
    // and hashCode.
    data class FontFile(
        @SerializedName("file_name") var fileName: String,
        @SerializedName("url") var url: String
    )

    // Codes for graphStyle. Its default of 0 selects STYLE_CIRCLE.
    object Graph {
        const val STYLE_CIRCLE = 0
        const val STYLE_RECT = 1
        const val STYLE_OVAL = 2
    }

    // One cell of tableCellArray. rowIndex and colIndex come from the JSON with each cell,
    // separate from where the cell sits in the nested array. The text styling keys repeat the
    // element's own names (font_align, font_space and so on) with the same defaults. textSize has
    // no default, so the JSON must provide it.
    data class TableCell(
        @SerializedName("cur_row") var rowIndex: Int,
        @SerializedName("cur_col") var colIndex: Int,
        @SerializedName("text") var text: String? = "",
        @SerializedName("font_size") var textSize: Float,
        @SerializedName("font_align") var textAlign: Int = ALIGN_CENTER,
        @SerializedName("font_space") var wordSpace: Float = 0f,
        @SerializedName("line_space") var lineSpace: Float = 0f,
        @SerializedName("font_bold") var isBold: Int = 0,
        @SerializedName("font_italic") var isItalic: Int = 0,
        @SerializedName("font_underline") var isUnderline: Int = 0,
        @SerializedName("font_transect") var isTransect: Int = 0
    )

    // Codes for barcodeFormat, barcodeTextPosition and barcodeTextAlign. All three fields default
    // to 0, which means CODE_128, no text and left-aligned text. The TEXT_ALIGN values use the
    // same numbers as the companion's ALIGN constants.
    object Barcode {
        const val FORMAT_CODE_128 = 0
        const val FORMAT_CODE_39 = 1
        const val FORMAT_CODE_93 = 2
        const val FORMAT_EAN_13 = 3
        const val FORMAT_EAN_8 = 4
        const val FORMAT_ITF = 5
        const val FORMAT_UPC_A = 6
        const val FORMAT_UPC_E = 7
        const val FORMAT_CODABAR = 8
        const val TEXT_POSITION_NONE = 0
        const val TEXT_POSITION_ABOVE = 1
        const val TEXT_POSITION_BLOW = 2
        const val TEXT_ALIGN_LEFT = 0
        const val TEXT_ALIGN_CENTER = 1
        const val TEXT_ALIGN_RIGHT = 2
    }

    // Codes for qrCodeFormat. The default of 0 means a plain QR code.
    object QrCode {
        const val FORMAT_QR_CODE = 0
        const val FORMAT_DATA_MATRIX = 1
        const val FORMAT_PDF_417 = 2
    }

    // ALIGN_* is used for textAlign and TableCell.textAlign, both of which default to ALIGN_CENTER
    // (1). TRUE and FALSE are the 1 and 0 values stored in the Int flags such as textIsBold and
    // graphIsFill.
    companion object {
        const val ALIGN_LEFT = 0
        const val ALIGN_CENTER = 1
        const val ALIGN_RIGHT = 2
        const val TRUE = 1
        const val FALSE = 0
    }

    // The data-class equals would compare tableCellArray and lineDashIntervals by reference, so
    // two elements parsed from identical JSON would differ. This override checks the same fields
    // one by one and compares the arrays by content.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class must match, and a null other fails this check.
        if (javaClass != other?.javaClass) return false

        other as IndustryElement

        if (type != other.type) return false
        if (locationX != other.locationX) return false
        if (locationY != other.locationY) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (rotation != other.rotation) return false
        if (textFontSize != other.textFontSize) return false
        if (textAlign != other.textAlign) return false
        if (textWordSpace != other.textWordSpace) return false
        if (textLineSpace != other.textLineSpace) return false
        if (textIsBold != other.textIsBold) return false
        if (textItalic != other.textItalic) return false
        if (textIsUnderline != other.textIsUnderline) return false
        if (textIsTransect != other.textIsTransect) return false
        if (lineWidth != other.lineWidth) return false
        if (graphStyle != other.graphStyle) return false
        if (graphListWidth != other.graphListWidth) return false
        if (graphCorners != other.graphCorners) return false
        if (graphIsFill != other.graphIsFill) return false
        if (barcodeFormat != other.barcodeFormat) return false
        if (barcodeTextPosition != other.barcodeTextPosition) return false
        if (barcodeTextAlign != other.barcodeTextAlign) return false
        if (qrCodeFormat != other.qrCodeFormat) return false
        if (timestamp != other.timestamp) return false
        if (tableRows != other.tableRows) return false
        if (tableCols != other.tableCols) return false
        if (tableLineWidth != other.tableLineWidth) return false
        if (textContent != other.textContent) return false
        if (textFontFile != other.textFontFile) return false
        if (barcodeContent != other.barcodeContent) return false
        if (qrCodeContent != other.qrCodeContent) return false
        if (timeFormat != other.timeFormat) return false
        // contentDeepEquals walks both levels and compares cells with TableCell's data-class
        // equals. Two null arrays are equal, and null against a non-null array is not. For
        // example, two 3×4 grids with the same cells are equal even though they are separate
        // objects.
        if (!tableCellArray.contentDeepEquals(other.tableCellArray)) return false
        if (imagePath != other.imagePath) return false
        // contentEquals compares the dash intervals element by element. It treats null the same
        // way as the table check above.
        if (!lineDashIntervals.contentEquals(other.lineDashIntervals)) return false

        return true
    }

    // Folds the same fields that equals checks into one Int, using the usual multiply-by-31 chain,
    // so elements that are equal get equal hashes. Int fields are added as they are, nullable
    // fields add 0 when null, and Int overflow wraps silently. For example, the default type of 1
    // starts result at 1, and the next step gives 31 + locationX.hashCode().
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + locationX.hashCode()
        result = 31 * result + locationY.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + rotation
        result = 31 * result + textFontSize.hashCode()
        result = 31 * result + textAlign
        result = 31 * result + textWordSpace.hashCode()
        result = 31 * result + textLineSpace.hashCode()
        result = 31 * result + textIsBold
        result = 31 * result + textItalic
        result = 31 * result + textIsUnderline
        result = 31 * result + textIsTransect
        result = 31 * result + lineWidth.hashCode()
        result = 31 * result + graphStyle
        result = 31 * result + graphListWidth.hashCode()
        result = 31 * result + graphCorners.hashCode()
        result = 31 * result + graphIsFill
        result = 31 * result + barcodeFormat
        result = 31 * result + barcodeTextPosition
        result = 31 * result + barcodeTextAlign
        result = 31 * result + qrCodeFormat
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + tableRows
        result = 31 * result + tableCols
        result = 31 * result + tableLineWidth.hashCode()
        result = 31 * result + (textContent?.hashCode() ?: 0)
        result = 31 * result + (textFontFile?.hashCode() ?: 0)
        result = 31 * result + (barcodeContent?.hashCode() ?: 0)
        result = 31 * result + (qrCodeContent?.hashCode() ?: 0)
        result = 31 * result + (timeFormat?.hashCode() ?: 0)
        // contentDeepHashCode hashes every cell, which matches the deep comparison in equals.
        result = 31 * result + (tableCellArray?.contentDeepHashCode() ?: 0)
        result = 31 * result + (imagePath?.hashCode() ?: 0)
        result = 31 * result + (lineDashIntervals?.contentHashCode() ?: 0)
        return result
    }

    // Lists every field in order. The arrays go through contentToString, so their elements are
    // shown rather than an array identity, and a null array prints as "null".
    override fun toString(): String {
        return "IndustryElement(" +
                "type=$type, " +
                "locationX=$locationX, " +
                "locationY=$locationY, " +
                "width=$width, " +
                "height=$height, " +
                "rotation=$rotation, " +
                "textContent=$textContent, " +
                "textFontFile=$textFontFile, " +
                "textFontSize=$textFontSize, " +
                "textAlign=$textAlign, " +
                "textWordSpace=$textWordSpace, " +
                "textLineSpace=$textLineSpace, " +
                "textIsBold=$textIsBold, " +
                "textItalic=$textItalic, " +
                "textIsUnderline=$textIsUnderline, " +
                "textIsTransect=$textIsTransect, " +
                "lineWidth=$lineWidth, " +
                "graphStyle=$graphStyle, " +
                "graphListWidth=$graphListWidth, " +
                "graphCorners=$graphCorners, " +
                "graphIsFill=$graphIsFill, " +
                "barcodeFormat=$barcodeFormat, " +
                "barcodeContent=$barcodeContent, " +
                "barcodeTextPosition=$barcodeTextPosition, " +
                "barcodeTextAlign=$barcodeTextAlign, " +
                "qrCodeFormat=$qrCodeFormat, " +
                "qrCodeContent=$qrCodeContent, " +
                "timeFormat=$timeFormat, " +
                "timestamp=$timestamp, " +
                "tableRows=$tableRows, " +
                "tableCols=$tableCols, " +
                "tableLineWidth=$tableLineWidth, " +
                "tableCellArray=${tableCellArray.contentToString()}, " +
                "imagePath=$imagePath, " +
                "lineDashIntervals=${lineDashIntervals.contentToString()})"
    }

}
