package com.bridazo.test.module.smartlocker.locker.screen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A ring with {@link #cpuText} drawn in the middle. The caller sets the text and invalidates.
 */
public class ScreenCpuView extends View {
    public String cpuText;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float ringWidth;

    public ScreenCpuView(Context context) {
        this(context, null);
    }

    public ScreenCpuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        circlePaint.setColor(0x33FFFFFF);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        canvas.drawCircle(cx, cy, radius - ringWidth / 2, ringPaint);
        if (cpuText != null) {
            textPaint.setTextSize(radius * 0.5f);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            canvas.drawText(cpuText, cx, cy - (metrics.ascent + metrics.descent) / 2, textPaint);
        }
    }
}
