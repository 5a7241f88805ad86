/*
 * Tracks one gesture at a time in downX, downY and dragging, which the intercept and touch paths
 * share. onInterceptTouchEvent watches gestures aimed at children and takes them over once they
 * become a horizontal drag. onTouchEvent then scrolls the content by the finger's offset, and on
 * release either notifies the listener or scrolls back to zero.
 */
package com.bridazo.test.module.smartlocker.locker.screen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * A layout whose content follows a horizontal drag. Released after more than a third of the width,
 * it calls {@link OnSlidingFinishListener#onSlidingFinish()}; otherwise the content snaps back.
 * Taps on children still reach them: the drag is taken over only once it passes the touch slop.
 */
public class SlidingFinishRelativeLayout extends RelativeLayout {

    public interface OnSlidingFinishListener {
        void onSlidingFinish();
    }

    private OnSlidingFinishListener slidingFinishListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Set once a move passes isHorizontalDrag; reset on each down, release and cancel.
     */
    private boolean dragging;

    public SlidingFinishRelativeLayout(Context context) {
        this(context, null);
    }

    public SlidingFinishRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSlidingFinishListener(OnSlidingFinishListener listener) {
        slidingFinishListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isHorizontalDrag(event)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent, and the children receive
        // ACTION_CANCEL.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                // Claims the gesture when no child took the down, so that later moves arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isHorizontalDrag(event)) {
                    dragging = true;
                }
                if (dragging) {
                    // Scrolling moves the children only, so event coordinates stay unaffected.
                    scrollTo((int) (downX - event.getX()), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // The threshold is a third of the width in either direction: on a 1080 px view, a
                // 400 px drag finishes and a 300 px drag snaps back. Without a listener the
                // content simply returns.
                if (dragging && Math.abs(event.getX() - downX) > getWidth() / 3f && slidingFinishListener != null) {
                    dragging = false;
                    // The content is left scrolled at this point; the listener decides what
                    // follows.
                    slidingFinishListener.onSlidingFinish();
                    return true;
                }
                dragging = false;
                scrollTo(0, 0);
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                scrollTo(0, 0);
                return true;
            default:
                return true;
        }
    }

    private boolean isHorizontalDrag(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX);
        float dy = Math.abs(event.getY() - downY);
        // A drag counts as horizontal only when the x travel exceeds the touch slop and is larger
        // than the y travel, so diagonal and vertical swipes stay with the children.
        return dx > touchSlop && dx > dy;
    }
}
