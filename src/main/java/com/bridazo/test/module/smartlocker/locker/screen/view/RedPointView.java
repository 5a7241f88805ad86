package com.bridazo.test.module.smartlocker.locker.screen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A red dot; with a {@link #number} set, the number is drawn on it in small white text.
 */
public class RedPointView extends ScreenWaveCircleView {
    public String number;

    public RedPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(0xFFF44336);
    }

    public void setNumber(String number) {
        this.number = number;
        text = number;
        textScale = number != null && number.length() > 1 ? 0.9f : 1.2f;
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
    void drawInside(Canvas canvas, float cx, float cy, float radius) {
    }
}
