package com.bridazo.test.module.smartlocker.locker.screen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A red dot; with a {@link #number} set, the number is drawn on it in small white text.
 */
public class RedPointView extends View {
    public String number;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RedPointView(Context context) {
        this(context, null);
    }

    public RedPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(0xFFF44336);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setNumber(String number) {
        this.number = number;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A plain dot is 8dp, a dot with a number 16dp, unless the layout sets a size.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, number == null ? 8 : 16,
                getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, dotPaint);
        if (number != null) {
            textPaint.setTextSize(radius * (number.length() > 1 ? 0.9f : 1.2f));
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            canvas.drawText(number, cx, cy - (metrics.ascent + metrics.descent) / 2, textPaint);
        }
    }
}
