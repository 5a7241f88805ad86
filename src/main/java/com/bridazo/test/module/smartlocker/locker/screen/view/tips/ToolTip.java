package com.bridazo.test.module.smartlocker.locker.screen.view.tips;

/**
 * What a tooltip shows. {@link #position} 1 places it above the anchor, anything else below.
 */
public class ToolTip {
    public CharSequence text;
    public int backgroundColor;
    public int textColor;
    public int position;
}
