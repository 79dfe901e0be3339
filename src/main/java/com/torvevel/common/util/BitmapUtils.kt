/*
 * Stateless Android bitmap helpers for decoding, encoding, orienting, resizing, recoloring and
 * thresholding images. The path and Uri decoders mostly follow one sequence. An optional
 * bounds-only decode picks a power-of-two inSampleSize, then the pixels are decoded, then
 * photoOrientation reads the EXIF angle and rotateBitmap turns the image. The unrotated bitmap is
 * recycled only when a distinct object came back. mirrorImage and scaleBitmap recycle the bitmap
 * they are given, so callers must not reuse it afterwards. The gray, inversion and black-and-white
 * converters only read their input and return a new bitmap.
 */
package com.torvevel.common.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import com.torvevel.common.mvvmhelper.util.XLog
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.Date
import kotlin.math.roundToInt

/**
 * Holds no fields, so each method depends only on its arguments and the Android APIs it calls.
 */
object BitmapUtils {

    /**
     * 获取照片的方向（根据exif）
     * @param path 全地址
     */
    fun photoOrientation(path: String?): Float {
        // A null path gives 0, the same value as an unrotated photo, so callers cannot tell the
        // two apart.
        path ?: return 0f
        try {
            // A missing or unreadable file throws IOException here, which is logged and turned
            // into 0 below.
            val exifInterface = ExifInterface(path)
            return photoOrientation(exifInterface)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return 0f
    }

    /**
     * 获取照片的方向（根据exif）
     * @param context 上下文环境
     * @param uri uri
     */
    fun photoOrientation(context: Context, uri: Uri?): Float {
        uri ?: return 0f
        try {
            // openInputStream may return null, which skips the block and gives 0. use closes the
            // stream even when returning from inside it.
            context.contentResolver.openInputStream(uri)?.use {
                val exifInterface = ExifInterface(it)
                return photoOrientation(exifInterface)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return 0f
    }

    /**
     * Shared by both public overloads, which differ only in how they open the EXIF data.
     */
    private fun photoOrientation(exif: ExifInterface): Float {
        // A missing tag defaults to ORIENTATION_NORMAL. Only the three pure rotation values map to
        // an angle; flip and transpose orientations fall to else and give 0. The result is the
        // angle later passed to rotateBitmap.
        return when (exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )) {
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                90f
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                180f
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                270f
            }
            else -> {
                0f
            }
        }
    }

    /**
     * 将32位色彩深度位图转换为8位色彩深度
     *
     * @param originalColor 原始颜色值
     * @return 转换后的颜色值
     */
    private fun convertTo8Bit(originalColor: Int): Int {
        // Alpha is ignored and the result is always fully opaque. Example: 0xFF336699 has red 51,
        // green 102 and blue 153, so gray is (51 + 102 + 153) / 3 = 102 in all three channels.
        val red = (originalColor shr 16) and 0xFF
        val green = (originalColor shr 8) and 0xFF
        val blue = originalColor and 0xFF

        // 计算平均值作为灰度值
        val gray = (red + green + blue) / 3

        // 转换为新的32位颜色（使用相同的R、G、B值）
        return (0xFF shl 24) or (gray shl 16) or (gray shl 8) or gray
    }

    /**
     * base64转bitmap
     * @param base64Data 图片对应码
     */
    fun base642Bitmap(base64Data: String?): Bitmap? {
        // Null and empty strings both return null before decoding. Text that is not valid Base64
        // makes Base64.decode throw IllegalArgumentException, which is not caught here.
        if (TextUtils.isEmpty(base64Data)) {
            return null
        }
        val bytes = Base64.decode(base64Data, Base64.DEFAULT)
        val options = BitmapFactory.Options()
        // decodeByteArray returns null when the bytes are not a decodable image, so null can mean
        // either no input or bad data.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
    }

    /**
     * 图片转base64
     * @param bitmap bitmap
     * @param quality 初始图像质量
     * @param format 压缩图片属性 [Bitmap.CompressFormat.JPEG]或者[Bitmap.CompressFormat.PNG]
     */
    fun bitmap2Base64(bitmap: Bitmap?, quality: Int, format: Bitmap.CompressFormat?): String? {

        // A null bitmap returns null without allocating a stream.
        bitmap ?: return null

        var outPut: ByteArrayOutputStream? = null
        var base64: String? = null

        try {
            outPut = ByteArrayOutputStream()

            // A local copy shadows the parameter so the loop below can lower it.
            var quality = quality

            // 压缩图片并得到数据流
            val compressFormat = format ?: Bitmap.CompressFormat.PNG
            // A null format falls back to PNG, and compress writes the encoded bytes into outPut.
            bitmap.compress(compressFormat, quality, outPut)

            // 数据超过大小限制时逐步降低质量重新压缩
            while (outPut.toByteArray().size > 1000000 && quality > 0) {
                // 重置输出流以写入
                outPut.reset()
                // 逐渐降低图像质量
                quality = maxOf(0, quality - 5)
                // Each round resets the stream, re-encodes the whole bitmap and drops quality by
                // 5, clamped at 0. The loop ends once the data is at most 1,000,000 bytes or
                // quality reaches 0, so the final data can still exceed the limit. Example:
                // starting at 90, a JPEG still too large at 85, 80 and 75 but fitting at 70 takes
                // four extra encodes.
                bitmap.compress(compressFormat, quality, outPut)
            }
            // Closing a ByteArrayOutputStream leaves its buffer intact, so toByteArray still works
            // on the next line. The second close in finally also has no effect.
            outPut.flush()
            outPut.close()
            // 从输出流中获取字节，并编码成Base64
            base64 = Base64.encodeToString(outPut.toByteArray(), Base64.DEFAULT)
        } catch (e: IOException) {
            // On failure base64 stays null, and null is returned.
            e.printStackTrace()
        } finally {
            if (outPut != null) {
                try {
                    outPut.flush()
                    outPut.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return base64
    }

    /**
     * 图片二值化处理
     *
     * @return bitmap
     * @param bitmap 位图
     * @param threshold 阈值
     * @param isErrorDiffusion 是否用 误差漫射去抖动
     */
    fun bitmapBinarization(bitmap: Bitmap, threshold: Int = 127, isErrorDiffusion: Boolean = true): Bitmap {
        //灰度化
        val width = bitmap.width
        val height = bitmap.height
        // The new bitmap gets a desaturated copy: setSaturation(0) makes red, green and blue
        // equal, so one channel can stand for gray. config!! throws if the source reports no
        // config.
        val alphaBitmap = Bitmap.createBitmap(width, height, bitmap.config!!)
        val canvas = Canvas(alphaBitmap)
        val paint = Paint()
        val cm = ColorMatrix()
        cm.setSaturation(0f)
        paint.setColorFilter(ColorMatrixColorFilter(cm))
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        val pixels = IntArray(width * height)
        // pixels starts as the desaturated ARGB values and is overwritten in place with the black,
        // white or transparent result.
        alphaBitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        //颜色差距
        val grayPs = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                val position = y * width + x
                // Infix and and shr share one precedence and bind left to right, so this is (pixel
                // and 0xFF0000) shr 16, the red channel. grayPs is a separate array because added
                // error can push values outside 0..255.
                grayPs[position] = pixels[position] and 0xFF0000 shr 16
            }
        }
        for (y in 0 until height) {
            for (x in 0 until width) {
                //不用bitmap的值获取灰度值是因为：会误差
                val position = y * width + x
                var gray = grayPs[position]
                // Alpha comes from the desaturated copy, which keeps the source alpha when drawn.
                val a = pixels[position] shr 24 and 0xff
                //灰度的值
                if (a == 0) {
                    //透明像素保持透明
                    gray = 0
                    // A fully transparent pixel stays transparent, and its error is set to 0, so
                    // its neighbours get nothing from it.
                    pixels[position] = 0
                } else {
                    // Values at or above threshold become opaque white (-0x1, all bits set) with
                    // error gray - 255, which is zero or negative. Lower values become opaque
                    // black with error equal to gray.
                    if (gray >= threshold) {
                        pixels[position] = -0x1
                        gray -= 0xff
                    } else {
                        pixels[position] = -0x1000000
                    }
                }
                if (isErrorDiffusion) {
                    if (x < width - 1 && y < height - 1) {
                        // Error goes only to pixels not yet visited in this row-major scan: 7/16
                        // right, 5/16 below, 3/16 below-left and 1/16 below-right, truncated
                        // toward zero. Example: gray 200 with threshold 127 gives error -55,
                        // passing -24, -17, -10 and -3. The x > 0 check stops the first column
                        // from wrapping into the last pixel of the current row.
                        val Ceil: Int = gray * 7 / 16
                        val RightDownCeil: Int = gray / 16
                        val DownCeil: Int = gray * 5 / 16
                        val LeftDownCeil: Int = gray * 3 / 16
                        grayPs[position + 1] += Ceil //右一个像素
                        grayPs[position + width] += DownCeil //下方一个像素
                        if (x > 0) {
                            grayPs[position + width - 1] += LeftDownCeil //左下角一个像素
                        }
                        grayPs[position + width + 1] += RightDownCeil //右下角一个像素
                    } else if (x == width - 1 && y < height - 1) {
                        grayPs[position + width] += gray * 5 / 16 //下方一个像素
                        if (x > 0) {
                            grayPs[position + width - 1] += gray * 3 / 16 //左下角一个像素
                        }
                    } else if (x < width - 1 && y == height - 1) {
                        // Last row: only the right neighbour gets a share. The bottom-right pixel
                        // matches no branch and passes nothing. Shares that have no neighbour at
                        // an edge are not redistributed.
                        grayPs[position + 1] += gray * 7 / 16 //右一个像素
                    }
                }
            }
        }
        // The result is a new bitmap in the copy's config; the source is neither modified nor
        // recycled.
        val bm = Bitmap.createBitmap(width, height, alphaBitmap.config!!)
        bm.setPixels(pixels, 0, width, 0, 0, width, height)
        return bm
    }

    /**
     * 黑白反转
     */
    fun bitmapInversion(originalBitmap: Bitmap?): Bitmap? {
        // Null or recycled input returns null instead of failing in drawBitmap.
        if (originalBitmap == null || originalBitmap.isRecycled) return null
        // 创建可写的Bitmap
        val invertedBitmap = Bitmap.createBitmap(originalBitmap.width, originalBitmap.height, Bitmap.Config.ARGB_8888)
        // 创建Canvas用于绘制
        val colorMatrix = ColorMatrix().apply {
            set(floatArrayOf(
                -1f, 0f, 0f, 0f, 255f,  // R
                0f, -1f, 0f, 0f, 255f,  // G
                0f, 0f, -1f, 0f, 255f,  // B
                0f, 0f, 0f, 1f, 0f      // A
            ))
        }
        // Each color row computes 255 - channel, and the alpha row copies alpha. So (10, 200, 255)
        // becomes (245, 55, 0) with transparency kept, and black and white swap.
        val filter = ColorMatrixColorFilter(colorMatrix)
        // 设置绘制画笔
        val paint = Paint().apply {
            colorFilter = filter
        }
        // 在Canvas上绘制原始图像（应用颜色反转）
        val canvas = Canvas(invertedBitmap)
        // Drawing through the filtered paint fills the new ARGB_8888 bitmap at the source's size;
        // the original is left as is.
        canvas.drawBitmap(originalBitmap, 0f, 0f, paint)
        return invertedBitmap
    }

    /**
     * 计算图片大小
     * @param reqWidth 图片宽
     * @param reqHeight 图片高
     */
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // 原始图片宽高
        val height = options.outHeight
        // outWidth and outHeight must already be filled, typically by a decode with
        // inJustDecodeBounds set.
        val width = options.outWidth
        // 缩放倍数，
        var inSampleSize = 1
        // The factor stays 1 when the image fits the request in both sides. Otherwise it doubles
        // while either half-side divided by it is still at least the request, so it is always a
        // power of two. Example: 4000x3000 against 1000x1000 has halves 2000 and 1500. Factors 1
        // and 2 leave a half at or above 1000, and 4 gives 500 and 375, so 4 is returned and the
        // decode is about 1000x750.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            while (halfHeight / inSampleSize >= reqHeight || halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * 将原图转换为灰度图，直接修改 rgb值
     */
    fun convertGreyImg(bitmap: Bitmap?): Bitmap? {
        bitmap ?: return null
        // A recycled bitmap cannot be read by getPixels, so null is returned instead.
        if (bitmap.isRecycled) return null
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height) //通过位图的大小创建像素点数组
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        for (i in 0 until height) {
            for (j in 0 until width) {
                // Each pixel becomes a weighted sum of red, green and blue (0.3, 0.59, 0.11),
                // truncated, with alpha forced to 0xFF. Example: (100, 150, 200) gives 30 + 88.5 +
                // 22 = 140.5, stored as 140.
                var grey = pixels[width * i + j]
                val red =(grey and 0x00ff0000) shr 16 //取高两位
                val green = (grey and 0x0000ff00) shr 8 //取中两位
                val blue = (grey and 0x000000ff) shr 0 //取低两位
                grey = (red * 0.3 + green * 0.59 + blue * 0.11).toInt() //灰度转化公式
                grey = (0xff000000).toInt() or (grey shl 16) or (grey shl 8) or grey
                // These values go into an RGB_565 bitmap, which has no alpha and keeps 5 or 6 bits
                // per channel. Transparent areas therefore become opaque, and gray levels are
                // quantized when setPixels stores them.
                pixels[width * i + j] = grey
            }
        }
        //新建图片
        return Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565).apply {
            //设置图片数据
            setPixels(pixels, 0, width, 0, 0, width, height)
        }
    }

    /**
     * 以红色通道作为灰度值，用误差扩散法将图像二值化。
     *
     * 按照像素循环：
     *  - 大于等于阈值128的点设置为白色，其它的设置为黑色
     *  - 按比例向相邻像素扩散误差：
     *    - 右侧 3/8，下方 3/8，右下 1/4
     * @param img
     * @return
     */
    fun convertGreyImgByFloyd(img: Bitmap?): Bitmap? {
        // Gray here is the red channel alone, with no weighting. It is held in a LongArray so
        // signed error can accumulate.
        img ?: return null
        //得到图像的宽度和高度
        val width = img.width
        val height = img.height
        //原图像素
        val iArr = IntArray(width * height)
        img.getPixels(iArr, 0, width, 0, 0, width, height)
        //二值化后的像素
        val out = IntArray(width * height)
        val gray = LongArray(width * height)
        //灰度化图片
        for (i in 0 until height) {
            for (j in 0 until width) {
                //获取RGB图像中的每个像素信息
                val p = i * width + j
                val red = (iArr[p] and 0x00ff0000) shr 16
                //取高两位
                // 对于二值化要用到这个
                gray[p] = red.toLong()
            }
        }

        //二值化处理
        for (i in 0 until height) {
            for (j in 0 until width) {
                val p = i * width + j
                var `val` = gray[p]
                out[p] =
                    if (`val` >= 128) {
                        -0x1
                    } else {
                        -0x1000000
                    }
                // White pixels carry error val - 255, zero or negative, and black pixels carry val
                // itself. The output is always opaque black or white, dropping any alpha.
                `val` -= (if (out[p] == -0x1) 0x000000ff else 0x00000000).toLong()
                // Unlike bitmapBinarization, error goes 3/8 right, 3/8 down and 1/4 down-right,
                // with nothing to the lower left. Example: val 100 becomes black and passes 37, 37
                // and 25 on after integer division.
                if (j < width - 1 && i < height - 1) {
                    gray[i * width + (j + 1)] = (gray[i * width + (j + 1)] + `val` * 3 / 8).toLong()
                    gray[(i + 1) * width + j] = (gray[(i + 1) * width + j] + `val` * 3 / 8).toLong()
                    // In the branches below, the last column passes only 3/8 down, the last row
                    // passes only 1/4 right, and the bottom-right pixel passes nothing.
                    gray[(i + 1) * width + (j + 1)] = (gray[(i + 1) * width + (j + 1)] + `val` / 4).toLong()
                } else if (j == width - 1 && i < height - 1) {
                    //处于图片右边缘的情况
                    gray[(i + 1) * width + j] = (gray[(i + 1) * width + j] + `val` * 3 / 8).toLong()
                } else if (j < width - 1 && i == height - 1) {
                    //处于图片下边缘的情况
                    gray[i * width + (j + 1)] = (gray[i * width + (j + 1)] + `val` / 4).toLong()
                }
            }
        }

        // A new ARGB_8888 bitmap receives the binary pixels; img is only read.
        val mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            setPixels(out, 0, width, 0, 0, width, height)
        }

        return mBitmap
    }

    /**
     * 将彩色图转为黑白图
     * @param originalBitmap 彩色图片
     * @return 黑白色图片
     */
    fun convertTo8BitDepth(originalBitmap: Bitmap): Bitmap {
        // 创建一个可修改的位图副本
        val convertedBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true)

        // 遍历原始位图的每个像素，将其转换为8位色彩深度
        for (y in 0 until originalBitmap.height) {
            for (x in 0 until originalBitmap.width) {
                // The copy is mutable ARGB_8888, as setPixel needs. Each pixel is read from the
                // original and written through convertTo8Bit as an opaque gray equal to the plain
                // RGB average. The result keeps 8 bits per channel.
                val pixel = originalBitmap.getPixel(x, y)
                val newColor = convertTo8Bit(pixel)

                // 将新的颜色设置到新位图中
                convertedBitmap.setPixel(x, y, newColor)
            }
        }

        return convertedBitmap
    }

    /**
     * 将彩色图转为灰度图
     * @param colorBitmap 彩色图片
     * @return 灰度图片
     */
    fun convertToGrayscale(colorBitmap: Bitmap?): Bitmap? {
        colorBitmap ?: return null
        if (colorBitmap.isRecycled) return null
        // The output is ARGB_8888 at the source size; the source is only read.
        val grayBitmap = Bitmap.createBitmap(colorBitmap.width, colorBitmap.height, Bitmap.Config.ARGB_8888)
        val width = colorBitmap.width
        val height = colorBitmap.height
        val pixels = IntArray(width * height) //通过位图的大小创建像素点数组
        colorBitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        // The weights 0.299, 0.587 and 0.114 sum to 1, so gray stays within 0..255. Alpha is
        // forced to 0xFF, so transparent pixels show the gray of their stored RGB.
        for (i in pixels.indices) {
            val pixel = pixels[i]
            val red = Color.red(pixel)
            val green = Color.green(pixel)
            val blue = Color.blue(pixel)

            // 计算灰度值
            val gray = (0.299 * red + 0.587 * green + 0.114 * blue).toInt()
            // 设置不透明的灰度像素
            pixels[i] = (0xff000000).toInt() or (gray shl 16) or (gray shl 8) or gray
        }
        grayBitmap!!.setPixels(pixels, 0, width, 0, 0, width, height)
        return grayBitmap
    }

    /**
     * 从路径中读取bitmap
     * @param path 文件路径
     * @param maxArea 面积
     */
    fun decodeLimitArea(path: String, maxArea: Int): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val option = BitmapFactory.Options()
            // This first decode only fills outWidth and outHeight; no pixels are allocated.
            option.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, option)
            val bitmapWidth = option.outWidth
            val bitmapHeight = option.outHeight
            val areaSize = bitmapWidth * bitmapHeight
            // The sample size doubles until the area divided by its square fits maxArea, since
            // sampling by n shrinks both sides by n. Example: 4000x3000 = 12,000,000 with maxArea
            // 2,000,000 gives 3,000,000 at 2 and 750,000 at 4, so 4 is used.
            option.inSampleSize = 1
            //宽高的计算范围有效
            while (areaSize / option.inSampleSize / option.inSampleSize > maxArea) {
                option.inSampleSize *= 2
            }
            option.inJustDecodeBounds = false
            // decodeFile returns null if the file cannot be decoded, and that null is returned.
            bitmap = BitmapFactory.decodeFile(path, option)
            // The EXIF angle is read from the same path. A non-zero angle replaces the bitmap with
            // a rotated copy, recycling the unrotated one only when rotateBitmap returned a
            // different object.
            val degree = photoOrientation(path)
            if (bitmap != null && degree != 0f) {
                //如果有旋转角度，应当旋转返回的bitmap
                val rotatedBitmap: Bitmap? = rotateBitmap(bitmap, degree)
                if (bitmap != rotatedBitmap) bitmap.recycle()
                bitmap = rotatedBitmap
            }
        } catch (e: Exception) {
            // Any Exception in bounds reading, decoding or rotation gives null.
            e.printStackTrace()
            return null
        }
        return bitmap
    }

    /**
     * 把drawable转化成bitmap
     * @param drawable drawable
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        // A BitmapDrawable hands back its own backing bitmap, not a copy, so recycling or editing
        // the result affects the drawable.
        return if (drawable is BitmapDrawable) {
            drawable.bitmap
        } else {
            // Other drawables are drawn at their intrinsic size into a new ARGB_8888 bitmap. A
            // drawable reporting no intrinsic size (-1) makes createBitmap throw.
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // setBounds changes the drawable's own bounds, and they stay set after this call.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        }
    }

    /**
     * 按比例缩放bitmap并居中，不足之处用bgColor填充
     * @param isFill 是否要填充不足的位置
     * @param bgColor 默认的填充背景色
     * @param paint [Paint]
     */
    fun fitCenter(
        origin: Bitmap,
        width: Int,
        height: Int,
        isFill: Boolean = true,
        bgColor: Int = Color.WHITE,
        paint: Paint? = null
    ): Bitmap? {

        // A recycled origin returns null.
        if (origin.isRecycled) return null

        val scaleWidth: Float = width.toFloat() / origin.width
        val scaleHeight: Float = height.toFloat() / origin.height

        // The smaller ratio makes the whole image fit inside width x height with its aspect ratio
        // kept. It can exceed 1, so small images are enlarged. Example: 200x100 into 100x100 gives
        // ratios 0.5 and 1.0, factor 0.5 and a scaled size of 100x50.
        val factor = minOf(scaleWidth, scaleHeight)

        val widthFactor: Float = origin.width * factor
        val heightFactor: Float = origin.height * factor

        // With isFill the output is exactly width x height; otherwise it is the rounded scaled
        // size, 100x50 in the example.
        val bitmap =
            if (isFill) {
                Bitmap.createBitmap(width, height, origin.config ?: Bitmap.Config.ARGB_8888)
            } else {
                Bitmap.createBitmap(
                    widthFactor.roundToInt(),
                    heightFactor.roundToInt(),
                    origin.config ?: Bitmap.Config.ARGB_8888
                )
            }

        if (isFill && bgColor != Color.TRANSPARENT) {
            // A transparent bgColor skips eraseColor and leaves the new bitmap's pixels as
            // created.
            bitmap.eraseColor(bgColor)
        }
        val canvas = Canvas(bitmap)
        // translate must come before scale so the offset is in output pixels. In the example it is
        // (100 - 100) / 2 = 0 across and (100 - 50) / 2 = 25 down. Without isFill the image starts
        // at 0,0 and exactly fills the smaller bitmap.
        if (isFill) {
            // 将缩放后的图片居中
            canvas.translate(
                (width.toFloat() - origin.width * factor) / 2f,
                (height.toFloat() - origin.height * factor) / 2f
            )
        }
        canvas.scale(factor, factor)
        // paint is passed through unchanged, so its filter settings decide how the scaling is
        // sampled.
        canvas.drawBitmap(origin, 0f, 0f, paint)
        return bitmap
    }

    /**
     * 根据`Uri`获取返回的bitmap
     * @param uri 图片`Uri`
     */
    fun getBitmapFromUri(context: Context, uri: Uri?): Bitmap? {
        uri ?: return null
        val bitmap: Bitmap?
        try {
            // use consumes and closes this stream, so photoOrientation opens a second one for
            // EXIF. A null stream leaves bitmap null, and that null is returned at the end.
            bitmap = context.contentResolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        try {
            val degree = photoOrientation(context, uri)
            if (bitmap != null && degree != 0f) {
                val rotatedBitmap: Bitmap? = rotateBitmap(bitmap, degree)
                if (bitmap != rotatedBitmap) bitmap.recycle()
                return rotatedBitmap
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure while reading EXIF or rotating returns null even though a decoded bitmap
            // exists.
            return null
        }
        return bitmap
    }

    /**
     * 获取图片的宽度和高度
     * @param imagePath 图片的路径
     * @return 返回一个包含图片宽度和高度的 Pair，如果无法获取图片信息，则返回 null
     */
    fun getImageDimensions(imagePath: String): Pair<Int, Int>? {
        // 检查图片文件是否存在
        val file = File(imagePath)
        // A missing file returns null before any decode.
        if (!file.exists()) {
            return null
        }

        // 创建一个BitmapFactory.Options对象，设置inJustDecodeBounds为true，以便只读取图片的尺寸信息
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true

        // 使用BitmapFactory解码图片，但不会加载到内存中
        BitmapFactory.decodeFile(imagePath, options)

        // 获取图片的宽度和高度
        val width = options.outWidth
        // Decode errors set these fields to -1, which the check below turns into null.
        val height = options.outHeight

        // 检查宽度和高度是否为有效值
        if (width <= 0 || height <= 0) {
            return null
        }

        // The pair is the stored size with no EXIF rotation applied, so a photo tagged 90 degrees
        // reports its unrotated width and height.
        return Pair(width, height)
    }

    /**
     * 从本地路径获取图片
     * @param imagePath 路径
     */
    fun getImageFromPath(imagePath: String?): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // decodeFile returns null for a missing file or undecodable data. Only
            // OutOfMemoryError is caught, which also leaves null. No sampling or rotation is
            // applied.
            bitmap = BitmapFactory.decodeFile(imagePath)
        } catch (ex: OutOfMemoryError) {
            ex.printStackTrace()
        }
        return bitmap
    }

    /**
     * 根据`Uri`获取可编辑的bitmap
     * @param uri 图片`Uri`
     */
    fun getMutableBitmapFromUri(context: Context, uri: Uri): Bitmap? {
        // inMutable asks for a bitmap that can back a Canvas or take setPixel, in ARGB_8888. No
        // sampling is applied, so the full-size image is decoded.
        val options = BitmapFactory.Options()
        options.inMutable = true
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        val bitmap: Bitmap?
        try {
            bitmap =
                context.contentResolver.openInputStream(uri)?.use { stream ->
                    BitmapFactory.decodeStream(
                        stream, null, options
                    )
                }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        try {
            // EXIF is read through a second stream. When rotateBitmap returns a different object,
            // the unrotated bitmap is recycled.
            val degree = photoOrientation(context, uri)
            if (bitmap != null && degree != 0f) {
                val rotatedBitmap: Bitmap? = rotateBitmap(bitmap, degree)
                if (bitmap != rotatedBitmap) bitmap.recycle()
                return rotatedBitmap
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return bitmap
    }

    /**
     * 根据`Uri`获取可编辑的bitmap。根据目标宽高对原始图片进行压缩
     * @param context 上下文
     * @param uri 图片`Uri`
     * @param targetWidth 目标宽度
     * @param targetHeight 目标高度
     * @return 图片`Bitmap`
     * */
    fun getMutableBitmapFromUriOptimized(
        context: Context, uri: Uri?, targetWidth: Int, targetHeight: Int
    ): Bitmap? {
        uri ?: return null
        val bitmap: Bitmap?
        try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true  // 仅解码图片边界以获取宽高
            // The bounds pass consumes this stream, so a second stream is opened for the pixel
            // decode below.
            context.contentResolver.openInputStream(uri)?.use { stream ->
                BitmapFactory.decodeStream(stream, null, options)
            }
            // 如果无法解码图片边界，则返回null
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                // Non-positive bounds, including those left unset when no stream was opened, log
                // an error and return null.
                XLog.e("Failed to decode image bounds from Uri: $uri")
                return null
            }
            // 获取图片方向信息并适配目标方向
            val photoDegree = photoOrientation(context, uri)
            // For 90 and 270 degrees (angle % 180 == 90) the target width and height are swapped,
            // since the image turns a quarter after decoding. Example: a 4000x3000 file tagged 90
            // with target 1000x2000 is checked against 2000x1000. Halves 2000 and 1500 give 2 and
            // then stop, so inSampleSize is 2.
            options.inSampleSize =
                if (photoDegree % 180f == 90f) calculateInSampleSize(options, targetHeight, targetWidth)
                else calculateInSampleSize(options, targetWidth, targetHeight)
            // 设置为true以便生成可编辑的位图
            options.inMutable = true
            options.inJustDecodeBounds = false
            // 设置图片质量
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            // 重新读取图片来获取采样后的位图
            bitmap = context.contentResolver.openInputStream(uri)?.use { stream ->
                BitmapFactory.decodeStream(stream, null, options)
            }
            // Rotation runs after sampling, so it works on the smaller bitmap.
            if (bitmap != null && photoDegree != 0f) {
                val rotatedBitmap: Bitmap? = rotateBitmap(bitmap, photoDegree)
                if (bitmap != rotatedBitmap) bitmap.recycle()
                return rotatedBitmap
            }
        } catch (e: IOException) {
            XLog.e("IO Exception while decoding bitmap from Uri: $uri", e)
            return null
        } catch (e: Exception) {
            XLog.e("Unexpected error while decoding bitmap from Uri: $uri", e)
            return null
        }
        return bitmap
    }

    /**
     * 图片二值化，逐像素点累加灰度值取平均作为阈值
     * @param srcBitmap 彩色图
     * @return 二值化后的图
     */
    fun grayAverageBitmap2BinaryBitmap(srcBitmap: Bitmap?): Bitmap? {
        srcBitmap ?: return null

        val width = srcBitmap.width // 得到图片的宽，高
        val height = srcBitmap.height
        val size = width * height
        // An empty bitmap returns null, which also keeps the division by size below from failing.
        if (size == 0) {
            return null
        }
        val average: Int
        var grayAverage: Long = 0

        // A mutable ARGB_8888 copy is worked on, so srcBitmap stays unchanged.
        val argbBmSrc: Bitmap = srcBitmap.copy(Bitmap.Config.ARGB_8888, true)

        var grayTemp: Int
        var alpha: Int
        var red: Int
        var green: Int
        var blue: Int
        // 1.计算灰度值并累加求平均值
        for (i in 0 until size) {
            alpha = Color.alpha(argbBmSrc.getPixel(i % width, i / width))
            red = Color.red(argbBmSrc.getPixel(i % width, i / width))
            green = Color.green(argbBmSrc.getPixel(i % width, i / width))
            blue = Color.blue(argbBmSrc.getPixel(i % width, i / width))
            // 加权，近似公式：GRAY = BLUE * 0.11 + GREEN * 0.59 + RED * 0.3;
            grayTemp = (blue * 15 + green * 75 + red * 38) shr 7
            // A fully transparent pixel with gray 0 counts as 255, treating transparent black as
            // white and raising the average. Other transparent pixels keep their computed gray.
            if (alpha == 0x00 && grayTemp == 0) {
                grayTemp = 0xFF
            }
            else if (grayTemp > 0xFF) {
                grayTemp = 0xFF
            }

            // 灰度值写入蓝色通道
            argbBmSrc.setPixel(i % width, i / width, grayTemp or 0xffffff00.toInt())
            grayAverage += grayTemp.toLong()
        }
        // The sum is a Long so large images cannot overflow it; the integer average becomes the
        // threshold.
        average = (grayAverage / size).toInt()
        // 2.二值化
        for (i in 0 until size) {
            // Pixels at or below the average turn opaque black, the rest opaque white. In a
            // uniform image every pixel equals the average, so all turn black.
            if ((argbBmSrc.getPixel(i % width, i / width) and 0xFF) <= average) {
                argbBmSrc.setPixel(i % width, i / width, -0x1000000)
            }
            else {
                argbBmSrc.setPixel(i % width, i / width, -0x1)
            }
        }
        return argbBmSrc
    }

    /**
     * 图片镜像
     * @param bitmap 源位图
     * @param isHorizontal 图片是否水平翻转
     * */
    fun mirrorImage(bitmap: Bitmap?, isHorizontal: Boolean): Bitmap? {
        if (bitmap == null) return null
        //图片镜像
        val matrix = Matrix()

        // preScale(-1, 1) mirrors left-right and preScale(1, -1) top-bottom. createBitmap shifts
        // the mapped bounds back to the origin, so the output keeps the source's width and height.
        if (isHorizontal) {
            matrix.preScale(-1f, 1f) //图片水平翻转
        }
        else {
            matrix.preScale(1f, -1f) //图片垂直翻转
        }
        val mirroredBitmap = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true)
        // The source is recycled after the copy, so the caller must not read or draw it
        // afterwards.
        if (!bitmap.isRecycled) bitmap.recycle()
        return mirroredBitmap
    }

    /**
     * 把bitmap旋转
     * @param bitmap bitmap
     * @param degree 角度
     */
    fun rotateBitmap(bitmap: Bitmap, degree: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree)
        // createBitmap maps the bounds and shifts them, so 90 and 270 degrees swap width and
        // height, and other angles enlarge the output to the rotated bounds. filter true smooths
        // the pixels. The returned object may be the source itself, which is why callers compare
        // references before recycling.
        return Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
    }

    /**
     * 保存图片到图库
     * @param bitmap 图片
     * @param format 图片格式
     */
    fun saveToGallery(context: Context, bitmap: Bitmap, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG): Uri? {
        val values = ContentValues()
        // The name is the current time to the minute plus a fixed suffix, so two saves in the same
        // minute pass the same name.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, DateUtils.getFormatTime("yyyy-MM-dd HH:mm", Date()) + "qrContact")
        // JPEG gives image/jpeg, PNG image/png, WEBP_LOSSY image/webp.
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/" + format.name.substringBefore('_').lowercase())

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH is set from Q on, where it came in.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/tplPrinterQR")
        }

        // insert returns null when the entry cannot be created; then nothing is written and null
        // is returned.
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        if (uri != null) {
            try {
                // The image is written at quality 100 into the new entry. A null stream makes it!!
                // throw; that or any write failure is only logged, and the Uri is still returned.
                context.contentResolver.openOutputStream(Uri.parse(uri.toString())).use {
                    bitmap.compress(format, 100, it!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return uri
    }


    /**
     * 缩放Bitmap
     * @param origin 原图
     * @param scale 缩放比例
     * @param filter 是否要平滑处理
     */
    fun scaleBitmap(origin: Bitmap?, scale: Float, filter: Boolean = true): Bitmap? {

        if (null == origin || origin.isRecycled) return null

        val width = origin.width
        val height = origin.height
        // Sizes are truncated: scale 0.5 on a 101x100 bitmap gives 50x50. A scale that truncates a
        // side to 0 makes createScaledBitmap throw.
        val newWidth = (width * scale).toInt()
        val newHeight = (height * scale).toInt()

        val newBM = Bitmap.createScaledBitmap(origin, newWidth, newHeight, filter)
        // The caller hands over origin, which is recycled here unless it is itself returned.
        // scaleBitmapNoRecycle keeps it.
        if (newBM != origin && !origin.isRecycled) origin.recycle()
        return newBM
    }

    /**
     * Same sizing as scaleBitmap, always with filtering, but origin stays usable. When the size is
     * unchanged the result may be origin itself.
     */
    fun scaleBitmapNoRecycle(origin: Bitmap?, scale: Float): Bitmap? {

        if (null == origin || origin.isRecycled) return null

        val width = origin.width
        val height = origin.height
        val newWidth = (width * scale).toInt()
        val newHeight = (height * scale).toInt()
        return Bitmap.createScaledBitmap(origin, newWidth, newHeight, true)
    }

    /**
     * 将原始Bitmap按照一定的高度进行切割，最后一份长度不足指定高度的按真实高度切割
     * @param bitmap 原始Bitmap
     * @param splitHeight 理论上每一份切割Bitmap的高度
     * @return 切割后的Bitmap数组
     * */
    fun splitBitmapByHeight(bitmap: Bitmap, splitHeight: Int): Array<Bitmap> {
        val totalHeight = bitmap.height
        // splitHeight must be positive; 0 makes the division throw ArithmeticException. Example:
        // height 250 with splitHeight 100 gives 2 full parts plus 1 for the remainder, 3 in all.
        var count = totalHeight / splitHeight
        if (totalHeight % splitHeight != 0) {
            count += 1
        }
        return Array(count) { index ->
            val startY = index * splitHeight
            // The last slice is clipped to the real height, so the example yields rows 0-100,
            // 100-200 and 200-250. The source is not recycled.
            val endY = minOf((index + 1) * splitHeight, totalHeight)

            Bitmap.createBitmap(
                bitmap,
                0,
                startY,
                bitmap.width,
                endY - startY
            )
        }
    }

    /**
     * 获取灰度图片
     * @param bitmap 彩色图
     */
    fun toGrayscale(bitmap: Bitmap?): Bitmap? {
        bitmap ?: return null
        if (bitmap.isRecycled) return null
        val width = bitmap.width
        val height = bitmap.height

        val grayscaleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(grayscaleBitmap)
        val paint = Paint()
        val colorMatrix = ColorMatrix().apply {
            setSaturation(0f)
        }
        paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
        // Drawing through a zero-saturation ColorMatrix takes gray from the matrix's luminance
        // weights and keeps alpha. convertToGrayscale and convertGreyImg, by contrast, make every
        // pixel opaque.
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return grayscaleBitmap
    }

}
