package com.bridazo.test.utils;

import android.content.res.TypedArray;

import com.antivirus.phonebooster.security.R;

public final class ThemeUtils {
    /** The accent colour of the app's lock screen theme. */
    public static int getAccentColor() {
        TypedArray array = com.ihs.app.framework.a_2.a().obtainStyledAttributes(R.style.ky,
                new int[]{android.R.attr.colorAccent});
        int color = array.getColor(0, 0);
        array.recycle();
        return color;
    }
}
