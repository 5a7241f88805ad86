/*
 * Holds tooltip children alongside ordinary ones and positions each tooltip by hand from its
 * anchor's location, instead of by RelativeLayout rules. showToolTip creates the view and adds it
 * with wrap-content size. The normal layout pass measures it, then placeToolTips overrides its
 * bounds. A pre-draw listener, registered only while attached, repeats the placement so a tooltip
 * follows an anchor that moves without a relayout.
 */
package com.bridazo.test.module.smartlocker.locker.screen.view.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * A layer that shows {@link ToolTipView}s next to anchor views. A tooltip is horizontally
 * centred on its anchor and placed below it (position 1: above), kept inside this layout.
 * Placement is redone after every layout pass and before every draw, so it follows the anchor.
 */
public class ToolTipRelativeLayout extends RelativeLayout {
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            placeToolTips();
            // Returning true lets the draw proceed.
            return true;
        }
    };

    public ToolTipRelativeLayout(Context context) {
        this(context, null);
    }

    public ToolTipRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolTipView showToolTip(ToolTip toolTip, View anchor) {
        ToolTipView toolTipView = new ToolTipView(getContext());
        toolTipView.setToolTip(toolTip, anchor);
        addView(toolTipView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return toolTipView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after super, so the tooltips' measured sizes are current and the positions set by
        // the super layout get replaced.
        placeToolTips();
    }

    private void placeToolTips() {
        int[] myLocation = new int[2];
        int[] anchorLocation = new int[2];
        // Both locations are in window coordinates; their difference puts the anchor in this
        // layout's coordinate space, even when the anchor sits elsewhere in the hierarchy.
        getLocationInWindow(myLocation);
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof ToolTipView)) {
                continue;
            }
            ToolTipView toolTipView = (ToolTipView) getChildAt(i);
            View anchor = toolTipView.anchor;
            if (anchor == null) {
                continue;
            }
            anchor.getLocationInWindow(anchorLocation);
            int anchorLeft = anchorLocation[0] - myLocation[0];
            int anchorTop = anchorLocation[1] - myLocation[1];
            int width = toolTipView.getMeasuredWidth();
            int height = toolTipView.getMeasuredHeight();
            int left = anchorLeft + (anchor.getWidth() - width) / 2;
            // The position is clamped to this layout's width: for example, a width of 1000, a
            // 300-wide tooltip and an anchor centred at 950 give 800 before the clamp and 700
            // after.
            left = Math.max(0, Math.min(left, getWidth() - width));
            int top = toolTipView.position == 1 ? anchorTop - height : anchorTop + anchor.getHeight();
            // The tooltip is re-laid out only when its position changed, so the per-frame pre-draw
            // pass does no work when nothing moved.
            if (toolTipView.getLeft() != left || toolTipView.getTop() != top) {
                toolTipView.layout(left, top, left + width, top + height);
            }
        }
    }
}
