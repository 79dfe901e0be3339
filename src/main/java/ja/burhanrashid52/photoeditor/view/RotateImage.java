/*
 * Image view whose `changeAnimation` replaces the current bitmap with a copy turned 90 degrees,
 * reusing one matrix. `isShowLines` sets the colour of `linePaint` from touch actions and requests
 * a redraw. Because each turn starts from the bitmap currently shown, repeated calls accumulate.
 */
package ja.burhanrashid52.photoeditor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class RotateImage extends AppCompatImageView {

    public final Paint linePaint = new Paint();
    public final Matrix rotateMatrix = new Matrix();


    public RotateImage(Context context) {
        this(context, null);
    }

    public RotateImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new LinearInterpolator();
    }

    public void changeAnimation(int degrees) {
        Matrix mRotateMatrix = rotateMatrix;
        mRotateMatrix.reset();

        // Requires the current drawable to be a `BitmapDrawable`; any other drawable type throws a
        // `ClassCastException`, and no drawable at all throws a `NullPointerException`.
        Bitmap mBitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        setImageBitmap(mBitmap);
        // always rotates by a quarter turn
        mRotateMatrix.setRotate(90f);
        // Creates a new rotated bitmap rather than changing the source, so width and height swap:
        // 300x100 becomes 100x300. The filter flag smooths the resampling.
        Bitmap mBitmap_new = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), mRotateMatrix, true);
        // The rotated image is stretched to fill the view's bounds, which adjustViewBounds may
        // resize to the new aspect ratio.
        setScaleType(ImageView.ScaleType.FIT_XY);
        setAdjustViewBounds(true);
        setImageBitmap(mBitmap_new);
    }

    public void isShowLines(MotionEvent showLines) {
        // Down and move show the lines in yellow, and up or cancel hides them with transparent.
        // Other actions leave the colour unchanged.
        if (showLines.getAction() == MotionEvent.ACTION_DOWN) {
            linePaint.setColor(Color.YELLOW);
        } else if (showLines.getAction() == MotionEvent.ACTION_MOVE) {
            linePaint.setColor(Color.YELLOW);
        } else if (showLines.getAction() == MotionEvent.ACTION_UP || showLines.getAction() == MotionEvent.ACTION_CANCEL) {
            linePaint.setColor(Color.TRANSPARENT);
        }
        Log.e("labelPrinter", "isShowLines: >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> " + showLines);
        invalidate();//调用此方法才能刷新并重新绘制图画
    }
}
