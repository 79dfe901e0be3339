/*
 * Bitmap helpers for the editor. They turn an image into pure black and white at a threshold with
 * optional error diffusion, read the current GL frame back into an ARGB bitmap, and crop away
 * borders of fully zero pixels. The functions are independent, keep no state and do not modify
 * their input bitmaps.
 */
package ja.burhanrashid52.photoeditor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.opengl.GLSurfaceView
import java.nio.IntBuffer
import javax.microedition.khronos.opengles.GL10

internal object BitmapUtil {

    /**
     * Returns null when bmp is null or recycled. Pixels whose grey level is at least gray become
     * opaque white and the rest opaque black; error diffusion runs only when isReverse is true.
     */
    fun bitmapBinarization(bmp: Bitmap?, isReverse: Boolean, gray: Int): Bitmap? {
        bmp?.let {
            if (!it.isRecycled) {
                //獲得圖片的寬高
                val width = bmp.width
                val height = bmp.height
                //創建位圖，因為不創建新的位圖，在原始位圖上修改，會改變原圖
                val grayImg = Bitmap.createBitmap(
                    width, height,
                    bmp.config!!
                )
                //創建畫布
                val canvas = Canvas(grayImg)
                val paint = Paint()
                //創建顏色矩陣
                val colorMatrix = ColorMatrix()
                //設置飽和度為0
                colorMatrix.setSaturation(0f)
                paint.colorFilter = ColorMatrixColorFilter(colorMatrix)

                //將原位圖經過顏色矩陣
                canvas.drawBitmap(bmp, 0f, 0f, paint) //結束畫圖

                val newWidth = grayImg.width
                val newHeight = grayImg.height

                //畫布的像素組
                val colorArray = IntArray(newWidth * newHeight)
                //拿到像素組並為其賦值
                grayImg.getPixels(
                    colorArray, 0, newWidth,
                    0, 0, newWidth, newHeight
                )
                //得到黑白顏色值R
                val gray1 = IntArray(newWidth * newHeight)
                //為黑白顏色賦值 提取R
                for (i in 0 until newHeight) {
                    for (j in 0 until newWidth) {
                        gray1[newWidth * i + j] = colorArray[newWidth * i + j] and 0x00FF0000 shr 16
                    }
                }
                //處理灰度值
                for (i in 0 until newHeight) {
                    for (j in 0 until newWidth) {
                        var grey: Int = gray1[newWidth * i + j]
                        // d is the quantisation error: grey − 255 for white and grey for black.
                        // With threshold 128 and grey 200, the pixel turns white and d = −55, so
                        // the right neighbour gets −55·7/16 = −24 after integer truncation.
                        var d: Int = grey
                        if (grey >= gray) {
                            colorArray[newWidth * i + j] = -0x1
                            d -= 255
                        } else {
                            colorArray[newWidth * i + j] = -0x1000000
                        }
                        // 拿反
                        if (isReverse) {
                            //FloydSteinberg演算法
                            if (j < newWidth - 1 && i < newHeight - 1) {
                                gray1[newWidth * i + j + 1] =
                                    gray1[newWidth * i + j + 1] + (d * 7) / 16
                                gray1[newWidth * (i + 1) + j] = gray1[newWidth * (i + 1) + j] + (d * 5) / 16
                                gray1[newWidth * (i + 1) + j + 1] =
                                    gray1[newWidth * (i + 1) + j + 1] + d / 16
                                if (j > 0) gray1[newWidth * (i + 1) + j - 1] =
                                    gray1[newWidth * (i + 1) + j - 1] + (d * 3) / 16
                            } else if (j == newWidth - 1 && i < newHeight - 1) {
                                gray1[newWidth * (i + 1) + j] = gray1[newWidth * (i + 1) + j] + (d * 5) / 16
                            } else if (j < newWidth - 1 && i == newHeight - 1) {
                                gray1[newWidth * i + j + 1] =
                                    gray1[newWidth * i + j + 1] + (d * 7) / 16
                            }
                        }
                    }
                }
                //新建圖片
                val newBmp = Bitmap.createBitmap(newWidth, newHeight, grayImg.config!!)
                //設置圖片像素
                newBmp.setPixels(
                    colorArray, 0, newWidth,
                    0, 0, newWidth, newHeight
                )
                return newBmp
            }
        }
        return null
    }

    // 必須在GLSurfaceView.Renderer的onDrawFrame(GL10 gl)函數中執行
    fun createBitmapFromGLSurface(glSurfaceView: GLSurfaceView, gl: GL10): Bitmap {
        val bitmapSource = IntArray(glSurfaceView.width * glSurfaceView.height)
        val bitmapBuffer = IntBuffer.wrap(bitmapSource)
        bitmapBuffer.position(0)
        gl.glReadPixels(
            0,
            0,
            glSurfaceView.width,
            glSurfaceView.height,
            GL10.GL_RGBA,
            GL10.GL_UNSIGNED_BYTE,
            bitmapBuffer,
        )
        val target = IntArray(glSurfaceView.width * glSurfaceView.height)
        // GL rows start at the bottom, so source row i is written to row height − 1 − i to flip
        // the image upright.
        for (i in 0 until glSurfaceView.height) {
            val r = i * glSurfaceView.width
            val w = (glSurfaceView.height - i - 1) * glSurfaceView.width
            for (j in 0 until glSurfaceView.width) {
                // ABGR to ARGB
                val p = bitmapSource[r + j]
                // Keeps alpha and green in place (mask 0xFF00FF00) and swaps the red and blue
                // bytes.
                target[w + j] =
                    p and -0xff0100 or (p shl 16 and 0x00ff0000) or (p shr 16 and 0x000000ff)
            }
        }
        val bmp = Bitmap.createBitmap(
            target, glSurfaceView.width, glSurfaceView.height, Bitmap.Config.ARGB_8888
        )
        return bmp
    }

    /**
     * 給定一個 Bitmap，裁剪左、右、上、下的透明區域，並返回一個新的 Bitmap
     *
     * @param sourceBitmap 要分析的原圖
     * @return 裁剪後的新 Bitmap
     */
    fun removeTransparency(sourceBitmap: Bitmap): Bitmap {
        // 圖片的寬度和高度
        var width = sourceBitmap.width
        // Only pixels whose whole ARGB value is 0 count as transparent; a zero-alpha pixel with
        // leftover colour bits is kept.
        var height = sourceBitmap.height

        // 獲取所有像素資料
        val pixels = IntArray(sourceBitmap.width * sourceBitmap.height)
        sourceBitmap.getPixels(
            pixels, 0, sourceBitmap.width, 0, 0, sourceBitmap.width, sourceBitmap.height
        )

        // 定義裁剪邊界變數
        var left = 0
        var top = 0
        var right = width - 1
        var bottom = height - 1

        // 1. 尋找左邊界
        leftLoop@ for (x in 0 until width) {
            for (y in 0 until height) {
                // 像素值為 0 視為透明
                if (0 != pixels[y * width + x]) {
                    // 找到第一個非透明像素，此為左邊界
                    left = x
                    break@leftLoop
                }
            }
        }

        // 2. 尋找上邊界
        topLoop@ for (y in 0 until height) {
            // Columns before left are all zero, so the row scan starts at left; the later scans
            // likewise begin at the bounds already found.
            for (x in left until width) {
                if (0 != pixels[y * width + x]) {
                    // 找到第一行包含非透明像素，此為上邊界
                    top = y
                    break@topLoop
                }
            }
        }

        // 3. 尋找右邊界
        rightLoop@ for (x in width - 1 downTo left) {
            for (y in height - 1 downTo top) {
                if (0 != pixels[y * width + x]) {
                    // 找到包含非透明像素的最後一列，此為右邊界
                    right = x
                    break@rightLoop
                }
            }
        }

        // 4. 尋找下邊界
        bottomLoop@ for (y in height - 1 downTo top) {
            for (x in width - 1 downTo left) {
                if (0 != pixels[y * width + x]) {
                    // 找到包含非透明像素的最後一行，此為下邊界
                    bottom = y
                    break@bottomLoop
                }
            }
        }

        // 計算裁剪區域的寬度和高度（包含右邊界與下邊界）
        width = right - left + 1
        height = bottom - top + 1

        // 從原圖的指定範圍 (left, top, width, height) 創建一個新的 Bitmap
        return Bitmap.createBitmap(sourceBitmap, left, top, width, height)
    }
}
