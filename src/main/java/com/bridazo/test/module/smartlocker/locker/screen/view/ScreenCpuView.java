/*
 * Replaces the base class's filled wave with a white 2dp outline ring, keeping the base's
 * translucent disc and centred text.
 */
package com.bridazo.test.module.smartlocker.locker.screen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A ring with {@link #cpuText} drawn in the middle. The caller sets the text and invalidates.
 */
public class ScreenCpuView extends ScreenWaveCircleView {
    public String cpuText;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScreenCpuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // cpuText is copied into the base text field on each draw, so assigning cpuText and
        // invalidating is enough to show a new value.
        text = cpuText;
        super.onDraw(canvas);
    }

    @Override
    void drawInside(Canvas canvas, float cx, float cy, float radius) {
        // The circle is inset by half the stroke width, so the stroke, which is centred on the
        // path, stays inside the view.
        canvas.drawCircle(cx, cy, radius - ringPaint.getStrokeWidth() / 2, ringPaint);
    }
}
