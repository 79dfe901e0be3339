/*
 * Draws a one-dimensional barcode and its digits into the view's measured box. init or refreshData
 * encodes the content with the ZXing writer for the chosen format into moduleArray, which holds
 * one boolean per module. onMeasure or refreshData then divides the view width evenly among those
 * modules, and onDraw paints each true module as a vertical bar before drawing the text. The text
 * either fills the band above or below the bars or is hidden, in which case the bars take the full
 * height. init must run before the first measure or draw, because moduleArray is lateinit.
 */
package ja.burhanrashid52.photoeditor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.CodaBarWriter
import com.google.zxing.oned.Code128Writer
import com.google.zxing.oned.Code39Writer
import com.google.zxing.oned.Code93Writer
import com.google.zxing.oned.EAN13Writer
import com.google.zxing.oned.EAN8Writer
import com.google.zxing.oned.ITFWriter
import com.google.zxing.oned.UPCEWriter
import com.torvevel.barcode.util.BarcodeUtil
import ja.burhanrashid52.photoeditor.LabelViewData

class TplLabelBarcodeView @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null, defStyle: Int = 0
) : View(context, set, defStyle) {

    /**
     * Empty when encoding throws; the draw loop then paints no bars.
     */
    private lateinit var moduleArray: BooleanArray
    private var moduleWidth = 0f
    private var content = "123"
    private var format: BarcodeFormat = BarcodeFormat.CODE_128
    // 0: 左对齐, 1: 居中, 2: 右对齐
    private var textAlign = 1
    // 0: 文字在上方, 2: 不显示文字, 其他: 文字在下方
    private var textPosition = 1
    private var mmToPx = 1f
    private val modulePaint = Paint()
    private val textPaint = TextPaint()
    private var isTextAntiAliasEnable = true

    companion object {
         const val VIEW_SIZE_RATIO = 0.225F

        //高度占比
        const val BARCODE_HEIGHT_RATIO = 2f / 3
    }

    /**
     * 绘制条形码
     */
    private fun drawBarcode(canvas: Canvas) {
        modulePaint.strokeWidth = moduleWidth
        val viewHeight = measuredHeight.toFloat()
        // Lines are stroked on their centre, so starting half a module in makes a bar span its
        // whole slot; with 3px modules the first line at x=1.5 covers 0 to 3.
        var left = moduleWidth / 2
        for (tag in moduleArray) {
            if (tag) {
                var barHeight = viewHeight
                if (textPosition != 2) {
                    barHeight *= BARCODE_HEIGHT_RATIO
                }
                // Text on top puts the bars at the bottom: with a 90px view they run from y=30 to
                // 90.
                if (textPosition == 0) {
                    canvas.drawLine(left, viewHeight - barHeight, left, viewHeight, modulePaint)
                } else {
                    canvas.drawLine(left, 0f, left, barHeight, modulePaint)
                }
            }
            left += moduleWidth
        }
    }

    /**
     * 绘制文字，自动缩小文字大小使文字完整显示
     */
    private fun drawText(canvas: Canvas) {
        // 文字抗锯齿
        textPaint.isAntiAlias = isTextAntiAliasEnable
        val viewWidth = measuredWidth
        val viewHeight = measuredHeight.toFloat()
        // 文字区域高度
        val textAreaSize = viewHeight * (1f - BARCODE_HEIGHT_RATIO) * 0.9f
        var textSize = textAreaSize
        textPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_PX, textSize, resources.displayMetrics
        )
        // 用于记录最大字符宽度
        var maxCharWidth = content.split("")
            .map { textPaint.measureText(it) }
            .maxBy { it.toInt() }!!
        //以最大字符宽度为准绘制文字
        var allTextWidth = maxCharWidth * content.length
        // Every character gets a cell as wide as the widest one, and the size drops 1px at a time
        // until all cells fit the width or the size reaches 1px.
        while (allTextWidth > viewWidth && textSize > 1f) {
            textSize -= 1f // 根据实时宽度算出的尺寸
            textPaint.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, textSize, resources.displayMetrics
            )
            maxCharWidth = content.split("")
                .map { textPaint.measureText(it) }
                .maxBy { it.toInt() }!!
            allTextWidth = maxCharWidth * content.length
        }
        val fontMetrics = textPaint.fontMetrics
        // 条码文字绘制基线
        val textOffset = if (textPosition == 0) {
            // Subtracting the average of ascent (negative) and descent puts the glyphs' vertical
            // centre at the band's centre; below the bars that centre is viewHeight minus half the
            // band.
            textAreaSize / 2 - (fontMetrics.descent + fontMetrics.ascent) / 2
        } else {
            viewHeight - textAreaSize / 2 - (fontMetrics.descent + fontMetrics.ascent) / 2
        }
        // allTextWidth can exceed the width when the size bottoms out at 1px, which makes the
        // right and centre offsets negative.
        var textLeft = when (textAlign) {
            0 -> 0f
            2 -> viewWidth - allTextWidth
            else -> (viewWidth - allTextWidth) / 2F
        }
        // 逐个绘制字符
        textLeft += maxCharWidth / 2
        for (aChar in content) {
            canvas.drawText(aChar.toString(), textLeft, textOffset, textPaint)
            textLeft += maxCharWidth
        }
    }

    private fun refreshModuleArray() {
        // The returned value replaces content, so it is what gets encoded and what later
        // comparisons in refreshData use.
        content = BarcodeUtil.complementContentIfNeed(format, content)
        moduleArray = try {
            when (format) {
                BarcodeFormat.CODE_128 -> Code128Writer().encode(content)
                BarcodeFormat.CODE_39 -> Code39Writer().encode(content)
                BarcodeFormat.CODE_93 -> Code93Writer().encode(content)
                BarcodeFormat.CODABAR -> CodaBarWriter().encode(content)
                BarcodeFormat.EAN_8 -> EAN8Writer().encode(content)
                BarcodeFormat.EAN_13 -> EAN13Writer().encode(content)
                // UPC-A is encoded as EAN-13 with a leading zero.
                BarcodeFormat.UPC_A -> EAN13Writer().encode("0$content")
                BarcodeFormat.UPC_E -> UPCEWriter().encode(content)
                BarcodeFormat.ITF -> ITFWriter().encode(content)
                else -> Code128Writer().encode(content)
            }
        } catch (e: Exception) {
            // 编码失败时不绘制条码
            BooleanArray(0)
        }
    }

    fun init(labelViewData: LabelViewData, mmToPx: Float) {
        content = labelViewData.labelContent!!
        format = BarcodeFormat.valueOf(labelViewData.barCodeFormat!!)
        textAlign = labelViewData.barcodeTextAlignment
        textPosition = labelViewData.barcodeTextPosition
        this.mmToPx = mmToPx

        // 画笔默认黑色
        modulePaint.color = Color.BLACK
        // Without anti-aliasing, bar edges are not blended into neighbouring pixels.
        modulePaint.isAntiAlias = false
        textPaint.color = Color.BLACK
        textPaint.textAlign = Paint.Align.CENTER
        refreshModuleArray()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制条形码
        drawBarcode(canvas)
        // 绘制文字
        if (textPosition != 2) {
            drawText(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 计算模诀宽度
        val viewWidth = measuredWidth.toFloat()
        // If encoding failed the size is 0 and the float division gives infinity, but no bars are
        // drawn.
        moduleWidth = viewWidth / moduleArray.size
    }


    fun refreshData(labelViewData: LabelViewData, mmToPx: Float) {
        val newContent = labelViewData.labelContent!!
        val newFormat = BarcodeFormat.valueOf(labelViewData.barCodeFormat!!)
        // 内容发生变化时才重新编码
        if (content != newContent || format != newFormat) {
            content = newContent
            format = newFormat
            refreshModuleArray()
        }
        this.textAlign = labelViewData.barcodeTextAlignment
        this.textPosition = labelViewData.barcodeTextPosition
        this.mmToPx = mmToPx
        // invalidate only redraws and does not remeasure, so module width is recomputed here from
        // the current measured width.
        val viewWidth = measuredWidth.toFloat()
        moduleWidth = viewWidth / moduleArray.size
        invalidate()
    }
}
