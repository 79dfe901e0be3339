/*
 * Turns server-side industry template data into the photo editor's LabelGroup model, and loads
 * template categories and paged template lists for the connected printer model. The loaders run in
 * viewModelScope. Each one resolves a request model from PrinterManager.printerModel through
 * PrinterReceiveUtils, calls IndustryTemplateRepository and publishes the result to categoryList
 * or templatePagerData. convertToLabelGroup sends each IndustryElement to a converter chosen by
 * its numeric type, then applies the shared geometry and wraps the results in a single LabelInfo
 * inside a LabelGroup. Sub-category choices per industry live only as long as this ViewModel, and
 * onCleared clears the repository's data.
 */
package com.torvevel.tplprinter.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.zxing.BarcodeFormat
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.printer.PrinterManager
import com.torvevel.tplprinter.app.data.repository.IndustryTemplateRepository
import com.torvevel.tplprinter.app.data.response.CategoryGroupResponse
import com.torvevel.tplprinter.app.data.response.CategoryLv2Response
import com.torvevel.tplprinter.app.data.response.IndustryElement
import com.torvevel.tplprinter.app.data.response.IndustryTemplate
import com.torvevel.tplprinter.app.data.response.TemplatePagerResponse
import com.torvevel.tplprinter.app.util.PrinterReceiveUtils
import com.torvevel.typeface.TypefaceFileManager
import ja.burhanrashid52.photoeditor.model.BarcodeElement
import ja.burhanrashid52.photoeditor.model.BorderElement
import ja.burhanrashid52.photoeditor.model.GraphElement
import ja.burhanrashid52.photoeditor.model.ImageElement
import ja.burhanrashid52.photoeditor.model.LabelElement
import ja.burhanrashid52.photoeditor.model.LabelGroup
import ja.burhanrashid52.photoeditor.model.LabelInfo
import ja.burhanrashid52.photoeditor.model.LineElement
import ja.burhanrashid52.photoeditor.model.MaterialElement
import ja.burhanrashid52.photoeditor.model.QrCodeElement
import ja.burhanrashid52.photoeditor.model.TableElement
import ja.burhanrashid52.photoeditor.model.TextElement
import ja.burhanrashid52.photoeditor.model.TimeElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TemplateViewModel : BaseViewModel() {
    companion object {
        /**
         * Sent as the page size on every loadTemplateList request.
         */
        const val PAGE_SIZE = 20
    }

    val categoryList = MutableLiveData<List<CategoryGroupResponse>>()
    /**
     * The industry id travels with its page so observers can tell which industry a result belongs
     * to; the page itself may be null.
     */
    val templatePagerData = MutableLiveData<Pair<String, TemplatePagerResponse?>>()

    /**
     * Keyed by industry id. A stored null and an id that was never selected both read back as
     * null.
     */
    private val selectedSubCategories = mutableMapOf<String, CategoryLv2Response?>()

    private fun convertToBarcodeElement(industryElement: IndustryElement): BarcodeElement {
        val barcodeElement = BarcodeElement()

        // Codes 0 to 8 map to ZXing format names, so code 3 gives "EAN_13". Any other code keeps
        // the BarcodeElement's default format.
        barcodeElement.format = when (industryElement.barcodeFormat) {
            0 -> BarcodeFormat.CODE_128.toString()
            1 -> BarcodeFormat.CODE_39.toString()
            2 -> BarcodeFormat.CODE_93.toString()
            3 -> BarcodeFormat.EAN_13.toString()
            4 -> BarcodeFormat.EAN_8.toString()
            5 -> BarcodeFormat.ITF.toString()
            6 -> BarcodeFormat.UPC_A.toString()
            7 -> BarcodeFormat.UPC_E.toString()
            8 -> BarcodeFormat.CODABAR.toString()
            else -> barcodeElement.format
        }

        // A null content keeps the element's default content instead of clearing it.
        barcodeElement.content = industryElement.barcodeContent ?: barcodeElement.content
        // Codes 0, 1 and 2 select no text, text above or text below the bars. Any other code keeps
        // the default position.
        barcodeElement.textPosition = when (industryElement.barcodeTextPosition) {
            0 -> BarcodeElement.Position.NONE
            1 -> BarcodeElement.Position.ABOVE
            2 -> BarcodeElement.Position.BLOW
            else -> barcodeElement.textPosition
        }

        barcodeElement.textAlign = when (industryElement.barcodeTextAlign) {
            0 -> LabelElement.Align.LEFT
            1 -> LabelElement.Align.CENTER
            2 -> LabelElement.Align.RIGHT
            else -> barcodeElement.textAlign
        }

        return barcodeElement
    }

    private fun convertToBorderElement(industryElement: IndustryElement): BorderElement {
        val borderElement = BorderElement()

        // Only the image source is set here; position and size come from convertToLabelElement.
        borderElement.urlOrPath = industryElement.imagePath

        return borderElement
    }

    private fun convertToGraphElement(industryElement: IndustryElement): GraphElement {
        val graphElement = GraphElement()

        // Only styles 1 and 2 are checked, so 0 and any unknown style both become CIRCLE.
        graphElement.graphType = when (industryElement.graphStyle) {
            1 -> GraphElement.Type.RECT
            2 -> GraphElement.Type.OVAL
            else -> GraphElement.Type.CIRCLE
        }

        graphElement.lineWidth = industryElement.graphListWidth
        graphElement.dashIntervals = industryElement.lineDashIntervals
        // oriDashIntervals is assigned the same value as dashIntervals, so both start from the
        // template's dash pattern; line and table elements do the same.
        graphElement.oriDashIntervals = graphElement.dashIntervals
        graphElement.cornerRadius = industryElement.graphCorners
        // Flag fields are integers where exactly 1 means true; 0 or any other value means false.
        graphElement.isFill = industryElement.graphIsFill == 1

        return graphElement
    }

    private fun convertToImageElement(industryElement: IndustryElement): ImageElement {
        val imgElement = ImageElement()

        imgElement.urlOrPath = industryElement.imagePath

        return imgElement
    }

    private fun convertToLabelElement(industryElement: IndustryElement): LabelElement? {
        // Type 10 and any unknown type give null, and mapNotNull in convertToLabelGroup drops
        // those elements.
        val labelElement = when (industryElement.type) {
            1 -> convertToTextElement(industryElement)
            2 -> convertToImageElement(industryElement)
            3 -> convertToGraphElement(industryElement)
            4 -> convertToMaterialElement(industryElement)
            5 -> convertToBarcodeElement(industryElement)
            6 -> convertToQrCodeElement(industryElement)
            7 -> convertToLineElement(industryElement)
            8 -> convertToTimeElement(industryElement)
            9 -> convertToTableElement(industryElement)
            11 -> convertToBorderElement(industryElement)
            else -> null
        }

        // Position, size and rotation are set here for every element kind, so the per-kind
        // converters never set them; rotation is converted to a Float.
        labelElement?.let {
            it.left = industryElement.locationX
            it.top = industryElement.locationY
            it.width = industryElement.width
            it.height = industryElement.height
            it.degree = industryElement.rotation.toFloat()
        }

        return labelElement
    }

    private fun convertToLineElement(industryElement: IndustryElement): LineElement {
        val lineElement = LineElement()

        // A plain line keeps only its width and dash pattern from the template.
        lineElement.lineWidth = industryElement.lineWidth
        lineElement.dashIntervals = industryElement.lineDashIntervals
        lineElement.oriDashIntervals = lineElement.dashIntervals

        return lineElement
    }

    private fun convertToMaterialElement(industryElement: IndustryElement): MaterialElement {
        val materialElement = MaterialElement()

        materialElement.urlOrPath = industryElement.imagePath

        return materialElement
    }

    private fun convertToQrCodeElement(industryElement: IndustryElement): QrCodeElement {
        val qrcodeElement = QrCodeElement()

        // Codes 0 to 2 select QR_CODE, DATA_MATRIX or PDF_417; other codes keep the element's
        // default format.
        qrcodeElement.format = when (industryElement.qrCodeFormat) {
            0 -> BarcodeFormat.QR_CODE.toString()
            1 -> BarcodeFormat.DATA_MATRIX.toString()
            2 -> BarcodeFormat.PDF_417.toString()
            else -> qrcodeElement.format
        }

        qrcodeElement.content = industryElement.qrCodeContent ?: qrcodeElement.content

        return qrcodeElement
    }

    private fun convertToTableElement(industryElement: IndustryElement): TableElement {
        val tableElement = TableElement()

        tableElement.rowCount = industryElement.tableRows
        // colCount must be set before the loop below, because it is used to build the content
        // keys.
        tableElement.colCount = industryElement.tableCols
        tableElement.lineWidth = industryElement.tableLineWidth
        tableElement.dashIntervals = industryElement.lineDashIntervals
        tableElement.oriDashIntervals = tableElement.dashIntervals

        // The table-wide text style is taken from the first cell that has text
        var isFirstText = true
        // A null cell array leaves contentMap untouched and the table style at its defaults.
        industryElement.tableCellArray?.let { rows ->
            for (cells in rows) {
                for (tableCell in cells) {
                    // Cells with null or empty text never supply the style, but they are still
                    // written to contentMap below.
                    if (!tableCell.text.isNullOrEmpty()) {
                        if (isFirstText) {
                            tableElement.textSize = tableCell.textSize
                            tableElement.wordSpace = tableCell.wordSpace
                            tableElement.lineSpace = tableCell.lineSpace
                            tableElement.align = when (tableCell.textAlign) {
                                0 -> LabelElement.Align.LEFT
                                1 -> LabelElement.Align.CENTER
                                2 -> LabelElement.Align.RIGHT
                                else -> tableElement.align
                            }

                            tableElement.isBold = tableCell.isBold == 1
                            tableElement.isItalic = tableCell.isItalic == 1
                            tableElement.isUnderline = tableCell.isUnderline == 1
                            tableElement.isStrikethrough = tableCell.isTransect == 1

                            isFirstText = false
                        }
                    }

                    // Cells are flattened row by row: with 3 columns, the cell at row 1, column 2
                    // gets key 1 * 3 + 2 = 5.
                    tableElement.contentMap[tableCell.rowIndex * tableElement.colCount + tableCell.colIndex] =
                        tableCell.text
                }
            }
        }

        return tableElement
    }

    private fun convertToTextElement(industryElement: IndustryElement): TextElement {
        val textElement = TextElement()

        // As with the other content fields, null text keeps the default text.
        textElement.text = industryElement.textContent ?: textElement.text
        textElement.textSize = industryElement.textFontSize
        textElement.align = when (industryElement.textAlign) {
            0 -> LabelElement.Align.LEFT
            1 -> LabelElement.Align.CENTER
            2 -> LabelElement.Align.RIGHT
            else -> textElement.align
        }

        textElement.charSpace = industryElement.textWordSpace
        textElement.lineSpace = industryElement.textLineSpace

        // typefaceName is set whenever a font file is given, but typefaceUrl only when
        // TypefaceFileManager has no file of that name yet, so a URL is supplied only for fonts
        // not found locally.
        industryElement.textFontFile?.let {
            textElement.typefaceName = it.fileName
            if (!TypefaceFileManager.existsFile(it.fileName)) {
                textElement.typefaceUrl = it.url
            }
        }

        textElement.isBold = industryElement.textIsBold == 1
        textElement.isItalic = industryElement.textItalic == 1
        textElement.isUnderline = industryElement.textIsUnderline == 1
        textElement.isStrikethrough = industryElement.textIsTransect == 1

        return textElement
    }

    private fun convertToTimeElement(industryElement: IndustryElement): TimeElement {
        val timeElement = TimeElement()

        // timestamp is copied as is; only the format falls back to the element's default when
        // null.
        timeElement.format = industryElement.timeFormat ?: timeElement.format
        timeElement.timestamp = industryElement.timestamp

        return timeElement
    }

    fun convertToLabelGroup(templateInfo: IndustryTemplate?, callback: (LabelGroup?) -> Unit) {
        // A null template is reported to the callback at once, on the caller's thread, without
        // starting a coroutine.
        if (templateInfo == null) {
            callback(null)
            return
        }
        // Conversion, including the font file checks, runs on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            // A null element list becomes an empty list; elements of unknown type are dropped.
            val elementList = templateInfo.elementList?.mapNotNull {
                convertToLabelElement(it)
            }?.toList() ?: emptyList()

            // When editArea is null, all four area arguments are null.
            templateInfo.editArea.let { editArea ->
                val labelInfo = LabelInfo(
                    templateInfo.labelWidth.toFloat(),
                    templateInfo.labelHeight.toFloat(),
                    templateInfo.backgroundUrl,
                    areaX = editArea?.x,
                    areaY = editArea?.y,
                    areaWidth = editArea?.width,
                    areaHeight = editArea?.height
                )
                labelInfo.elementList += elementList

                // A null template name becomes an empty group name; the group always holds exactly
                // one LabelInfo.
                val labelGroup = LabelGroup(templateInfo.name ?: "")
                labelGroup.labelInfos += labelInfo

                // The callback is switched back to the main thread, so callers may update views
                // from it.
                withContext(Dispatchers.Main) {
                    callback(labelGroup)
                }
            }
        }
    }

    fun getSelectedSubCategory(industryId: String): CategoryLv2Response? {
        return selectedSubCategories[industryId]
    }

    /**
     * The callback runs right after postValue, so it can fire before observers of categoryList
     * have received the new list.
     */
    fun loadIndustryList(callback: () -> Unit = {}) {
        viewModelScope.launch {
            val model = PrinterManager.printerModel
            val requestModel = PrinterReceiveUtils.getRequestTemplateModel(model)
            // getRequestTemplateModel must return a non-null model for the current printer model,
            // or the !! throws inside the coroutine.
            val categories = IndustryTemplateRepository.getTemplateCategories(requestModel!!)
            categoryList.postValue(categories)

            callback()
        }
    }

    /**
     * Pages are numbered from 1, and level defaults to 0.
     */
    fun loadTemplateList(industryId: String, level: Int = 0, page: Int = 1) {
        viewModelScope.launch {
            val model = PrinterManager.printerModel
            val requestModel = PrinterReceiveUtils.getRequestTemplateModel(model)
            val templatePager = IndustryTemplateRepository.getTemplateList(
                industryId,
                page,
                PAGE_SIZE,
                requestModel!!,
                level
            )
            // value is set directly because viewModelScope runs this coroutine on the main
            // dispatcher.
            templatePagerData.value = Pair(industryId, templatePager)
        }
    }

    override fun onCleared() {
        // Repository data is cleared before the base class tears down, every time this ViewModel
        // is discarded.
        IndustryTemplateRepository.clearData()
        super.onCleared()
    }

    fun selectSubCategory(industryId: String, subCategory: CategoryLv2Response?) {
        // A new choice for the same industry replaces the old one.
        selectedSubCategories[industryId] = subCategory
    }
}
