package com.bridazo.test.module.common;

import android.text.Html;
import android.text.Spanned;

public final class HtmlTextUtils {
    /** The HTML with the value put in its %s, as styled text. */
    public static Spanned format(String html, String value) {
        return Html.fromHtml(String.format(html, Html.escapeHtml(value)));
    }
}
