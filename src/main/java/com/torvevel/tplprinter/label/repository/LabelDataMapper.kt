/*
 * Converts between the editor's model objects (groups, label info and the element subclasses) and
 * their database entities, in both directions, holding no state of its own. Saving calls
 * groupToEntity, then labelToEntity, then elementToEntity with the group and label ids the caller
 * supplies; loading runs the entityTo* methods in reverse, which drop ids, index and createTime.
 * The two element dispatchers choose a private per-type mapper by runtime class and then copy the
 * geometry shared by every element. Enums are stored as small ints and must decode with the same
 * codes they were written with. Float arrays, the table content map and the non-auto-break set are
 * stored as JSON through JsonUtil and read back with Gson, where empty or unparsable JSON becomes
 * null or an empty collection instead of an exception.
 */
package com.torvevel.tplprinter.label.repository

import com.google.gson.reflect.TypeToken
import com.torvevel.common.mvvmhelper.util.JsonUtil
import com.torvevel.tplprinter.label.database.entity.BarcodeElementEntity
import com.torvevel.tplprinter.label.database.entity.BorderElementEntity
import com.torvevel.tplprinter.label.database.entity.ElementEntity
import com.torvevel.tplprinter.label.database.entity.GraphElementEntity
import com.torvevel.tplprinter.label.database.entity.ImageElementEntity
import com.torvevel.tplprinter.label.database.entity.LabelEntity
import com.torvevel.tplprinter.label.database.entity.LabelGroupEntity
import com.torvevel.tplprinter.label.database.entity.LineElementEntity
import com.torvevel.tplprinter.label.database.entity.MaterialElementEntity
import com.torvevel.tplprinter.label.database.entity.QrCodeElementEntity
import com.torvevel.tplprinter.label.database.entity.TableElementEntity
import com.torvevel.tplprinter.label.database.entity.TextElementEntity
import com.torvevel.tplprinter.label.database.entity.TimeElementEntity
import ja.burhanrashid52.photoeditor.model.BarcodeElement
import ja.burhanrashid52.photoeditor.model.BorderElement
import ja.burhanrashid52.photoeditor.model.GraphElement
import ja.burhanrashid52.photoeditor.model.ImageElement
import ja.burhanrashid52.photoeditor.model.LabelElement
import ja.burhanrashid52.photoeditor.model.LabelElement.Align
import ja.burhanrashid52.photoeditor.model.LabelGroup
import ja.burhanrashid52.photoeditor.model.LabelInfo
import ja.burhanrashid52.photoeditor.model.LineElement
import ja.burhanrashid52.photoeditor.model.MaterialElement
import ja.burhanrashid52.photoeditor.model.QrCodeElement
import ja.burhanrashid52.photoeditor.model.TableElement
import ja.burhanrashid52.photoeditor.model.TextElement
import ja.burhanrashid52.photoeditor.model.TimeElement
import java.util.SortedMap
import java.util.SortedSet

object LabelDataMapper {

    /**
     * Groups always store group type 1. The group's column count goes into labelCount and its
     * batch flag into isRepeat.
     */
    fun groupToEntity(group: LabelGroup, createTime: Long): LabelGroupEntity {
        return LabelGroupEntity(
            groupName = group.name,

            groupType = 1,
            labelCount = group.colCount,
            colDistance = group.colDistance,
            isRepeat = group.isBatch,

            createTime = createTime
        )
    }

    /**
     * Needs an entity that has an id: entity.id!! throws NullPointerException when id is null.
     * groupType and createTime are not read back into the model.
     */
    fun entityToGroup(entity: LabelGroupEntity): LabelGroup {
        return LabelGroup(
            name = entity.groupName,
            colCount = entity.labelCount,
            colDistance = entity.colDistance,
            isBatch = entity.isRepeat,
            saveId = entity.id!!
        )
    }

    /**
     * The !! on previewPath throws NullPointerException when the label has no preview, so a
     * preview path must be set before this is called. groupId and index come from the caller, not
     * from label.
     */
    fun labelToEntity(groupId: Long, index: Int, label: LabelInfo, createTime: Long): LabelEntity {
        return LabelEntity(
            groupId = groupId,
            index = index,
            width = label.width,
            height = label.height,
            backgroundPath = label.bgUrlOrPath,
            previewPath = label.previewPath!!,

            createTime = createTime,

            areaX = label.areaX,
            areaY = label.areaY,
            areaWidth = label.areaWidth,
            areaHeight = label.areaHeight
        )
    }

    /**
     * Only size, background, preview and area are restored; groupId, index and createTime stay in
     * the entity.
     */
    fun entityToLabel(entity: LabelEntity): LabelInfo {
        return LabelInfo(
            width = entity.width,
            height = entity.height,
            bgUrlOrPath = entity.backgroundPath,
            previewPath = entity.previewPath,

            areaX = entity.areaX,
            areaY = entity.areaY,
            areaWidth = entity.areaWidth,
            areaHeight = entity.areaHeight,
        )
    }

    /**
     * 左，上，宽度，高度
     */
    fun elementToEntity(
        groupId: Long,
        labelId: Long,
        index: Int,
        element: LabelElement,
        createTime: Long
    ): ElementEntity? {
        // Stays null when element is none of the ten handled subclasses, and that null is what the
        // caller receives.
        var result: ElementEntity? = null
        if (element is TextElement) {
            result = textElementToEntity(element)
        } else if (element is ImageElement) {
            result = imageElementToEntity(element)
        } else if (element is MaterialElement) {
            result = materialElementToEntity(element)
        } else if (element is GraphElement) {
            result = graphElementToEntity(element)
        } else if (element is LineElement) {
            result = lineElementToEntity(element)
        } else if (element is BarcodeElement) {
            result = barcodeElementToEntity(element)
        } else if (element is QrCodeElement) {
            result = qrCodeElementToEntity(element)
        } else if (element is TimeElement) {
            result = timeElementToEntity(element)
        } else if (element is TableElement) {
            result = tableElementToEntity(element)
        } else if (element is BorderElement) {
            result = borderElementToEntity(element)
        }
        // Per-type mappers fill only type-specific fields, so ownership, order, geometry, rotation
        // and time are set here once for all types; for example an element with left 10, top 20
        // and index 3 gets left 10, top 20 and index 3 in its entity whatever its class.
        if (result != null) {
            result.groupId = groupId
            result.labelId = labelId
            result.index = index
            result.left = element.left
            result.top = element.top
            result.width = element.width
            result.height = element.height
            result.degree = element.degree
            result.createTime = createTime
        }
        return result
    }

    /**
     * Reverse of elementToEntity: an unhandled entity class yields null, and groupId, labelId,
     * index and createTime are not copied to the model.
     */
    fun entityToElement(entity: ElementEntity): LabelElement? {
        var result: LabelElement? = null
        if (entity is TextElementEntity) {
            result = entityToTextElement(entity)
        } else if (entity is ImageElementEntity) {
            result = entityToImageElement(entity)
        } else if (entity is MaterialElementEntity) {
            result = entityToMaterialElement(entity)
        } else if (entity is GraphElementEntity) {
            result = entityToGraphElement(entity)
        } else if (entity is LineElementEntity) {
            result = entityToLineElement(entity)
        } else if (entity is BarcodeElementEntity) {
            result = entityToBarcodeElement(entity)
        } else if (entity is QrCodeElementEntity) {
            result = entityToQrCodeElement(entity)
        } else if (entity is TimeElementEntity) {
            result = entityToTimeElement(entity)
        } else if (entity is TableElementEntity) {
            result = entityToTableElement(entity)
        } else if (entity is BorderElementEntity) {
            result = entityToBorderElement(entity)
        }
        // Restores the geometry that elementToEntity wrote for every type, overriding whatever the
        // per-type constructors set.
        if (result != null) {
            result.left = entity.left
            result.top = entity.top
            result.width = entity.width
            result.height = entity.height
            result.degree = entity.degree
        }
        return result
    }

    /**
     * Alignment goes through elementAlignToEntity's int codes; the serial-number fields are passed
     * through as they are, including nulls.
     */
    private fun textElementToEntity(element: TextElement): TextElementEntity {
        return TextElementEntity(
            text = element.text,
            textSize = element.textSize,
            charSpace = element.charSpace,
            lineSpace = element.lineSpace,
            align = elementAlignToEntity(element.align),
            isBold = element.isBold,
            isItalic = element.isItalic,
            isUnderline = element.isUnderline,
            isStrikethrough = element.isStrikethrough,
            isInvert = element.isInvert,
            typeface = element.typefaceName,
            prefix = element.prefix,
            suffix = element.suffix,
            startValue = element.startValue,
            stepValue = element.stepValue,
            serialNumLength = element.serialNumLength
        )
    }

    /**
     * Null prefix and suffix become empty strings, a null startValue becomes -1 and a null
     * stepValue becomes 0, so these stored nulls never reach TextElement.
     */
    private fun entityToTextElement(element: TextElementEntity): TextElement {
        return TextElement(
            text = element.text,
            textSize = element.textSize,
            charSpace = element.charSpace,
            lineSpace = element.lineSpace,
            align = entityAlignToElement(element.align),
            isBold = element.isBold,
            isItalic = element.isItalic,
            isUnderline = element.isUnderline,
            isStrikethrough = element.isStrikethrough,
            isInvert = element.isInvert,
            typefaceName = element.typeface,
            prefix = element.prefix ?: "",
            suffix = element.suffix ?: "",
            startValue = element.startValue ?: -1,
            stepValue = element.stepValue ?: 0,
            serialNumLength = element.serialNumLength
        )
    }

    /**
     * urlOrPath!! throws NullPointerException when the image has no path; the material and border
     * mappers below apply the same rule.
     */
    private fun imageElementToEntity(element: ImageElement): ImageElementEntity {
        return ImageElementEntity(
            imagePath = element.urlOrPath!!
        )
    }

    private fun entityToImageElement(element: ImageElementEntity): ImageElement {
        return ImageElement(
            urlOrPath = element.imagePath
        )
    }

    private fun materialElementToEntity(element: MaterialElement): MaterialElementEntity {
        return MaterialElementEntity(
            materialPath = element.urlOrPath!!
        )
    }

    private fun entityToMaterialElement(element: MaterialElementEntity): MaterialElement {
        return MaterialElement(
            urlOrPath = element.materialPath
        )
    }

    /**
     * Borders keep their path in an imagePath field like images; the entity class alone tells the
     * two apart when loading.
     */
    private fun borderElementToEntity(element: BorderElement): BorderElementEntity {
        return BorderElementEntity(
            imagePath = element.urlOrPath!!
        )
    }

    private fun entityToBorderElement(element: BorderElementEntity): BorderElement {
        return BorderElement(
            urlOrPath = element.imagePath
        )
    }

    private fun graphElementToEntity(element: GraphElement): GraphElementEntity {
        // Codes 0, 1 and 2 must match entityToGraphElement; the when has no else, so adding a Type
        // constant stops this from compiling until it gets a code.
        val graphType = when (element.graphType) {
            GraphElement.Type.CIRCLE -> 0
            GraphElement.Type.OVAL -> 1
            GraphElement.Type.RECT -> 2
        }
        // A null array stays null rather than becoming an empty JSON array, so a null set here
        // loads back as null.
        val dashInternalsJson =
            element.dashIntervals?.let { JsonUtil.toJson(it) }
        return GraphElementEntity(
            graphType = graphType,
            lineWidth = element.lineWidth,
            dashIntervalsJson = dashInternalsJson,
            cornerRadius = element.cornerRadius,
            isFill = element.isFill
        )
    }

    private fun entityToGraphElement(element: GraphElementEntity): GraphElement {
        // Any code other than 0, 1 or 2 loads as CIRCLE, the same as code 0.
        val graphType = when (element.graphType) {
            0 -> GraphElement.Type.CIRCLE
            1 -> GraphElement.Type.OVAL
            2 -> GraphElement.Type.RECT
            else -> GraphElement.Type.CIRCLE
        }
        // Malformed or empty JSON yields no dash intervals
        val dashIntervals = element.dashIntervalsJson?.let { json ->
            if (json.isNotEmpty()) {
                try {
                    // The anonymous TypeToken passes the FloatArray type to Gson; for example
                    // "[4.0,2.0]" yields a two-element array of 4 and 2.
                    JsonUtil.gson.fromJson(json, object : TypeToken<FloatArray>() {})
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        }
        // After construction the loaded dash intervals are also written to oriDashIntervals, so
        // both hold the value read from the database.
        return GraphElement(
            graphType = graphType,
            lineWidth = element.lineWidth,
            dashIntervals = dashIntervals,
            cornerRadius = element.cornerRadius,
            isFill = element.isFill
        ).also { it.oriDashIntervals = it.dashIntervals }
    }

    /**
     * Uses the same dash-interval JSON form as graph and table elements, so the three readers
     * parse it identically.
     */
    private fun lineElementToEntity(element: LineElement): LineElementEntity {
        val dashInternalsJson =
            element.dashIntervals?.let { JsonUtil.toJson(it) }
        return LineElementEntity(
            lineWidth = element.lineWidth,
            dashIntervalsJson = dashInternalsJson
        )
    }

    private fun entityToLineElement(element: LineElementEntity): LineElement {
        // Same parse as for graph elements: null, empty or malformed JSON gives null dash
        // intervals.
        val dashIntervals = element.dashIntervalsJson?.let { json ->
            if (json.isNotEmpty()) {
                try {
                    JsonUtil.gson.fromJson(json, object : TypeToken<FloatArray>() {})
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        }
        return LineElement(
            lineWidth = element.lineWidth,
            dashIntervals = dashIntervals
        ).also { it.oriDashIntervals = it.dashIntervals }
    }

    private fun barcodeElementToEntity(element: BarcodeElement): BarcodeElementEntity {
        // Codes 0, 1 and 2 stand for NONE, ABOVE and BLOW; the exhaustive when needs a new branch
        // for any added Position.
        val textPositionInt = when (element.textPosition) {
            BarcodeElement.Position.NONE -> 0
            BarcodeElement.Position.ABOVE -> 1
            BarcodeElement.Position.BLOW -> 2
        }
        return BarcodeElementEntity(
            format = element.format,
            content = element.content,
            textPosition = textPositionInt,
            textAlign = elementAlignToEntity(element.textAlign)
        )
    }

    private fun entityToBarcodeElement(element: BarcodeElementEntity): BarcodeElement {
        // An unknown code falls back to BLOW, the same as code 2, unlike the graph and alignment
        // decoders, which fall back to their code 0.
        val textPosition = when (element.textPosition) {
            0 -> BarcodeElement.Position.NONE
            1 -> BarcodeElement.Position.ABOVE
            2 -> BarcodeElement.Position.BLOW
            else -> BarcodeElement.Position.BLOW
        }
        return BarcodeElement(
            format = element.format,
            content = element.content,
            textPosition = textPosition,
            textAlign = entityAlignToElement(element.textAlign)
        )
    }

    /**
     * Only format and content are stored; position and size come from elementToEntity.
     */
    private fun qrCodeElementToEntity(element: QrCodeElement): QrCodeElementEntity {
        return QrCodeElementEntity(
            format = element.format,
            content = element.content
        )
    }

    private fun entityToQrCodeElement(element: QrCodeElementEntity): QrCodeElement {
        return QrCodeElement(
            format = element.format,
            content = element.content
        )
    }

    /**
     * Format, text size and timestamp are stored unchanged and read back unchanged by
     * entityToTimeElement.
     */
    private fun timeElementToEntity(element: TimeElement): TimeElementEntity {
        return TimeElementEntity(
            format = element.format,
            textSize = element.textSize,
            timestamp = element.timestamp
        )
    }

    private fun entityToTimeElement(element: TimeElementEntity): TimeElement {
        return TimeElement(
            format = element.format,
            textSize = element.textSize,
            timestamp = element.timestamp
        )
    }

    /**
     * Dash intervals are serialized only when non-null, while contentMap and nonAutoBreakSet are
     * always passed to JsonUtil.toJson.
     */
    private fun tableElementToEntity(element: TableElement): TableElementEntity {
        val dashIntervalsString =
            element.dashIntervals?.let { JsonUtil.toJson(it) }
        // The text properties reuse the same alignment int codes as text and barcode elements.
        return TableElementEntity(
            rowCount = element.rowCount,
            colCount = element.colCount,
            lineWidth = element.lineWidth,
            dashIntervalsJson = dashIntervalsString,

            textSize = element.textSize,
            wordSpace = element.wordSpace,
            lineSpace = element.lineSpace,
            align = elementAlignToEntity(element.align),
            isBold = element.isBold,
            isItalic = element.isItalic,
            isUnderline = element.isUnderline,
            isStrikethrough = element.isStrikethrough,

            contentJson = JsonUtil.toJson(element.contentMap),
            nonAutoBreakJson = JsonUtil.toJson(element.nonAutoBreakSet)
        )
    }

    private fun entityToTableElement(element: TableElementEntity): TableElement {
        val dashIntervals = element.dashIntervalsJson?.let { json ->
            if (json.isNotEmpty()) {
                try {
                    JsonUtil.gson.fromJson(json, object : TypeToken<FloatArray>() {})
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        }
        val contentJson = element.contentJson
        // Null, empty or unparsable JSON gives an empty sorted map, so the table never receives
        // null content; a JSON object such as {"2":"x"} loads as a map from 2 to "x", with Gson
        // converting the keys to Int.
        val contentMap =
            (if (!contentJson.isNullOrEmpty()) {
                try {
                    JsonUtil.gson.fromJson(contentJson, object : TypeToken<SortedMap<Int, String>>() {})
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }) ?: sortedMapOf()
        val nonAutoBreakJson = element.nonAutoBreakJson
        // Parsed the same way as the content map; for example "[1,3]" loads as the sorted set {1,
        // 3}, and any failure gives an empty set.
        val nonAutoBreakSet =
            (if (!nonAutoBreakJson.isNullOrEmpty()) {
                try {
                    JsonUtil.gson.fromJson(nonAutoBreakJson, object : TypeToken<SortedSet<Int>>() {})
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }) ?: sortedSetOf()
        return TableElement(
            rowCount = element.rowCount,
            colCount = element.colCount,
            lineWidth = element.lineWidth,
            dashIntervals = dashIntervals,

            textSize = element.textSize,
            wordSpace = element.wordSpace,
            lineSpace = element.lineSpace,
            align = entityAlignToElement(element.align),
            isBold = element.isBold,
            isItalic = element.isItalic,
            isUnderline = element.isUnderline,
            isStrikethrough = element.isStrikethrough,

            contentMap = contentMap,
            nonAutoBreakSet = nonAutoBreakSet
        ).also {
            // Copies the loaded dash intervals into oriDashIntervals, as the graph and line
            // loaders do.
            it.oriDashIntervals = it.dashIntervals
        }
    }

    /**
     * These codes are shared by text, barcode text and table alignment, so changing one value
     * changes how all three load.
     */
    private fun elementAlignToEntity(align: Align): Int {
        return when (align) {
            Align.CENTER -> 0
            Align.LEFT -> 1
            Align.RIGHT -> 2
        }
    }

    /**
     * Out-of-range codes load as CENTER; for example 5 gives CENTER, the same as 0.
     */
    private fun entityAlignToElement(align: Int): Align {
        return when (align) {
            0 -> Align.CENTER
            1 -> Align.LEFT
            2 -> Align.RIGHT
            else -> Align.CENTER
        }
    }
}
