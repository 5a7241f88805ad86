package com.bridazo.test.module.smartlocker.locker.screen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circle filled from the bottom up to {@link #fraction} in {@link #color}, with {@link #text}
 * centred in white. Subclasses draw something else inside the circle through {@link #drawInside}.
 */
public class ScreenWaveCircleView extends View {
    public String text;
    public float fraction;
    public int color;

    final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The text's size as a share of the radius. */
    float textScale = 0.5f;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ScreenWaveCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(0x33FFFFFF);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(String text, float fraction, int color) {
        this.text = text;
        this.fraction = Math.max(0f, Math.min(1f, fraction));
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, backgroundPaint);
        drawInside(canvas, cx, cy, radius);
        if (text != null) {
            textPaint.setTextSize(radius * textScale);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            canvas.drawText(text, cx, cy - (metrics.ascent + metrics.descent) / 2, textPaint);
        }
    }

    /**
     * The wave: the circle segment below the level line, in the colour. The level sits at distance d below the
     * centre; the arc runs from asin(d / r) to 180 - asin(d / r).
     */
    void drawInside(Canvas canvas, float cx, float cy, float radius) {
        float level = cy + radius - 2 * radius * fraction;
        float start = (float) Math.toDegrees(Math.asin((level - cy) / radius));
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        fillPaint.setColor(color);
        canvas.drawArc(oval, start, 180 - 2 * start, false, fillPaint);
    }
}
