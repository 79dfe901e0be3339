/*
 * Scales a bitmap by nearest-neighbour sampling into a new ARGB_8888 bitmap, either to a target
 * size or by separate horizontal and vertical factors; the size overload turns its target into
 * factors and delegates.
 */
package com.king.zxing.util;

import android.graphics.Bitmap;
import android.util.Log;

public class BitmapFlex {

    public static Bitmap flex(Bitmap bm, int newWidth, int newHeight) {
        float scaleWidth = ((float)newWidth ) / bm.getWidth();
        float scaleHeight = ((float)newHeight) / bm.getHeight();
        return flex(bm,scaleWidth,scaleHeight);
    }


    public static Bitmap flex(Bitmap bm, float scaleWidth, float scaleHeight) {
        // A zero or negative factor returns null instead of a bitmap.
        if(scaleWidth <= 0 || scaleHeight <= 0) return null;

        // The reciprocals give the source step per output pixel: a 200x100 bitmap at factor 0.5
        // becomes 100x50, and output pixel (3, 1) copies source pixel (6, 2).
        float newWidth = 1f/scaleWidth;
        float newHeight = 1f/scaleHeight;

        int width = bm.getWidth();
        int height = bm.getHeight();
        int newWidthInt = (int) (width*scaleWidth);
        int newHeightInt = (int) (height*scaleHeight);

        int[] pixels = new int[width*height];
        bm.getPixels(pixels, 0, width, 0, 0, width, height);

        int[] outPut = new int[newWidthInt*newHeightInt];

        for(int y=0; y<newHeightInt; y++){
            int p=0;
            int pyw = y*newWidthInt;
            int yw = (int) (newHeight*y) * width;
            for(int x=0; x<newWidthInt; x++) {
                p = pyw+x ;
                outPut[p] = pixels[yw+(int) (x*newWidth)];
            }
        }
        System.out.println((int) ((newWidthInt-1) * newWidth));
        Log.d(">>>","dstPixels:"+newWidthInt+" x "+newHeightInt);
        Bitmap res = Bitmap.createBitmap(newWidthInt, newHeightInt, Bitmap.Config.ARGB_8888);
        res.setPixels(outPut, 0, newWidthInt, 0, 0, newWidthInt, newHeightInt);
        return res;
    }
}
