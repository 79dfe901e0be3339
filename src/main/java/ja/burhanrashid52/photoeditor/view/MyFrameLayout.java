/*
 * Draws its children rotated about the layout's centre. `changeRotation` rebuilds a matrix and
 * requests a redraw, and `dispatchDraw` applies that matrix to the canvas around the normal child
 * drawing.
 */
package ja.burhanrashid52.photoeditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MyFrameLayout extends FrameLayout {
    public Matrix rotationMatrix = new Matrix();

    public MyFrameLayout(@NonNull Context context) {
        super(context);
    }

    public MyFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rotation is about the current size, so calling this before layout (width and height 0)
     * rotates about the top-left corner. For a 200x100 layout at 90 degrees, (100,50) is moved to
     * the origin, rotated, then moved back.
     */
    public void changeRotation(int degrees) {
        rotationMatrix.reset();
        //平移整个图层
        rotationMatrix.postTranslate(-(float) getWidth() / 2, -(float) getHeight() / 2);
        rotationMatrix.postRotate(degrees);
        rotationMatrix.postTranslate((float) getWidth() / 2, (float) getHeight() / 2);
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Saving and restoring confines the rotation to the children, so nothing drawn after them
        // is rotated.
        canvas.save();
        //旋转画布
        canvas.concat(rotationMatrix);
        //调用原来的绘制方法
        super.dispatchDraw(canvas);
        //最后Matrix还原
        canvas.restore();
    }
}
