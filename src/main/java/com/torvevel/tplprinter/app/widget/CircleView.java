/*
 * Draws a filled anti-aliased circle (Paint flag 1 is ANTI_ALIAS_FLAG) whose color is read from
 * resources once, in the only constructor.
 */
package com.torvevel.tplprinter.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torvevel.tplprinter.R;

public final class CircleView extends View {
    public final Paint paint = new Paint(1);

    public CircleView(Context context) {
        super(context);
        paint.setColor(ContextCompat.getColor(this.getContext(), R.color.red_dark));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The radius is half the shorter side and the center is (radius, radius), so in a 200x100
        // view the circle covers 0..100 on both axes at the top-left.
        float size = Math.min(getWidth(), getHeight()) / 2.0f;
        canvas.drawCircle(size, size, size, paint);
    }
}
