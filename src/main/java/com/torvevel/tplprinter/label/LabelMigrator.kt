/*
 * Moves labels from the old template and print-record tables into label groups saved through
 * LabelRepository, then empties the old tables. migrateDatabase gathers every old row, groups the
 * rows by identification, and works out one pixel-per-millimetre ratio per group. It passes each
 * row to toElement, which picks a converter by viewType and then sets position, size and rotation
 * in millimetres. The mIsMigrating flag is true from the call until the background job ends. If a
 * run fails or is cancelled, the groups it already saved are deleted and the old tables stay as
 * they were.
 */
package com.torvevel.tplprinter.label

import android.util.TypedValue
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.CodaBarWriter
import com.google.zxing.oned.EAN13Writer
import com.google.zxing.oned.EAN8Writer
import com.google.zxing.oned.ITFWriter
import com.google.zxing.oned.UPCEWriter
import com.torvevel.common.mvvmhelper.base.appContext
import com.torvevel.common.mvvmhelper.ext.screenWidth
import com.torvevel.common.mvvmhelper.ext.statusBarHeight
import com.torvevel.common.util.AndroidUtils
import com.torvevel.common.util.BitmapUtils
import com.torvevel.common.util.DateUtils
import com.torvevel.tplprinter.app.room.AppDatabase
import com.torvevel.tplprinter.app.room.dao.TableCellDao
import com.torvevel.tplprinter.app.room.entities.PrintRecordsEntities
import com.torvevel.tplprinter.app.room.entities.TemplateEntities
import com.torvevel.tplprinter.label.repository.LabelRepository
import ja.burhanrashid52.photoeditor.LabelViewDataD
import ja.burhanrashid52.photoeditor.R
import ja.burhanrashid52.photoeditor.TableCellD
import ja.burhanrashid52.photoeditor.model.BarcodeElement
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
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Converts labels stored in the old database tables into label groups.
 */
object LabelMigrator {

    /**
     * Set synchronously by migrateDatabase before its job starts, so a caller that reads
     * isMigrating right after the call already sees true; cleared on empty input, on success and
     * by the job's completion handler.
     */
    private var mIsMigrating = false

    private fun getActionBarSize() = TypedValue().let {
        appContext.theme.resolveAttribute(android.R.attr.actionBarSize, it, true)
        TypedValue.complexToDimensionPixelSize(it.data, appContext.resources.displayMetrics)
    }

    val isMigrating: Boolean get() = mIsMigrating

    /**
     * A missing format name becomes CODE_128 and missing content becomes "123". Only the formats
     * listed in the when are trial-encoded to check the content, and any other format is passed
     * through unchecked.
     */
    private fun toBarcodeElement(oldEntity: LabelViewDataD): BarcodeElement {
        var formatName = oldEntity.barCodeFormat ?: "CODE_128"
        var content = oldEntity.labelContent ?: "123"
        // Fall back to a default barcode when the stored content cannot be encoded
        try {
            // valueOf throws IllegalArgumentException for an unknown name, which reaches the same
            // catch and resets both format and content.
            when (BarcodeFormat.valueOf(formatName)) {
                BarcodeFormat.CODABAR -> CodaBarWriter().encode(content)
                BarcodeFormat.EAN_8 -> EAN8Writer().encode(content)
                BarcodeFormat.EAN_13 -> EAN13Writer().encode(content)
                // A 12-digit UPC-A value is checked as EAN-13 by adding a leading zero, so
                // "012345678905" is encoded as "0012345678905".
                BarcodeFormat.UPC_A -> EAN13Writer().encode("0$content")
                BarcodeFormat.UPC_E -> UPCEWriter().encode(content)
                BarcodeFormat.ITF -> ITFWriter().encode(content)
                else -> {}
            }
        } catch (e: Exception) {
            formatName = "CODE_128"
            content = "123"
        }
        // Stored code 0 puts the text above, 2 hides it, and any other value, including unset
        // ones, puts it below.
        val textPosition = when (oldEntity.barcodeTextPosition) {
            0 -> BarcodeElement.Position.ABOVE
            2 -> BarcodeElement.Position.NONE
            else -> BarcodeElement.Position.BLOW
        }
        val textAlign = when (oldEntity.barcodeTextAlignment) {
            0 -> LabelElement.Align.LEFT
            2 -> LabelElement.Align.RIGHT
            else -> LabelElement.Align.CENTER
        }
        return BarcodeElement(formatName, content, textPosition, textAlign)
    }

    /**
     * Returns null for view types with no converter and when toTimeElement gives null, and apply
     * is then skipped. Pixel values are divided by pxPerMm, so translationX 240 with pxPerMm 8
     * gives left 30.
     */
    suspend fun toElement(oldEntity: LabelViewDataD, pxPerMm: Float, oldCellDao: TableCellDao): LabelElement? {
        val element = when (oldEntity.viewType) {
            0 -> toTextElement(oldEntity)
            // The notarization flag decides between a plain image and a material; both decode the
            // same base64 bitmap.
            1 -> if (oldEntity.notarization == 0) {
                toImageElement(oldEntity)
            } else {
                toMaterialElement(oldEntity)
            }
            2 -> toQrCodeElement(oldEntity)
            3 -> toBarcodeElement(oldEntity)
            5 -> toGraphElement(oldEntity)
            6 -> toTimeElement(oldEntity)
            8 -> toLineElement(oldEntity)
            9 -> toTableElement(oldEntity, oldCellDao)
            else -> null
        }?.apply {
            left = oldEntity.translationX / pxPerMm
            top = oldEntity.translationY / pxPerMm
            width = oldEntity.viewWidth / pxPerMm
            height = oldEntity.viewHeight / pxPerMm
            degree = oldEntity.rotation
        }
        return element
    }

    private fun toGraphElement(oldEntity: LabelViewDataD): GraphElement {
        // Codes 2 and 3 give rectangle and oval, and every other value falls back to a circle.
        val type = when (oldEntity.graphType) {
            2 -> GraphElement.Type.RECT
            3 -> GraphElement.Type.OVAL
            else -> GraphElement.Type.CIRCLE
        }
        // Line type 0 means a solid outline (null dash); any other value uses the shared dash
        // pattern.
        val lineDash = if (oldEntity.lineType == 0) null else LabelElement.DASH_INTERVALS
        // Old widths and radii are not millimetres: stored negated, as Migration4To5 stores them,
        // they are converted by LabelEditPageViewModel.compatibility.
        return GraphElement(
            type,
            -oldEntity.lineWidth.toFloat(),
            lineDash,
            cornerRadius = -oldEntity.rectangleShape.toFloat()
        )
    }

    private fun toImageElement(oldEntity: LabelViewDataD): ImageElement {
        return ImageElement(bitmap = BitmapUtils.base642Bitmap(oldEntity.bitmapStr))
    }

    private fun toLineElement(oldEntity: LabelViewDataD): LineElement {
        val lineDash = if (oldEntity.lineType == 0) null else LabelElement.DASH_INTERVALS
        // Width is negated here as well, on the same terms as the graph width above.
        return LineElement(-oldEntity.lineWidth.toFloat(), lineDash)
    }

    private fun toMaterialElement(oldEntity: LabelViewDataD): MaterialElement {
        return MaterialElement(bitmap = BitmapUtils.base642Bitmap(oldEntity.bitmapStr))
    }

    /**
     * Unlike barcodes, the QR format and content are copied without a trial encode, with the same
     * "123" default for missing content.
     */
    private fun toQrCodeElement(oldEntity: LabelViewDataD): QrCodeElement {
        return QrCodeElement(
            oldEntity.barCodeFormat ?: "QR_CODE",
            oldEntity.labelContent ?: "123"
        )
    }

    private suspend fun toTableElement(oldEntity: LabelViewDataD, oldCellDao: TableCellDao): TableElement {
        val lineDash = if (oldEntity.tableLineType == 0) null else LabelElement.DASH_INTERVALS
        val tableElement = TableElement(
            oldEntity.tableRow,
            oldEntity.tableCol,
            oldEntity.tableLineWidth,
            lineDash
        )
        // Cells are stored under the owning row's id, read from whichever of the two entity kinds
        // the row is; `!!` throws if that id is null.
        val id = (if (oldEntity is TemplateEntities) oldEntity.id else (oldEntity as PrintRecordsEntities).id)!!
        // Each cell's list index becomes its key in contentMap and nonAutoBreakSet, so the order
        // returned by the DAO decides which cell is which. With no cells, the table keeps its
        // constructor defaults for text style.
        val oldCells: List<TableCellD> = oldCellDao.getFromTableId(id)
        for ((i, oldCell) in oldCells.withIndex()) {
            // The first cell carries the text style of the whole table
            if (i == 0) {
                tableElement.textSize = oldCell.textSize.toFloat()
                tableElement.wordSpace = oldCell.wordSpace
                tableElement.lineSpace = oldCell.lineSpace
                tableElement.align = when (oldCell.align) {
                    0 -> LabelElement.Align.LEFT
                    2 -> LabelElement.Align.RIGHT
                    else -> LabelElement.Align.CENTER
                }
                tableElement.isBold = oldCell.isBold
                tableElement.isItalic = oldCell.isItalic
                tableElement.isUnderline = oldCell.isUnderline
                tableElement.isStrikethrough = oldCell.isStrikethrough
            }
            // Empty cells get no map entry rather than an empty string.
            if (oldCell.text.isNotEmpty()) {
                tableElement.contentMap[i] = oldCell.text
            }
            if (!oldCell.isAutoBreak) {
                tableElement.nonAutoBreakSet.add(i)
            }
        }
        return tableElement
    }

    /**
     * Alignment is read from barcodeTextAlignment with the same 0 left, 2 right, otherwise centre
     * mapping. Italic is inferred from any non-zero skew.
     */
    private fun toTextElement(oldEntity: LabelViewDataD): TextElement {
        return TextElement(
            text = oldEntity.labelContent ?: "",
            textSize = oldEntity.textSize,
            charSpace = oldEntity.charSpace,
            lineSpace = oldEntity.lineSpace,
            align = when (oldEntity.barcodeTextAlignment) {
                0 -> LabelElement.Align.LEFT
                2 -> LabelElement.Align.RIGHT
                else -> LabelElement.Align.CENTER
            },
            isBold = oldEntity.bold == 1,
            isItalic = oldEntity.skewX != 0F,
            isUnderline = oldEntity.underLine == 1,
            isStrikethrough = oldEntity.strikeThru == 1,
            isInvert = oldEntity.textAntiWhite == 1,
            typefaceName = oldEntity.typeface,
            prefix = oldEntity.prefix ?: "",
            suffix = oldEntity.suffix ?: "",
            startValue = oldEntity.initiationMass,
            stepValue = oldEntity.incrementalValue
        ).apply {
            // Old records stored a path; keep only the part before the file name
            if (typefaceName != null && typefaceName!!.contains(File.separator)) {
                // For "/fonts/Roboto/Roboto.ttf" the split ends in "Roboto" and "Roboto.ttf", so
                // the name becomes "Roboto", the folder holding the file.
                typefaceName!!.split(File.separator).run {
                    if (size >= 2) {
                        typefaceName = this[size - 2]
                    }
                }
            }
        }
    }

    private fun toTimeElement(oldEntity: LabelViewDataD): TimeElement? {
        // A time row with no content is dropped, because toElement then gets null and adds
        // nothing.
        return if (oldEntity.labelContent.isNullOrEmpty()) {
            null
        } else {
            // Content must match the "yyyy-MM-dd HH:mm" pattern, for example "2020-03-05 14:30",
            // and is stored as epoch milliseconds.
            val time = DateUtils.parseDateTimeText("yyyy-MM-dd HH:mm", oldEntity.labelContent!!).time
            TimeElement(timestamp = time, textSize = oldEntity.textSize)
        }
    }

    fun migrateDatabase(scope: CoroutineScope) {
        mIsMigrating = true
        scope.launch(Dispatchers.IO) {
            val appDatabase = AppDatabase.getInstance()
            val templateDao = appDatabase.myTemplateDao()
            val recordsDao = appDatabase.printRecordsDao()
            val tableCellDao = appDatabase.tableCellDao()
            val repository = LabelRepository.getInstance()
            val oldLabels = ArrayList<LabelViewDataD>()
            // Templates are added before records, so within a group the first row is a template
            // when the group has one.
            oldLabels.addAll(templateDao.getAll().orEmpty())
            oldLabels.addAll(recordsDao.getAll().orEmpty())
            if (oldLabels.isEmpty()) {
                mIsMigrating = false
                return@launch
            }
            val savedIds = ArrayList<Long>()
            try {
                // Rows from both tables that share an identification fall into one group. The
                // sorted map saves groups in ascending key order.
                oldLabels.groupBy { if (it is TemplateEntities) it.identification else (it as PrintRecordsEntities).identification }
                    .toSortedMap().toList().forEach {
                        val list = it.second
                        val labelGroup = LabelGroup()
                        val labelInfo = LabelInfo().also { info -> labelGroup.labelInfos.add(info) }
                        // Zero marks "not yet set", so only the first row of a group fixes the
                        // group name, canvas size, background, preview and ratio.
                        var pixToMmRatio = 0F
                        list.forEach { oldData ->
                            if (pixToMmRatio == 0F) {
                                if (oldData is TemplateEntities) {
                                    labelGroup.name = oldData.labelName
                                    labelInfo.width = oldData.canvasWidth.toFloat()
                                    labelInfo.height = oldData.canvasHeight.toFloat()
                                    labelInfo.bgUrlOrPath = oldData.backgroundUrl
                                    labelInfo.preview = BitmapUtils.base642Bitmap(oldData.labelBase64Str)
                                } else {
                                    oldData as PrintRecordsEntities
                                    labelGroup.name = oldData.labelName
                                    labelInfo.width = oldData.canvasWidth.toFloat()
                                    labelInfo.height = oldData.canvasHeight.toFloat()
                                    labelInfo.bgUrlOrPath = oldData.backgroundUrl
                                    labelInfo.preview = BitmapUtils.base642Bitmap(oldData.labelBase64Str)
                                }
                                val resources = appContext.resources
                                // The ratio is the smaller of two fits: the screen width less 40dp
                                // over the canvas width, and the screen height less two fixed
                                // dimensions and the status bar over the canvas height. With 960
                                // px free across a 40 mm canvas and 1400 px free down a 50 mm
                                // canvas, the ratio is min(24, 28) = 24.
                                pixToMmRatio = minOf(
                                    (screenWidth - resources.getDimension(R.dimen.dp_40)) / oldData.canvasWidth,
                                    (AndroidUtils.screenHeight - resources.getDimension(R.dimen.dp_353)
                                            - resources.getDimension(R.dimen.dp_42) - statusBarHeight) / oldData.canvasHeight
                                )
                            }
                            // Rows that convert to null are skipped, so a group can be saved with
                            // fewer elements than it had rows.
                            toElement(oldData, pixToMmRatio, tableCellDao)?.let { labelInfo.elementList.add(it) }
                        }
                        // The delay is a cancellation point between groups. Each group is saved as
                        // a template or a record according to its first row, and only non-null
                        // returned ids are kept for rollback.
                        delay(1L)
                        (if (list[0] is TemplateEntities) repository.saveTemplate(labelGroup) else repository.saveRecord(labelGroup))
                            ?.let { id -> savedIds.add(id) }
                    }
            } catch (e: Throwable) {
                // A cancelled or failed run takes back the groups it saved, so the next start
                // does not save them twice.
                withContext(NonCancellable) { repository.deleteLabelGroups(savedIds) }
                // Rethrowing makes the job end exceptionally, so the delete calls below never run
                // and the old tables stay for a later attempt.
                throw e
            }
            // The old tables are cleared only after every group has been saved.
            templateDao.deleteAll()
            recordsDao.deleteAll()
            tableCellDao.deleteAll()
            // A failed or cancelled job skips this line; the completion handler then clears the
            // flag in every case.
            mIsMigrating = false
        }.invokeOnCompletion { mIsMigrating = false }
    }
}
