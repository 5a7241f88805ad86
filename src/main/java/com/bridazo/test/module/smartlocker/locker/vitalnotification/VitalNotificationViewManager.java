/*
 * Adds views to the window manager as full-screen translucent overlay windows and records each one
 * it added. Removal only touches views that were added through this manager.
 */
package com.bridazo.test.module.smartlocker.locker.vitalnotification;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/** Shows views as full-screen overlay windows and keeps the ones currently shown in views. */
public class VitalNotificationViewManager {
    public List<View> views = new ArrayList<>();
    public WindowManager windowManager =
            (WindowManager) com.ihs.app.framework.a_2.a().getSystemService(Context.WINDOW_SERVICE);

    public VitalNotificationViewManager() {
    }

    public void addView(View view) {
        // From API 26, app overlay windows must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, type, 0, PixelFormat.TRANSLUCENT);
        windowManager.addView(view, params);
        views.add(view);
    }

    public void removeView(View view) {
        // A view that is not in the list, or one removed a second time, is ignored and never
        // reaches windowManager.removeView.
        if (views.remove(view)) {
            windowManager.removeView(view);
        }
    }
}
