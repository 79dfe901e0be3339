/*
 * Renders label editor views into printer-resolution bitmaps. getScalePrintBitmap makes one white
 * bitmap sized in printer dots from the label size, capped by the device's maximum print width,
 * clips it to the printable area and draws each graphic by type. Images are scaled and binarized,
 * graphs and tables are rasterized and thresholded, and other views are drawn directly.
 * createCoverBitmapBeanList instead renders only graphics that pass isSerial as separate bitmaps,
 * crops them to the printable area and optionally rotates them for paper direction. Both paths use
 * calculateXY for the top-left of a rotated element's bounding box, and the draw helpers leave
 * canvas transforms applied, so callers save and restore around them.
 */
package com.torvevel.tplprinter.app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.SizeF
import android.view.View

import androidx.core.graphics.createBitmap

import com.torvevel.common.util.BitmapUtils
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.bean.CoverBitmapBean
import com.torvevel.printer.utils.DeviceUtil
import com.torvevel.printer.utils.PrintBitmapUtils

import ja.burhanrashid52.photoeditor.Graph
import ja.burhanrashid52.photoeditor.Graphic
import ja.burhanrashid52.photoeditor.Image
import ja.burhanrashid52.photoeditor.LabelViewData
import ja.burhanrashid52.photoeditor.R
import ja.burhanrashid52.photoeditor.Table

import java.util.ArrayList

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

object LabelPrintUtils {
    /**
     * Returns, in the parent's view pixels, the top-left of the axis-aligned box that encloses
     * frmBorder after rotation, keeping the frame's center fixed and subtracting half the rotated
     * box's size from it.
     */
    private fun calculateXY(view: View): Pair<Float, Float> {
        val frmBorder: View = view.findViewById(R.id.frmBorder)

        val x: Float = view.x + frmBorder.x
        val y: Float = view.y + frmBorder.y

        val width: Int = frmBorder.width
        val height: Int = frmBorder.height
        var rotate: Float = view.rotation

        var newX = 0f
        var newY = 0f
        // Only values beyond a full turn are reduced, so exactly 360 or -360 passes through
        // unchanged; -360 then becomes 0 below.
        if (abs(rotate.toDouble()) > 360) {
            // -360 ~ 0 ~ 360
            rotate %= 360f
        }

        // After this step the angle lies in 0..360, which the four quadrant branches below cover
        // without overlap.
        if (rotate < 0) {
            // 0 ~ 360
            rotate += 360f
        }

        // Example: width 100, height 40, rotate 90 gives newX = x + 50 - 40/2 = x + 30 and newY =
        // y + 20 - 100/2 = y - 30.
        if (0.0 <= rotate.toDouble() && rotate.toDouble() <= 90.0) {
            val rotR = Math.toRadians(rotate.toDouble())

            newX = (x + width / 2.0 -
                    (height * sin(rotR) + width * cos(rotR)) / 2).toFloat()
            newY = (y + height / 2.0 -
                    (width * sin(rotR) + height * cos(rotR)) / 2).toFloat()
        }

        // Each later quadrant subtracts its base angle so sin and cos stay non-negative and swaps
        // which side pairs with each term.
        if (90.0f < rotate && rotate <= 180.0f) {
            val rotR = Math.toRadians((rotate - 90).toDouble())

            newX = (x + width / 2.0 -
                    (height * cos(rotR) + width * sin(rotR)) / 2).toFloat()
            newY = (y + height / 2.0 -
                    (width * cos(rotR) + height * sin(rotR)) / 2).toFloat()
        }

        if (180.0f < rotate && rotate <= 270.0f) {
            val rotR = Math.toRadians((rotate - 180).toDouble())

            newX = (x + width / 2.0 -
                    (width * cos(rotR) + height * sin(rotR)) / 2).toFloat()
            newY = (y + height / 2.0 -
                    (height * cos(rotR) + width * sin(rotR)) / 2).toFloat()
        }

        if (270.0f < rotate && rotate <= 360.0f) {
            val rotR = Math.toRadians((rotate - 270).toDouble())

            newX = ((x + width / 2.0) -
                    (width * sin(rotR) + height * cos(rotR)) / 2).toFloat()
            newY = ((y + height / 2.0) - (height * sin(rotR) + width * cos(rotR)) / 2).toFloat()
        }

        return Pair(newX, newY)
    }

    /**
     * Builds a bitmap exactly as big as the rotated, scaled view, then draws the view centered and
     * rotated about the bitmap's center. Example: 100x40 view, angle 90, scale 2 gives an 80x200
     * bitmap, pivot (40,100), offsets (-60,60).
     */
    private fun createBitmapFromView(view: View, angle: Float, viewScale: Float): Bitmap {
        val rotR = Math.toRadians(angle.toDouble())
        val abs_cos = abs(cos(rotR))
        val abs_sin = abs(sin(rotR))

        val newWidthF = ((view.width * abs_cos + view.height * abs_sin) * viewScale).toFloat()
        val newHeightF = ((view.width * abs_sin + view.height * abs_cos) * viewScale).toFloat()

        val rotx = newWidthF / 2.0f
        val roty = newHeightF / 2.0f

        val offsetLeft = rotx - view.width * viewScale / 2.0f
        val offsetTop = roty - view.height * viewScale / 2.0f

        val bitmap = createBitmap(newWidthF.roundToInt(), newHeightF.roundToInt())
        val printCanvas = Canvas(bitmap)
        // Canvas calls pre-concatenate, so drawn points are scaled first, then translated, then
        // rotated; reordering these calls moves the view off-center.
        printCanvas.rotate(angle, rotx, roty)
        printCanvas.translate(offsetLeft, offsetTop)
        printCanvas.scale(viewScale, viewScale)
        view.draw(printCanvas)
        return bitmap
    }

    /**
     * Draws the frame's own view content onto the print canvas at its rotated position in dots. It
     * leaves its translation and rotation on the canvas for the caller to restore.
     */
    private fun drawElement(
        printCanvas: Canvas,
        graphic: Graphic,
        scale: Float,
    ) {
        val rootView = graphic.rootView
        val frmBorder = graphic.frmBorder
        val angle: Float = rootView.rotation

        val xy: Pair<Float, Float> = calculateXY(rootView)
        val x: Float = xy.first
        val y: Float = xy.second

        // calculateXY works in view pixels, so the offset is multiplied by scale to reach print
        // dots.
        printCanvas.translate(x * scale, y * scale)

        val rotR = Math.toRadians(angle.toDouble())
        val abs_cos = abs(cos(rotR))
        val abs_sin = abs(sin(rotR))

        val newWidthF = ((frmBorder.width * abs_cos + frmBorder.height * abs_sin) * scale).toFloat()
        val newHeightF = ((frmBorder.width * abs_sin + frmBorder.height * abs_cos) * scale).toFloat()

        val rotx = newWidthF / 2.0f
        val roty = newHeightF / 2.0f

        val offsetLeft = rotx - frmBorder.width * scale / 2.0f
        val offsetTop = roty - frmBorder.height * scale / 2.0f

        printCanvas.rotate(angle, rotx, roty)
        printCanvas.translate(offsetLeft, offsetTop)
        printCanvas.scale(scale, scale)
        frmBorder.draw(printCanvas)
    }

    /**
     * Rasterizes the unrotated frame at print scale, binarizes it with a fixed threshold, then
     * places the result with the same rotation as drawElement.
     */
    private fun drawHasLineElement(
        printCanvas: Canvas,
        graphic: Graphic,
        scale: Float,
    ) {
        val rootView: View = graphic.rootView
        val frmBorder: View = graphic.frmBorder
        val angle: Float = rootView.rotation

        val bitmap: Bitmap =
            createBitmap(
                (frmBorder.width * scale).roundToInt(),
                (frmBorder.height * scale).roundToInt()
            )
        val imageCanvas = Canvas(bitmap)
        imageCanvas.scale(scale, scale)
        frmBorder.draw(imageCanvas)
        val binBitmap: Bitmap = BitmapUtils.bitmapBinarization(
            bitmap,
            233, // 灰度阈值
            false
        )
        // The scaled source is no longer needed once the binarized copy exists.
        bitmap.recycle()


        val xy: Pair<Float, Float> = calculateXY(rootView)
        val x: Float = xy.first
        val y: Float = xy.second

        printCanvas.translate(x * scale, y * scale)

        val rotR = Math.toRadians(angle.toDouble())
        val abs_cos = abs(cos(rotR))
        val abs_sin = abs(sin(rotR))

        val newWidthF = ((frmBorder.width * abs_cos + frmBorder.height * abs_sin) * scale).toFloat()
        val newHeightF = ((frmBorder.width * abs_sin + frmBorder.height * abs_cos) * scale).toFloat()

        val rotx = newWidthF / 2.0f
        val roty = newHeightF / 2.0f

        val offsetLeft = rotx - frmBorder.width * scale / 2.0f
        val offsetTop = roty - frmBorder.height * scale / 2.0f

        printCanvas.rotate(angle, rotx, roty)
        printCanvas.translate(offsetLeft, offsetTop)
        // No scale call here because the bitmap was already rendered at print scale.
        printCanvas.drawBitmap(binBitmap, 0F, 0F, null)
        binBitmap.recycle()
    }

    /**
     * Draws the source bitmap fitted into the frame, bakes rotation into an intermediate bitmap,
     * converts it to black and white and draws it at the rotated box's top-left. If there is no
     * source bitmap, nothing is drawn.
     */
    private fun drawImageElement(
        printCanvas: Canvas,
        imageGraphic: Image,
        scale: Float,
    ) {
        val image: LabelViewData = imageGraphic.labelViewData

        val sourceBitmap: Bitmap? = image.imgBitmap
        if (sourceBitmap == null) {
            return
        }

        val rootView: View = imageGraphic.rootView
        val frmBorder: View = imageGraphic.frmBorder
        val angle: Float = rootView.rotation

        // Example for a type other than 10: a 200x100 frame at scale 8 is 1600x800 dots; a 400x400
        // source gives factors 4 and 2, so both become 2 and the image is 800x800, centered with
        // offsetLeft 400 at angle 0.
        var sourceScaleX = frmBorder.width * scale / sourceBitmap.width
        var sourceScaleY = frmBorder.height * scale / sourceBitmap.height

        // 非 10 类型保持宽高比
        if (imageGraphic.viewType != 10) {
            sourceScaleY = min(sourceScaleX, sourceScaleY);
            sourceScaleX = sourceScaleY
        }

        val rotR: Double = Math.toRadians(angle.toDouble())
        val abs_cos = abs(cos(rotR))
        val abs_sin = abs(sin(rotR))

        val newWidthF = ((frmBorder.width * abs_cos + frmBorder.height * abs_sin) * scale).toFloat()
        val newHeightF = ((frmBorder.width * abs_sin + frmBorder.height * abs_cos) * scale).toFloat()

        val rotx = newWidthF / 2.0f
        val roty = newHeightF / 2.0f

        val offsetLeft = rotx - (sourceBitmap.width * sourceScaleX) / 2.0f
        val offsetTop = roty - (sourceBitmap.height * sourceScaleY) / 2.0f

        // 剪切缩放后位图
        val disableSmoothing = imageGraphic.viewType == 2
        // View type 2 turns off anti-aliasing and bitmap filtering so scaled pixels keep hard
        // edges.
        val paint = Paint()
        paint.isAntiAlias = !disableSmoothing
        paint.isFilterBitmap = !disableSmoothing

        val bitmap: Bitmap = createBitmap(
            newWidthF.roundToInt(),
            newHeightF.roundToInt()
        )
        val imageCanvas = Canvas(bitmap)
        imageCanvas.rotate(angle, rotx, roty);
        imageCanvas.translate(offsetLeft, offsetTop);
        imageCanvas.scale(sourceScaleX, sourceScaleY);
        imageCanvas.drawBitmap(sourceBitmap, 0F, 0F, paint);
        // View type 1 goes through error diffusion and all other types through a plain threshold;
        // a null result from either throws here.
        val binBitmap: Bitmap = if (imageGraphic.viewType == 1) {
            val result: Bitmap = PrintBitmapUtils.errorDiff(bitmap)!!
            bitmap.recycle()
            result
        } else {
            val result: Bitmap = PrintBitmapUtils.thresholdBinary(bitmap)!!
            bitmap.recycle()
            result
        }

        val xy: Pair<Float, Float> = calculateXY(rootView)
        val x: Float = xy.first
        val y: Float = xy.second

        // Rotation is already in the bitmap, so only a translation to the box position in dots is
        // applied.
        printCanvas.drawBitmap(binBitmap, x * scale, y * scale, null)
        binBitmap.recycle()
    }

    /**
     * Returns true when the start value is non-negative and the increment is non-zero;
     * createCoverBitmapBeanList skips every other graphic.
     */
    private fun isSerial(labelViewData: LabelViewData): Boolean {
        return labelViewData.initiationMass >= 0 && labelViewData.incrementalValue != 0
    }

    fun createCoverBitmapBeanList(
        graphicList: List<Graphic>,
        labelSize: SizeF,
        printAreaSize: SizeF,
        direction: Float,
        viewScale: Float,
    ): ArrayList<CoverBitmapBean> {
        val maxPrintWidth: Float = DeviceUtil.getMaxPrintWidthMm()
        var labelWidth: Float
        var labelHeight: Float
        // On TP1xx devices the print-width cap applies to the label height, otherwise to the
        // width.
        if (DeviceUtil.isTP1xx()) {
            labelWidth = labelSize.width
            labelHeight = min(labelSize.height, maxPrintWidth)
        } else {
            labelWidth = min(labelSize.width, maxPrintWidth)
            labelHeight = labelSize.height
        }

        val dotPerMm: Float = PrinterManager.getDotPerMm()
        val scale = dotPerMm
        // Half the cropped amount, in dots, shifts content so the label stays centered. Example:
        // an 80 mm label capped to 72 mm at 8 dots/mm gives left = -32.
        val left: Float = ((labelWidth - labelSize.width) * scale / 2.0f)
        val top: Float = ((labelHeight - labelSize.height) * scale / 2.0f)

        val coverBitmapBeanList: ArrayList<CoverBitmapBean> = ArrayList<CoverBitmapBean>()
        for (graphic in graphicList) {
            val labelViewData: LabelViewData = graphic.labelViewData
            if (!isSerial(labelViewData)) {
                continue
            }

            val rootView = graphic.rootView
            var image: Bitmap = createBitmapFromView(graphic.frmBorder, rootView.rotation, viewScale)
            val xy: Pair<Float, Float> = calculateXY(rootView)
            val x: Float = xy.first
            val y: Float = xy.second

            // The element position uses viewScale while the areas use dots per mm, so these
            // rectangles only line up when viewScale converts view pixels into the same dots.
            var imgRectX: Float = (x * viewScale + left)
            var imgRectY: Float = (y * viewScale + top)
            val m = Matrix()

            val printArea = RectF(
                0f, 0f, (labelWidth * scale), (labelHeight * scale)
            )

            val labelRect = RectF(
                imgRectX, imgRectY,
                (imgRectX + image.width),
                (imgRectY + image.height)
            )

            // The margins are half the gap between label and printable area. Example: 72 mm label,
            // 68 mm area, 8 dots/mm gives 16 dots per side.
            val marginLeft = (labelWidth - printAreaSize.width) * scale / 2.0f
            val marginTop = (labelHeight - printAreaSize.height) * scale / 2.0f

            // 可打印区域修正
            val printRect = RectF(
                printArea.left + marginLeft, printArea.top + marginTop,
                printArea.right - marginLeft, printArea.bottom - marginTop
            )

            val rect = RectF()
            // If the element lies fully outside the printable area, no intersection is found and
            // it is left out of the result.
            if (rect.setIntersect(labelRect, printRect)) {
                // 裁剪超出可打印区域的部分
                if (labelRect != rect) {
                    // Crop offsets are rounded, and the size is clamped so the subset stays inside
                    // the bitmap. Example: offset 10 with rect width 100.6 rounds to 101, but a
                    // 110-wide image allows only 100.
                    val imgRect_x = (rect.left - labelRect.left).roundToInt();
                    val imgRect_y = (rect.top - labelRect.top).roundToInt();
                    val imgwidth = min(
                        rect.width().roundToInt(),
                        (image.width - imgRect_x)
                    );
                    val imgheight = min(
                        rect.height().roundToInt(),
                        (image.height - imgRect_y)
                    );
                    image = Bitmap.createBitmap(
                        image,
                        imgRect_x,
                        imgRect_y,
                        imgwidth,
                        imgheight,
                    )

                    // labelRect is reset to the cropped rectangle so the direction step below maps
                    // only the part that is kept.
                    imgRectX = rect.left
                    imgRectY = rect.top
                    labelRect.left = rect.left
                    labelRect.top = rect.top
                    labelRect.right = rect.right
                    labelRect.bottom = rect.bottom
                }

                // 转纸方向变换
                if (direction != 0.0f) {
                    // Both rectangles rotate about the print area's center, and the position is
                    // taken relative to the rotated area's top-left. Example: direction 90 with
                    // area 576x320 and label (0,0,100,50) gives position (270,0).
                    m.setRotate(direction, printArea.centerX(), printArea.centerY())
                    m.mapRect(printArea)
                    m.mapRect(labelRect)

                    imgRectX = labelRect.left - printArea.left
                    imgRectY = labelRect.top - printArea.top

                    // The bitmap is turned by the same angle so its pixels match the rotated
                    // rectangle.
                    image = BitmapUtils.rotateBitmap(image, direction)
                }

                coverBitmapBeanList.add(
                    CoverBitmapBean(
                        image,
                        imgRectX.roundToInt(),
                        imgRectY.roundToInt()
                    )
                )
            }
        }

        return coverBitmapBeanList
    }

    /**
     * Produces the full label as one bitmap in printer dots, drawing each graphic in list order so
     * later ones paint over earlier ones.
     */
    fun getScalePrintBitmap(
        graphics: MutableList<Graphic>,
        labelSize: SizeF,
        printAreaSize: SizeF,
        viewScale: Float,
    ): Bitmap {
        val maxPrintWidth: Float = DeviceUtil.getMaxPrintWidthMm()
        var labelWidth: Float
        var labelHeight: Float
        if (DeviceUtil.isTP1xx()) {
            labelWidth = labelSize.width
            labelHeight = min(labelSize.height, maxPrintWidth)
        } else {
            labelWidth = min(labelSize.width, maxPrintWidth)
            labelHeight = labelSize.height
        }

        val dotPerMm: Float = PrinterManager.getDotPerMm()
        val dpiWidth = (labelWidth * dotPerMm).roundToInt()
        val dpiHeight = (labelHeight * dotPerMm).roundToInt()

        val scaleBitmap = createBitmap(dpiWidth, dpiHeight)
        // A new bitmap is transparent, so it is filled white before anything is drawn.
        scaleBitmap.eraseColor(Color.WHITE)

        val printCanvas = Canvas(scaleBitmap);

        val left: Float = ((labelWidth - printAreaSize.width) * dotPerMm / 2.0f)
        val top: Float = ((labelHeight - printAreaSize.height) * dotPerMm / 2.0f)

        val printRect = RectF(
            left, top,
            dpiWidth - left,
            dpiHeight - top
        )
        // Everything drawn later is clipped to the printable area inside the label margins.
        printCanvas.clipRect(printRect)

        // This shift keeps the label centered when its size was capped; it is negative when the
        // label is wider than the printable width.
        val tranX: Float = (labelWidth - labelSize.width) * dotPerMm / 2.0f
        val tranY: Float = (labelHeight - labelSize.height) * dotPerMm / 2.0f

        printCanvas.translate(tranX, tranY)

        for (graphic in graphics) {
            // Each helper leaves translations and rotations on the canvas; restoring in finally
            // resets them even if a helper throws.
            val save: Int = printCanvas.save()
            try {
                // Graphs and tables take the thresholded raster path, images take the
                // fit-and-binarize path, and any other graphic is drawn directly.
                when (graphic) {
                    is Image -> {
                        drawImageElement(printCanvas, graphic, viewScale)
                    }

                    is Graph -> {
                        drawHasLineElement(printCanvas, graphic, viewScale)
                    }

                    is Table -> {
                        drawHasLineElement(printCanvas, graphic, viewScale)
                    }

                    else -> {
                        drawElement(printCanvas, graphic, viewScale)
                    }
                }

            } finally {
                printCanvas.restoreToCount(save)
            }
        }

        return scaleBitmap
    }
}
