/*
 * Edits the properties of the currently selected text element on a label and keeps its size in
 * millimetres matched to the text it holds. Each modify method edits the element only when the
 * value changes, and does so through the label view model's modifyElement. Changes that alter the
 * text's extent also call updateLocationAndSize. That method lays the text out in a throwaway
 * TplLabelTextView to measure it, then moves the top-left corner so the rotated element stays in
 * place. Text size edits are a three-step sequence: beforeUpdateTextSize, repeated updateTextSize
 * calls, then saveModifyTextSize.
 */
package com.torvevel.tplprinter.ui.viewmodel

import android.content.Context
import android.graphics.Matrix
import android.view.View
import ja.burhanrashid52.photoeditor.model.LabelElement
import ja.burhanrashid52.photoeditor.model.TextElement
import ja.burhanrashid52.photoeditor.utils.GeometryUtil
import ja.burhanrashid52.photoeditor.view.TplLabelTextView
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Every public method reads mLabelEditVM.curElement and does nothing unless it is a TextElement.
 */
class LabelTextEditViewModel : BaseElementEditViewModel() {
    /**
     * Scratch rotation matrix reused by every updateLocationAndSize call instead of allocating one
     * per edit.
     */
    private val matrix = Matrix()
    /**
     * Two-slot point buffer holding the element's top-left corner as x and y while it is rotated.
     */
    private val floatArray = FloatArray(2)

    /**
     * 动态生成文本视图，根据内容测量出元素的宽高（mm）
     */
    private fun calculateNewSize(context: Context, textElement: TextElement): Pair<Float, Float> {
        // A fresh view is built for each measurement, so on-screen views are never touched.
        val tplLabelTextView = TplLabelTextView(context)
        // Falls back to 1000 px per mm when the editor has no current scale.
        val pxPerMm = mLabelEditVM.curPxPerMm ?: 1000F
        tplLabelTextView.applyTextElement(textElement, pxPerMm)
        val widthMeasureSpec =
            View.MeasureSpec.makeMeasureSpec((textElement.width * pxPerMm).roundToInt(), View.MeasureSpec.EXACTLY)
        // The width is fixed to the element's current width, so the text wraps as it would in the
        // element; the height spec of 0 leaves the height unconstrained.
        tplLabelTextView.measure(widthMeasureSpec, 0)
        val layout = tplLabelTextView.layout
        var widthPx = 0f
        // The widest laid-out line gives the width, so a short text in a wide box measures
        // narrower than the box.
        for (i in 0 until layout.lineCount) {
            val curLineWidth = layout.getLineWidth(i)
            widthPx = max(widthPx, curLineWidth)
        }
        val heightPx = layout.height
        val widthMm = widthPx / pxPerMm
        val heightMm = heightPx / pxPerMm
        // Example: at 8 px/mm, a widest line of 200 px gives 25 mm, and 64 px of height gives 8
        // mm; with both minimums at 10 the result is 25 × 10 mm.
        val newWidth = max(textElement.minWidth, widthMm)
        val newHeight = max(textElement.minHeight, heightMm)

        return Pair(newWidth, newHeight)
    }

    /**将字间距、行间距、换行符计算在内 */
    internal fun updateLocationAndSize(context: Context, element: TextElement) {
        val curL = element.left
        val curT = element.top
        val curW = element.width
        val curH = element.height
        val (newW, newH) = calculateNewSize(context, element)
        // The width can grow but never shrinks below the current width, while the height follows
        // the measurement and can shrink down to minHeight.
        val renewW = max(newW, curW)
        // 计算旋转后左上角的实际坐标
        floatArray[0] = curL
        floatArray[1] = curT
        // The rotation centre is the old box centre, so the mapped point is where the old top-left
        // corner appears on screen; at 0 degrees it stays (curL, curT).
        matrix.setRotate(element.degree, curL + curW / 2F, curT + curH / 2F)
        matrix.mapPoints(floatArray)
        // The rotated corner, the new size and the angle are passed in, and the first two results
        // become the new unrotated left and top.
        val (newL, newT) = GeometryUtil.calculateBeforeTopLeft(
            floatArray[0],
            floatArray[1],
            renewW,
            newH,
            element.degree,
            floatArray
        )
        // 将元素左上角的坐标转换为旋转前的位置
        element.left = newL
        element.top = newT
        element.width = renewW
        element.height = newH
    }

    /**
     * Snapshot taken by beforeUpdateTextSize and restored by saveModifyTextSize; each value starts
     * at 0f until a snapshot is taken.
     */
    private var oriLeft = 0f
    private var oriTop = 0f
    private var oriWidth = 0f
    private var oriHeight = 0f
    private var oriTextSize = 0f
    /**
     * Must run before the first updateTextSize of a size edit, so the snapshot holds the values
     * from before the edit.
     */
    fun beforeUpdateTextSize() {
        (mLabelEditVM.curElement as? TextElement)?.apply {
            oriTextSize = this.textSize
            oriLeft = this.left
            oriTop = this.top
            oriWidth = this.width
            oriHeight = this.height
        }
    }

    fun modifyAlign(align: LabelElement.Align) {
        (mLabelEditVM.curElement as? TextElement)?.apply {
            if (this.align != align) {
                mLabelEditVM.modifyElement(this, true) {
                    this.align = align
                }
            }
        }
    }

    fun modifyBold(isBold: Boolean) {
        (mLabelEditVM.curElement as? TextElement)?.apply {
            if (this.isBold != isBold) {
                mLabelEditVM.modifyElement(this, true) {
                    this.isBold = isBold
                }
            }
        }
    }

    fun modifyCharSpace(context: Context, charSpace: Float) {
        (mLabelEditVM.curElement as? TextElement)?.apply {
            if (this.charSpace != charSpace) {
                mLabelEditVM.modifyElement(this, true) {
                    this.charSpace = charSpace
                    updateLocationAndSize(context, this)
                }
            }
        }
    }

    fun modifyInvert(isInvert: Boolean) {
        (mLabelEditVM.curElement as? TextElement)?.apply {
            if (this.isInvert != isInvert) {
                mLabelEditVM.modifyElement(this, true) {
                    this.isInvert = isInvert
                }
            }
        }
    }

    fun modifyItalic(isItalic: Boolean) {
        (mLabelEditVM.curElement as? TextElement)?.apply {
            if (this.isItalic != isItalic) {
                mLabelEditVM.modifyElement(this, true) {
                    this.isItalic = isItalic
                }
            }
        }
    }

    fun modifyLineSpace(context: Context, lineSpace: Float) {
        (mLabelEditVM.curElement as? TextElement)?.apply {
            if (this.lineSpace != lineSpace) {
                mLabelEditVM.modifyElement(this, true) {
                    this.lineSpace = lineSpace
                    updateLocationAndSize(context, this)
                }
            }
        }
    }

    fun modifySerialPrefix(context: Context, prefix: String) {
        (mLabelEditVM.curElement as? TextElement)?.apply {
            if (this.prefix != prefix) {
                mLabelEditVM.modifyElement(this, true) {
                    this.prefix = prefix
                    updateLocationAndSize(context, this)
                }
            }
        }
    }

    fun modifySerialStartValue(context: Context, startValueStr: String) {
        // An empty field stores -1 with length 0; text that does not fit an Int, such as eleven
        // digits, keeps the previous value.
        val newVal = if (startValueStr.isEmpty()) -1 else {
            startValueStr.toIntOrNull() ?: return
        }
        val length = startValueStr.length
        (mLabelEditVM.curElement as? TextElement)?.apply {
            // A change in length alone still counts, so "5" to "05" updates the element although
            // the value stays 5.
            if (startValue != newVal || serialNumLength != length) {
                mLabelEditVM.modifyElement(this, true) {
                    startValue = newVal
                    serialNumLength = length
                    updateLocationAndSize(context, this)
                }
            }
        }
    }

    /**
     * The step does not change the element's size, so no remeasure is done here.
     */
    fun modifySerialStep(stepValue: Int) {
        (mLabelEditVM.curElement as? TextElement)?.apply {
            if (this.stepValue != stepValue) {
                mLabelEditVM.modifyElement(this, true) {
                    this.stepValue = stepValue
                }
            }
        }
    }

    fun modifySerialSuffix(context: Context, suffix: String) {
        (mLabelEditVM.curElement as? TextElement)?.apply {
            if (this.suffix != suffix) {
                mLabelEditVM.modifyElement(this, true) {
                    this.suffix = suffix
                    updateLocationAndSize(context, this)
                }
            }
        }
    }

    fun modifyStrikethrough(isStrikethrough: Boolean) {
        (mLabelEditVM.curElement as? TextElement)?.apply {
            if (this.isStrikethrough != isStrikethrough) {
                mLabelEditVM.modifyElement(this, true) {
                    this.isStrikethrough = isStrikethrough
                }
            }
        }
    }

    fun modifyTextContent(context: Context, textContent: String) {
        (mLabelEditVM.curElement as? TextElement)?.apply {
            if (text != textContent) {
                mLabelEditVM.modifyElement(this, true) {
                    text = textContent
                    updateLocationAndSize(context, this)
                }
            }
        }
    }

    fun modifyTypeface(context: Context, typefaceName: String?) {
        (mLabelEditVM.curElement as? TextElement)?.apply {
            if (this.typefaceName != typefaceName) {
                mLabelEditVM.modifyElement(this, true) {
                    this.typefaceName = typefaceName
                    updateLocationAndSize(context, this)
                }
            }
        }
    }

    fun modifyUnderline(isUnderline: Boolean) {
        (mLabelEditVM.curElement as? TextElement)?.apply {
            if (this.isUnderline != isUnderline) {
                mLabelEditVM.modifyElement(this, true) {
                    this.isUnderline = isUnderline
                }
            }
        }
    }

    /**先恢复调整前的字号和位置，再把调整后的值作为一次修改提交 */
    fun saveModifyTextSize() {
        (mLabelEditVM.curElement as? TextElement)?.apply {
            // Captures the size and position that the preceding updateTextSize calls produced.
            val newTextSize = textSize
            val newL = left
            val newT = top
            val newW = width
            val newH = height
            (mLabelEditVM.curElement as? TextElement)?.apply {
                // Restoring the snapshot first means modifyElement starts from the pre-edit state,
                // and the whole size edit is committed as one change to the new values.
                textSize = oriTextSize
                left = oriLeft
                top = oriTop
                width = oriWidth
                height = oriHeight

                // This call uses modifyElement's default second argument, while the other modify
                // methods pass true or false.
                mLabelEditVM.modifyElement(this) {
                    textSize = newTextSize
                    left = newL
                    top = newT
                    width = newW
                    height = newH
                }
            }
        }
    }

    /**
     * Called repeatedly while the size is being adjusted; it passes false to modifyElement, and
     * saveModifyTextSize does the final commit.
     */
    fun updateTextSize(context: Context, textSize: Float) {
        (mLabelEditVM.curElement as? TextElement)?.apply {
            // Sizes are compared after rounding, so 12.3 to 12.4 is skipped (both 12) while 12.4
            // to 12.6 updates (12 to 13).
            if (this.textSize.roundToInt() != textSize.roundToInt()) {
                mLabelEditVM.modifyElement(this, false) {
                    this.textSize = textSize
                    updateLocationAndSize(context, this)
                }
            }
        }
    }

}
