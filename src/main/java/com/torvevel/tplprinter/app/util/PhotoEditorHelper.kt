/*
 * Converts label model elements, whose geometry is held in millimetres, into LabelViewData records
 * for a PhotoEditor, and passes add, refresh, select and clear requests on to that editor. The
 * public methods identify views by the element's uuid. addElement and refreshElement check whether
 * the editor already holds that uuid before building fresh view data through createLabelViewData.
 * That conversion scales geometry by the editor view's pxPerMm and fills in fields specific to
 * each element subclass. QR bitmaps are rendered during conversion, so a bad QR input produces a
 * toast and a null bitmap instead of an exception.
 */
package com.torvevel.tplprinter.app.util

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.torvevel.barcode.util.QrCodeUtil
import com.torvevel.common.mvvmhelper.ext.logE
import com.torvevel.common.mvvmhelper.ext.screenWidth
import com.torvevel.common.mvvmhelper.ext.toast
import com.torvevel.common.util.DateUtils
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.tpl.TplApp
import ja.burhanrashid52.photoeditor.LabelViewData
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.Table
import ja.burhanrashid52.photoeditor.TableCell
import ja.burhanrashid52.photoeditor.model.BarcodeElement
import ja.burhanrashid52.photoeditor.model.BorderElement
import ja.burhanrashid52.photoeditor.model.GraphElement
import ja.burhanrashid52.photoeditor.model.ImageElement
import ja.burhanrashid52.photoeditor.model.LabelElement
import ja.burhanrashid52.photoeditor.model.LineElement
import ja.burhanrashid52.photoeditor.model.MaterialElement
import ja.burhanrashid52.photoeditor.model.QrCodeElement
import ja.burhanrashid52.photoeditor.model.TableElement
import ja.burhanrashid52.photoeditor.model.TextElement
import ja.burhanrashid52.photoeditor.model.TimeElement
import java.util.Date
import kotlin.math.min
import kotlin.math.roundToInt

object PhotoEditorHelper {

    /**
     * Builds view data for one element, or returns null for a subclass with no branch here. The
     * viewType codes are 0 text, 1 image, 2 QR, 3 barcode, 4 material, 5 graph, 6 time, 8 line, 9
     * table and 10 border.
     */
    private fun createLabelViewData(editor: PhotoEditor, element: LabelElement): LabelViewData? {
        // Each millimetre value is multiplied by this factor and rounded. For example, a left of
        // 10.4 mm at 8 px/mm becomes 83 px. A non-positive height is passed as -2 instead of being
        // scaled.
        val pxPerMm = editor.editorView.pxPerMm
        val data = LabelViewData(
            element.uuid,
            0,
            (element.left * pxPerMm).roundToInt(),
            (element.top * pxPerMm).roundToInt(),
            (element.width * pxPerMm).roundToInt(),
            if (element.height > 0) (element.height * pxPerMm).roundToInt() else -2,
            (element.minWidth * pxPerMm).roundToInt(),
            (element.minHeight * pxPerMm).roundToInt(),
            rotation = element.degree
        )
        when (element) {
            is TextElement -> {
                data.viewType = 0
                data.labelContent = element.text
                data.textSize = element.textSize
                data.charSpace = element.charSpace
                data.lineSpace = element.lineSpace
                // Alignment is encoded as LEFT 0 and RIGHT 2, and every other value becomes 1. The
                // barcode and table branches below use the same mapping.
                data.barcodeTextAlignment = when (element.align) {
                    LabelElement.Align.LEFT -> {
                        0
                    }
                    LabelElement.Align.RIGHT -> {
                        2
                    }
                    else -> {
                        1
                    }
                }
                data.bold = if (element.isBold) 1 else 0
                // Italic is drawn as a horizontal skew of -0.25 rather than through a font style.
                data.skewX = if (element.isItalic) -0.25f else 0f
                data.underLine = if (element.isUnderline) 1 else 0
                data.strikeThru = if (element.isStrikethrough) 1 else 0
                data.textAntiWhite = if (element.isInvert) 1 else 0
                data.typeface = element.typefaceName
                data.prefix = element.prefix
                data.suffix = element.suffix
                // The serial-number fields are copied unchanged, so any counting from startValue
                // by stepValue happens wherever LabelViewData is consumed.
                data.initiationMass = element.startValue
                data.incrementalValue = element.stepValue
                data.serialNumLength = element.serialNumLength
            }
            is ImageElement -> {
                data.viewType = 1
                data.imgBitmap = (element as ImageElement).bitmap
            }
            is MaterialElement -> {
                data.viewType = 4
                data.imgBitmap = (element as MaterialElement).bitmap
            }
            is QrCodeElement -> {
                data.viewType = 2
                data.barCodeFormat = element.format
                data.labelContent = element.content
                // This must run after the format and content are set above, because createQRCode
                // reads them, together with the view size, from this same data object.
                data.imgBitmap = createQRCode(data)
            }
            is BarcodeElement -> {
                data.viewType = 3
                data.barCodeFormat = element.format
                data.labelContent = element.content
                // Text position is encoded as ABOVE 0 and NONE 2, and any other value, such as
                // below, becomes 1.
                data.barcodeTextPosition = when (element.textPosition) {
                    BarcodeElement.Position.ABOVE -> {
                        0
                    }
                    BarcodeElement.Position.NONE -> {
                        2
                    }
                    else -> {
                        1
                    }
                }
                data.barcodeTextAlignment = when (element.textAlign) {
                    LabelElement.Align.LEFT -> {
                        0
                    }
                    LabelElement.Align.RIGHT -> {
                        2
                    }
                    else -> {
                        1
                    }
                }
            }
            is GraphElement -> {
                data.viewType = 5
                // Shape is encoded as OVAL 3 and RECT 2, and any other type becomes 1.
                data.graphType = when (element.graphType) {
                    GraphElement.Type.OVAL -> {
                        3
                    }
                    GraphElement.Type.RECT -> {
                        2
                    }
                    else -> {
                        1
                    }
                }
                data.lineWidth = (element as GraphElement).lineWidth
                data.dashIntervals = (element as GraphElement).dashIntervals
                data.cornerRadius = (element as GraphElement).cornerRadius
                data.isFill = (element as GraphElement).isFill
            }
            is TimeElement -> {
                data.viewType = 6
                // The timestamp is formatted into fixed text once, at conversion. Changing the
                // format or time only shows after refreshElement rebuilds the data.
                data.labelContent =
                    DateUtils.getFormatTime(element.format, Date(element.timestamp))
                data.textSize = (element as TimeElement).textSize
            }
            is LineElement -> {
                data.viewType = 8
                data.lineWidth = (element as LineElement).lineWidth
                data.dashIntervals = (element as LineElement).dashIntervals
            }
            is TableElement -> {
                data.viewType = 9
                data.tableRow = (element as TableElement).rowCount
                data.tableCol = (element as TableElement).colCount
                data.tableLineWidth = (element as TableElement).lineWidth
                data.dashIntervals = (element as TableElement).dashIntervals
                // Produces exactly rows × cols cells, indexed from 0. For example, 2 rows and 3
                // columns give indices 0 to 5. An index missing from contentMap gets empty text.
                // Auto line break is on unless the index is in nonAutoBreakSet, and every cell
                // shares the element's text styling.
                data.tableCellList = (0 until data.tableRow * data.tableCol).map { index ->
                    TableCell(
                        element.contentMap[index] ?: "",
                        !element.nonAutoBreakSet.contains(index),
                        element.textSize,
                        element.wordSpace,
                        element.lineSpace,
                        when (element.align) {
                            LabelElement.Align.LEFT -> {
                                0
                            }
                            LabelElement.Align.RIGHT -> {
                                2
                            }
                            else -> {
                                1
                            }
                        },
                        element.isBold,
                        element.isItalic,
                        element.isUnderline,
                        element.isStrikethrough
                    )
                }.toMutableList()
            }
            is BorderElement -> {
                data.viewType = 10
                data.imgBitmap = (element as BorderElement).bitmap
            }
            else -> {
                // Unsupported element types yield null, so addElement and refreshElement do
                // nothing for them.
                return null
            }
        }
        return data
    }

    /**
     * Renders a square whose side is the smallest of half the screen width, the view width and the
     * view height. For example, a 1080 px screen and a 300×400 view give 300. A null format trips
     * the !! and an unknown format name makes valueOf throw. Both are caught below along with
     * errors from the generator.
     */
    private fun createQRCode(labelViewData: LabelViewData): Bitmap? {
        return try {
            QrCodeUtil.createQRCode(
                labelViewData.labelContent,
                BarcodeFormat.valueOf(labelViewData.barCodeFormat!!),
                min(
                    screenWidth / 2,
                    min(
                        screenWidth / 2, min(
                            labelViewData.viewWidth, labelViewData.viewHeight
                        )
                    )
                )
            )
        } catch (e: Exception) {
            logE(e.message)
            // The error is reported to the user and null is returned, so the QR element is still
            // added, just without a bitmap.
            TplApp.instance.getString(R.string.text_input_does_not_match_specification).toast()
            null
        }
    }

    /**
     * If a view with this uuid already exists, it is only selected when isSelect is true, and its
     * content is not updated. Otherwise new view data is built and inserted at index.
     */
    fun addElement(
        editor: PhotoEditor,
        element: LabelElement,
        index: Int,
        isSelect: Boolean
    ) {
        if (editor.contains(element.uuid)) {
            if (isSelect) editor.selectById(element.uuid)
        } else {
            createLabelViewData(editor, element)?.let {
                editor.addGraphic(it, index, isSelect)
            }
        }
    }

    fun clearElement(labelEditor: PhotoEditor) {
        labelEditor.clearAllViews()
    }

    /**
     * Rebuilds the whole view data from the element and hands it to the editor. An element whose
     * uuid is not in the editor is ignored rather than added.
     */
    fun refreshElement(editor: PhotoEditor, element: LabelElement) {
        if (editor.contains(element.uuid)) {
            createLabelViewData(editor, element)?.let { editor.refreshGraphic(it) }
        }
    }

    fun selectElement(editor: PhotoEditor, element: LabelElement?) {
        editor.selectById(element?.uuid)
    }

    /**
     * Looks for the first graphic that both carries the table's uuid and is a Table. If none
     * matches, or tableElement is null, a null table is passed to the editor along with the cell
     * position.
     */
    fun selectTableCell(editor: PhotoEditor, tableElement: LabelElement?, selectPosition: Int) {
        editor.selectTableCell(
            editor.graphicList.firstOrNull {
                it.labelViewData.uuid == tableElement?.uuid && it is Table
            } as Table?, selectPosition
        )
    }
}
