/*
 * Converts Android bitmaps into row-major ARGB int arrays and back, and reduces images to black
 * and white pixels by grayscale conversion, thresholding or error-diffusion dithering; it also
 * inverts, scales and adjusts brightness, contrast and saturation. Everything is static and no
 * state is shared between calls. The thresholding path chains toGrayscale, bitmapToPixels, the
 * array binaryzation and pixelsToBitmap. getFloydBitmap averages the pixels, picks a gamma from
 * that average unless one is given, runs the native gamma routine in place and then dithers the
 * result with filter. Every method that returns a bitmap builds a new one with createBitmap and
 * does not write to its input bitmap.
 */
package com.torvevel.printer.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.Log;

/**
 * 图片处理类
 */
public class PictureProcess {

    /**
     * 灰度化
     *
     * @param bitmap 位图
     * @return 返回位图
     */
    public static Bitmap toGrayscale(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int index = i * width + j;
                int pixel = pixels[index];
                int r = ((pixel & 0x00FF0000) >> 16);
                int g = (pixel & 0x0000FF00) >> 8;
                int b = pixel & 0x000000FF;
                // 0.3 weights bits 16-23, 0.59 bits 8-15 and 0.11 the low byte; all three at 100
                // give 100.
                int gray = (int) (r * 0.3 + (g * 0.59 + b * 0.11));
                //把计算得到的灰色值赋值给像素
                pixels[index] = 0XFF000000 | (gray << 16) | (gray << 8) | gray;
            }
        }
        // RGB_565 keeps 5 bits of red and blue and 6 of green and has no alpha, so gray values
        // read back from this bitmap are rounded and every pixel reads as opaque.
        Bitmap bm1 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.RGB_565);
        bm1.setPixels(pixels, 0, bitmap.getWidth(), 0, 0,
                bitmap.getWidth(), bitmap.getHeight());
        return bm1;
    }

    /**
     * Coordinates outside the image are ignored without error, so callers can name neighbours past
     * an edge; row i and column j map to index i * width + j.
     */
    public static void setPixelValue(int width, int height, int i, int j, int value, int[] pixels) {
        if (i < 0 || i >= height || j < 0 || j >= width) {
            return;
        }
        int index = i * width + j;
        pixels[index] = value;
    }

    /**
     * Takes the pixel's low byte as the start value of all three channels, adds error[k] * val
     * truncated toward zero, and clamps each channel to 0..255. For example, a low byte of 200
     * with error -55 and val 7/16 gives 200 + (int)(-24.06) = 176. The -1 returned out of bounds
     * is never stored by filter, because filter passes the same coordinates to setPixelValue,
     * which drops them.
     */
    public static int adjustPixel(int[] pixels, int width, int height, int i, int j,
                                  float val, int[] error) {
        if (i < 0 || i >= height || j < 0 || j >= width) {
            return -1;
        }
        int index = i * width + j;
        int original = pixels[index]; //原始像素值
        int a = original;        //左移24位后只保留低字节作为alpha
        int r = original & 0xff; //低字节分量，作为红、绿、蓝的初始值
        int g = r;
        int b = r;
        //误差的红，绿，蓝分量
        int r1 = error[0];
        int g1 = error[1];
        int b1 = error[2];
        r = (int) (r1 * val) + r;
        if (r > 255) {
            r = 255;
        } else if (r < 0) {
            r = 0;
        }
        g = (int) (g1 * val) + g;
        if (g > 255) {
            g = 255;
        } else if (g < 0) {
            g = 0;
        }

        b = (int) (b1 * val) + b;
        if (b > 255) {
            b = 255;
        } else if (b < 0) {
            b = 0;
        }
        int value = (a << 24) | (r << 16) | (g << 8) | b;
        return value;
    }

    /**
     * 滤镜效果
     *
     * @param bitmap 位图
     * @return 返回滤镜位图
     */
    public static Bitmap filter(Bitmap bitmap, boolean invert) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = bitmapToPixels(bitmap);
        int[] newValue = new int[pixels.length];
        int[] difference = new int[3];
        // Pixels are visited in row-major order and error is pushed only to the right neighbour
        // and the next row, which are not yet visited, so each pixel is decided after all error
        // aimed at it has arrived. Error goes into the pixels copy, and the black or white result
        // goes into newValue.
        for (int i = 0; i < pixels.length; ++i) {
            int row = i / width;
            int col = i % width;
            // Only bits 0-7 are read; for gray input this equals the gray level.
            int pixel_value = pixels[i] & 0x000000FF;
            int one_pixel_value = 0x000000FF;
            int mid = (int) Math.pow(pixel_value, 2) +
                    (int) Math.pow(pixel_value, 2) +
                    (int) Math.pow(pixel_value, 2);
            int other = (int) Math.pow(one_pixel_value - pixel_value, 2) +
                    (int) Math.pow(one_pixel_value - pixel_value, 2) +
                    (int) Math.pow(one_pixel_value - pixel_value, 2);
            // 3p² >= 3(255-p)² holds exactly when p >= 128: p = 127 gives 48387 against 49152 and
            // turns dark, and p = 128 gives 49152 against 48387 and turns light.
            boolean isNearerMaxValue = (mid >= other);
            if (!isNearerMaxValue) {
                if (invert) {
                    newValue[i] = 0xFFFFFFFF;
                } else {
                    newValue[i] = 0xFF000000;
                }
                // A dark output leaves all of p as error, so a value of 100 pushes +100 onward.
                difference[0] = pixel_value;
                difference[1] = pixel_value;
                difference[2] = pixel_value;
            } else {
                if (invert) {
                    newValue[i] = 0xFF000000;
                } else {
                    newValue[i] = 0xFFFFFFFF;
                }
                // A light output leaves p - 255 as error: p = 200 gives -55.
                int diff = pixel_value + 1 - 256;
                difference[0] = diff;
                difference[1] = diff;
                difference[2] = diff;
            }
            int value;
            // The weights 7/16 to the right, 5/16 below, 3/16 below-left and 1/16 below-right add
            // up to 1; with error -55 the right neighbour gets (int)(-24.06) = -24.
            value = adjustPixel(pixels, width, height, row, col + 1, 7f / 16, difference);
            setPixelValue(width, height, row, col + 1, value, pixels);

            value = adjustPixel(pixels, width, height, row + 1, col, 5f / 16, difference);
            setPixelValue(width, height, row + 1, col, value, pixels);

            value = adjustPixel(pixels, width, height, row + 1, col - 1, 3f / 16, difference);
            setPixelValue(width, height, row + 1, col - 1, value, pixels);

            value = adjustPixel(pixels, width, height, row + 1, col + 1, 1f / 16, difference);
            setPixelValue(width, height, row + 1, col + 1, value, pixels);
        }
        bitmap = pixelsToBitmap(newValue, width, height);
        return bitmap;
    }

    /**
     * 计算像素数组中 0x00FF0000 分量的平均值
     *
     * @param pixels 像素数组
     * @return 平均值
     */
    public static int averageValueBinaryzation(int[] pixels) {
        // Rejecting null and empty input also rules out dividing by a zero length below.
        if (pixels == null) {
            throw new NullPointerException("图形矩阵为空");
        } else if (pixels.length <= 0) {
            throw new IllegalArgumentException("图形矩阵长度为0");
        }

        // Each term is at most 255, so an int sum could overflow past about 8.4 million pixels,
        // while a long cannot; the division truncates, so values 100 and 101 give 100.
        long sum = 0;
        for (int i = 0; i < pixels.length; i++) {
            sum += (pixels[i] & 0x00ff0000) >> 16;
        }
        return (int) (sum / pixels.length);
    }

    /**
     * 伽马校正
     *
     * @param origin   原图数据
     * @param result   校正数据
     * @param width    原图宽
     * @param height   原图高
     * @param gammaVal 伽马值
     */
    public static native void gamma(int[] origin, int[] result, int width, int height, float gammaVal);

    /**
     * 二值化
     *
     * @param threshold  阀值
     * @param pixels     像素数组
     * @param bbackPaper 黑色背景 默认白色纸
     */
    public static void binaryzation(int threshold, int[] pixels, boolean bbackPaper) {
        if (pixels == null) {
            throw new NullPointerException("图形矩阵为空");
        } else if (pixels.length <= 0) {
            throw new IllegalArgumentException("图形矩阵长度为0");
        }

        int a, r;
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            // The mask keeps the sign bit and >> sign-extends, so an alpha byte of 0xFF comes out
            // as -1.
            a = (pixel & 0xff000000) >> 24;
            r = (pixel & 0x00ff0000) >> 16;
            if (a < 0) {
                // A negative a becomes 254 - a, which is at least 255 (-1 becomes 255), so every
                // alpha byte of 128 or more passes the a > 20 test.
                a = 127 - a + 127;
            }

            // Only a red byte strictly below the threshold with alpha above 20 becomes foreground
            // (black on white paper). A red byte equal to the threshold, or a nearly transparent
            // pixel, becomes background.
            if (threshold > r && a > 20) {//去掉噪点
                if (bbackPaper) {
                    pixels[i] = 0xffffffff;
                } else {
                    pixels[i] = 0xff000000;
                }
            } else {
                if (bbackPaper) {
                    pixels[i] = 0xff000000;
                } else {
                    pixels[i] = 0xffffffff;
                }
            }
        }
    }

    /**
     * 模糊
     *
     * @param srcPixels  原图数据
     * @param outPixels  输出数据
     * @param width      原图宽
     * @param height     原图高
     * @param gaussianBreadth 毛玻璃尺寸
     */
    public static native void gaussianBlur(int[] srcPixels, int[] outPixels, int width, int height, int gaussianBreadth);

    public static native void sierraDithering(int[] src, int[] dst, int width, int height);

    public static Bitmap brightness(Bitmap bm, int brightness){
        Bitmap bitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix cMatrix = new ColorMatrix();
        // The 4x5 matrix is row-major, and its fifth column is added to each channel and clamped
        // to 0..255; brightness 30 turns 100 into 130 and 240 into 255, while the alpha row leaves
        // alpha unchanged.
        cMatrix.set(new float[]{1, 0, 0, 0, brightness,
                0, 1, 0, 0, brightness,
                0, 0, 1, 0, brightness,
                0, 0, 0, 1, 0});

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cMatrix));
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bm, 0, 0, paint);
        return bitmap;
    }

    public static Bitmap contrast(Bitmap bm, float contrast){
        Bitmap bitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
        // Each channel is multiplied by scale without an offset: contrast 64 gives 1.0 and leaves
        // the image unchanged, 0 gives 0.5 and turns 200 into 100, and -64 gives 0, which is all
        // black.
        float scale = (float) (contrast + 64) / 128;
        ColorMatrix cm = new ColorMatrix();
        cm.set(new float[]{
                scale, 0, 0, 0, 0,
                0, scale, 0, 0, 0,
                0, 0, scale, 0, 0,
                0, 0, 0, 1, 0,});
        Paint paint = new Paint();
        paint
                .setColorFilter(new ColorMatrixColorFilter(cm));
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bm, 0, 0, paint);
        return bitmap;
    }

    public static Bitmap saturation(Bitmap bm, float saturation){
        Bitmap bitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix cm = new ColorMatrix();
        // A saturation of 0 maps colours to gray, and 1 leaves them unchanged.
        cm.setSaturation(saturation);
        Paint paint = new Paint();
        paint
                .setColorFilter(new ColorMatrixColorFilter(cm));
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bm, 0, 0, paint);
        return bitmap;
    }

    public static native void saturation(int[] srcPixels, int[] outPixels, int width, int height, int saturation);

    public static native void gray(int[] srcPixels, int[] outPixels, int width, int height);

    public static native void divide(int[] origin, int[] result, int[] dest, int width, int height);

    /**
     * 位图转像素值数组
     *
     * @param bitmap 位图
     * @return 像素数组
     */
    public static int[] bitmapToPixels(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // Rows are packed with a stride of width, so pixel (x, y) sits at y * width + x; edits to
        // the returned array do not reach the bitmap.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return pixels;
    }

    /**
     * 像素数组转位图
     *
     * @param pixels 像素数组
     * @return 位图
     */
    public static Bitmap pixelsToBitmap(int[] pixels, int width, int height) {
        // pixels needs at least width * height entries, otherwise setPixels throws
        // ArrayIndexOutOfBoundsException.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0,
                width, height);
        return bitmap;
    }

    /**
     * 二值化
     *
     * @param threshold  阀值
     * @param bitmap     位图
     * @param bbackPaper 黑色背景 默认白色纸
     * @return 二值化后的位图
     */
    public static Bitmap binaryzation(int threshold, Bitmap bitmap, boolean bbackPaper) {
        //图片灰度化

        Bitmap bitmap1 = toGrayscale(bitmap);
        //位图转像素数组
        int[] pixels = bitmapToPixels(bitmap1);

        // The array is changed in place. It was read from the RGB_565 grayscale copy, so alpha is
        // always 0xFF here and the alpha test never removes a pixel, and r is the rounded gray
        // value.
        binaryzation(threshold, pixels, bbackPaper);
        //像素数组转位图
        Bitmap bmp = pixelsToBitmap(pixels, bitmap1.getWidth(), bitmap1.getHeight());

        return bmp;
    }

    /**
     * 缩放位图
     *
     * @param width  缩放宽度
     * @param bitmap 位图
     * @return 缩放后的位图
     */
    public static Bitmap scale(int width, Bitmap bitmap) {
        // The height keeps the aspect ratio and truncates: 100x50 scaled to width 384 gives 192. A
        // result of 0, such as width 1 from a 1000x10 source, makes createBitmap throw.
        int height = (int) ((float) width / bitmap.getWidth()
                * bitmap.getHeight());
        Bitmap bm2 = Bitmap.createBitmap(width, height, bitmap.getConfig());

        Canvas canvas = new Canvas(bm2);
        float scaleWidth = ((float) width) / bitmap.getWidth();
        float scaleHeight = ((float) height) / bitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.setScale(scaleWidth, scaleHeight);

        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setFlags(Paint.FILTER_BITMAP_FLAG | paint.getFlags());
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);

        // The white fill comes first so that transparent source areas come out white. The draw
        // filter adds bitmap filtering and anti-aliasing to every paint used on this canvas.
        canvas.drawColor(Color.WHITE);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        canvas.drawBitmap(bitmap, matrix, paint);

        return bm2;
    }

    public static Bitmap reverse(Bitmap bitmap) {
        int[] pixels = bitmapToPixels(bitmap);

        //反色，保留原像素的alpha值
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            // Masking after the shift drops the sign extension, so alpha is 0..255.
            int alpha = (pixel >> 24) & 0xff;
            pixel = ~pixel;
            // Each alpha bit is set either in the flipped byte or in the original one, so the OR
            // always yields 0xFF and every output pixel is opaque. For example, alpha 0x80 flips
            // to 0x7F, and 0x7F | 0x80 = 0xFF, while the colour channels become 255 minus their
            // value.
            pixel = pixel | (alpha << 24);
            pixels[i] = pixel;
        }

        Bitmap bm1 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        bm1.setPixels(pixels, 0, bitmap.getWidth(), 0, 0,
                bitmap.getWidth(), bitmap.getHeight());
        return bm1;
    }

    public static Bitmap getFloydBitmap(Bitmap bitmap, float val) {
        int nHeight = bitmap.getHeight();
        int nWidth = bitmap.getWidth();
        // 位图转像素数组
        int[] pixels = bitmapToPixels(bitmap);
        double averageGray = averageValueBinaryzation(pixels);
        Log.i("ContentValues", "averageGray - " + averageGray);
        float gammaVal = val;
        // A negative val selects gamma from the average of bits 16-23: bright images get values
        // below 1 and dark ones values above 1. For example, an average of 205 gives 0.7, 175
        // gives 1.0 and 125 gives 1.7; a val of zero or more is used as given.
        if (gammaVal < 0) {
            if (averageGray >= 180.0) {
                if (averageGray < 190.0)
                    gammaVal = 0.9f;
                else if (averageGray < 200.0)
                    gammaVal = 0.8f;
                else if (averageGray < 210.0)
                    gammaVal = 0.7f;
                else if (averageGray < 220.0)
                    gammaVal = 0.6f;
                else if (averageGray < 230.0)
                    gammaVal = 0.5f;
                else if (averageGray < 240.0)
                    gammaVal = 0.4f;
                else if (averageGray >= 250.0)
                    gammaVal = 0.2f;
                else
                    gammaVal = 1.0f;
            } else {
                if (averageGray < 120.0)
                    gammaVal = 1.8f;
                else if (averageGray < 130.0)
                    gammaVal = 1.7f;
                else if (averageGray < 140.0)
                    gammaVal = 1.5f;
                else if (averageGray < 150.0)
                    gammaVal = 1.4f;
                else if (averageGray < 160.0)
                    gammaVal = 1.3f;
                else if (averageGray < 170.0)
                    gammaVal = 1.2f;
                else
                    gammaVal = 1.0f;
            }
        }

        // The same array is passed as origin and as result, so the corrected pixels replace the
        // originals before they are dithered.
        new PictureProcess().gamma(pixels, pixels, nWidth, nHeight, gammaVal);

        // invert is false, so dark pixels come out black on white.
        Bitmap newbBitmap = PictureProcess.filter(pixelsToBitmap(pixels, nWidth, nHeight), false);
        return newbBitmap;
    }
}
