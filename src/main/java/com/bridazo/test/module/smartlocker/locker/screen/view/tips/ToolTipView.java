package com.bridazo.test.module.smartlocker.locker.screen.view.tips;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A tooltip: text in {@link ToolTip#textColor} on a rounded {@link ToolTip#backgroundColor}
 * background. {@link ToolTipRelativeLayout} places it next to its anchor.
 */
public class ToolTipView extends TextView {
    View anchor;
    int position;

    public ToolTipView(Context context) {
        this(context, null);
    }

    public ToolTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = dp(8);
        setPadding(padding + dp(4), padding, padding + dp(4), padding);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    void setToolTip(ToolTip toolTip, View anchor) {
        this.anchor = anchor;
        this.position = toolTip.position;
        setText(toolTip.text);
        setTextColor(toolTip.textColor);
        GradientDrawable background = new GradientDrawable();
        background.setColor(toolTip.backgroundColor);
        background.setCornerRadius(dp(6));
        setBackgroundDrawable(background);
    }

    /**
     * Removes the tooltip from its parent; does nothing if it is already removed.
     */
    public void remove() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
