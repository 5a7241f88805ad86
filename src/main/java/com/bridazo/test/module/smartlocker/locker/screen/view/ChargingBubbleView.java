/*
 * Animates a fixed set of circles that rise from the bottom edge and fade out. They are redrawn on
 * each tick of an endlessly repeating one-second ValueAnimator. Positions are kept as fractions of
 * the view size and advanced by real elapsed time, so speed does not depend on frame rate. The
 * animator exists only between startBubbles and stopBubbles. startBubbles does nothing until the
 * view has a window, and onAttachedToWindow starts it later if the flag is on.
 */
package com.bridazo.test.module.smartlocker.locker.screen.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import java.util.Random;

/**
 * Bubbles of {@link #popupBubbleColor} that rise from the bottom while {@link #popupBubbleFlag}
 * is on. The animation stops when the flag is turned off and when the view is detached.
 */
public class ChargingBubbleView extends View {
    private static final int BUBBLE_COUNT = 12;

    public boolean popupBubbleFlag;
    public int popupBubbleColor = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    /**
     * Pixels per dp, used to scale the bubble radii.
     */
    private final float density;
    // Per bubble: horizontal position (0..1), height risen (0..1), radius in px, rise per second (0..1).
    private final float[] bubbleX = new float[BUBBLE_COUNT];
    private final float[] bubbleY = new float[BUBBLE_COUNT];
    private final float[] bubbleRadius = new float[BUBBLE_COUNT];
    private final float[] bubbleSpeed = new float[BUBBLE_COUNT];
    private ValueAnimator animator;
    /**
     * Time of the previous animator update, or -1 right after a start, so the first update moves
     * nothing.
     */
    private long lastFrameTime;

    public ChargingBubbleView(Context context) {
        this(context, null);
    }

    public ChargingBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
    }

    public void setPopupBubbleColor(int color) {
        popupBubbleColor = color;
        invalidate();
    }

    public void setPopupBubbleFlag(boolean flag) {
        popupBubbleFlag = flag;
        if (flag) {
            startBubbles();
        } else {
            stopBubbles();
        }
    }

    private void startBubbles() {
        // Guards against a second animator when the flag is set twice, and against starting before
        // the view is attached.
        if (animator != null || getWindowToken() == null) {
            return;
        }
        for (int i = 0; i < BUBBLE_COUNT; i++) {
            resetBubble(i);
            // Spread the first bubbles over the height so they do not all start together.
            bubbleY[i] = -random.nextFloat();
        }
        lastFrameTime = -1;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long now = AnimationUtils.currentAnimationTimeMillis();
                // Elapsed seconds since the last update: for example, 16 ms gives 0.016, and a
                // bubble with speed 0.4 then rises 0.0064 of its travel.
                float seconds = lastFrameTime < 0 ? 0 : (now - lastFrameTime) / 1000f;
                lastFrameTime = now;
                for (int i = 0; i < BUBBLE_COUNT; i++) {
                    bubbleY[i] += bubbleSpeed[i] * Math.max(0, seconds);
                    // Once past the top, the bubble is recycled at the bottom with a new position,
                    // size and speed.
                    if (bubbleY[i] > 1f) {
                        resetBubble(i);
                    }
                }
                invalidate();
            }
        });
        animator.start();
    }

    private void stopBubbles() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        invalidate();
    }

    private void resetBubble(int i) {
        bubbleX[i] = random.nextFloat();
        bubbleY[i] = 0f;
        // Radius is 3 to 8 dp and speed is 0.25 to 0.5 of the travel per second, so a bubble takes
        // 2 to 4 seconds to cross.
        bubbleRadius[i] = (3 + random.nextFloat() * 5) * density;
        bubbleSpeed[i] = 0.25f + random.nextFloat() * 0.25f;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (popupBubbleFlag) {
            startBubbles();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopBubbles();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animator == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        for (int i = 0; i < BUBBLE_COUNT; i++) {
            // Negative heights are start delays set by startBubbles: for example, -0.3 at speed
            // 0.25 stays hidden for 1.2 s.
            if (bubbleY[i] < 0) {
                continue;
            }
            // Bubbles fade out as they rise.
            paint.setColor(popupBubbleColor);
            // Alpha falls linearly from 80% of the colour's alpha at the bottom to zero at the
            // top.
            paint.setAlpha((int) (Color.alpha(popupBubbleColor) * 0.8f * (1f - bubbleY[i])));
            float radius = bubbleRadius[i];
            float x = radius + bubbleX[i] * (width - 2 * radius);
            // Travel runs from one radius below the bottom edge to one radius above the top, so
            // bubbles enter and leave fully out of view; x is inset by the radius in the same way.
            float y = height + radius - bubbleY[i] * (height + 2 * radius);
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
