/*
 * Shows the given text as a long-duration toast.
 */
package com.bridazo.test.util;

import android.widget.Toast;

public final class AlertUtils {
    public static void show(String text) {
        Toast.makeText(com.ihs.app.framework.a_2.a(), text, Toast.LENGTH_LONG).show();
    }
}
