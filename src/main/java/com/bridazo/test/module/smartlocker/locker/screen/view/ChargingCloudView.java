package com.bridazo.test.module.smartlocker.locker.screen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A soft white cloud along the bottom edge: a wide oval with three round humps on top.
 */
public class ChargingCloudView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ChargingCloudView(Context context) {
        this(context, null);
    }

    public ChargingCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x66FFFFFF);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Shapes added to one path are filled as their union, so overlaps are not darker.
        path.reset();
        path.addOval(new RectF(-w * 0.1f, h * 0.45f, w * 1.1f, h * 1.4f), Path.Direction.CW);
        path.addCircle(w * 0.25f, h * 0.65f, h * 0.3f, Path.Direction.CW);
        path.addCircle(w * 0.5f, h * 0.5f, h * 0.4f, Path.Direction.CW);
        path.addCircle(w * 0.75f, h * 0.65f, h * 0.3f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
